package com.fendara.supei.ui;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fendara.supei.AppTest;
import com.fendara.supei.LMApplication;
import com.fendara.supei.R;
import com.fendara.supei.model.LMChatModel;
import com.fendara.supei.model.LMConfigsModel;
import com.fendara.supei.ui.activity.LMMainActivity;
import com.fendara.supei.ui.activity.LMMessageListActivity;
import com.fendara.supei.ui.activity.LMProductListActivity;
import com.fendara.supei.utils.IMConnect;
import com.fendara.supei.utils.MsgUtils;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class CallTest extends AppTest {

    @Before
    public void me() {
        login("1");
        // The 3-second idle in the background test relies on this bell value of 3: after three
        // seconds of looper time the call layout is gone.
        LMApplication.getInstance().setConfig(new Gson().fromJson("{\"switchs\":{},\"times\":{\"bell\":3}}", LMConfigsModel.class));
    }

    @Test
    public void callOnOpenScreenShowsCallerDeclinesAndAnswers() {
        answers.put("/pay/vip/phone", "{\"vip\":\"1\"}");
        LMMessageListActivity screen = start(LMMessageListActivity.class);
        callFrom("1");
        View call = screen.findViewById(R.id.call_layout);
        assertEquals(View.VISIBLE, call.getVisibility());
        assertEquals("Bob", ((TextView) screen.findViewById(R.id.call_nickname)).getText().toString());
        screen.findViewById(R.id.call_decline).performClick();
        assertEquals(View.GONE, call.getVisibility());
        callFrom("2");
        // The vip check must be answered before the tap. With vip "0", answering opens the shop
        // and reports an intercept instead of answering.
        answers.put("/pay/vip/check", "{\"vip\":\"0\"}");
        screen.findViewById(R.id.call_answer).performClick();
        settle();
        assertEquals(View.GONE, call.getVisibility());
        assertEquals(LMProductListActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertNotNull(request("/report/intercept/call"));
        callFrom("3");
        answers.put("/pay/vip/check", "{\"vip\":\"1\"}");
        screen.findViewById(R.id.call_answer).performClick();
        settle();
        // toUserId is the "from" field of the pushed message, not the logged-in user.
        assertEquals("toUserId=2", request("/msg/call/answer").getBody().readUtf8());
    }

    @Test
    public void callInBackgroundOpensMainWhereItRingsOut() {
        // No screen is open here, so the call starts main instead of showing on a screen.
        callFrom("1");
        Intent main = nextStarted();
        assertEquals(LMMainActivity.class.getName(), main.getComponent().getClassName());
        answers.put("/rec/index/list", "{\"data\":[]}");
        answers.put("/sys/reddot", "{}");
        LMMainActivity screen = start(main, LMMainActivity.class);
        View call = screen.findViewById(R.id.call_layout);
        assertEquals(View.VISIBLE, call.getVisibility());
        assertEquals("Bob", ((TextView) screen.findViewById(R.id.call_nickname)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, call.getVisibility());
    }

    /**
     * Delivers a message from user 2 to the logged-in user 1 with nickname Bob. It then runs the
     * looper so the screen has reacted before the caller asserts.
     */
    private static void callFrom(String msgId) {
        IMConnect.onMessageReceive(new Gson().fromJson("{\"msgId\":\"" + msgId + "\",\"from\":\"2\",\"toUser\":\"1\",\"type\":\""
                + MsgUtils.TYPE_PZHUI + "\",\"ext\":\"5\",\"nickname\":\"Bob\",\"ctime\":1000}", LMChatModel.class), null);
        settle();
    }
}
