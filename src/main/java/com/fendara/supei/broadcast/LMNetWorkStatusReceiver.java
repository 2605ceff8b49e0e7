/*
 * Broadcast receiver for connectivity changes; onReceive compares the intent action with
 * ConnectivityManager.CONNECTIVITY_ACTION.
 */
package com.fendara.supei.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

/**
 * 检测网络变化的广播
 * 
 */
public class LMNetWorkStatusReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// 监听网络变化的广播
		if (intent.getAction().equals(
				ConnectivityManager.CONNECTIVITY_ACTION)) {
		}

	}

}
