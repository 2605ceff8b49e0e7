/*
 * Holds process-wide tracking state in static fields: current and previous page, a session id,
 * several time strings and a background flag that starts as true. onExit always sets that flag to
 * true, and onLeave sets it only when the app was in the foreground and another app's task is on
 * top. The eager singleton starts a dedicated HandlerThread when the class is initialized.
 * reportError turns an exception and its causes into a stack-trace string and assigns a session id
 * from server time if none is set.
 */
package com.fendara.supei.ui.app;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.fendara.supei.utils.TimeSyncUtil;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UmsAgent {
	/**
	 * Created during class initialization, so the handler thread exists as soon as any static
	 * member of the class is touched.
	 */
	private static UmsAgent umsAgentEntity = new UmsAgent();

	//页面名称
	private static String currentPage = "";

	//上一个页面
	private static String prePage = "";

	//本次session，时间戳
	private static String currentSession = "";

	private static String currentTime = "";

	private static String ptime = "";

	private static String mid_time = "";

	//切入后台时间
	private static String end_time = "";

	//默认在后台
	private static boolean background = true;

	/**
	 * Bound to the HandlerThread's looper, so work posted to it runs on that background thread,
	 * not the main thread.
	 */
	private static Handler handler;

	private static Map<String, String> addClientData;

	public static Context mContext;

	private UmsAgent(){
		HandlerThread umsAgentHandlerThread = new HandlerThread("UmsAgent");
		umsAgentHandlerThread.start();
		// getLooper waits until the thread has prepared its looper, which is why start() must come
		// first.
		handler = new Handler(umsAgentHandlerThread.getLooper());
	}

	public static UmsAgent getUmsAgent(){
		return umsAgentEntity;
	}

	public static void bindUserInfo(Application application, boolean istrack, String appKey, int sessionContinueMillis, String mUuid, int MaxEvent) {

	}

	@NonNull
	private static String buildUrl(String mUploadUrl, String umsAppName, int mGzip) {
		StringBuilder sb = new StringBuilder();
		sb.append(mUploadUrl);
		if (mUploadUrl.indexOf("?") >= 0) {
			sb.append("&");
		} else {
			sb.append("?");
		}
		sb.append("app=").append(umsAppName).append("&log_version=").append(UmsConstants.UMS_VERSION).append("&gzip=" + mGzip);

		return sb.toString();
	}

	public static void addClientData(Map<String, String> data) {
		// A null or empty map is ignored and leaves earlier data in place; otherwise a fresh
		// HashMap replaces the old one instead of merging into it.
		if (null != data && data.size() > 0) {
			addClientData = new HashMap<>();
			addClientData.putAll(data);
		}
	}

	public static void onLeave(Application application) {
		onLeave(application.getApplicationContext(), false);
	}

	public static void onExit(Application application) {
		onLeave(application.getApplicationContext(), true);
	}

	/**
	 * Shared by onLeave and onExit; a null context returns without touching the flag.
	 */
	private static void onLeave(Context context, boolean exit) {
		if (context == null) {
			return;
		}

		// Exit forces background; otherwise the flag flips only if it was false and the top task
		// now belongs to another package.
		if (exit || (!background && isRunningBackground(context))) {
			background = true;
		}
	}

	public static void reportError(Context context, Throwable ex) {
		String result = null;
		StringWriter stringWriter = new StringWriter();
		PrintWriter writer = new PrintWriter(stringWriter);
		ex.printStackTrace(writer);
		Throwable cause = ex.getCause();

		// 循环着把所有的异常信息写入writer中
		while (cause != null) {
			// printStackTrace on a throwable also prints its own "Caused by" chain, so nested
			// causes can appear more than once in the result.
			cause.printStackTrace(writer);
			cause = cause.getCause();
		}
		result = stringWriter.toString();

		if(!TextUtils.isEmpty(result)){
			// When no session is set, the value from TimeSyncUtil.currentServerTime() becomes the
			// session id as a decimal string.
			if(TextUtils.isEmpty(getCurrentSession())){
				setCurrentSession(Long.toString(TimeSyncUtil.currentServerTime()));
			}

			List<String> logInfos = new ArrayList<>();
			logInfos.add(result);
		}
	}

	/**
	 * Test-and-clear: returns true once per return from background and sets the flag to false, so
	 * later calls return false until onLeave or onExit sets it again.
	 */
	private static boolean isComeBack() {
		boolean result = false;
		if (background) {
			background = false;
			result = true;
		}
		return result;
	}

	/**
	 * Looks only at the single most recent task; returns false when the service or the task list
	 * is unavailable.
	 */
	private static boolean isRunningBackground(Context context) {
		boolean isBackground = false;
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		if (null != am) {
			List<ActivityManager.RunningTaskInfo> appTask = am.getRunningTasks(1);

			if (null != appTask && !appTask.isEmpty()) {
				ActivityManager.RunningTaskInfo task = appTask.get(0);
				isBackground = !task.topActivity.getPackageName().equals(context.getPackageName());
			}
		}

		return isBackground;
	}

	public static String getCurrentPage() {
		return currentPage;
	}

	public static void setCurrentPage(String currentPage) {
		UmsAgent.currentPage = currentPage;
	}

	public static String getPrePage() {
		return prePage;
	}

	public static void setPrePage(String prePage) {
		UmsAgent.prePage = prePage;
	}

	public static String getCurrentSession() {
		return currentSession;
	}

	public static void setCurrentSession(String currentSession) {
		UmsAgent.currentSession = currentSession;
	}

	public static String getCurrentTime() {
		return currentTime;
	}

	public static void setCurrentTime(String currentTime) {
		UmsAgent.currentTime = currentTime;
	}

	public static String getPtime() {
		return ptime;
	}

	public static void setPtime(String ptime) {
		UmsAgent.ptime = ptime;
	}

	public static String getMid_time() {
		return mid_time;
	}

	public static void setMid_time(String mid_time) {
		UmsAgent.mid_time = mid_time;
	}

	public static String getEnd_time() {
		return end_time;
	}

	public static void setEnd_time(String end_time) {
		UmsAgent.end_time = end_time;
	}

	/**
	 * Returns the stored map itself, or null if addClientData was never given a non-empty map.
	 */
	public static Map<String, String> getAddClientData() {
		return addClientData;
	}
}
