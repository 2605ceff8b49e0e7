/*
 * Robolectric tests for the inbox list and the one-to-one chat screen, run against stored DBFlow
 * rows and canned server answers. Each test seeds inbox and message rows through the inbox and msg
 * helpers and maps request paths to JSON answers. It then opens a screen with chat or start and
 * checks views, the form fields of recorded requests, and rows written back to the database. Setup
 * logs in as user 1 and saves one inbox row for peer 2, which every chat call passes as the intent
 * extra. Pushed messages enter through IMConnect.onMessageReceive, and timed UI changes are
 * awaited with waitFor.
 */
package com.fendara.supei.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fendara.supei.AppTest;
import com.fendara.supei.LMApplication;
import com.fendara.supei.R;
import com.fendara.supei.adapter.ChatMsgViewAdapter;
import com.fendara.supei.model.LMChatModel;
import com.fendara.supei.model.LMConfigsModel;
import com.fendara.supei.model.LMMessageModel;
import com.fendara.supei.model.LMMessageModel_Table;
import com.fendara.supei.model.LMMsgInboxModel;
import com.fendara.supei.model.LMUserViewModel;
import com.fendara.supei.ui.activity.LMMessageActivity;
import com.fendara.supei.ui.activity.LMMessageListActivity;
import com.fendara.supei.ui.activity.LMProductListActivity;
import com.fendara.supei.ui.activity.LMUserInfoActivity;
import com.fendara.supei.utils.IMConnect;
import com.fendara.supei.utils.MsgUtils;
import com.google.gson.Gson;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.HttpUrl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ChatTest extends AppTest {

    /**
     * The other side of every chat; msg treats any sender other than PEER as user 1 writing to
     * PEER.
     */
    private static final String PEER = "2";
    /**
     * Saved in setup and passed to LMMessageActivity as KEY_MSG_DATA by chat, so every chat opens
     * on Ann.
     */
    private LMMsgInboxModel inbox;

    @Before
    public void me() {
        login("1");
        LMApplication.getInstance().setConfig(new Gson().fromJson("{\"switchs\":{\"location\":1}}", LMConfigsModel.class));
        LMUserViewModel user = new LMUserViewModel();
        user.icon = "http://127.0.0.1/me.jpg";
        LMApplication.getInstance().setUserInfo(user);
        // Ann has 3 unread and send time 1000, the oldest of the rows the inbox test adds, so she
        // lands in the last row with badge "3".
        inbox = inbox(PEER, "Ann", "3", "1000", "hi");
    }

    @Test
    public void inboxShowsStoredRowsWithUnreadAndOpensChat() {
        // The list puts the newest send time first: Cat (3000) is row 0 with 120 unread shown as
        // 99+, Bea (2000) is row 1 with the image URL labelled as a picture and no badge for 0
        // unread, Ann (1000) is row 2.
        inbox("3", "Bea", "0", "2000", "http://x/a.jpg");
        inbox("4", "Cat", "120", "3000", "hey");
        answers.put("/pay/vip/phone", "{\"vip\":\"1\"}");
        ListView rows = start(LMMessageListActivity.class).findViewById(R.id.lvMessage);
        assertEquals(3, rows.getCount());
        assertEquals("99+", text(rows.getChildAt(0), R.id.msgBadge));
        assertEquals("[图片]", text(rows.getChildAt(1), R.id.msgSubtitle));
        assertEquals(View.INVISIBLE, rows.getChildAt(1).findViewById(R.id.msgBadge).getVisibility());
        assertEquals("3", text(rows.getChildAt(2), R.id.msgBadge));
        // Clicking Ann's row must start the chat with her inbox model as the KEY_MSG_DATA extra.
        rows.performItemClick(rows.getChildAt(2), 2, 0);
        Intent chat = nextStarted();
        assertEquals(LMMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(PEER, ((LMMsgInboxModel) chat.getSerializableExtra("KEY_MSG_DATA")).fromUserId);
    }

    @Test
    public void vipSendsFreeText() {
        msg("1", PEER, "1", "hi", "");
        LMMessageActivity chat = chat("1");
        // The send answer assigns id 3, under which the sent text is then looked up in the
        // database with sender 1.
        answers.put("/msg/send/u", "{\"msgId\":\"3\",\"msgType\":\"1\"}");
        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText("how are you");
        click(chat.findViewById(R.id.btn_send));
        // The posted form carries the peer as toUserId and the typed text as content.
        assertEquals("2 how are you", form("/msg/send/u", "toUserId", "content"));
        assertEquals("1 how are you", stored("3").sendId + " " + stored("3").content);
        ListAdapter rows = ((ListView) chat.findViewById(R.id.listview)).getAdapter();
        // The sent message is appended as the last adapter row with the outgoing view type.
        assertEquals(ChatMsgViewAdapter.IMsgViewType.IMVT_TO_MSG, rows.getItemViewType(rows.getCount() - 1));
    }

    @Test
    public void likeBothQuickReplyWaitsForAnswer() {
        msg("1", PEER, MsgUtils.TYPE_LIKE_BOTH, "we like each other", "");
        answers.put("/user/findUserInfo", "{\"userView\":{\"userId\":\"2\",\"age\":\"23\"}}");
        // A non-VIP chat whose history holds a like-both message shows the quick-reply layout and
        // fetches the partner by id; the title joins the inbox nickname with the fetched age 23.
        LMMessageActivity chat = chat("0");
        assertEquals(View.VISIBLE, chat.findViewById(R.id.msglovelayout).getVisibility());
        assertEquals(PEER, request("/user/findUserInfo").getRequestUrl().queryParameter("id"));
        assertEquals("Ann 23岁", text(chat, R.id.tvMessageNickName));
        answers.put("/msg/reply/sayHi", sayHi(MsgUtils.TYPE_SAY_HI));
        click(chat.findViewById(R.id.btnMessageQA1));
        // The first quick reply posts its fixed text to the peer, updates the inbox row's content
        // and reveals the reply view.
        assertEquals("2 你好呀", form("/msg/reply/sayHi", "toUserId", "msgContent"));
        assertEquals("你好呀", stored().content);
        assertEquals(View.VISIBLE, chat.findViewById(R.id.replayview).getVisibility());
    }

    @Test
    public void questionAnswerIsSent() {
        // The ext field holds the question (qaId 11) and two answers (12, 13); the question text
        // becomes the first chat row and the answers fill xinlistview.
        msg("1", PEER, MsgUtils.TYPE_QA, "", "{\"question\":{\"context\":\"Cats or dogs?\",\"qaId\":11},"
                + "\"answer\":[{\"context\":\"Cats\",\"qaId\":12},{\"context\":\"Dogs\",\"qaId\":13}]}");
        LMMessageActivity chat = chat("0");
        assertEquals("Cats or dogs?", text(((ListView) chat.findViewById(R.id.listview)).getChildAt(0), R.id.tv_chatcontent));
        assertEquals(View.VISIBLE, chat.findViewById(R.id.xinLinearLayout).getVisibility());
        ListView choices = chat.findViewById(R.id.xinlistview);
        assertEquals("Dogs", text(choices.getChildAt(1), R.id.xinTitleButton));
        answers.put("/msg/qa/answer", sayHi(MsgUtils.TYPE_REPLY_QA));
        // Picking the second answer posts question 11 with answer 13; settle is called by hand
        // because item clicks bypass the click helper.
        choices.performItemClick(choices.getChildAt(1), 1, 0);
        settle();
        assertEquals("2 11 13", form("/msg/qa/answer", "toUserId", "qaId", "answerId"));
        assertEquals("Dogs", stored().content);
        assertEquals(View.VISIBLE, chat.findViewById(R.id.replayview).getVisibility());
    }

    @Test
    public void scriptedTypingThenRecallInOneOpenChat() throws Exception {
        msg("1", PEER, "1", "hi", "");
        LMMessageActivity chat = chat("1");
        ListView list = chat.findViewById(R.id.listview);
        // Pushed message 2 is not listed at once: the title first shows the typing text, then the
        // row appears, the title returns to the chat name and the stored row is marked played "1".
        push("2", "typed late", "3");
        assertEquals(1, list.getCount());
        waitFor(() -> text(chat, R.id.txt_main_title).startsWith("正在输入"));
        waitFor(() -> list.getCount() == 2);
        assertEquals("Ann的私密消息", text(chat, R.id.txt_main_title));
        assertEquals("1", stored("2").played);
        // Message 3 shows its text as the third row first, then that row is replaced by a plain
        // TextView with the recall notice, and its stored row is also marked played.
        push("3", "oops", "4");
        assertEquals("oops", text(list.getChildAt(2), R.id.tv_chatcontent));
        waitFor(() -> list.getChildAt(2) instanceof TextView);
        assertEquals("对方撤回了一条消息", ((TextView) list.getChildAt(2)).getText().toString());
        assertEquals("1", stored("3").played);
    }

    @Test
    public void imageAudioAndVideoBubbles() {
        // Send times of 1000, 2000 and 3000 ms; message 3 comes from user 1, so its row is
        // outgoing.
        msg("1", PEER, "1", "http://x/p.jpg", "");
        msg("2", PEER, "1", "http://x/v.mp3", "");
        msg("3", "1", "1", "http://x/m.mp4", "");
        LMMessageActivity chat = chat("1");
        ListView list = chat.findViewById(R.id.listview);
        // one minute, one time header, on the first of them
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.tv_sendtime).getVisibility());
        assertEquals(View.GONE, list.getChildAt(2).findViewById(R.id.tv_sendtime).getVisibility());
        // An image row hides the text view, and tapping the image opens the full-screen photoView.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.tv_chatcontent).getVisibility());
        click(list.getChildAt(0).findViewById(R.id.tv_chatImg));
        assertEquals(View.VISIBLE, chat.findViewById(R.id.photoView).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.tv_audioLayout).getVisibility());
        // The video row's play button starts ACTION_VIEW on the video URL.
        click(list.getChildAt(2).findViewById(R.id.tv_playbtn));
        Intent video = nextStarted();
        assertEquals(Intent.ACTION_VIEW + " http://x/m.mp4", video.getAction() + " " + video.getDataString());
    }

    @Test
    public void voicePlaysOncePreparedAndASecondTapStopsItAfterScrolling() throws Exception {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Collects the shadow of each MediaPlayer created, so the chat's player can be inspected.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // 60 s of audio with a 500 ms preparation delay, so the tap leaves the player in PREPARING
        // until the looper runs past the delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://x/v.mp3"), new ShadowMediaPlayer.MediaInfo(60000, 500));
        msg("10", PEER, "1", "http://x/v.mp3", "");
        // Nineteen text rows after the voice row make the list long enough to scroll.
        for (int i = 11; i < 30; i++) {
            msg(String.valueOf(i), PEER, "1", "hi " + i, "");
        }
        ListView list = chat("1").findViewById(R.id.listview);
        View voice = list.getChildAt(0).findViewById(R.id.tv_audioLayout);
        // The player already exists before the first tap, created while the chat was opened.
        ShadowMediaPlayer player = players.get(0);
        click(voice);
        assertEquals(ShadowMediaPlayer.State.PREPARING, player.getState());
        waitFor(() -> player.getState() == ShadowMediaPlayer.State.STARTED);
        // a row scrolled into view is a new one
        int last = list.getLastVisiblePosition();
        list.scrollListBy(60);
        settle();
        // The scroll must bring in a new row while keeping the voice row attached, so the second
        // tap hits the same view and must stop playback.
        assertTrue(list.getLastVisiblePosition() > last && voice.isAttachedToWindow());
        click(voice);
        assertEquals(ShadowMediaPlayer.State.STOPPED, player.getState());
    }

    @Test
    public void callBackButtonSendsNonVipToShop() {
        // A call-request message with ext "5"; in a non-VIP chat its recall button leads to the
        // shop.
        msg("1", PEER, MsgUtils.TYPE_PZHUI, "对方请求和你语音通话", "5");
        ListView list = chat("0").findViewById(R.id.listview);
        assertEquals("对方请求和你语音通话", text(list.getChildAt(0), R.id.tv_chatcontent));
        click(list.getChildAt(0).findViewById(R.id.id_recall_btn));
        assertShop();
    }

    @Test
    public void customerServiceDialog() {
        msg("1", PEER, "1", "hi", "");
        LMMessageActivity chat = chat("1");
        answers.put("/sys/aboutInfo", "{\"mobile\":\"555\",\"qq\":\"123\"}");
        click(chat.findViewById(R.id.service_btn));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The service dialog text begins with the phone and QQ lines from the about-info answer.
        assertTrue(text(dialog.findViewById(android.R.id.content), R.id.service_contact).startsWith("客服电话：555\n客服QQ  ：123"));
        click(dialog.findViewById(R.id.dlg_service_btn));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void partnerProfileFromChat() {
        msg("1", PEER, MsgUtils.TYPE_LIKE_BOTH, "we like each other", "");
        click(chat("0").findViewById(R.id.ivAvatar));
        Intent profile = nextStarted();
        // The avatar opens the profile with isLock set to true.
        assertTrue(profile.getBooleanExtra("isLock", false));
        answers.put("/user/findUserInfo", "{\"userView\":{\"userId\":\"2\",\"nickname\":\"Ann\","
                + "\"province\":\"北京\",\"city\":\"朝阳\",\"images\":[{\"url\":\"http://x/1.jpg\"}]}}");
        LMUserInfoActivity page = start(profile, LMUserInfoActivity.class);
        assertEquals(PEER, request("/user/findUserInfo").getRequestUrl().queryParameter("id"));
        assertEquals("Ann", text(page, R.id.tvNickName));
        // Province and city are joined by "一", and the non-VIP button offers unlimited chat,
        // leading to the shop.
        assertEquals("北京一朝阳", text(page, R.id.tvHomePosition));
        assertEquals("立即和她无限畅聊", text(page, R.id.user_vipBtn));
        click(page.findViewById(R.id.user_vipBtn));
        assertShop();
    }

    @Test
    public void chatShowsHistoryInTheStateVipAndLastMessageChoose() {
        msg("1", PEER, MsgUtils.TYPE_LIKE_BOTH, "we like each other", "");
        msg("2", PEER, MsgUtils.TYPE_ADMIN, "notice", "");
        LMMessageActivity chat = chat("0");
        assertEquals("Ann的私密消息", text(chat, R.id.txt_main_title));
        // Opening the chat resets the inbox row's unread count to "0".
        assertEquals("0", stored().unreadCount);
        ListView list = chat.findViewById(R.id.listview);
        // The like-both message is not a list row; only the admin notice appears.
        assertEquals(1, list.getCount());
        assertEquals("notice", text(list.getChildAt(0), R.id.tv_chatcontent));
        assertEquals(View.GONE, chat.findViewById(R.id.rl_bottom).getVisibility());
        // Each chat call opens a new screen with its own VIP answer: non-VIP hides rl_bottom, VIP
        // shows input_bottom.
        assertEquals(View.VISIBLE, chat("1").findViewById(R.id.input_bottom).getVisibility());
        // When user 1's own say-hi is the latest message, a non-VIP chat shows the reply view.
        msg("3", "1", MsgUtils.TYPE_SAY_HI, "hello", "");
        assertEquals(View.VISIBLE, chat("0").findViewById(R.id.replayview).getVisibility());
        // Once a plain message from the peer is the latest, the non-VIP chat shows vipBtn, which
        // opens the shop.
        msg("4", PEER, "1", "hi", "");
        chat = chat("0");
        assertEquals(View.VISIBLE, chat.findViewById(R.id.vipBtn).getVisibility());
        click(chat.findViewById(R.id.vipBtn));
        assertShop();
    }

    private static void assertShop() {
        // Consumes the next started activity and requires it to be the product list.
        assertEquals(LMProductListActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    private static void click(View v) {
        v.performClick();
        // Runs queued main-looper work so the click's effects are visible to the next assertion.
        settle();
    }

    private String form(String path, String... names) {
        // The request body is URL-encoded form data, so prefixing it with a dummy URL and "?" lets
        // HttpUrl parse the fields; a missing field is appended as "null".
        HttpUrl url = HttpUrl.parse("http://x/?" + request(path).getBody().readUtf8());
        StringBuilder b = new StringBuilder();
        for (String n : names) b.append(b.length() > 0 ? " " : "").append(url.queryParameter(n));
        return b.toString();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 100 times, sleeping 100 ms and settling each time, about 10 s in all, then
        // asserts the condition once more so a timeout fails the test.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            settle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static void push(String id, String text, String ext) {
        // A message from 2 to 1 of the call-request type; ctime is the id followed by "000", so id
        // "2" gives 2000, in step with msg's 1000 ms per id.
        IMConnect.onMessageReceive(new Gson().fromJson("{\"msgId\":\"" + id + "\",\"from\":\"2\",\"toUser\":\"1\",\"type\":\""
                + MsgUtils.TYPE_PZHUI + "\",\"msg\":\"" + text + "\",\"ext\":\"" + ext + "\",\"nickname\":\"Ann\",\"ctime\":" + id + "000}", LMChatModel.class), null);
        settle();
    }

    private static String sayHi(String type) {
        // Reply answer reusing message id 2 with sender 1 and the given type.
        return "{\"msgId\":\"2\",\"sendId\":\"1\",\"msgType\":\"" + type + "\",\"contentType\":\"1\"}";
    }

    private LMMessageActivity chat(String vip) {
        // Sets the VIP-check answer before each start, so repeated calls in one test can switch
        // VIP state.
        answers.put("/pay/vip/check", "{\"vip\":\"" + vip + "\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LMMessageActivity.class).putExtra("KEY_MSG_DATA", inbox);
        return start(intent, LMMessageActivity.class);
    }

    private static LMMsgInboxModel stored() {
        // Returns the single inbox row; the tests that call it store only setup's row.
        return SQLite.select().from(LMMsgInboxModel.class).querySingle();
    }

    private static LMMessageModel stored(String id) {
        // Looks up a message by its content id, as given to msg or returned by the send answer.
        return SQLite.select().from(LMMessageModel.class).where(LMMessageModel_Table.msgContentId.eq(id)).querySingle();
    }

    private static String text(Object in, int id) {
        // Accepts a View or an Activity; anything else fails the cast.
        View v = in instanceof View ? ((View) in).findViewById(id) : ((android.app.Activity) in).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    private static LMMsgInboxModel inbox(String peer, String name, String unread, String time, String content) {
        LMMsgInboxModel m = new LMMsgInboxModel();
        // One peer id fills the owner, sender and receiver fields.
        m.userId = m.fromUserId = m.toUserId = peer;
        m.receiveNickname = name;
        m.unreadCount = unread;
        m.sendTime = time;
        m.content = content;
        m.typeId = "1";
        FlowManager.getModelAdapter(LMMsgInboxModel.class).save(m);
        return m;
    }

    private static void msg(String id, String from, String type, String content, String ext) {
        LMMessageModel m = new LMMessageModel();
        m.msgContentId = id;
        m.sendId = from;
        m.receiveId = PEER.equals(from) ? "1" : PEER;
        m.msgType = type;
        m.content = content;
        // The id must be numeric; id n is stored with send time n × 1000 ms, so ids also order
        // messages by time.
        m.sendTime = 1000L * Integer.parseInt(id);
        m.ext = ext;
        FlowManager.getModelAdapter(LMMessageModel.class).save(m);
    }
}
