/*
 * Posts a low-importance system notification for a collected crash. The title holds the numeric
 * crash type, and the text holds the exception name, or the crash message when the name is null.
 * Tapping the notification opens the crash list in a new task and dismisses the notification.
 */
package com.iflytek.crashcollect.notifier;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.iflytek.crashcollect.collectcontrol.CrashInfo;
import com.iflytek.crashcollect.ui.CrashListActivity;

/**
 * Shows a notification for a collected crash when the host turned crash notifications on; it
 * opens the crash list.
 */
public final class CrashNotifier {

    private static final String CHANNEL_ID = "crash_collector";

    public static void show(Context context, CrashInfo info) {
        if (context == null || info == null) {
            return;
        }
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) {
            return;
        }
        Notification.Builder builder;
        // Android 8.0 and later require a channel. Creating a channel that already exists does no
        // harm, so this runs on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Crash reports",
                    NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        // FLAG_IMMUTABLE is required for pending intents on recent Android versions, and
        // FLAG_UPDATE_CURRENT reuses a matching pending intent.
        builder.setSmallIcon(android.R.drawable.stat_notify_error)
                .setContentTitle("Crash collected (type " + info.type + ")")
                .setContentText(info.exname != null ? info.exname : info.crashMsg)
                .setContentIntent(PendingIntent.getActivity(context, 0,
                        new Intent(context, CrashListActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .setAutoCancel(true);
        // The id adds the millisecond part of the crash time to the channel hash. Crashes at
        // ...123 ms and ...124 ms get separate notifications, while two crashes exactly 1000 ms
        // apart share an id, so the later one replaces the earlier.
        nm.notify(CHANNEL_ID.hashCode() + (int) (info.crashTimeStamp % 1000), builder.build());
    }

    private CrashNotifier() {
    }
}
