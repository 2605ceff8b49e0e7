/*
 * Exposes payment entry points that JavaScript in a web page can call through
 * @JavascriptInterface. Each entry point first checks that the matching client app is installed
 * and shows a toast and returns if it is not. callAlipay reads an order string from JSON and runs
 * PayTask.payV2 on a new thread. callWxpay builds a WeChat PayReq from JSON fields and sends it.
 * callWxJspay hands a URL to LMWxPayActivity. All three share the context stored by the
 * constructor.
 */
package com.fendara.supei.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.JavascriptInterface;

import com.alipay.sdk.app.PayTask;
import com.just.agentweb.AgentWeb;
import com.fendara.supei.base.LMBaseActivity;
import com.fendara.supei.ui.activity.LMWxPayActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Js调用拉起支付宝和微信支付
 *
 */
public class AndroidInterface {

    /**
     * Used for the install checks, SDK calls and starting activities. callAlipay casts it to
     * LMBaseActivity, so that path needs an activity of that type.
     */
    private Context context;
    private Handler deliver = new Handler(Looper.getMainLooper());

    /**
     * The AgentWeb argument is not stored; only the context is kept.
     */
    public AndroidInterface(AgentWeb agent, Context context) {
        this.context = context;
    }

    public AndroidInterface(Context context) {
        this.context = context;
    }


    /**
     * A malformed JSON string makes the JSONObject constructor throw, and that exception
     * propagates out of the method before any thread starts.
     */
    @JavascriptInterface
    public void callAlipay(String json) throws JSONException {

        if (!IsInstallAliWeiXin.checkAliPayInstalled(context)) {
            ToastUtils.show("请安装支付宝客户端");
            return;
        }

        final JSONObject jsonObject = new JSONObject(json);
        // payV2 blocks until the Alipay flow returns, so it must run off the JavaScript bridge
        // thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                //构造PayTask 对象
                PayTask alipay = new PayTask((LMBaseActivity) context);
                //调用支付接口，获取支付结果
                Map<String, String> result = null;
                try {
                    // A missing "alipayURL" key is caught here and result stays null. The second
                    // argument is passed as true.
                    result = alipay.payV2(jsonObject.getString("alipayURL"), true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Message msg = new Message();
                msg.obj = result;
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }



    @JavascriptInterface
    public void callWxpay(String json) throws JSONException {
        if (!IsInstallAliWeiXin.isWeixinAvilible(context)) {
            ToastUtils.show("请安装微信客户端");
            return;
        }
        JSONObject jsonObject = new JSONObject(json);
        String app_id = jsonObject.getString("appid");
        // The app id is registered with the WeChat API before sending. Every PayReq field below
        // comes from a required JSON key, so any missing key throws JSONException before sendReq
        // runs.
        IWXAPI api = WXAPIFactory.createWXAPI(context, app_id);
        api.registerApp(app_id);
        PayReq request = new PayReq();
        request.appId = jsonObject.getString("appid");
        request.partnerId = jsonObject.getString("partnerid");
        request.prepayId = jsonObject.getString("prepayid");
        request.nonceStr = jsonObject.getString("noncestr");
        request.timeStamp = jsonObject.getString("timestamp");
        request.packageValue = jsonObject.getString("package");
        request.sign = jsonObject.getString("sign");
        api.sendReq(request);
    }

    @JavascriptInterface
    public void callWxJspay(String url) throws JSONException {
        if (!IsInstallAliWeiXin.isWeixinAvilible(context)) {
            ToastUtils.show("请安装微信客户端");
            return;
        }
        // The URL goes under extra "url" and a fixed status title goes under "mTitle" for
        // LMWxPayActivity to read.
        Intent intent = new Intent(context, LMWxPayActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("mTitle", "正在发起微信支付..");
        context.startActivity(intent);
    }
}
