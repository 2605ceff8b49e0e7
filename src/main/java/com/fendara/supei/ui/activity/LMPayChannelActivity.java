/*
 * Payment-method page for one product: it shows the product name and price, then creates an order
 * for the chosen channel. newOrder posts the product id and channel to the order endpoint with the
 * HUD shown. Its callback passes the returned order to pay. pay either starts the in-app payment
 * with the signed data or opens an H5 payment page. A static reference to the open page is kept
 * from initView until onDestroy.
 */
package com.fendara.supei.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fendara.supei.R;
import com.fendara.supei.base.LMBaseActivity;
import com.fendara.supei.bean.Product;
import com.fendara.supei.bean.vo.OrderVo;
import com.fendara.supei.network.LMNetworkConstants;
import com.fendara.supei.network.LMNetworkHelper;
import com.fendara.supei.network.LMRxCallback;
import com.fendara.supei.utils.AndroidInterface;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * 选择支付方式并下单：微信 / 支付宝
 */
public class LMPayChannelActivity extends LMBaseActivity {

    /**
     * Channel values sent to the server as payType and also used by pay to choose the payment
     * call.
     */
    public static final String PAY_WX = "wxpay";
    public static final String PAY_ALI = "alipay";

    /**
     * Lets other code reach the open payment page; it is null before initView and after onDestroy.
     */
    public static LMPayChannelActivity self;

    private Product mProduct;

    /**
     * The product travels as a Serializable extra, so Product must be serializable for the cast in
     * initView.
     */
    public static void startActivity(Context context, Product product) {
        Intent intent = new Intent(context, LMPayChannelActivity.class);
        intent.putExtra("product", product);
        context.startActivity(intent);
    }

    @Override
    protected int getResourceId() {
        return R.layout.activity_pay_channel;
    }

    @Override
    public void initView() {
        self = this;
        mProduct = (Product) getIntent().getSerializableExtra("product");
        ((TextView) findViewById(R.id.pay_product_name)).setText(mProduct.getPname());
        ((TextView) findViewById(R.id.pay_product_price)).setText(new BigDecimal(mProduct.getMoney()).movePointLeft(2).stripTrailingZeros().toPlainString() + "元");
        findViewById(R.id.pay_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newOrder(PAY_WX);
            }
        });
        findViewById(R.id.pay_ali).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newOrder(PAY_ALI);
            }
        });
    }

    private void newOrder(final String payType) {
        // Sized for the two parameters below.
        Map<String, Object> params = new HashMap<>(2);
        params.put("pid", mProduct.getPid());
        params.put("payType", payType);
        LMNetworkHelper.post(this, LMNetworkConstants.API_ORDER_NEW, params, new LMRxCallback<OrderVo>() {
            @Override
            public void onStart(Object tag) {
                showProgressHud();
            }

            @Override
            public void onCompleted(Object tag) {
                dismissProgressHud();
            }

            @Override
            public void onNext(Object tag, int code, String msg, OrderVo order) {
                // Runs only for a delivered response; the HUD is cleared in onCompleted.
                pay(payType, order);
            }
        });
    }

    // 有 signData 走客户端支付，否则打开 webUrl（H5 支付，refer 作 Referer）
    private void pay(String payType, OrderVo order) {
        // An empty signData, whether null or "", sends both channels to the web page, whichever
        // one was picked.
        if (TextUtils.isEmpty(order.signData)) {
            Intent intent = new Intent(this, LMWxPayActivity.class);
            intent.putExtra("url", order.webUrl);
            // The web page reads the title under "mTitle" and the referer under "mRefer".
            intent.putExtra("mTitle", mProduct.getPname());
            intent.putExtra("mRefer", order.refer);
            startActivity(intent);
            return;
        }
        AndroidInterface payInterface = new AndroidInterface(this);
        try {
            if (PAY_WX.equals(payType)) {
                payInterface.callWxpay(order.signData);
            } else {
                payInterface.callAlipay(order.signData);
            }
        } catch (Exception e) {
            // A failure to launch the payment is only printed; the page stays open.
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        self = null;
    }
}
