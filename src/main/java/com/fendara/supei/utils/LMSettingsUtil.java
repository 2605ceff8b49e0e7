/*
 * Reads and writes the two new-message alert preferences through PreferenceUtil. Each read returns
 * true until a value has been saved.
 */
package com.fendara.supei.utils;

/**
 * 新消息提醒设置（声音、振动），默认打开
 */
public class LMSettingsUtil {

    /**
     * Public so other code can use the same preference keys.
     */
    public static final String KEY_PLAY_AUDIO = "notify_play_audio";
    public static final String KEY_VIBRATE = "notify_vibrate";

    public static boolean isOpenPlayAudio() {
        return PreferenceUtil.getBoolean(KEY_PLAY_AUDIO, true);
    }

    public static boolean isOpenVibrate() {
        return PreferenceUtil.getBoolean(KEY_VIBRATE, true);
    }

    public static void setOpenPlayAudio(boolean open) {
        PreferenceUtil.saveBoolean(KEY_PLAY_AUDIO, open);
    }

    public static void setOpenVibrate(boolean open) {
        PreferenceUtil.saveBoolean(KEY_VIBRATE, open);
    }
}
