/*
 * Converts dp to pixels with the screen density, falling back to system resources when no Context
 * is given.
 */
package com.fendara.supei.utils;

import android.content.Context;
import android.content.res.Resources;

public class DensityUtils {

    /**
     * context 为 null 时按系统密度换算
     */
    public static int dp2px(Context context, float dp) {
        Resources res = context != null ? context.getResources() : Resources.getSystem();
        // Adding 0.5 before truncating rounds to the nearest pixel: 3dp at density 1.5 is 4.5 +
        // 0.5 = 5.0, so 5px.
        return (int) (dp * res.getDisplayMetrics().density + 0.5f);
    }
}
