/*
 * Robolectric tests for the main recommendation screen: the person card, the like and skip buttons
 * with their quota dialogs, the countdown after the last person, the tab badges and the exit
 * prompt. setUp logs in as user 7 and registers answers for red-dot counts and a three-person
 * list. openMain drives the activity through setup and keeps the controller so tearDown can
 * destroy it. Timed steps advance the main looper clock with wait, and dialog contents are
 * compared as one flattened string of their TextViews.
 */
package com.fendara.supei.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendara.supei.AppTest;
import com.fendara.supei.LMApplication;
import com.fendara.supei.R;
import com.fendara.supei.model.LMConfigsModel;
import com.fendara.supei.model.LMMsgInboxModel;
import com.fendara.supei.ui.activity.LMFunsActivity;
import com.fendara.supei.ui.activity.LMGuestActivity;
import com.fendara.supei.ui.activity.LMMainActivity;
import com.fendara.supei.ui.activity.LMProductListActivity;
import com.fendara.supei.utils.JsonHelper;
import com.raizlabs.android.dbflow.config.FlowManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import q.rorbin.badgeview.Badge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainTest extends AppTest {

    /**
     * Set to null by a test that destroys the activity itself, so tearDown does not destroy it
     * twice.
     */
    private ActivityController<LMMainActivity> controller;

    private String person(String id, String name, String province) {
        // Image URLs point at the test server, so banner loads are answered there.
        return "{\"userId\":\"" + id + "\",\"nickname\":\"" + name + "\",\"age\":\"24\",\"province\":\"" + province
                + "\",\"city\":\"深圳\",\"heigh\":\"165\",\"job\":\"教师\",\"distance\":\"3.2km\",\"tags\":\"温柔,爱笑\",\"hobbies\":\"旅行,电影\",\"images\":"
                + "[{\"url\":\"" + server.url("/" + id + "a.jpg") + "\"},{\"url\":\"" + server.url("/" + id + "b.jpg") + "\"}]}";
    }

    @Before
    public void setUp() {
        login("7");
        // The 5000 ms countdown is what the screen shows as 00:05.
        LMApplication.getInstance().setConfig(JsonHelper.parserJson2Object("{\"switchs\":{\"location\":1},"
                + "\"times\":{\"male\":60,\"female\":60,\"bell\":10,\"countdown\":5000}}", LMConfigsModel.class));
        answers.put("/sys/reddot", "{\"newLikersNum\":3,\"newVisitorNum\":2,\"newMsgNum\":9}");
        // The second person's province is "保密", so the skip test expects her position line hidden.
        answers.put("/rec/index/list", "{\"data\":[" + person("11", "小美", "广东") + "," + person("12", "小丽", "保密") + ","
                + person("13", "小芳", "湖南") + "]}");
    }

    @After
    public void tearDown() {
        settle();
        // Pending looper work runs first, then the activity is taken down to destroyed.
        if (controller != null) controller.pause().stop().destroy();
    }

    private LMMainActivity openMain() {
        controller = Robolectric.buildActivity(LMMainActivity.class).setup();
        settle();
        return controller.get();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        settle();
    }

    private static void wait(int seconds) {
        // Moves the main looper's virtual clock forward, running delayed posts due in that span
        // without real sleeping.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String texts(View v) {
        // Depth-first walk that appends each TextView's text plus "|", so empty TextViews leave a
        // bare "|" and other leaf views add nothing.
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    private static String latestDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // An empty string means the latest dialog is closed.
        return d.isShowing() ? texts(d.getWindow().getDecorView()) : "";
    }

    @Test
    public void showsTheRecommendedPersonThenTheCountdownAfterTheLast() {
        // A single person, so one skip reaches the end of the list.
        answers.put("/rec/index/list", "{\"data\":[" + person("11", "小美", "广东") + "]}");
        LMMainActivity main = openMain();
        assertEquals("0", request("/rec/index/list").getRequestUrl().queryParameter("sex"));
        assertEquals("小美|24|广东一深圳|3.2km|165cm|教师|||温柔|爱笑|旅行|电影|", texts(main.findViewById(R.id.mainView)));
        // Two images give two banner pages.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.banner)).getAdapter().getCount());
        click(main, R.id.btn_dislike);
        wait(2);
        assertEquals(View.VISIBLE, main.findViewById(R.id.countDownView).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.mainView).getVisibility());
        assertEquals("00:05", text(main, R.id.id_time_content));
        // Cleared so the later check only sees a list fetch made after the countdown; 6 s outlasts
        // the 5 s countdown.
        requests.clear();
        wait(6);
        assertEquals(View.VISIBLE, main.findViewById(R.id.mainView).getVisibility());
        assertTrue(request("/rec/index/list") != null);
    }

    @Test
    public void closingTheScreenStopsTheCountdown() {
        answers.put("/rec/index/list", "{\"data\":[" + person("11", "小美", "广东") + "]}");
        LMMainActivity main = openMain();
        click(main, R.id.btn_dislike);
        wait(2);
        assertEquals(View.VISIBLE, main.findViewById(R.id.countDownView).getVisibility());
        controller.pause().stop().destroy();
        controller = null;
        requests.clear();
        wait(6);
        // After destroy, the 6 s in which the countdown would have ended produce no new list
        // fetch.
        assertNull(request("/rec/index/list"));
    }

    @Test
    public void likeShowsTheRemainingLikesAndTheLastLikeOpensTheShop() {
        LMMainActivity main = openMain();
        // isLimit 1 with limitNum 2 shows the remaining-likes dialog; the like posts the current
        // person's id 11.
        answers.put("/rec/likeV2", "{\"isLimit\":1,\"limitNum\":2}");
        click(main, R.id.btn_like);
        assertEquals("uId=11", request("/rec/likeV2").getBody().readUtf8());
        assertTrue(latestDialog().contains("今天还有 2 次发送喜欢的机会"));
        wait(2);
        assertEquals("小丽", text(main, R.id.tvNickName));
        // With limitNum 0, the dialog's pay button opens the shop.
        answers.put("/rec/likeV2", "{\"isLimit\":1,\"limitNum\":0}");
        click(main, R.id.btn_like);
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_pay).performClick();
        assertEquals(LMProductListActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void skipMovesToTheNextPerson() {
        LMMainActivity main = openMain();
        click(main, R.id.btn_dislike);
        // A skip posts the current person's id, and after 2 s the card shows the next person.
        assertEquals("uId=11", request("/rec/dislike").getBody().readUtf8());
        wait(2);
        assertEquals("小丽", text(main, R.id.tvNickName));
        assertEquals(View.GONE, main.findViewById(R.id.tvHomePosition).getVisibility());
        click(main, R.id.btn_dislike);
        wait(2);
        assertEquals("小芳", text(main, R.id.tvNickName));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tvHomePosition).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.countDownView).getVisibility());
    }

    @Test
    public void tabBadgesCountVisitorsLikersAndUnreadMessages() throws Exception {
        // Two inbox rows with 2 and 3 unread, stored before the screen opens.
        for (String unread : new String[]{"2", "3"}) {
            LMMsgInboxModel row = new LMMsgInboxModel();
            row.userId = "2" + unread;
            row.fromUserId = row.userId;
            row.unreadCount = unread;
            FlowManager.getModelAdapter(LMMsgInboxModel.class).save(row);
        }
        LMMainActivity main = openMain();
        // mBadges is private, so it is read by reflection.
        Field field = LMMainActivity.class.getDeclaredField("mBadges");
        field.setAccessible(true);
        String numbers = "";
        for (Badge badge : (List<Badge>) field.get(main)) numbers += badge.getBadgeNumber();
        // Badge numbers in list order: 2 visitors and 3 likers from the red-dot answer, 5 from the
        // stored unread counts 2 + 3 rather than the answer's 9, then 0.
        assertEquals("2350", numbers);
        click(main, R.id.tab_item1);
        assertEquals(LMGuestActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(main, R.id.tab_item2);
        assertEquals(LMFunsActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void leavingMainAsksFirst() {
        LMMainActivity main = openMain();
        main.finish(); // where back ends on a device (Robolectric's back press skips it)
        settle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("是否退出本程序？"));
        // The exit prompt stops the finish, so the activity is still not finishing.
        assertFalse(main.isFinishing());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        settle();
        assertEquals("谢谢支持", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void likeQuotaBranches() {
        LMMainActivity main = openMain();
        String[] next = {"小丽", "小芳"};
        for (int i = 0; i < 2; i++) {
            // i = 0 gives isLimit 0 with limitNum 5, i = 1 gives isLimit 2 with limitNum 0; both
            // show only the plain sent dialog and advance the card.
            answers.put("/rec/likeV2", "{\"isLimit\":" + 2 * i + ",\"limitNum\":" + (5 - 5 * i) + "}");
            click(main, R.id.btn_like);
            assertEquals("你的喜欢已发送给对方\n请耐心等待对方的回应|", latestDialog());
            wait(2);
            assertEquals(next[i], text(main, R.id.tvNickName));
        }
        // Only isLimit 1 with none left shows the used-up dialog; closing it keeps the same person
        // and starts nothing.
        answers.put("/rec/likeV2", "{\"isLimit\":1,\"limitNum\":0}");
        click(main, R.id.btn_like);
        assertTrue(latestDialog().contains("今天的喜欢次数已用完"));
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_close).performClick();
        wait(2);
        assertEquals("", latestDialog());
        assertEquals("小芳", text(main, R.id.tvNickName));
        assertEquals(null, nextStarted());
    }
}
