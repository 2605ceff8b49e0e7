/*
 * Shows up to three product cards filled from a server response, above a vertical list of fixed
 * strings that scrolls by itself and that the user cannot drag. onCreate starts the product
 * request, and initView wires the cards and starts the scroll timer. The request's onNext callback
 * fills allViewProductList in order and tags each card with its Product, which onClick then hands
 * to the payment screen. The scroll subscription lives in disposable from startPoll until stopPoll
 * runs in onDestroy. finish() is overridden to ask for confirmation, and exit() closes the screen
 * without asking.
 */
package com.fendara.supei.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.fendara.supei.LMApplication;
import com.fendara.supei.R;
import com.fendara.supei.adapter.RollTextAdapter;
import com.fendara.supei.base.LMBaseActivity;
import com.fendara.supei.bean.Product;
import com.fendara.supei.bean.ProductListBean;
import com.fendara.supei.model.LMTokenModel;
import com.fendara.supei.network.LMNetworkConstants;
import com.fendara.supei.network.LMNetworkHelper;
import com.fendara.supei.network.LMRxCallback;
import com.fendara.supei.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class LMProductListActivity extends LMBaseActivity implements View.OnClickListener {
    /**
     * Static handle to the live instance, set in onCreate and cleared in onDestroy.
     */
    public static LMProductListActivity self;
    /**
     * Card views in display order; index i shows product i of the response.
     */
    private List<View> allViewProductList = new ArrayList<>();
    @BindView(R.id.roll_recycleview)
    RecyclerView mRecycleView;
    RollTextAdapter adapter;
    /**
     * Subscription of the scroll timer, kept so stopPoll can cancel it.
     */
    Disposable disposable;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, LMProductListActivity.class));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The request starts before super.onCreate; its cards are filled when the callback later
        // runs against allViewProductList.
        productList();
        super.onCreate(savedInstanceState);
        self=this;
    }
    @Override
    public void initView() {
        super.initView();
        View view1 = findViewById(R.id.view_item1);
        view1.setOnClickListener(this);
        View view2 = findViewById(R.id.view_item2);
        view2.setOnClickListener(this);
        View view3 = findViewById(R.id.view_item3);
        view3.setOnClickListener(this);
        // Order matters: the response callback maps plist index 0, 1 and 2 onto these views in
        // this order.
        allViewProductList.add(view1);
        allViewProductList.add(view2);
        allViewProductList.add(view3);


        // A fixed list of 48 entries that the auto-scrolling list shows.
        List<String> strings = new ArrayList<>();
        strings.add("【晨光】130****0001 完成签到并领取了话费");
        strings.add("【星河】130****0002 完成签到并领取了话费");
        strings.add("【青竹】130****0003 完成签到并领取了话费");
        strings.add("【流云】130****0004 完成签到并领取了话费");
        strings.add("【远山】130****0005 完成签到并领取了话费");
        strings.add("【白露】130****0006 完成签到并领取了话费");
        strings.add("【晚风】130****0007 完成签到并领取了话费");
        strings.add("【小溪】130****0008 完成签到并领取了话费");
        strings.add("【落雪】130****0004 完成签到并领取了话费");
        strings.add("【秋水】130****0009 完成签到并领取了话费");
        strings.add("【清泉】130****0010 完成签到并领取了话费");
        strings.add("【夏至】130****0011 完成签到并领取了话费");
        strings.add("【微光】130****0012 完成签到并领取了话费");
        strings.add("【松果】130****0013 完成签到并领取了话费");
        strings.add("【橙子】130****0014 完成签到并领取了话费");
        strings.add("【麦田】130****0015 完成签到并领取了话费");
        strings.add("【蓝鲸】130****0016 完成签到并领取了话费");
        strings.add("【北极星】130****0017 完成签到并领取了话费");
        strings.add("【海盐】130****0018 完成签到并领取了话费");
        strings.add("【青柠】130****0019 完成签到并领取了话费");
        strings.add("【云朵】130****0020 完成签到并领取了话费");
        strings.add("【石榴】130****0021 完成签到并领取了话费");
        strings.add("【雨滴】130****0022 完成签到并领取了话费");
        strings.add("【纸鸢】130****0023 完成签到并领取了话费");
        strings.add("【木棉】130****0024 完成签到并领取了话费");
        strings.add("【山茶】130****0025 完成签到并领取了话费");
        strings.add("【蒲公英】130****0026 完成签到并领取了话费");
        strings.add("【晴川】130****0027 完成签到并领取了话费");
        strings.add("【芦苇】130****0025 完成签到并领取了话费");
        strings.add("【银杏】130****0028 完成签到并领取了话费");
        strings.add("【薄荷】130****0029 完成签到并领取了话费");
        strings.add("【奶茶】130****0030 完成签到并领取了话费");
        strings.add("【枫叶】130****0031 完成签到并领取了话费");
        strings.add("【月光】130****0032 完成签到并领取了话费");
        strings.add("【雏菊】130****0033 完成签到并领取了话费");
        strings.add("【江南】130****0034 完成签到并领取了话费");
        strings.add("【初雪】130****0035 完成签到并领取了话费");
        strings.add("【夜航】130****0009 完成签到并领取了话费");
        strings.add("【春泥】130****0007 完成签到并领取了话费");
        strings.add("【海风】130****0036 完成签到并领取了话费");
        strings.add("【草莓】130****0037 完成签到并领取了话费");
        strings.add("【星辰】130****0038 完成签到并领取了话费");
        strings.add("【山岚】130****0039 完成签到并领取了话费");
        strings.add("【柚子】130****0040 完成签到并领取了话费");
        strings.add("【林间】130****0041 完成签到并领取了话费");
        strings.add("【鹿鸣】130****0042 完成签到并领取了话费");
        strings.add("【暖阳】130****0043 完成签到并领取了话费");
        strings.add("【竹影】130****0044 完成签到并领取了话费");

        adapter = new RollTextAdapter(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this
                , LinearLayoutManager.VERTICAL, false);
        // 设置LayoutManager
        mRecycleView.setLayoutManager(mLayoutManager);
        // 如果可以确定每个item的高度是固定的，设置这个选项可以提高性能
        mRecycleView.setHasFixedSize(true);

        // 设置Adapter
        mRecycleView.setAdapter(adapter);
        // 拦截触摸事件，禁止手动滑动
        mRecycleView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming every touch means only startPoll moves the list.
                return true;
            }
        });
        adapter.bindToRecyclerView(mRecycleView);
        adapter.setOnItemClickListener(adapter.itemClickListener);
        adapter.setNewData(strings);


        // Scrolling starts only after the adapter has its data.
        startPoll();
    }

    //启动轮询
    public void startPoll() {
        // Without the bound list there is nothing to scroll, so no timer is started.
        if (mRecycleView == null) {
            return;
        }
        // A tick every 15 ms, each moving the list 1 pixel, gives roughly 66 pixels per second.
        Observable.interval(15, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())//在io线程计时
                .observeOn(AndroidSchedulers.mainThread())//拿到结果切回主线程
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so stopPoll can end the timer; otherwise ticks would keep calling
                        // scrollBy after the screen is gone.
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // The tick is observed on the main thread, so the view can be touched
                        // here.
                        mRecycleView.scrollBy(0, 1);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //停止
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is disposed here, and self is cleared so the static field does not keep a
        // destroyed activity.
        stopPoll();
        self=null;
    }

    public void stopPoll() {
        // Null until the timer's onSubscribe has run, for example when startPoll returned early.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    private void productList() {
        Map<String, Object> params = new HashMap<>(3);
        // Both ids are sent as long zero.
        params.put("toUserId", 0l);
        params.put("from", 0l);
        params.put("token", LMTokenModel.token(LMApplication.getContext()));

        LMNetworkHelper.post(this, LMNetworkConstants.API_ORDER_INDEX, params, new LMRxCallback<ProductListBean>() {
            @Override
            public void onStart(Object object) {
                showProgressHud();
            }

            @Override
            public void onCompleted(Object object) {
                dismissProgressHud();
            }

            @Override
            public void onNext(Object object, int statusCode, String message, ProductListBean productListBean) {
                // With a null body or null plist, the cards keep whatever state the layout gave
                // them.
                if (productListBean != null && null != productListBean.plist) {
                    int productListSize = productListBean.plist.size();
                    for (int i = 0; i < allViewProductList.size(); i++) {
                        // Extra cards are hidden: with two products, view1 and view2 show and
                        // view3 is set to GONE; products past the third are ignored.
                        if (i < productListSize) {
                            View view = allViewProductList.get(i);
                            view.setVisibility(View.VISIBLE);
                            TextView txtTitle = view.findViewById(R.id.tv_title_primary);
                            TextView txtTitleSub = view.findViewById(R.id.tv_title_sub);
                            TextView txtPrice = view.findViewById(R.id.tv_pay_price);
                            TextView titlePrimaryDesc = view.findViewById(R.id.tv_title_primary_desc);
                            Product product = productListBean.plist.get(i);
                            txtTitle.setText(product.getPname());
                            txtTitleSub.setText(product.getPdesc());
                            // An empty third description leaves the layout's own text in place.
                            if (!StringUtils.isEmpty(product.getPdesc3())) {
                                titlePrimaryDesc.setText(product.getPdesc3());
                            }
                            // money is divided by 100 and rendered through a float. For example,
                            // 1990 gives "19.9" and 1000 gives "10.0".
                            String priceString = new BigDecimal(String.valueOf(product.getMoney().intValue() / 100f)).toString();
                            // Zeros are stripped only when there is a decimal point, so a whole
                            // number such as "100" is not cut to "1".
                            if (priceString.indexOf(".") > 0) {
                                // Anchored at the end, so only the trailing run of zeros goes:
                                // "10.0" becomes "10.", and "19.90" would become "19.9".
                                priceString = priceString.replaceAll("0+?$", "");//去掉多余的0
                                priceString = priceString.replaceAll("[.]$", "");//如最后一位是.则去掉
                            }
                            txtPrice.setText(String.format("%s元", priceString));
                            // onClick reads this tag back to know which product the card shows.
                            view.setTag(product);
                        } else {
                            allViewProductList.get(i).setVisibility(View.GONE);
                        }

                    }
                }
            }
        });
    }

    public void exit() {
        // Skips the confirmation dialog in finish() below.
        super.finish();
    }
    @Override
    public void finish() {
        // Every finish() call, including one from the back key, shows this dialog instead of
        // closing.
        final NormalDialog dialog = new NormalDialog(mContext);
        dialog.content("不要错过与美女畅聊的机会呀")
                .style(NormalDialog.STYLE_TWO)
                .titleTextSize(23)
                .title(" ")
                .btnTextColor(R.color.btn_normal,R.color.theme_color_primary)
                .btnText("稍后再说", "我要畅聊");
        dialog.show();
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        // Only the first button really closes the screen, through the superclass
                        // finish.
                        LMProductListActivity.super.finish();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // The second button only dismisses the dialog and stays on this screen.
                        dialog.dismiss();

                    }
                });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_item1:
            case R.id.view_item2:
            case R.id.view_item3: {
                // The Product comes from the tag set in the response callback; a card clicked
                // before that passes no product.
                LMPayChannelActivity.startActivity(this, (Product) v.getTag());
            }
            break;
            default:
                break;
        }
    }

    @Override
    protected int getResourceId() {
        return R.layout.activity_product_list;
    }
}
