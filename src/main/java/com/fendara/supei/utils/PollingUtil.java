/*
 * Reports the app as in the background whenever the foreground flag kept on the LMApplication
 * instance is false.
 */
package com.fendara.supei.utils;

import android.content.Context;

import com.fendara.supei.LMApplication;

public class PollingUtil {

    /**
     * 应用是否在后台（LMApplication 按 Activity 生命周期维护 foreground）
     */
    public static boolean isApplicationBroughtToBackground(Context context) {
        return !LMApplication.getInstance().foreground;
    }
}
