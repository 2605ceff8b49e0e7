/*
 * Tests the settings, feedback, about, shop, payment channel and WeChat pay result screens, each
 * against canned replies from the test server. Most tests start a screen and tap a view. They then
 * check the recorded request, the latest toast or dialog, and the intent the screen started. The
 * payment tests feed a quarterly product worth 6850 through the channel screen. They also simulate
 * the WeChat SDK's reply to show how each result code closes or keeps the shop screens.
 */
package com.fendara.supei.ui;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Switch;
import android.widget.TextView;

import com.fendara.supei.AppTest;
import com.fendara.supei.R;
import com.fendara.supei.adapter.RollTextAdapter;
import com.fendara.supei.bean.Product;
import com.fendara.supei.network.LMNetworkUtils;
import com.fendara.supei.ui.activity.LMAboutActivity;
import com.fendara.supei.ui.activity.LMFeedbackActivity;
import com.fendara.supei.ui.activity.LMMainActivity;
import com.fendara.supei.ui.activity.LMNotifacationSettingsActivity;
import com.fendara.supei.ui.activity.LMPayChannelActivity;
import com.fendara.supei.ui.activity.LMProductListActivity;
import com.fendara.supei.ui.activity.LMWxPayActivity;
import com.fendara.supei.ui.app.UmsConstants;
import com.fendara.supei.utils.LMSettingsUtil;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import club.telmetra.feed.wxapi.WXPayEntryActivity;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsShopTest extends AppTest {

    /**
     * Two products: 3000 shows as 30元 and 6850 as 68.5元, so money is divided by 100. Only the
     * first product has a pdesc3 badge.
     */
    private static final String PRODUCTS = "{\"plist\":[{\"pid\":1,\"pname\":\"月卡\",\"money\":3000,\"pdesc\":\"30天\",\"pdesc3\":\"热卖\"},"
            + "{\"pid\":2,\"pname\":\"季卡\",\"money\":6850,\"pdesc\":\"90天\"}]}";

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * found.get(0) throws when nothing matches, so calling this alone asserts that the text is on
     * screen.
     */
    private static View inLatestDialog(String label) {
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    private static Product product() {
        // Product 2 at 6850, which the channel screen must show as 68.5元.
        Product p = new Product(2);
        p.setPname("季卡");
        p.setMoney(6850);
        return p;
    }

    @Test
    public void notificationSwitchesAreSavedForTheHandler() {
        LMNotifacationSettingsActivity screen = start(LMNotifacationSettingsActivity.class);
        Switch audio = screen.findViewById(R.id.switch_audio);
        Switch vibrate = screen.findViewById(R.id.switch_vibrate);
        // Both switches start on before anything is stored.
        assertTrue(audio.isChecked() && vibrate.isChecked());
        audio.performClick();
        vibrate.performClick();
        // Each click writes its setting at once, so a message handler reading LMSettingsUtil sees
        // both turned off.
        assertFalse(LMSettingsUtil.isOpenPlayAudio() || LMSettingsUtil.isOpenVibrate());
        // A fresh screen must read the stored values back, not the on-by-default state.
        screen = start(LMNotifacationSettingsActivity.class);
        assertFalse(((Switch) screen.findViewById(R.id.switch_audio)).isChecked());
        assertFalse(((Switch) screen.findViewById(R.id.switch_vibrate)).isChecked());
    }

    @Test
    public void feedbackIsPostedThenScreenCloses() {
        login("7");
        LMFeedbackActivity screen = start(LMFeedbackActivity.class);
        // The question is still empty here, so nothing may be posted.
        screen.findViewById(R.id.sendBtn).performClick();
        settle();
        assertNull(request("/sys/feedback/new"));
        ((TextView) screen.findViewById(R.id.etQuestion)).setText("crash");
        screen.findViewById(R.id.sendBtn).performClick();
        settle();
        RecordedRequest sent = request("/sys/feedback/new");
        // The body carries only the question, and the token from login("7") travels in a header.
        assertEquals("content=crash", sent.getBody().readUtf8());
        assertEquals("token7", sent.getHeader("token"));
        assertEquals("你的问题已经提交，请耐心等待客服人员处理", ShadowToast.getTextOfLatestToast());
        // After the confirmation toast the screen closes itself.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aRecreatedScreenKeepsTypedTextAndTheForegroundCount() {
        ActivityController<LMFeedbackActivity> screen = Robolectric.buildActivity(LMFeedbackActivity.class).setup();
        // The foreground count must be the same after recreate, so a destroy and re-create change
        // it by equal amounts.
        int shown = UmsConstants.getRunBackgroundFlag();
        ((TextView) screen.get().findViewById(R.id.etQuestion)).setText("crash");
        screen.recreate();
        // The view is fetched again from the new instance's window, since recreate replaced the
        // activity.
        assertEquals("crash", text(screen.get().getWindow().getDecorView(), R.id.etQuestion));
        assertEquals(shown, UmsConstants.getRunBackgroundFlag());
        // Tearing down the controller keeps this screen from affecting the foreground count in
        // later tests.
        screen.pause().stop().destroy();
    }

    @Test
    public void aboutShowsVersionQqAndPhone() {
        // The qq field holds two numbers separated by a space, and only the first is shown.
        answers.put("/sys/aboutInfo", "{\"mobile\":\"400-800-1234\",\"qq\":\"123456 654321\"}");
        View screen = start(LMAboutActivity.class).getWindow().getDecorView();
        assertEquals("GET", request("/sys/aboutInfo").getMethod());
        // The version label is built from the app's version name.
        assertEquals("v 1.0", text(screen, R.id.tvVersion));
        assertEquals("客服QQ：123456", text(screen, R.id.tv_about_qq));
        assertEquals("客服电话：400-800-1234", text(screen, R.id.tv_about_phone));
    }

    @Test
    public void productListShowsUpToThreeProductsAndAsksBeforeLeaving() {
        login("7");
        answers.put("/pay/orderNav/index", PRODUCTS);
        LMProductListActivity screen = start(LMProductListActivity.class);
        String form = request("/pay/orderNav/index").getBody().readUtf8();
        // The shop request posts toUserId=0, from=0 and the token in the form, not in headers.
        assertTrue(form.contains("toUserId=0") && form.contains("from=0") && form.contains("token=token7"));
        View first = screen.findViewById(R.id.view_item1);
        View second = screen.findViewById(R.id.view_item2);
        assertEquals("月卡", text(first, R.id.tv_title_primary));
        assertEquals("热卖", text(first, R.id.tv_title_primary_desc));
        assertEquals("30元", text(first, R.id.tv_pay_price));
        assertEquals("68.5元", text(second, R.id.tv_pay_price));
        // With only two products, the third slot is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.view_item3).getVisibility());
        // A RollTextAdapter given no texts must lay out zero rows, so a list without items doesn't
        // break the screen.
        RecyclerView noTexts = new RecyclerView(screen);
        noTexts.setLayoutManager(new LinearLayoutManager(screen));
        noTexts.setAdapter(new RollTextAdapter(screen));
        noTexts.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        noTexts.layout(0, 0, 1080, 400);
        assertEquals(0, noTexts.getChildCount());
        // Tapping a product opens the channel screen with that Product as a serializable extra.
        second.performClick();
        Intent next = nextStarted();
        assertEquals(LMPayChannelActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Integer.valueOf(2), ((Product) next.getSerializableExtra("product")).getPid());

        // The first finish() is intercepted by a retention dialog instead of closing the screen.
        screen.finish();
        settle();
        inLatestDialog("不要错过与美女畅聊的机会呀");
        // Choosing to stay dismisses the dialog and keeps the screen open.
        inLatestDialog("我要畅聊").performClick();
        assertFalse(screen.isFinishing());
        screen.finish();
        settle();
        // The other button lets the second finish() go through.
        inLatestDialog("稍后再说").performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void payChannelPlacesTheOrderAndUserStaysUnpaid() {
        login("7");
        // With an empty webUrl the screen tries the native SDK, and with no WeChat or Alipay app
        // installed it shows an install toast.
        answers.put("/pay/order/new", "{\"orderId\":\"o1\",\"refer\":\"1\",\"signData\":\"{}\",\"webUrl\":\"\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LMPayChannelActivity.class).putExtra("product", product());
        LMPayChannelActivity screen = start(intent, LMPayChannelActivity.class);
        assertEquals("68.5元", text(screen.getWindow().getDecorView(), R.id.pay_product_price));
        screen.findViewById(R.id.pay_wx).performClick();
        settle();
        String form = request("/pay/order/new").getBody().readUtf8();
        // Each tap places a new order carrying the product id and the chosen payType.
        assertTrue(form.contains("pid=2") && form.contains("payType=wxpay"));
        assertEquals("请安装微信客户端", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.pay_ali).performClick();
        settle();
        assertTrue(request("/pay/order/new").getBody().readUtf8().contains("payType=alipay"));
        assertEquals("请安装支付宝客户端", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // A failed native payment starts no screen and leaves the channel screen open.
        assertNull(nextStarted());
    }

    @Test
    public void h5OrderPageGetsThePayBridgeOnlyOnTheAppsSite() {
        login("7");
        LMPayChannelActivity screen = start(new Intent(RuntimeEnvironment.getApplication(), LMPayChannelActivity.class)
                .putExtra("product", product()), LMPayChannelActivity.class);
        // The same order runs twice, once with a page on the app's own base URL and once with an
        // outside host.
        for (String url : new String[]{LMNetworkUtils.baseUrl() + "/pay/order/h5?orderId=o1", "https://pay.example/h5?orderId=o1"}) {
            answers.put("/pay/order/new", "{\"orderId\":\"o1\",\"refer\":\"r\",\"signData\":\"\",\"webUrl\":\"" + url + "\"}");
            screen.findViewById(R.id.pay_wx).performClick();
            settle();
            // A non-empty webUrl opens LMWxPayActivity, which loads that URL in its WebView.
            WebView web = start(nextStarted(), LMWxPayActivity.class).findViewById(R.id.web_view);
            assertEquals(url, shadowOf(web).getLastLoadedUrl());
            boolean site = url.startsWith(LMNetworkUtils.baseUrl());
            // The "android" JavaScript bridge is added only when the page starts with the app's
            // base URL.
            assertEquals(site, shadowOf(web).getJavascriptInterface("android") != null);
            // from the app's page an outside link opens in the browser, away from the bridge
            assertEquals(site, shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://outside.example/x"));
            // On the app's page an outside link is handed to another app via a data intent. On the
            // outside page the WebView loads it itself, so nothing is started.
            assertEquals(site ? "http://outside.example/x" : null, site ? nextStarted().getDataString() : nextStarted());
        }
    }

    @Test
    public void wechatPayResultSuccessCancelAndError() {
        login("7");
        answers.put("/pay/orderNav/index", PRODUCTS);
        LMProductListActivity shop = start(LMProductListActivity.class);
        LMPayChannelActivity channel = start(new Intent(RuntimeEnvironment.getApplication(), LMPayChannelActivity.class)
                .putExtra("product", product()), LMPayChannelActivity.class);
        // errCode 0 means success: the success view shows and both the channel and shop screens
        // close.
        WXPayEntryActivity result = fromWechat(0);
        assertEquals(View.VISIBLE, result.findViewById(R.id.view_success).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.view_error).getVisibility());
        assertTrue(channel.isFinishing() && shop.isFinishing());
        result.findViewById(R.id.view_success).performClick();
        // Tapping the success view leads back to the main screen.
        assertEquals(LMMainActivity.class.getName(), nextStarted().getComponent().getClassName());

        // errCode -2 closes the result screen at once with no view to tap.
        assertTrue(fromWechat(-2).isFinishing());

        // errCode -1 shows the error view and keeps the screen open until it is tapped.
        result = fromWechat(-1);
        assertEquals(View.VISIBLE, result.findViewById(R.id.view_error).getVisibility());
        assertFalse(result.isFinishing());
        result.findViewById(R.id.view_error).performClick();
        assertTrue(result.isFinishing());
    }

    /** The result WeChat hands to `<package>.wxapi.WXPayEntryActivity`, opened as the system resolves it. */
    private WXPayEntryActivity fromWechat(int errCode) {
        // The bundle holds the PayResp fields plus the token key the SDK's receiving side checks.
        Bundle bundle = new Bundle();
        resp(errCode).toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = "com.fendara.supei";
        // WeChat targets the wxapi class under the package name, so the manifest must declare it.
        args.targetClassName = "com.fendara.supei.wxapi.WXPayEntryActivity";
        args.bundle = bundle;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        Intent intent = nextStarted();
        // Resolving the intent as the system would must reach an activity alias whose target is
        // the imported WXPayEntryActivity.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertEquals(WXPayEntryActivity.class.getName(), target.activityInfo.targetActivity);
        return start(intent, WXPayEntryActivity.class);
    }

    private static PayResp resp(int errCode) {
        // Only errCode is set; the result screen decides what to show from that alone.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        return resp;
    }
}
