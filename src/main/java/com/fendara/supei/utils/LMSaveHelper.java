/*
 * Persists the server config and the current user as JSON strings in preferences, under fixed
 * keys, through CommonUtil. LMApplication reads both back after a process restart.
 */
package com.fendara.supei.utils;

import com.fendara.supei.model.LMConfigsModel;
import com.fendara.supei.model.LMUserModel;

public class LMSaveHelper {

    private static final String KEY_CONFIG = "saved_config";
    private static final String KEY_USER = "saved_user";

    public static void saveConfig(LMConfigsModel config) {
        CommonUtil.setPrefString(UIUtils.getContext(), KEY_CONFIG, JsonHelper.parserObject2Json(config));
    }

    public static LMConfigsModel getSavedConfig() {
        String json = CommonUtil.getPrefString(UIUtils.getContext(), KEY_CONFIG, null);
        // Null both when nothing was saved and when the stored JSON fails to parse.
        return json == null ? null : JsonHelper.parserJson2Object(json, LMConfigsModel.class);
    }

    public static void saveUser(LMUserModel.LMUserItem user) {
        // Each save replaces the previous user under the same key.
        CommonUtil.setPrefString(UIUtils.getContext(), KEY_USER, JsonHelper.parserObject2Json(user));
    }

    public static LMUserModel.LMUserItem getSavedUser() {
        String json = CommonUtil.getPrefString(UIUtils.getContext(), KEY_USER, null);
        // Returns null when no user was saved or the stored text does not parse.
        return json == null ? null : JsonHelper.parserJson2Object(json, LMUserModel.LMUserItem.class);
    }
}
