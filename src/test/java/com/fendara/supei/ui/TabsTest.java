/*
 * Tests the visitors and likes-me tabs and the space page they open, against user lists served by
 * the test server. users() builds three cards whose photos point back at the server, so locks()
 * can tell from the recorded photo request whether a card's image was fetched blurred. Each tab
 * reports its visit, lays out its list and opens the space page with the tapped user's extras. The
 * space page then opens either the chat or the shop.
 */
package com.fendara.supei.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fendara.supei.AppTest;
import com.fendara.supei.LMApplication;
import com.fendara.supei.R;
import com.fendara.supei.model.LMConfigsModel;
import com.fendara.supei.model.LMMsgInboxModel;
import com.fendara.supei.ui.activity.LMFunsActivity;
import com.fendara.supei.ui.activity.LMGuestActivity;
import com.fendara.supei.ui.activity.LMMessageActivity;
import com.fendara.supei.ui.activity.LMProductListActivity;
import com.fendara.supei.ui.activity.LMSpaceActivity;
import com.fendara.supei.utils.JsonHelper;
import com.raizlabs.android.dbflow.config.FlowManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class TabsTest extends AppTest {

    @Before
    public void setUp() {
        login("7");
        // Every test runs logged in as user 7 with a config that holds only the location switch.
        LMApplication.getInstance().setConfig(JsonHelper.parserJson2Object("{\"switchs\":{\"location\":1}}", LMConfigsModel.class));
    }

    /**
     * Users 21 to 23 are aged 21 to 23 and 1.0km to 3.0km away. Card i's photo is served at
     * /<key>i.jpg, so each photo fetch can be found by path.
     */
    private String users(String key, int lock) {
        String list = "";
        for (int i = 1; i <= 3; i++) {
            list += (i > 1 ? "," : "") + "{\"userId\":\"2" + i + "\",\"nickname\":\"阿" + i + "\",\"age\":\"2" + i
                    + "\",\"distance\":\"" + i + ".0km\",\"images\":[{\"url\":\"" + server.url("/" + key + i + ".jpg") + "\"}]}";
        }
        return "{\"lock\":" + lock + ",\"" + key + "\":[" + list + "]}";
    }

    private static View card(Activity a, int i) {
        RecyclerView list = a.findViewById(R.id.rv_users);
        // The list is measured and laid out at 1080 by 4000 so all three cards exist and
        // findViewByPosition can return them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getLayoutManager().findViewByPosition(i);
    }

    /** Per card: 1 when it is masked and its photo was fetched blurred, 0 when shown plainly. */
    private String locks(Activity a, String key) throws Exception {
        String locks = "";
        for (int i = 0; i < 3; i++) {
            String path = "/" + key + (i + 1) + ".jpg";
            // Photos load in the background, so this polls up to 200 times with a 10 ms sleep for
            // the card's fetch to be recorded.
            for (int t = 0; t < 200 && request(path) == null; t++) {
                Thread.sleep(10);
                settle();
            }
            boolean masked = card(a, i).findViewById(R.id.image_mask).getVisibility() == View.VISIBLE;
            String blur = request(path).getRequestUrl().queryParameter("x-oss-process");
            // A card scores 1 only when the mask is showing and the fetch asked for the blur
            // processing. It scores 0 when neither is true, and "?" marks any mismatch between the
            // two.
            locks += masked && "image/blur,r_50,s_50".equals(blur) ? 1 : !masked && blur == null ? 0 : "?";
        }
        return locks;
    }

    private static Intent tap(View view) {
        view.performClick();
        settle();
        // Returns the intent the tap started, or null if it started none.
        return nextStarted();
    }

    @Test
    public void visitorsTabShowsCardsBlursTheLockedAndOpensTheSpacePage() throws Exception {
        answers.put("/rec/v/m/list", users("visitors", 1));
        Activity guests = start(LMGuestActivity.class);
        // Opening the tab reports the visit.
        assertTrue(request("/report/tab/visitor") != null);
        View first = card(guests, 0);
        assertEquals("阿1 21 1.0km", ((TextView) first.findViewById(R.id.tvNickName)).getText() + " "
                + ((TextView) first.findViewById(R.id.tvAge)).getText() + " " + ((TextView) first.findViewById(R.id.tvDistance)).getText());
        // With lock 1 the visitors score 011 and with lock 2 the likers score 001, so the first
        // lock cards stay plain.
        assertEquals("011", locks(guests, "visitors"));
        Intent space = tap(card(guests, 2));
        assertEquals(LMSpaceActivity.class.getName(), space.getComponent().getClassName());
        // The masked third card passes its photo URL, isLock true, its user id and its distance.
        assertEquals("阿3 " + server.url("/visitors3.jpg") + " true 23 3.0km", space.getStringExtra("nickname") + " "
                + space.getStringExtra("bgurl") + " " + space.getBooleanExtra("isLock", false) + " "
                + space.getStringExtra("spaceUserId") + " " + space.getStringExtra("distance"));
        // Opening a locked card is also reported.
        assertTrue(request("/report/intercept/visitor") != null);
    }

    @Test
    public void visitorsWithoutPhotosAreShownAndOpenTheSpacePage() {
        answers.put("/rec/v/m/list", "{\"lock\":1,\"visitors\":[{\"userId\":\"21\",\"nickname\":\"阿1\",\"images\":[]},"
                + "{\"userId\":\"22\",\"nickname\":\"阿2\"}]}");
        Activity guests = start(LMGuestActivity.class);
        for (int i = 0; i < 2; i++) {
            Intent space = tap(card(guests, i));
            // An empty images array and a missing images field both open the space page with a
            // null bgurl.
            assertEquals("2" + (i + 1) + " null", space.getStringExtra("spaceUserId") + " " + space.getStringExtra("bgurl"));
        }
    }

    @Test
    public void likesMeTabBlursTheLocked() throws Exception {
        answers.put("/rec/l/m/list", users("likers", 2));
        Activity funs = start(LMFunsActivity.class);
        assertTrue(request("/report/tab/like") != null);
        assertEquals("001", locks(funs, "likers"));
        Intent space = tap(card(funs, 1));
        // The second liker is within the unlocked count, so its space page opens unlocked.
        assertEquals("22 false", space.getStringExtra("spaceUserId") + " " + space.getBooleanExtra("isLock", true));
    }

    private Activity space(boolean lock) {
        return start(new Intent(RuntimeEnvironment.getApplication(), LMSpaceActivity.class).putExtra("nickname", "阿2")
                .putExtra("bgurl", server.url("/space.jpg").toString()).putExtra("isLock", lock)
                .putExtra("spaceUserId", "22").putExtra("distance", "2.0km"), LMSpaceActivity.class);
    }

    @Test
    public void spacePageOpensTheChatWhenOpenAndTheShopWhenLocked() {
        // An inbox row for user 22 is saved first, so the open space page can pass it to the chat
        // screen.
        LMMsgInboxModel row = new LMMsgInboxModel();
        row.userId = "22";
        row.fromUserId = "22";
        FlowManager.getModelAdapter(LMMsgInboxModel.class).save(row);
        Activity open = space(false);
        assertEquals("阿2", ((TextView) open.findViewById(R.id.tvNickName)).getText().toString());
        assertEquals("赶快和她聊天吧", ((TextView) open.findViewById(R.id.vipBtn)).getText().toString());
        // When unlocked, the button opens LMMessageActivity with the inbox row and the distance.
        Intent chat = tap(open.findViewById(R.id.vipBtn));
        assertEquals(LMMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("22", ((LMMsgInboxModel) chat.getSerializableExtra("KEY_MSG_DATA")).fromUserId);
        assertEquals("2.0km", chat.getStringExtra("distance"));
        Activity locked = space(true);
        // A locked space page reports the block as soon as it opens.
        assertTrue(request("/report/intercept/space") != null);
        assertEquals("立即和她无限畅聊", ((TextView) locked.findViewById(R.id.vipBtn)).getText().toString());
        // The locked layout leads to the shop instead of the chat.
        assertEquals(LMProductListActivity.class.getName(), tap(locked.findViewById(R.id.vipLayout)).getComponent().getClassName());
    }
}
