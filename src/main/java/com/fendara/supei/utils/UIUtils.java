/*
 * Gives code outside activities the application context from LMApplication, for string lookup and
 * for launching activities.
 */
package com.fendara.supei.utils;

import android.content.Context;
import android.content.Intent;

import com.fendara.supei.LMApplication;

public class UIUtils {

    public static Context getContext() {
        return LMApplication.getContext();
    }

    public static String getString(int resId) {
        return getContext().getString(resId);
    }

    public static void startActivity(Intent intent) {
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-activity
        // context; the flag is added to the caller's Intent itself.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }
}
