/*
 * Feeds chat messages into IMConnect as if pushed over the socket, then checks the database, the
 * event bus, notifications, sound and vibration. The test registers itself on EventBus, so every
 * message that is posted is recorded by msgId in order. Helpers build a message from a JSON
 * template and read back the stored chat row or inbox row. The last test runs the socket-down
 * path: IMService polls rolling messages after a delay, and the polling receiver and services pull
 * offline messages and mark them read.
 */
package com.fendara.supei.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;

import com.fendara.supei.AppTest;
import com.fendara.supei.eventbus.LMMessageEvent;
import com.fendara.supei.model.LMChatModel;
import com.fendara.supei.model.LMMessageModel;
import com.fendara.supei.model.LMMessageModel_Table;
import com.fendara.supei.model.LMMsgInboxModel;
import com.fendara.supei.model.LMMsgInboxModel_Table;
import com.fendara.supei.services.IMService;
import com.fendara.supei.services.InboxPollingService;
import com.fendara.supei.services.PollingService;
import com.fendara.supei.ui.activity.LMMainActivity;
import com.fendara.supei.ui.activity.LMMessageActivity;
import com.fendara.supei.utils.polling.PollingReceiver;
import com.fendara.supei.utils.polling.PollingUtils;
import com.google.gson.Gson;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVibrator;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class IMConnectTest extends AppTest {

    /**
     * msgIds of every LMMessageEvent received, in the order they were posted.
     */
    private final List<String> posted = new ArrayList<>();

    @Subscribe
    public void onMessageEvent(LMMessageEvent event) {
        posted.add(event.lmChatModel.getMsgId());
    }

    @Before
    public void listen() {
        login("7");
        // Registering after login means only messages pushed in the test are recorded;
        // stopListening must unregister or the next test's instance would share the bus.
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
    }

    private static String json(String msgId, String from, String type, String ext) {
        // Gson reads the single-quoted JSON leniently. The indexed %1$s and %2$s reuse msgId and
        // from, so push("m1", "9", ...) gives msg "hi m1" and nickname "nick9", and the final
        // plain %s is the fourth argument, ext.
        return String.format("{'msgId':'%s','from':'%s','toUser':'7','type':'%s','msg':'hi %1$s','nickname':'nick%2$s','ctime':1,'ext':'%s'}",
                msgId, from, type, ext);
    }

    private static void push(String msgId, String from, String type, String ext) {
        // The second argument is null, so the message arrives with no extra handler.
        IMConnect.onMessageReceive(new Gson().fromJson(json(msgId, from, type, ext), LMChatModel.class), null);
    }

    private static LMMessageModel stored(String msgId) {
        return SQLite.select().from(LMMessageModel.class).where(LMMessageModel_Table.msgContentId.is(msgId)).querySingle();
    }

    private static LMMsgInboxModel inbox(String peer) {
        return SQLite.select().from(LMMsgInboxModel.class).where(LMMsgInboxModel_Table.fromUserId.is(peer)).querySingle();
    }

    private static ShadowVibrator vibrator() {
        return shadowOf((Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE));
    }

    @Test
    public void pushedMessageIsStoredInChatAndInboxAndPosted() {
        push("m1", "9", "1", "");
        LMMessageModel chat = stored("m1");
        assertEquals("9", chat.sendId);
        assertEquals("hi m1", chat.content);
        assertFalse(chat.isCreateByMyself);
        LMMsgInboxModel row = inbox("9");
        // The counters are stored as strings, so one unread message is "1".
        assertEquals("1", row.unreadCount);
        assertEquals("hi m1", row.content);
        assertEquals("nick9", row.receiveNickname);
        assertEquals("[m1]", posted.toString());
        // in the background the user is told, with the app's icon, which the system requires
        Notification shown = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        // The app must declare an icon, and the notification's small icon must be that same
        // resource.
        int icon = RuntimeEnvironment.getApplication().getApplicationInfo().icon;
        assertTrue(icon != 0);
        assertEquals(icon, shown.getSmallIcon().getResId());
    }

    @Test
    public void noticesRingAndVibrateOnlyAsSet() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // The media info provider lets the shadow player prepare any source, and the create
        // listener collects each player the code builds.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        LMSettingsUtil.setOpenPlayAudio(false);
        LMSettingsUtil.setOpenVibrate(false);
        push("n1", "9", "-101", "");
        assertEquals("[n1]", posted.toString());
        // With sound and vibration both off, a notice is still posted but neither effect happens.
        assertTrue(players.isEmpty());
        assertFalse(vibrator().isVibrating());

        LMSettingsUtil.setOpenPlayAudio(true);
        push("n2", "9", "14", "");
        assertEquals(1, players.size());
        // With only sound on, exactly one player is created and started.
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        assertFalse(vibrator().isVibrating());

        LMSettingsUtil.setOpenVibrate(true);
        push("n3", "9", "-212", "");
        assertTrue(vibrator().isVibrating());
        // Vibration lasts 1000 ms once it is turned on.
        assertEquals(1000L, vibrator().getMilliseconds());
        assertEquals("[n1, n2, n3]", posted.toString());
    }

    @Test
    public void messageTypesAreRoutedByTheTable() {
        push("t13", "9", "13", "");
        // Type 13 is neither stored nor, judging by the size check below, posted.
        assertNull(stored("t13"));
        for (String notice : IMConnect.notifyTypeList) {
            push("n" + notice, "9", notice, "");
            assertNull(stored("n" + notice));
        }
        // Each type in notifyTypeList is posted once and never stored, so the inbox has no row for
        // sender 9.
        assertEquals(IMConnect.notifyTypeList.size(), posted.size());
        assertNull(inbox("9"));

        String[] storedTypes = {MsgUtils.TYPE_LIKE_BOTH, MsgUtils.TYPE_ADMIN, MsgUtils.TYPE_QA, MsgUtils.TYPE_NOTICE_OFFLINE, "1"};
        for (String type : storedTypes) {
            push("s" + type, "8", type, "");
            // Each stored type writes a chat row and sets the inbox row's typeId to the latest
            // type.
            assertEquals(type, stored("s" + type).msgType);
            assertEquals(type, inbox("8").typeId);
        }
        push("s1", "8", "1", "");
        // Six pushes, the last repeating msgId s1, leave the count at five.
        assertEquals(String.valueOf(storedTypes.length), inbox("8").unreadCount);

        push("p3", "6", MsgUtils.TYPE_PZHUI, "3");
        // ext "3" stores played as "0", while ext "5" stores "1", the call-request text, and
        // starts the main screen with the message.
        assertEquals("0", stored("p3").played);
        push("p5", "6", MsgUtils.TYPE_PZHUI, "5");
        assertEquals("1", stored("p5").played);
        assertEquals("对方请求和你语音通话", stored("p5").content);
        Intent call = nextStarted();
        assertEquals(LMMainActivity.class.getName(), call.getComponent().getClassName());
        assertTrue(call.getStringExtra("msgModel").contains("p5"));
    }

    @Test
    public void inboxUnreadCountsPerUserAndResetsWhenRead() {
        push("m1", "9", "1", "");
        push("m2", "9", "1", "");
        push("m3", "8", "1", "");
        assertEquals("2", inbox("9").unreadCount);

        // The chat screen checks VIP status on opening, so that endpoint is answered.
        answers.put("/pay/vip/check", "{\"vip\":\"0\"}");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), LMMessageActivity.class).putExtra("KEY_MSG_DATA", inbox("9"));
        ActivityController<LMMessageActivity> chat = Robolectric.buildActivity(LMMessageActivity.class, open).setup();
        try {
            settle();
            // Opening the chat clears only that peer's unread count; sender 8 keeps its 1.
            assertEquals("0", inbox("9").unreadCount);
            assertEquals("1", inbox("8").unreadCount);
            push("m4", "9", "1", "");
            settle();
            // A message arriving while that chat is open updates the preview but keeps the count
            // at 0.
            assertEquals("0", inbox("9").unreadCount);
            assertEquals("hi m4", inbox("9").content);
        } finally {
            chat.pause().stop().destroy();
        }
    }

    @Test
    public void missedMessagesArePulledWhenSocketIsDown() {
        answers.put("/msg/rolling", "{\"messages\":[" + json("r1", "9", "1", "") + "]}");
        answers.put("/msg/offline/list", "{\"messages\":[" + json("o1", "8", "1", "") + "]}");
        // With no socket, the service falls back to polling.
        IMConnect.socket = null;
        Robolectric.buildService(IMService.class).create().startCommand(0, 1);
        settle();
        // Nothing is polled right away.
        assertNull(request("/msg/rolling"));
        // The rolling poll fires only once the main looper has run 15 seconds of delayed work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        settle();
        assertEquals("POST", request("/msg/rolling").getMethod());
        assertEquals("hi r1", stored("r1").content);

        // One receiver broadcast starts two services in order: InboxPollingService, then
        // PollingService.
        new PollingReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent(PollingUtils.ACTION));
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        assertEquals(InboxPollingService.class.getName(), app.getNextStartedService().getComponent().getClassName());
        Intent polling = app.getNextStartedService();
        assertEquals(PollingService.class.getName(), polling.getComponent().getClassName());
        Robolectric.buildService(PollingService.class, polling).create().startCommand(0, 2);
        settle();
        String form = request("/msg/offline/list").getBody().readUtf8();
        // The offline pull sends isOnline=0 and maxMsgId=0.
        assertTrue(form.contains("isOnline=0") && form.contains("maxMsgId=0"));
        assertEquals("hi o1", stored("o1").content);
        assertEquals("1", inbox("8").unreadCount);
        // The fetched ids are then marked read, joined with a trailing bar that is encoded as %7C.
        assertEquals("msgIds=o1%7C", request("/msg/modify/read").getBody().readUtf8());
        // Both pulled messages are posted, rolling before offline.
        assertEquals("[r1, o1]", posted.toString());
    }
}
