/*
 * Splash screen that fetches the global configuration on creation, caches it, then routes to the
 * main screen or the registration screen. A progress HUD is shown from the request's start to its
 * completion. In onNext, a missing or empty call-time map is first filled with defaults. The
 * config is then saved and set on the application object, and the next activity starts. The IM
 * connection opens if a user token is stored, and the splash finishes.
 */
package com.fendara.supei.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.fendara.supei.LMApplication;
import com.fendara.supei.R;
import com.fendara.supei.base.LMBaseActivity;
import com.fendara.supei.model.LMConfigsModel;
import com.fendara.supei.model.LMTokenModel;
import com.fendara.supei.network.LMNetworkConstants;
import com.fendara.supei.network.LMNetworkHelper;
import com.fendara.supei.network.LMRxCallback;
import com.fendara.supei.utils.IMConnect;
import com.fendara.supei.utils.LMSaveHelper;
import com.fendara.supei.utils.PreferenceUtil;
import com.fendara.supei.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public final class LMSplashActivity extends LMBaseActivity {

    @Override
    protected int getResourceId() {
        return R.layout.activity_splash;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fetchConfig();
    }

    /***
     * 获取配置信息
     */
    private void fetchConfig() {
        Map<String, Object> params = new HashMap<>(0);
        LMNetworkHelper.get(
                this,
                LMNetworkConstants.API_GLOBAL_CONFIG,
                params,
                new LMRxCallback<LMConfigsModel>() {
                    @Override
                    public void onStart(Object tag) {
                        showProgressHud();
                    }

                    @Override
                    public void onCompleted(Object tag) {
                        dismissProgressHud();
                    }

                    @Override
                    public void onNext(Object tag, int code, String message, LMConfigsModel data) {
                        Map<String, Integer> times = data.times;
                        // A null map, or one with no entries, is replaced by four fixed entries,
                        // so the saved config carries these keys even when the server sent none. A
                        // non-empty server map is kept as is.
                        if (times == null || times.values().size() == 0) {
                            // 默认通话时长配置
                            times = new HashMap<String, Integer>(4);
                            times.put("male", 60);
                            times.put("female", 60);
                            times.put("bell", 10);
                            times.put("countdown", 720000);
                            data.times = times;
                        }
                        // 缓存配置信息
                        LMSaveHelper.saveConfig(data);
                        LMApplication.getInstance().setConfig(data);
                        LMSaveHelper.getSavedConfig();

                        Intent intent = LMTokenModel.isLogin() ?
                                new Intent(LMSplashActivity.this, LMMainActivity.class) :
                                new Intent(LMSplashActivity.this, LMRegisterHomeActivity.class);
                        startActivity(intent);
                        // This check reads the stored token directly, separately from the isLogin
                        // check that chose the next screen above.
                        if (!StringUtils.isEmpty(PreferenceUtil.getInstance().getUserToken())) {
                            // 开启IM服务
                            IMConnect.connectIMServer();
                        }
                        // Finishing after startActivity removes the splash from the back stack, so
                        // pressing back on the next screen does not return here.
                        finish();
                    }
                }
        );
    }

}
