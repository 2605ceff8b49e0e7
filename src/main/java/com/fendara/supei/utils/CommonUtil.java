/*
 * Helpers for the analytics agent. Preference values live in one private SharedPreferences file
 * named after the package, and the key constants here are used with it. Other helpers classify the
 * active network, format server-synced time, read OS version and device IDs when READ_PHONE_STATE
 * is granted, and read manifest meta-data. The last helpers locate cached files in an
 * external-storage directory keyed by package name and the agent's current session.
 */
package com.fendara.supei.utils;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.fendara.supei.ui.app.UmsAgent;
import com.fendara.supei.ui.app.UmsConstants;

import java.io.File;
import java.io.FilenameFilter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CommonUtil {
    public static final String KEY_ACTIVATION = "ums_activation";
    public static final String KEY_APP_VERSION = "ums_app_version";
    public static final String KEY_APP_NAME = "ums_app_name";
    public static final String KEY_PRE_TIME = "ums_pre_time";
    public static final String KEY_REG_TIME = "ums_reg_time";
    public static final String KEY_BUILD_TIME = "KEY_BUILD_TIME";
    public static final String KEY_CHANNEL = "ums_channel";
    public static final String KEY_USER_ID = "ums_user_id";
    public static final String KEY_GENDER = "ums_gender";
    public static final String KEY_IS_REGIST = "ums_is_regist";
    public static final String KEY_IS_PAY = "ums_is_pay";
    public static final String KEY_UPLOAD_URL = "ums_upload_url";
    public static final String KEY_UPLOAD_URL_NEW = "KEY_UPLOAD_URL_NEW";
    String[] perms = new String[]{Manifest.permission.READ_PHONE_STATE};
    /**
     * %s is filled with the package name, so each app gets its own preferences file.
     */
    private static final String PREF_NAME_FORMAT = "ums_agent_online_setting_%s";

    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(String.format(PREF_NAME_FORMAT, context.getPackageName()), Context.MODE_PRIVATE);
    }

    /**
     * Returns false for a null context. Otherwise it asks PackageManager whether the named
     * permission is granted to this app's own package.
     */
    public static boolean checkPermissions(Context context, String permName) {
        if (context == null) {
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        return PackageManager.PERMISSION_GRANTED == packageManager.checkPermission(permName, context.getPackageName());
    }

    public static void setPrefString(Context context, String keyName, String keyValue) {
        // commit writes synchronously, and each setter in this class performs its own separate
        // commit.
        getSharedPreferences(context).edit().putString(keyName, keyValue).commit();
    }

    public static String getPrefString(Context context, String keyName) {
        // Missing keys yield an empty string; the int and boolean getters below default to 0 and
        // false.
        return getPrefString(context, keyName, "");
    }

    public static String getPrefString(Context context, String keyName, String defValue) {
        String resName = defValue;
        // 读取应用名和上传地址时，如果UmsConstants中已有值，则优先返回该值
        if(KEY_APP_NAME.equals(keyName) && !TextUtils.isEmpty(UmsConstants.getUmsAppName())) {
            resName = UmsConstants.getUmsAppName();
        } else if(KEY_UPLOAD_URL.equals(keyName) && !TextUtils.isEmpty(UmsConstants.getUmsUploadUrl())) {
            resName = UmsConstants.getUmsUploadUrl();
        } else {
            resName = getSharedPreferences(context).getString(keyName, defValue);
        }
        return resName;
    }

    public static void setPrefInt(Context context, String keyName, int keyValue) {
        getSharedPreferences(context).edit().putInt(keyName, keyValue).commit();
    }

    public static int getPrefInt(Context context, String keyName) {
        return getPrefInt(context, keyName, 0);
    }

    public static int getPrefInt(Context context, String keyName, int defValue) {
        return getSharedPreferences(context).getInt(keyName, defValue);
    }

    public static void setPrefBoolean(Context context, String keyName, boolean keyValue) {
        getSharedPreferences(context).edit().putBoolean(keyName, keyValue).commit();
    }

    public static boolean getPrefBoolean(Context context, String keyName) {
        return getPrefBoolean(context, keyName, false);
    }

    public static boolean getPrefBoolean(Context context, String keyName, boolean defValue) {
        return getSharedPreferences(context).getBoolean(keyName, defValue);
    }

    /**
     * Returns "" when there is no active or connected network, and also for connection types other
     * than Wi-Fi and mobile.
     */
    public static String getNetworkType(Context context) {
        String netType = "";
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnected()) {
            return netType;
        }
        int nType = networkInfo.getType();
        if (nType == ConnectivityManager.TYPE_WIFI) {
            netType = "WIFI";
        } else if (nType == ConnectivityManager.TYPE_MOBILE) {
            int nSubType = networkInfo.getSubtype();
            // The subtype name is the fallback: mobile subtypes not listed below keep this raw
            // name as the result.
            netType = networkInfo.getSubtypeName();
            switch (nSubType){
                case TelephonyManager.NETWORK_TYPE_LTE:
                    netType = "4G";
                    break;

                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                    netType = "3G";
                    break;

                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    netType = "2G";
                    break;

                case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                default:
                    // Raw names of three 3G technologies are mapped case-insensitively to "3G";
                    // any other name is returned as-is.
                    if (netType.equalsIgnoreCase("TD-SCDMA")
                            || netType.equalsIgnoreCase("WCDMA")
                            || netType.equalsIgnoreCase("CDMA2000")) {
                        netType = "3G";
                    }
                    break;
            }
        }

        return netType;
    }

    public static String getTime() {
        // The server-synced millisecond value is formatted in the device's default time zone.
        // Locale.ENGLISH keeps the digits ASCII.
        Date date = new Date(TimeSyncUtil.currentServerTime());
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss" , Locale.ENGLISH);
        return df.format(date);
    }

    public static String getOsVersion(Context context) {
        // Returns null rather than the release string when READ_PHONE_STATE is not granted.
        // Logging happens only when UMS_DEBUG is set.
        if (checkPhoneState(context)) {
            String model = Build.VERSION.RELEASE;
            if(UmsConstants.UMS_DEBUG) {
                Log.d("android_osVersion", "OsVerson" + model);
            }
            return model;
        } else {
            if(UmsConstants.UMS_DEBUG) {
                Log.e("android_osVersion", "OsVerson get failed");
            }
            return null;
        }
    }

    public static String getDeviceID(Context context) {
        if (context == null) {
            return "";
        }
        // getIMEIs returns null without the permission on API 23 and above, and an empty list when
        // no slot has an ID. Both cases yield "" here.
        List<String> imeis = getIMEIs(context);
        if (imeis != null && imeis.size() > 0) {
            return imeis.get(0);
        } else {
            return "";
        }
    }

    public static List<String> getIMEIs(Context context) {
        List<String> imeis = new ArrayList<>();
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // From API 23 the code checks the runtime permission and queries each phone slot. Below
        // that it reads a single ID without checking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return null;
            }
            for (int i = 0; i < telephonyManager.getPhoneCount(); i++) {
                String id = telephonyManager.getDeviceId(i);
                if (!TextUtils.isEmpty(id)) {
                    imeis.add(id);
                }
            }
        } else {
            String id = telephonyManager.getDeviceId();
            if (!TextUtils.isEmpty(id)) {
                imeis.add(id);
            }
        }
        return imeis;
    }


    /**
     * Same check as checkPermissions for READ_PHONE_STATE, but with no null guard, so a null
     * context throws.
     */
    public static boolean checkPhoneState(Context context) {
        return PackageManager.PERMISSION_GRANTED
                == context.getPackageManager().checkPermission(Manifest.permission.READ_PHONE_STATE, context.getPackageName());
    }

    public static String getMeta(Context context, String name) {
        String ret = "";
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Any value type is converted with toString, so integer meta-data comes back as its
            // decimal text. A missing key or bundle, or an unknown package, gives "".
            Object value = appInfo.metaData == null ? null : appInfo.metaData.get(name);
            if (value != null) {
                ret = value.toString();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return ret;
    }

    public static String getFilePath(Context context) {
        // Points to the current session's subdirectory inside the package's cache directory on
        // external storage.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/mobclick_agent_cached_" + context.getPackageName() + File.separator + UmsAgent.getCurrentSession();
    }

    public static File[] getFileList(Context context) {
        // Same directory that getFilePath uses as the parent of the session path.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/mobclick_agent_cached_" + context.getPackageName() + File.separator;
        File file = new File(path);
        // File.listFiles returns null when the directory does not exist or cannot be read. The
        // filter keeps regular files and drops subdirectories.
        File[] list = file.listFiles(new FilenameFilter() {

            @Override
            public boolean accept(File file, String filename) {
                // The first argument is the directory being listed, so this builds the child entry
                // to test.
                File f = new File(file, filename);
                if (f.isFile()) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        return list;
    }
}
