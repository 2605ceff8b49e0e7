/*
 * The base class for the Robolectric tests. It starts a MockWebServer before each test and points
 * LMNetworkUtils at it. Every request is recorded and answered with {code:0, msg:"", data}, where
 * data is looked up by path in answers. RxJava I/O runs inline, so settling the main looper
 * delivers callbacks within the test. After each test, every screen opened through start is
 * paused, stopped and destroyed, and then the server is shut down.
 */
package com.fendara.supei;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.fendara.supei.model.LMTokenModel;
import com.fendara.supei.network.LMNetworkUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.robolectric.Shadows.shadowOf;

/** The one shared test helper: a MockWebServer backend answering {code,msg,data} per path, and screen helpers. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * A new server per test instance, so its port differs from test to test.
     */
    protected final MockWebServer server = new MockWebServer();
    /** path -> the `data` JSON answered there ("" when absent). */
    protected final Map<String, String> answers = new HashMap<>();
    /**
     * Guarded by its own monitor, because the dispatcher adds to it from the server's thread while
     * the test reads it.
     */
    protected final List<RecordedRequest> requests = new ArrayList<>();
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        // network I/O in line, so that running the main looper delivers every answer
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                synchronized (requests) {
                    requests.add(request);
                }
                // The query string is dropped, so "/a?x=1" is answered from answers.get("/a"). A
                // missing entry yields data "" rather than an absent field.
                String data = answers.get(request.getPath().split("\\?")[0]);
                return new MockResponse().setBody("{\"code\":0,\"msg\":\"\",\"data\":" + (data == null ? "\"\"" : data) + "}");
            }
        });
        server.start();
        // Must come after start(), because getPort needs the server to be bound.
        LMNetworkUtils.setHost("127.0.0.1:" + server.getPort());
    }

    @After
    public void stopBackend() throws Exception {
        settle(); // lets ButterKnife's click debouncer re-enable clicks before the next test
        for (ActivityController<?> screen : screens) {
            if (!screen.get().isDestroyed()) {
                screen.pause().stop().destroy(); // unregisters the screens from EventBus
            }
        }
        // Resets the inline I/O scheduler so it does not leak into the next test.
        RxJavaPlugins.reset();
        server.shutdown();
    }

    protected static void login(String userId) {
        // Saves token "token" + userId for that user. For example, login("11") makes requests
        // carry "token11".
        LMTokenModel.saveToken("token" + userId, userId, RuntimeEnvironment.getApplication());
    }

    protected static void settle() {
        // Advances the clock 10 ms to run short delayed tasks, then runs everything now due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected <T extends Activity> T start(Class<T> type) {
        return start(new Intent(RuntimeEnvironment.getApplication(), type), type);
    }

    protected <T extends Activity> T start(Intent intent, Class<T> type) {
        // setup() runs the activity through create, start and resume. settle then lets its startup
        // requests and answers finish.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        settle();
        return screen.get();
    }

    /** The last request made to that path, or null. */
    protected RecordedRequest request(String path) {
        synchronized (requests) {
            // Scans from the newest request, so a path hit twice returns its latest request.
            for (int i = requests.size() - 1; i >= 0; i--) {
                if (requests.get(i).getPath().split("\\?")[0].equals(path)) {
                    return requests.get(i);
                }
            }
        }
        return null;
    }

    protected static Intent nextStarted() {
        // Pops the next intent started from the application. Each call consumes one.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
