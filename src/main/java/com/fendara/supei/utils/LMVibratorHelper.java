/*
 * Vibrates the device once for the given number of milliseconds, choosing the API by platform
 * version.
 */
package com.fendara.supei.utils;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

public class LMVibratorHelper {

    public static void vibrate(long milliseconds) {
        Vibrator vibrator = (Vibrator) UIUtils.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        // Android O and later take a one-shot VibrationEffect at default strength; older versions
        // use the plain duration call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(milliseconds);
        }
    }
}
