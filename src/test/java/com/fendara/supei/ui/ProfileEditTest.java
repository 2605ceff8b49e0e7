/*
 * Drives the profile-editing screens against canned server replies and checks both the form each
 * save posts and what the screen shows afterwards. setUp logs in as user 7 and installs a parsed
 * config and user profile. It also answers the profile and modify endpoints, so every screen
 * starts from the same data. The helpers click, pick, save and wheel each perform a UI action and
 * then call settle(), so the request has already been recorded when form() reads it back. Each
 * test starts a screen, edits one field and asserts on the decoded request body, the result code
 * or the displayed text.
 */
package com.fendara.supei.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fendara.supei.AppTest;
import com.fendara.supei.LMApplication;
import com.fendara.supei.R;
import com.fendara.supei.model.LMConfigsModel;
import com.fendara.supei.model.LMUserModel;
import com.fendara.supei.ui.activity.LMChanagePasswdActivity;
import com.fendara.supei.ui.activity.LMChangeAgeActivity;
import com.fendara.supei.ui.activity.LMChangeHeightActivity;
import com.fendara.supei.ui.activity.LMChangeHobbyActivity;
import com.fendara.supei.ui.activity.LMChangeIndustryActivity;
import com.fendara.supei.ui.activity.LMChangeLabelActivity;
import com.fendara.supei.ui.activity.LMChangeNickNameActivity;
import com.fendara.supei.ui.activity.LMChangeSignActivity;
import com.fendara.supei.ui.activity.LMChangeStatusActivity;
import com.fendara.supei.ui.activity.LMMyInfoActivity;
import com.fendara.supei.ui.activity.LMSettingsActivity;
import com.fendara.supei.ui.activity.LMUserInfoActivity;
import com.fendara.supei.utils.LMSaveHelper;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileEditTest extends AppTest {

    /**
     * Job and purpose are maps from key to label, so choosing row 1 posts key 2 and shows that
     * key's label. Tags and hobbies have four entries each, which leaves three to tap beyond the
     * one already selected.
     */
    private static final String CONFIG = "{\"job\":{\"1\":\"IT\",\"2\":\"教师\"},\"purpose\":{\"1\":\"交友\",\"2\":\"结婚\"},"
            + "\"tag\":[\"a\",\"b\",\"c\",\"d\"],\"hobbys\":[\"w\",\"x\",\"y\",\"z\"],\"switchs\":{\"location\":0},"
            + "\"times\":{\"male\":60,\"female\":60,\"bell\":10,\"countdown\":720000}}";
    /**
     * The profile each screen is prefilled from; tags "a" and hobbies "w" make the first chip
     * start selected.
     */
    private static final String USER = "{\"userView\":{\"userId\":\"7\",\"nickname\":\"小美\",\"age\":\"25\",\"heigh\":\"170\","
            + "\"job\":\"IT\",\"purpose\":\"交友\",\"sign\":\"hi\",\"tags\":\"a\",\"hobbies\":\"w\",\"images\":[]}}";

    @Before
    public void setUp() {
        login("7");
        Gson gson = new Gson();
        LMConfigsModel config = gson.fromJson(CONFIG, LMConfigsModel.class);
        // The config is both saved and set on the application, so screens find it whether they
        // read the stored copy or the in-memory one.
        LMSaveHelper.saveConfig(config);
        LMApplication.getInstance().setConfig(config);
        LMApplication.getInstance().setUser(gson.fromJson(USER, LMUserModel.class));
        // Answers the profile fetch with the same user so a screen that reloads it sees the same
        // values.
        answers.put("/user/get", USER);
        // The inline pickers post to these three endpoints; an empty JSON object is enough for the
        // screen to accept the change.
        for (String path : new String[]{"/user/modifyAge", "/user/modifyJob", "/user/modifyPurpose"}) {
            answers.put(path, "{}");
        }
    }

    private static void click(Activity a, int id) {
        // settle() runs the work posted by the click, such as a request and its reply, before the
        // caller asserts.
        a.findViewById(id).performClick();
        settle();
    }

    private String form(String path) throws Exception {
        // The body is URL-encoded, so decoding it lets assertions compare readable pairs such as
        // nickname=小红.
        return URLDecoder.decode(request(path).getBody().readUtf8(), "UTF-8");
    }

    /** Picks row `position` in the open OptionPicker and submits. */
    private static void pick(int position) {
        // Works on whichever dialog opened last, so the caller must have just tapped a field that
        // opens a picker.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The picker's own layout sits as the single child of the dialog content view.
        ViewGroup root = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        // The list is child 2 of that layout, and the submit button is child 2 of the header at
        // child 0; these positions must match the picker's layout.
        ListView list = (ListView) root.getChildAt(2);
        list.performItemClick(null, position, 0);
        ((ViewGroup) root.getChildAt(0)).getChildAt(2).performClick();
        settle();
        // Submitting must close the dialog; a wrong index or a failed submit leaves it showing.
        assertFalse(dialog.isShowing());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Sets the screen's EditText, saves, and checks the screen closed with result 1. */
    private static void save(Activity a, int field, String value) {
        ((EditText) a.findViewById(field)).setText(value);
        // After the click the screen must be finishing with result code 1, the value a caller uses
        // to learn that the field changed.
        click(a, R.id.btnSave);
        assertTrue(a.isFinishing());
        assertEquals(1, shadowOf(a).getResultCode());
    }

    @Test
    public void myInfoShowsProfileAndInlinePickersSave() throws Exception {
        LMMyInfoActivity a = start(LMMyInfoActivity.class);
        assertEquals("小美", text(a, R.id.tvInfo_nickname));
        assertEquals("170", text(a, R.id.tvInfo_height));
        assertEquals("a", text(a, R.id.tvInfo_label));
        // Row 14 posts age=30, so the inline age list starts at 16: 16 + 14 = 30.
        click(a, R.id.info_age);
        pick(14);
        assertEquals("age=30", form("/user/modifyAge"));
        // The label is refreshed from the chosen row once the reply arrives.
        assertEquals("30", text(a, R.id.tvInfo_age));
        click(a, R.id.info_industry);
        // Row 1 maps to key 2, which posts job=2 and shows that key's label from CONFIG.
        pick(1);
        assertEquals("job=2", form("/user/modifyJob"));
        assertEquals("教师", text(a, R.id.tvInfo_industry));
        click(a, R.id.info_status);
        pick(1);
        assertEquals("purpose=2", form("/user/modifyPurpose"));
        assertEquals("结婚", text(a, R.id.tvInfo_status));
    }

    @Test
    public void nicknameSignAndHeightSave() throws Exception {
        LMChangeNickNameActivity nick = start(LMChangeNickNameActivity.class);
        assertEquals("小美", text(nick, R.id.etNickName));
        ((EditText) nick.findViewById(R.id.etNickName)).setText("");
        // With the field cleared, save sends nothing, so an empty nickname never reaches the
        // server.
        click(nick, R.id.btnSave);
        assertNull(request("/user/modifyNickname"));
        save(nick, R.id.etNickName, "小红");
        assertEquals("nickname=小红", form("/user/modifyNickname"));
        LMChangeSignActivity sign = start(LMChangeSignActivity.class);
        assertEquals("hi", text(sign, R.id.etSign));
        save(sign, R.id.etSign, "你好");
        assertEquals("sign=你好", form("/user/modifySign"));
        LMChangeHeightActivity height = start(LMChangeHeightActivity.class);
        // The height screen reuses the etSign field id for its input.
        assertEquals("170", text(height, R.id.etSign));
        save(height, R.id.etSign, "180");
        // The endpoint path is spelled modifyHeigh, while the posted key is height.
        assertEquals("height=180", form("/user/modifyHeigh"));
    }

    /** Taps tags 1..3 with tag 0 preselected: the third extra one is refused. */
    private void tagsAtMostThree(Activity a, String path, String expected) throws Exception {
        // Tag 0 starts selected because the user's tags hold "a", the first entry in CONFIG.
        ViewGroup tags = a.findViewById(R.id.flowTagLayout);
        assertTrue(tags.getChildAt(0).isSelected());
        for (int i = 1; i <= 3; i++) {
            tags.getChildAt(i).performClick();
        }
        // The refusal toast can come after a delay, so this waits up to 100 rounds of 5 ms,
        // settling each time, until it appears.
        for (int i = 0; i < 100 && !"不能超过3个".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(5);
            settle();
        }
        assertEquals("不能超过3个", ShadowToast.getTextOfLatestToast());
        // The fourth tap is refused, so only a, b and c are selected and they are posted in that
        // order.
        assertFalse(tags.getChildAt(3).isSelected());
        click(a, R.id.btnSave);
        assertEquals(expected, form(path));
        assertTrue(a.isFinishing());
    }

    @Test
    public void tagsAndHobbiesAtMostThree() throws Exception {
        tagsAtMostThree(start(LMChangeLabelActivity.class), "/user/modifyLabel", "label=a,b,c");
        tagsAtMostThree(start(LMChangeHobbyActivity.class), "/user/modifyHobby", "hobby=w,x,y");
    }

    /** Taps wheel item `index`, saves, and returns the form sent. */
    private String wheel(Activity a, int wheelId, int index, String path) throws Exception {
        ((ViewGroup) ((ViewGroup) a.findViewById(wheelId)).getChildAt(0)).getChildAt(index).performClick();
        click(a, R.id.btnSave);
        assertTrue(a.isFinishing());
        return form(path);
    }

    @Test
    public void ageIndustryAndStatusWheelsSave() throws Exception {
        LMChangeAgeActivity age = start(LMChangeAgeActivity.class);
        // Wheel index 12 posts age=30, so this wheel starts at 18 (18 + 12 = 30), unlike the
        // inline list that starts at 16.
        assertEquals("age=30", wheel(age, R.id.age_wheelview, 12, "/user/modifyAge"));
        // The new age goes back to the caller as an int extra, while job and purpose go back as
        // label strings.
        assertEquals(30, shadowOf(age).getResultIntent().getIntExtra("age", 0));
        LMChangeIndustryActivity job = start(LMChangeIndustryActivity.class);
        assertEquals("job=2", wheel(job, R.id.job_wheelview, 1, "/user/modifyJob"));
        assertEquals("教师", shadowOf(job).getResultIntent().getStringExtra("job"));
        LMChangeStatusActivity status = start(LMChangeStatusActivity.class);
        assertEquals("purpose=2", wheel(status, R.id.status_wheelview, 1, "/user/modifyPurpose"));
        assertEquals("结婚", shadowOf(status).getResultIntent().getStringExtra("purpose"));
    }

    @Test
    public void changePasswordFromSettings() throws Exception {
        // Tapping the settings entry only starts the password screen; nextStarted() hands that
        // intent to start().
        click(start(LMSettingsActivity.class), R.id.tvChangePasswd);
        LMChanagePasswdActivity a = start(nextStarted(), LMChanagePasswdActivity.class);
        ((TextView) a.findViewById(R.id.newPwd)).setText("abc123");
        ((TextView) a.findViewById(R.id.newPwdRe)).setText("abc123");
        click(a, R.id.sendBtn);
        // The request is a POST.
        assertEquals("POST", request("/user/modifyPwd").getMethod());
        // A null query shows the password travels only in the body, never in the URL.
        assertNull(request("/user/modifyPwd").getRequestUrl().query());
        String sent = form("/user/modifyPwd");
        assertTrue(sent.contains("newPwd=abc123") && sent.contains("newPwdRe=abc123"));
        assertTrue(a.isFinishing());
        // Finishing the password screen opens the user's profile screen, which loads the profile
        // by id.
        answers.put("/user/findUserInfo", USER);
        LMUserInfoActivity profile = start(nextStarted(), LMUserInfoActivity.class);
        // The id sent is the logged-in user's, 7.
        assertEquals("7", request("/user/findUserInfo").getRequestUrl().queryParameter("id"));
        assertEquals("小美", ((TextView) profile.findViewById(R.id.tvNickName)).getText().toString());
    }
}
