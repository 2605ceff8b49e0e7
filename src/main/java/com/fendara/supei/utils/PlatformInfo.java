/*
 * Collects common device and app parameters: platform, version name, channel metadata, OS release,
 * device model and package name. A new map is built on each call, so callers can add their own
 * entries.
 */
package com.fendara.supei.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

/**
 * 设备与应用的公共参数，作为请求头随每个接口发送
 */
public class PlatformInfo {

    public static String getVersionName() {
        Context context = UIUtils.getContext();
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // A null versionName is reported as "", as is a missing package.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 每次返回一个新的可修改的 Map
     */
    public Map<String, Object> getMapParams() {
        Context context = UIUtils.getContext();
        Map<String, Object> params = new HashMap<>();
        params.put("platform", "android");
        params.put("version", getVersionName());
        // Read from the manifest metadata key SUPEI_CHANNEL through CommonUtil.
        params.put("channel", CommonUtil.getMeta(context, "SUPEI_CHANNEL"));
        params.put("osVersion", Build.VERSION.RELEASE);
        params.put("model", Build.MODEL);
        params.put("packageName", context.getPackageName());
        return params;
    }
}
