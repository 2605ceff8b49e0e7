/*
 * Reacts to a periodic broadcast by starting the inbox polling service and the general polling
 * service. When Android rejects starting them from the background with an IllegalStateException,
 * it reconnects the IM socket directly instead, if that is needed.
 */
package com.fendara.supei.utils.polling;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fendara.supei.services.InboxPollingService;
import com.fendara.supei.services.PollingService;
import com.fendara.supei.utils.IMConnect;
import com.fendara.supei.utils.LogUtils;

/**
 * 定时唤醒：断线时重连 IM，并拉取离线消息
 */
public class PollingReceiver extends BroadcastReceiver {

    private static final String TAG = "PollingReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // Both starts share one try block, so if the first one throws, the second service is
            // never started either.
            context.startService(new Intent(context, InboxPollingService.class));
            context.startService(new Intent(context, PollingService.class));
        } catch (IllegalStateException e) {
            // Android 8+ 不允许后台启动服务：在这里直接重连
            LogUtils.i(TAG, e.getMessage());
            // A missing or disconnected socket triggers a reconnect; an open connection is left as
            // it is, and a failed reconnect is only logged.
            if (IMConnect.socket == null || !IMConnect.socket.connected()) {
                try {
                    IMConnect.connectSocketServer();
                } catch (Exception ex) {
                    LogUtils.e(TAG, ex.getMessage());
                }
            }
        }
    }
}
