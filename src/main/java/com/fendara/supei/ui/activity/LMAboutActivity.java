package com.fendara.supei.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.fendara.supei.LMApplication;
import com.fendara.supei.R;
import com.fendara.supei.base.LMCallActivity;
import com.fendara.supei.bean.AboutBean;
import com.fendara.supei.network.LMNetworkConstants;
import com.fendara.supei.network.LMNetworkHelper;
import com.fendara.supei.network.LMRxCallback;
import com.fendara.supei.utils.PlatformInfo;
import com.fendara.supei.utils.CommonUtil;

import java.util.HashMap;

public class LMAboutActivity extends LMCallActivity {

    @BindView(R.id.tvVersion) TextView mTVVersion;
    @BindView(R.id.tv_about_phone) TextView mTvPhone;
    @BindView(R.id.tv_about_qq) TextView qqView;
    private long clickCount = 0;

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mTVVersion.setText("v " + PlatformInfo.getVersionName());

        HashMap<String, Object> params = new HashMap<>(0);
        LMNetworkHelper.get(this, LMNetworkConstants.API_ABOUT, params, new LMRxCallback<AboutBean>() {
            @Override
            public void onStart(Object tag) {
                showProgressHud();
            }

            @Override
            public void onCompleted(Object tag) {
                dismissProgressHud();
            }

            @Override
            public void onNext(Object tag, int resultCode, String message, AboutBean object) {
                String[] phones = object.qq.split(" ");

                qqView.setText("客服QQ：" + phones[0]);

                mTvPhone.setText("客服电话：" + object.mobile);
            }
        });
    }

    @Override
    protected int getResourceId() {
        return R.layout.activity_aboutus;
    }

    // 连续点击多次后显示调试信息：用户 id、渠道、amap key 前缀、进程名
    @OnClick(R.id.tv_about_qq)
    protected void qqOnClick() {
        if (clickCount > 5){
            Toast.makeText(this, "id:" + LMApplication.userId() + "渠道：" + CommonUtil.getMeta(this, "SUPEI_CHANNEL") +
                    " amap:" + CommonUtil.getMeta(this, "com.amap.api.v2.apikey").substring(0, 8) +
                    "包:" + this.getApplicationInfo().processName, Toast.LENGTH_SHORT).show();
        }else{
            clickCount++;
        }
    }
}
