/*
 * Schedules a repeating broadcast to the given receiver class with the given action. The schedule
 * runs on elapsed-since-boot time and wakes the device.
 */
package com.fendara.supei.utils.polling;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

/**
 * 开启轮询服务：按固定间隔向 receiver 发广播
 */
public class PollingUtils {

    public static final String ACTION = "com.fendara.supei.action.POLLING";

    public static void startPollingService(Context context, int seconds, Class<?> cls, String action) {
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, cls);
        intent.setAction(action);
        // FLAG_IMMUTABLE is added on API 23 and up. Combined with FLAG_UPDATE_CURRENT and request
        // code 0, calling again with an equal intent reuses the same PendingIntent, so
        // setRepeating replaces the earlier alarm instead of adding one.
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, flags | PendingIntent.FLAG_UPDATE_CURRENT);
        // Multiplying by 1000L keeps the result in long. For example, 60 seconds gives 60000 ms.
        long interval = seconds * 1000L;
        // 第一次也等一个间隔，不打断正在建立的连接
        manager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + interval, interval, pendingIntent);
    }
}
