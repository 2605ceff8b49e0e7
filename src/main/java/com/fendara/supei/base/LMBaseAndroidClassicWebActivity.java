/*
 * A base screen that shows a title and loads mUrl in a WebView, sending mRefer as a Referer header
 * when it is non-empty. The JavaScript bridge object is attached only when mUrl lies under the
 * app's own base URL. The WebViewClient then decides which navigations stay inside the WebView and
 * which are handed to another app. Subclasses supply mUrl, mTitle and mRefer through the setters,
 * since initView reads them once.
 */
package com.fendara.supei.base;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.fendara.supei.R;
import com.fendara.supei.network.LMNetworkUtils;
import com.fendara.supei.utils.AndroidInterface;

import java.util.HashMap;
import java.util.Map;

/**
 * 原生WebView页面：标题 mTitle，加载 mUrl，mRefer 作为 Referer（微信H5支付需要）；
 * 本站页面可由 JS 调用 AndroidInterface 支付，且只在本站内跳转，站外 http 链接交给浏览器
 */
public abstract class LMBaseAndroidClassicWebActivity extends LMBaseActivity {

    protected String mUrl;
    protected String mTitle;
    protected String mRefer;
    protected WebView mWebView;

    public void setUrl(String url) {
        mUrl = url;
    }

    public void setmTitle(String title) {
        mTitle = title;
    }

    public void setmRefer(String refer) {
        mRefer = refer;
    }

    @Override
    protected int getResourceId() {
        return R.layout.activity_classic_web;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.web_title)).setText(mTitle);
        mWebView = findViewById(R.id.web_view);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // The trailing slash means only paths under the base host match. A URL such as base +
        // "x.com/..." does not start with base + "/".
        final String site = LMNetworkUtils.baseUrl() + "/";
        // A null mUrl gives no bridge and no site check, so the broader "http" rule below applies.
        final boolean bridged = mUrl != null && mUrl.startsWith(site);
        if (bridged) {
            mWebView.addJavascriptInterface(new AndroidInterface(this), "android");
        }
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith(bridged ? site : "http")) {
                    return false;
                }
                // 站外链接交给浏览器，weixin:// alipays:// 交给支付客户端
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returns true even if no app handled the intent. The WebView therefore never
                // tries to load a non-web scheme itself.
                return true;
            }
        });
        // An empty map loads the page with no extra headers.
        Map<String, String> headers = new HashMap<>();
        if (!TextUtils.isEmpty(mRefer)) {
            headers.put("Referer", mRefer);
        }
        mWebView.loadUrl(mUrl, headers);
    }
}
