/*
 * Robolectric tests for the user's own profile screen and photo grid: profile text, VIP-dependent
 * entries, and picking and uploading an image. Before a screen starts, me registers the /user/get
 * answer for user 7 with a chosen VIP flag and photo count. pickImage then answers the screen's
 * picker request with a temporary file. Uploads are checked through the recorded request, toasts
 * and the application's user model.
 */
package com.fendara.supei.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.fendara.supei.AppTest;
import com.fendara.supei.LMApplication;
import com.fendara.supei.R;
import com.fendara.supei.ui.activity.LMCostActivity;
import com.fendara.supei.ui.activity.LMMineActivity;
import com.fendara.supei.ui.activity.LMMyPhotoActivity;
import com.fendara.supei.ui.activity.LMProductListActivity;
import com.fendara.supei.network.LMNetworkUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineTest extends AppTest {

    private void me(String vip, int photos) {
        StringBuilder images = new StringBuilder();
        for (int i = 0; i < photos; i++) {
            images.append(i == 0 ? "" : ",").append("{\"url\":\"http://p/").append(i).append(".jpg\"}");
        }
        login("7");
        answers.put("/user/get", "{\"userView\":{\"userId\":\"7\",\"nickname\":\"小美\",\"age\":\"25\",\"province\":\"广东\","
                + "\"city\":\"深圳\",\"vip\":\"" + vip + "\"" + (photos == 0 ? "" : ",\"images\":[" + images + "]") + "}}");
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** ButterKnife ignores a click until the looper has run after the previous one. */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        settle();
    }

    /** Answers the picker's ACTION_GET_CONTENT with a small image file. */
    private static void pickImage(Activity a) throws Exception {
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        File image = File.createTempFile("pick", ".jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[]{1, 2, 3});
        }
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        settle();
    }

    @Test
    public void mineShowsProfileAndNonVipHintOpensShop() {
        me("0", 2);
        LMMineActivity a = start(LMMineActivity.class);
        assertEquals("小美", text(a, R.id.btnNickName));
        assertEquals("25岁", text(a, R.id.tvAge));
        assertEquals("广东-深圳", text(a, R.id.tvPositon));
        // Shows the photo count against a maximum of 9; the fan entry stays hidden for non-VIP
        // users.
        assertEquals("2/9", text(a, R.id.mine_photo_hint));
        assertEquals(View.GONE, a.findViewById(R.id.mine_fan).getVisibility());
        click(a, R.id.mine_vip_hint);
        assertEquals(LMProductListActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void vipOpensCashBackPageWithToken() {
        me("1", 0);
        LMMineActivity a = start(LMMineActivity.class);
        assertEquals("已开通", text(a, R.id.mine_vip_hint));
        assertEquals("0/9", text(a, R.id.mine_photo_hint));
        click(a, R.id.mine_vip_hint);
        // For a VIP the hint reads "已开通" and tapping it starts nothing.
        assertNull(nextStarted());
        click(a, R.id.mine_fan);
        LMCostActivity cost = start(nextStarted(), LMCostActivity.class);
        WebView web = cost.findViewById(R.id.web_view);
        // The cash-back page loads the order URL carrying token7, the token of logged-in user 7.
        assertEquals(LMNetworkUtils.baseUrl() + "/pay/order/giveCost?toUserId=0&from=0&token=token7",
                shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void avatarUploadsPhotoThenRefusesTheTenth() throws Exception {
        // Eight photos, so one upload reaches the limit of 9.
        me("0", 8);
        answers.put("/user/uploadIcon", "{\"url\":\"http://p/new.jpg\"}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        LMMineActivity a = start(LMMineActivity.class);
        click(a, R.id.ivAvatar);
        pickImage(a);
        RecordedRequest upload = request("/user/uploadIcon");
        assertEquals("POST", upload.getMethod());
        // The upload is a POST with sex=1 in the query, the token header and a multipart part
        // named file.
        assertEquals("1", upload.getRequestUrl().queryParameter("sex"));
        assertEquals("token7", upload.getHeader("token"));
        assertTrue(upload.getBody().readUtf8().contains("name=\"file\""));
        assertEquals("上传成功，等待审核", ShadowToast.getTextOfLatestToast());
        // The returned URL is appended as the ninth image, index 8.
        assertEquals("http://p/new.jpg", LMApplication.getInstance().mUserModel.images.get(8).url);
        click(a, R.id.ivAvatar);
        // At 9 photos the tap only toasts the limit and opens no picker.
        assertEquals("最多只可上传 9 张图片", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivityForResult());
    }

    @Test
    public void photoGridAddCellUploadsAndGrows() throws Exception {
        me("0", 2);
        answers.put("/user/uploadIcon", "{\"url\":\"http://p/new.jpg\"}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The mine screen runs first; the photo page is then started separately.
        start(LMMineActivity.class);
        LMMyPhotoActivity a = start(LMMyPhotoActivity.class);
        RecyclerView grid = a.findViewById(R.id.rv_photos);
        // Two photos plus the add cell make three grid children, so index 2 is the add cell.
        assertEquals(3, grid.getChildCount());
        grid.getChildAt(2).performClick();
        settle();
        pickImage(a);
        // The uploaded image adds a fourth grid cell.
        assertEquals(4, grid.getChildCount());
    }
}
