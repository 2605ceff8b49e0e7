/*
 * Gathers the app's stored settings behind one entry point: an app id read from manifest metadata,
 * the login token kept by LMTokenModel, and boolean preferences through CommonUtil. Each is
 * resolved with the application context from UIUtils.
 */
package com.fendara.supei.utils;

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

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return CommonUtil.getPrefBoolean(UIUtils.getContext(), key, defValue);
    }

    public static void saveBoolean(String key, boolean value) {
        CommonUtil.setPrefBoolean(UIUtils.getContext(), key, value);
    }
}
