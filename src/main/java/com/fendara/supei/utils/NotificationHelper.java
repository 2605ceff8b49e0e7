/*
 * Creates and posts new-message notifications that open the main activity when tapped. The
 * constructor registers the notification channel on Android O and later. getNotification returns a
 * builder for one message, which the caller may adjust before passing it to notify. Posting again
 * with the same id replaces the earlier notification.
 */
package com.fendara.supei.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.fendara.supei.model.LMChatModel;
import com.fendara.supei.ui.activity.LMMainActivity;

/**
 * 新消息通知；点击打开应用
 */
public class NotificationHelper {

    private static final String CHANNEL_ID = "supei_message";

    private final Context mContext;
    private final NotificationManager mManager;

    public NotificationHelper(Context context) {
        mContext = context;
        mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists has no effect, so making several helpers is
            // harmless.
            mManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "私信", NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    public NotificationCompat.Builder getNotification(LMChatModel chat, String title, String text) {
        Intent intent = new Intent(mContext, LMMainActivity.class);
        // CLEAR_TOP brings back the existing main activity and closes the ones above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
        // Request code 0 with FLAG_UPDATE_CURRENT means every notification shares and refreshes
        // the same PendingIntent; FLAG_IMMUTABLE is added from Android M on.
        PendingIntent pi = PendingIntent.getActivity(mContext, 0, intent, flags | PendingIntent.FLAG_UPDATE_CURRENT);
        return new NotificationCompat.Builder(mContext, CHANNEL_ID)
                .setSmallIcon(mContext.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(text)
                .setWhen(chat.getCtime())
                .setAutoCancel(true)
                .setContentIntent(pi);
    }

    public void notify(int id, NotificationCompat.Builder builder) {
        mManager.notify(id, builder.build());
    }
}
