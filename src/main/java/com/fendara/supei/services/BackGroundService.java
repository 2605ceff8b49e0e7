/*
 * Service started from the home page that makes sure the IM socket is connected. Every start
 * command checks IMConnect's static socket and calls connectIMServer only when there is none or it
 * has dropped. START_STICKY lets the system recreate the service after killing it, and the check
 * then runs again.
 */
package com.fendara.supei.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.fendara.supei.utils.IMConnect;
import com.fendara.supei.utils.LogUtils;

/**
 * 由首页启动：IM 未连接时建立连接（同时开启定时轮询）
 */
public class BackGroundService extends Service {

    private static final String TAG = "BackGroundService";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null socket means no connection has been made yet in this process.
        if (IMConnect.socket == null || !IMConnect.socket.connected()) {
            LogUtils.i(TAG, "the socket was disconnected, connect IM");
            IMConnect.connectIMServer();
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }
}
