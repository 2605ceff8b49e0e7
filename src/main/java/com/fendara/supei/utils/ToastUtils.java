/*
 * Shows short toasts from any thread by posting each one to a handler on the main looper, where
 * Toast can run.
 */
package com.fendara.supei.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtils {

    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 可在任意线程调用
     */
    public static void show(final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Uses the application context, so the toast is not tied to any activity.
                Toast.makeText(UIUtils.getContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
