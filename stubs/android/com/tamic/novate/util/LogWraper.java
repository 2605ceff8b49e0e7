// Stand-in for Novate (com.tamic.novate): only the members supei calls.
package com.tamic.novate.util;

import android.util.Log;

public final class LogWraper {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
