package com.fendara.supei.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.fendara.supei.model.LMTokenModel;

public class PreferenceUtil {

    /**
     * 微信开放平台 app id，取自 manifest meta-data "WXAPP_ID"
     */
    public static final String WXAPP_ID = CommonUtil.getMeta(UIUtils.getContext(), "WXAPP_ID");

    private static final PreferenceUtil INSTANCE = new PreferenceUtil();

    public static PreferenceUtil getInstance() {
        return INSTANCE;
    }

    /**
     * 登录 token，由 LMTokenModel 保存
     */
    public String getUserToken() {
        return LMTokenModel.token(UIUtils.getContext());
    }

    static SharedPreferences prefs() {
        return UIUtils.getContext().getSharedPreferences("supei_prefs", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void saveBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
