// Stand-in for Novate (com.tamic.novate): only the members supei calls.
package com.tamic.novate.util;

import android.os.Looper;

import com.tamic.novate.download.UpLoadCallback;
import com.tamic.novate.request.NovateRequestBody;

import okhttp3.RequestBody;

public final class Utils {

    public static boolean checkMain() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static NovateRequestBody createNovateRequestBody(RequestBody body, UpLoadCallback callback) {
        return new NovateRequestBody(body, callback);
    }
}
