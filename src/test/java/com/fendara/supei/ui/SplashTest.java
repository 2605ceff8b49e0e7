/*
 * Checks where the splash screen leads: it fetches the config, keeps it both in memory and in
 * storage, then opens registration for a new install or the main screen for a logged-in user.
 */
package com.fendara.supei.ui;

import android.content.Intent;

import com.fendara.supei.AppTest;
import com.fendara.supei.LMApplication;
import com.fendara.supei.ui.activity.LMMainActivity;
import com.fendara.supei.ui.activity.LMRegisterHomeActivity;
import com.fendara.supei.ui.activity.LMSplashActivity;
import com.fendara.supei.utils.LMSaveHelper;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class SplashTest extends AppTest {

    /**
     * A minimal config with one job and one purpose under key 1, so lookups by key 1 prove it was
     * parsed.
     */
    private static final String CONFIG = "{\"job\":{\"1\":\"IT\"},\"purpose\":{\"1\":\"交友\"},\"tag\":[\"a\"],\"hobbys\":[\"b\"],"
            + "\"switchs\":{\"location\":0},\"times\":{\"male\":60,\"female\":60,\"bell\":10,\"countdown\":720000}}";

    @Test
    public void newInstallFetchesConfigAndOpensRegister() {
        answers.put("/user/configs", CONFIG);
        start(LMSplashActivity.class);
        // The fetched config is checked in both places: getConfig() on the application and the
        // copy read back from LMSaveHelper.
        assertEquals("IT", LMApplication.getInstance().getConfig().job.get(1));
        assertEquals("交友", LMSaveHelper.getSavedConfig().purpose.get(1));
        Intent next = nextStarted();
        assertEquals(LMRegisterHomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void loggedInUserGoesToMain() {
        // The only difference from the first test is the login, which switches the next screen to
        // main.
        login("7");
        answers.put("/user/configs", CONFIG);
        start(LMSplashActivity.class);
        assertEquals(LMMainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
