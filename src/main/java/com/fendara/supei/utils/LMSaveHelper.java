package com.fendara.supei.utils;

import com.fendara.supei.model.LMConfigsModel;

public class LMSaveHelper {

    private static final String KEY_CONFIG = "saved_config";

    public static void saveConfig(LMConfigsModel config) {
        PreferenceUtil.prefs().edit().putString(KEY_CONFIG, JsonHelper.parserObject2Json(config)).apply();
    }

    public static LMConfigsModel getSavedConfig() {
        String json = PreferenceUtil.prefs().getString(KEY_CONFIG, null);
        return json == null ? null : JsonHelper.parserJson2Object(json, LMConfigsModel.class);
    }
}
