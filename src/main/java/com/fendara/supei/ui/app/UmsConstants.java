/*
 * Static holder for the log tag, version string and debug switch, plus mutable process-wide
 * settings: the started-activity count shared with UmsActivity, the upload URLs and the app name.
 * None of the setters check their input.
 */
package com.fendara.supei.ui.app;

public class UmsConstants {

    public static final String LOG_TAG = "UmsAgent";

    public static final String KEY_API_ACTIVATION = "KEY_API_ACTIVATION_yy";

    //版本号
    public static final String UMS_VERSION = "2.5";

	/**
	 * Not final, so it can be switched at runtime; it turns on the lifecycle logging in
	 * UmsActivity.
	 */
	public static boolean UMS_DEBUG = false;

	/**
	 * Incremented in UmsActivity.onStart and decremented in onStop; 0 means no tracked activity is
	 * started.
	 */
	private static int runBackgroundFlag = 0;

	private static String mUploadUrlNew ="";
	private static String umsUploadUrl = "";
    private static String umsAppName = "";

	public static int getRunBackgroundFlag() {
		return runBackgroundFlag;
	}

	public static void setRunBackgroundFlag(int runBackgroundFlag) {
		UmsConstants.runBackgroundFlag = runBackgroundFlag;
	}

	public static String getUmsUploadUrl() {
		return umsUploadUrl;
	}

	public static void setUmsUploadUrl(String umsUploadUrl) {
		UmsConstants.umsUploadUrl = umsUploadUrl;
	}

	public static void setUmsUploadUrlNew(String mUploadUrl) {
		UmsConstants.mUploadUrlNew = mUploadUrl;
	}
    
    public static String getUmsAppName() {
        return umsAppName;
    }
    
    public static void setUmsAppName(String umsAppName) {
        UmsConstants.umsAppName = umsAppName;
    }

}
