/*
 * Drives the account screens against the test backend. It covers quick registration, the agreement
 * link, SMS login, skipping the avatar step, phone binding, and when the code and login buttons
 * become enabled. Answers are keyed by path in answers. Clicks are followed by settle so replies
 * are processed. The checks read the saved token, the recorded request bodies and headers, the
 * toasts, and the next started activity with whether its launcher is finishing.
 */
package com.fendara.supei.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.fendara.supei.AppTest;
import com.fendara.supei.R;
import com.fendara.supei.base.LMWebActivity;
import com.fendara.supei.model.LMTokenModel;
import com.fendara.supei.network.LMNetworkUtils;
import com.fendara.supei.ui.activity.LMAUploadPhotoActivity;
import com.fendara.supei.ui.activity.LMAvatarActivity;
import com.fendara.supei.ui.activity.LMMainActivity;
import com.fendara.supei.ui.activity.LMMessageQAActivity;
import com.fendara.supei.ui.activity.LMPhoneBindActivity;
import com.fendara.supei.ui.activity.LMRegisterActivity;
import com.fendara.supei.ui.activity.LMRegisterHomeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTest {

    /**
     * The login/register data block: a token and a user with id 11. Screens that succeed save
     * these values.
     */
    private static final String LOGIN = "{\"token\":\"tk11\",\"userView\":{\"userId\":\"11\",\"nickname\":\"A\"}}";

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static void type(Activity a, String phone, String code) {
        ((EditText) a.findViewById(R.id.login_phone_text)).setText(phone);
        ((EditText) a.findViewById(R.id.login_passwd_text)).setText(code);
        // Settles so the text watchers update the buttons before the test reads them.
        settle();
    }

    private static void assertOpened(Class<?> type, Activity from) {
        // Consumes one started intent, so call it once per expected navigation.
        assertEquals(type.getName(), nextStarted().getComponent().getClassName());
        assertTrue(from.isFinishing());
    }

    @Test
    public void quickRegisterSavesTokenAndOpensMain() {
        answers.put("/user/regStep1", LOGIN);
        LMRegisterHomeActivity a = start(LMRegisterHomeActivity.class);
        a.findViewById(R.id.female).performClick();
        ((ViewGroup) ((ViewGroup) a.findViewById(R.id.age_wheelview)).getChildAt(0)).getChildAt(7).performClick();
        a.findViewById(R.id.okBtn).performClick();
        settle();
        String form = request("/user/regStep1").getBody().readUtf8();
        // The form must carry the chosen age, sex=1 for the female option, and p=123456.
        assertTrue(form, form.contains("age=25") && form.contains("sex=1") && form.contains("p=123456"));
        assertEquals("tk11", LMTokenModel.token(app()));
        assertEquals("11", LMTokenModel.userId(app()));
        assertOpened(LMMainActivity.class, a);
    }

    @Test
    public void agreementOpensInWebScreen() {
        TextView tip = start(LMRegisterHomeActivity.class).findViewById(R.id.register_tip);
        Spanned text = (Spanned) tip.getText();
        // The first clickable span in the register tip is the agreement link.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(tip);
        Intent web = nextStarted();
        assertEquals(LMWebActivity.class.getName(), web.getComponent().getClassName());
        // Opens the web screen with the exact intent that was started, so its title and URL come
        // from those extras.
        LMWebActivity page = start(web, LMWebActivity.class);
        assertEquals("注册协议", ((TextView) page.findViewById(R.id.web_title)).getText().toString());
        assertEquals(LMNetworkUtils.baseUrl() + "/html/regInfo.html",
                shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void smsLoginRequestsCodeSavesTokenAndOpensMain() {
        answers.put("/user/verification/phone", "{\"smscode\":\"\"}");
        answers.put("/user/phone/login", LOGIN);
        LMRegisterActivity a = start(LMRegisterActivity.class);
        type(a, "13812345678", "4321");
        a.findViewById(R.id.cd_btn).performClick();
        settle();
        // The code request body is exactly the phone field, with nothing else.
        assertEquals("phone=13812345678", request("/user/verification/phone").getBody().readUtf8());
        a.findViewById(R.id.loginBtn).performClick();
        settle();
        String form = request("/user/phone/login").getBody().readUtf8();
        // The login form pairs the typed phone with the code as vNum.
        assertTrue(form, form.contains("phone=13812345678") && form.contains("vNum=4321"));
        assertEquals("tk11", LMTokenModel.token(app()));
        assertOpened(LMMainActivity.class, a);
    }

    @Test
    public void avatarSkipOpensMainAndVersionScreensShowVersion() {
        LMAvatarActivity avatar = start(LMAvatarActivity.class);
        avatar.findViewById(R.id.id_btnStrip).performClick();
        assertOpened(LMMainActivity.class, avatar);
        for (Class<? extends Activity> type : Arrays.asList(LMMessageQAActivity.class, LMAUploadPhotoActivity.class)) {
            // Both screens must show the same version text.
            assertEquals("v 1.0", ((TextView) start(type).findViewById(R.id.tvVersion)).getText().toString());
        }
    }

    @Test
    public void phoneBindRequestsCodeAndBinds() {
        login("11");
        answers.put("/user/verification/phone", "{\"smscode\":\"\"}");
        LMPhoneBindActivity a = start(LMPhoneBindActivity.class);
        type(a, "15900001111", "1234");
        a.findViewById(R.id.cd_btn).performClick();
        settle();
        assertEquals("phone=15900001111", request("/user/verification/phone").getBody().readUtf8());
        // an answer with no result is a failed bind: the screen stays for another try
        a.findViewById(R.id.loginBtn).performClick();
        settle();
        assertEquals("抱歉，请检查手机号或验证码是否输入正确!", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // With an object now answered for the bind path, the same click succeeds and the screen
        // finishes.
        answers.put("/user/phone/bind", "{\"vip\":\"\"}");
        a.findViewById(R.id.loginBtn).performClick();
        settle();
        // The token header comes from login("11").
        assertEquals("token11", request("/user/phone/bind").getHeader("token"));
        assertTrue(request("/user/phone/bind").getBody().readUtf8().contains("vNum=1234"));
        assertEquals("恭喜，验证成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void loginButtonsEnableOnValidPhoneAndFourDigitCode() {
        assertEnabling(start(LMRegisterActivity.class));
    }

    @Test
    public void bindButtonsEnableOnValidPhoneAndFourDigitCode() {
        login("11");
        assertEnabling(start(LMPhoneBindActivity.class));
    }

    // each case: phone, code, code button enabled, login/bind button enabled
    private static void assertEnabling(Activity a) {
        // The cases run in order on one screen, each retyping both fields. The code button needs
        // an 11-digit all-digit phone starting with 1, and 128 and 238 prefixes fail. The login or
        // bind button also needs exactly four code digits, so "123" and "12345" fail.
        Object[][] cases = {
                {"", "", false, false},
                {"13812345678", "", true, false},
                {"13812345678", "123", true, false},
                {"13812345678", "12345", true, false},
                {"19912345678", "1234", true, true},
                {"1381234567", "1234", false, false},
                {"13812345678", "1234", true, true},
                {"138123456789", "1234", false, false},
                {"12812345678", "1234", false, false},
                {"23812345678", "1234", false, false},
                {"1381234567a", "1234", false, false},
        };
        for (Object[] c : cases) {
            type(a, (String) c[0], (String) c[1]);
            String at = c[0] + "/" + c[1];
            // The phone/code pair is the assertion message, so a failure names the failing case.
            assertEquals(at, c[2], a.findViewById(R.id.cd_btn).isEnabled());
            assertEquals(at, c[3], a.findViewById(R.id.loginBtn).isEnabled());
        }
    }
}
