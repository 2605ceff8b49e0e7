/*
 * Checks whether the Alipay and WeChat apps are available, so the caller can decide which payment
 * channel can be offered.
 */
package com.fendara.supei.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public class IsInstallAliWeiXin {

    public static boolean checkAliPayInstalled(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp"));
        // Alipay counts as installed when some activity can handle its URL scheme.
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    public static boolean isWeixinAvilible(Context context) {
        try {
            // WeChat is detected by looking up its package; a missing package throws and yields
            // false.
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
