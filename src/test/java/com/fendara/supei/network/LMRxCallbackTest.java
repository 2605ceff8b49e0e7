/*
 * Checks how LMRxCallback turns a {code, msg, data} reply into onNext calls or toasts. A non-zero
 * code shows the server's msg, or "message error" when msg is missing, and skips success. Object
 * data is parsed into the model, and array data into a list of it. Empty or missing data reaches a
 * String callback as "" and a model callback as null. Unparsable data shows a toast and never
 * reaches onNext.
 */
package com.fendara.supei.network;

import android.widget.EditText;

import com.fendara.supei.AppTest;
import com.fendara.supei.R;
import com.fendara.supei.model.LMImageModel;
import com.fendara.supei.model.LMRegisterModel;
import com.fendara.supei.ui.activity.LMPhoneBindActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.QueueDispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LMRxCallbackTest extends AppTest {

    /**
     * Collects whatever onNext receives, in call order, for assertions after settle.
     */
    private final List<Object> received = new ArrayList<>();

    private void answer(String body) {
        // Only takes effect once a QueueDispatcher is set, which serves enqueued bodies in request
        // order and ignores paths.
        server.enqueue(new MockResponse().setBody(body));
    }

    @Test
    public void failingCodeToastsMsgOrDefaultAndSkipsSuccess() {
        login("11");
        // Replaces the path-based dispatcher, so the two bind clicks get the code-1 and code-2
        // bodies in that order.
        server.setDispatcher(new QueueDispatcher());
        answer("{\"code\":1,\"msg\":\"验证码错误\",\"data\":\"\"}");
        answer("{\"code\":2,\"data\":{\"vip\":\"\"}}");
        LMPhoneBindActivity a = start(LMPhoneBindActivity.class);
        ((EditText) a.findViewById(R.id.login_phone_text)).setText("13812345678");
        ((EditText) a.findViewById(R.id.login_passwd_text)).setText("1234");
        a.findViewById(R.id.loginBtn).performClick();
        settle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.loginBtn).performClick();
        settle();
        // The second body has no msg, so the default text is shown.
        assertEquals("message error", ShadowToast.getTextOfLatestToast());
        assertEquals(2, ShadowToast.shownToastCount());
        // Neither failure finished the screen, which shows the success branch never ran.
        assertFalse(a.isFinishing());
    }

    @Test
    public void objectDataBecomesModelAndEmptyDataAString() {
        answers.put("/o", "{\"token\":\"t5\",\"userView\":{\"userId\":\"5\"}}");
        LMNetworkHelper.post(RuntimeEnvironment.getApplication(), "/o", new HashMap<>(), new LMRxCallback<LMRegisterModel>() {
            @Override
            public void onNext(Object tag, int code, String msg, LMRegisterModel data) {
                received.add(data.token + "/" + data.userView.userId);
            }
        });
        // "/s" has no entry in answers, so data arrives as "" and a String callback gets exactly
        // that.
        LMNetworkHelper.get(RuntimeEnvironment.getApplication(), "/s", new HashMap<>(), new LMRxCallback<String>() {
            @Override
            public void onNext(Object tag, int code, String msg, String data) {
                received.add(data);
            }
        });
        settle();
        assertEquals(2, received.size());
        assertEquals("t5/5", received.get(0));
        assertEquals("", received.get(1));
        assertEquals(0, ShadowToast.shownToastCount());
    }

    private void fetch(String path, LMRxCallback<?> callback) {
        LMNetworkHelper.get(RuntimeEnvironment.getApplication(), path, new HashMap<>(), callback);
    }

    @Test
    public void missingDataIsEmptyNoModelIsAStringAndUnparsableDataIsNoSuccess() {
        server.setDispatcher(new QueueDispatcher());
        answer("{\"code\":0,\"msg\":\"\"}");
        answer("{\"code\":0,\"msg\":\"\",\"data\":\"\"}");
        // token is given as an array where the model expects something else, so parsing fails for
        // this third request.
        answer("{\"code\":0,\"msg\":\"\",\"data\":{\"token\":[1]}}");
        fetch("/none", new LMRxCallback<String>() {
            @Override
            public void onNext(Object tag, int code, String msg, String data) {
                received.add(data);
            }
        });
        settle();
        assertEquals(0, ShadowToast.shownToastCount());
        for (String path : new String[]{"/empty", "/bad"}) {
            fetch(path, new LMRxCallback<LMRegisterModel>() {
                @Override
                public void onNext(Object tag, int code, String msg, LMRegisterModel data) {
                    received.add(data);
                }
            });
        }
        settle();
        // Only two entries: "" from "/none" and null from "/empty". "/bad" never reached onNext.
        assertEquals(Arrays.asList("", null), received);
        assertTrue(ShadowToast.shownToastCount() > 0);
    }

    @Test
    public void arrayDataIsAListOfTheModel() throws Exception {
        LMRxCallback<Object> callback = new LMRxCallback<Object>() {
            @Override
            public void onNext(Object tag, int code, String msg, Object data) {
            }
        };
        // Calls transform directly with a raw body; a JSON array data becomes a List of the given
        // class.
        Object list = callback.transform("{\"code\":0,\"data\":[{\"url\":\"http://p/1.jpg\"}]}", LMImageModel.class);
        assertEquals("http://p/1.jpg", ((List<LMImageModel>) list).get(0).url);
    }
}
