/*
 * Base activity that keeps a process-wide count of started activities in UmsConstants, so it can
 * tell when the app as a whole moves between foreground and background. onStart raises the count
 * and onStop lowers it. A count of 1 after a start runs onBackgroundTransForeground. A count of 0
 * after a stop records the leave time, saves it as the previous-time preference, notifies UmsAgent
 * and runs onForegroundTransBackground. Subclasses can override isTrace and the two transition
 * hooks, and the count stays correct only if every started instance is later stopped.
 */
package com.fendara.supei.ui.app;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;

import com.fendara.supei.utils.CommonUtil;

import java.util.List;

public class UmsActivity extends AppCompatActivity {

	/**
	 * Bundle key under which the current started-activity count is written when state is saved.
	 */
	private final String KEY_RUNBACKGROUNDFLAG = "runBackgoundFlag";

	private boolean isUmsExit = false;

	public UmsActivity() {
		super();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// The super call and putInt are wrapped so any exception while saving state is printed
		// instead of propagating.
		try {
			super.onSaveInstanceState(outState);
			if (null != outState) {
				outState.putInt(KEY_RUNBACKGROUNDFLAG, UmsConstants.getRunBackgroundFlag());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	public boolean isUmsExit() {
		return this.isUmsExit;
	}

	public void setUmsExit(boolean isUmsExit) {
		this.isUmsExit = isUmsExit;
	}

	@Override
	protected void onResume() {
		isTrace();
		super.onResume();
	}

	@Override
	protected void onPause() {
		// When tracing is on, which is the default, each pause asks UmsAgent to mark the app as
		// background if another app's task is now on top.
		if (isTrace()) {
			UmsAgent.onLeave(getApplication());
		}
		super.onPause();
	}

	/**
	 * Subclasses override this to return false and skip the pause-time UmsAgent call.
	 */
	protected boolean isTrace() {
		return true;
	}

	@Override
	protected void onStart() {
		super.onStart();

		// Read-modify-write of the shared count: if activity A is started (count 1) and B starts
		// before A stops, the count becomes 2.
		int runBackgroundFlag = UmsConstants.getRunBackgroundFlag();
		UmsConstants.setRunBackgroundFlag(runBackgroundFlag + 1);

		// Debug-only logging; isRunningForeground here is true when the top task's package differs
		// from this app's package.
		if (UmsConstants.UMS_DEBUG) {
			PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
			ActivityManager am = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
			boolean isRunningForeground = false;
			if (am != null) {
				List<ActivityManager.RunningTaskInfo> appTask = am.getRunningTasks(1);
				if (appTask != null && !appTask.isEmpty()) {
					ActivityManager.RunningTaskInfo task = appTask.get(0);
					isRunningForeground = !task.topActivity.getPackageName().equals(getApplicationContext().getPackageName());
				}
			}
			Log.d(UmsConstants.LOG_TAG, "onStart runBackgoundFlag = " + UmsConstants.getRunBackgroundFlag() + ", isRunningForeground = " + isRunningForeground + ", isScreenOn = " +
					pm.isScreenOn() + ", end_time = " + UmsAgent.getEnd_time() + ", PreTime = " + CommonUtil.getPrefString(getApplicationContext(), CommonUtil.KEY_PRE_TIME));
		}

		// A count of 1 right after incrementing means no other tracked activity was started, so
		// the app has just come back from the background.
		if (UmsConstants.getRunBackgroundFlag() == 1) {
			onBackgroundTransForeground();
		}
	}

	/**
	 * Copies the last leave time into the previous-time preference, skipped while no leave time
	 * has been recorded.
	 */
	protected void onBackgroundTransForeground() {
		if (!TextUtils.isEmpty(UmsAgent.getEnd_time())) {
			CommonUtil.setPrefString(getApplicationContext(), CommonUtil.KEY_PRE_TIME, UmsAgent.getEnd_time());
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Counterpart of the increment in onStart; with A and B started (2), stopping A leaves 1,
		// so nothing is recorded.
		int runBackgroundFlag = UmsConstants.getRunBackgroundFlag();
		UmsConstants.setRunBackgroundFlag(runBackgroundFlag - 1);

		if (UmsConstants.UMS_DEBUG) {
			PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
			ActivityManager am = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
			boolean isRunningForeground = false;
			if (am != null) {
				List<ActivityManager.RunningTaskInfo> appTask = am.getRunningTasks(1);
				if (appTask != null && !appTask.isEmpty()) {
					ActivityManager.RunningTaskInfo task = appTask.get(0);
					isRunningForeground = !task.topActivity.getPackageName().equals(getApplicationContext().getPackageName());
				}
			}
			Log.d(UmsConstants.LOG_TAG, "onStop runBackgoundFlag = " + UmsConstants.getRunBackgroundFlag() + ", isRunningForeground = " + isRunningForeground + ", isScreenOn = " +
					pm.isScreenOn() + ", end_time = " + UmsAgent.getEnd_time() + ", PreTime = " + CommonUtil.getPrefString(getApplicationContext(), CommonUtil.KEY_PRE_TIME));
		}

		// A count of 0 means the last started activity has stopped, so the current time is stored
		// as the end time, persisted, and UmsAgent is told the app left.
		if (UmsConstants.getRunBackgroundFlag() == 0) {
			UmsAgent.setEnd_time(CommonUtil.getTime());
			CommonUtil.setPrefString(getApplicationContext(), CommonUtil.KEY_PRE_TIME, UmsAgent.getEnd_time());
			UmsAgent.onLeave(getApplication());
			onForegroundTransBackground();
		}
	}

	/**
	 * Empty hook for subclasses, called after the leave time has been saved.
	 */
	protected void onForegroundTransBackground() {

	}
}
