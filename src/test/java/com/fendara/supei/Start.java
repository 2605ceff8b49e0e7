package com.fendara.supei;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start on this host (not a test): launches the manifest's launcher activity under Robolectric
 * against the running backend stand-in, and prints each screen it reaches with the texts it shows.
 * Run only by `mvn -q test -Pstart`, with the stand-in started first (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Intent next = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // At most three screens are followed.
        for (int screen = 0; screen < 3 && next != null; screen++) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            // This waits up to 50 rounds of 100 ms, about 5 seconds, for the screen to start the
            // next one. The real sleep lets network answers arrive, and idling delivers them.
            for (int i = 0; i < 50 && (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) == null; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            StringBuilder texts = new StringBuilder();
            // Texts are gathered after the wait, so answers that arrived meanwhile are included.
            collect(activity.getWindow().getDecorView(), texts);
            System.out.println("== " + type.getSimpleName() + ":" + texts);
        }
    }

    private static void collect(View view, StringBuilder texts) {
        // A hidden group hides its whole subtree, so its texts are skipped.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
