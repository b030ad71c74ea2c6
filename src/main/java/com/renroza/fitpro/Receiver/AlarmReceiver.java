/*
 * Posts the reminder notification when the alarm broadcast arrives; tapping the notification opens
 * SplashActivity and dismisses the notification.
 */
package com.renroza.fitpro.Receiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.renroza.fitpro.R;
import com.renroza.fitpro.SplashActivity;

public class AlarmReceiver extends BroadcastReceiver {
    static final String CHANNEL_ID = "reminder";

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only on API 26 and later; creating one with an id that already exists
            // does not add a duplicate, so this can run on every broadcast.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.reminder_channel), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // FLAG_IMMUTABLE satisfies the requirement, on API 31 and later, that every PendingIntent
        // states its mutability.
        PendingIntent open = PendingIntent.getActivity(context, 0,
                new Intent(context, SplashActivity.class), PendingIntent.FLAG_IMMUTABLE);
        // The fixed id 1 makes each new reminder replace the previous notification instead of
        // stacking.
        manager.notify(1, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_popup_reminder)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.reminder_text))
                .setContentIntent(open)
                .setAutoCancel(true)
                .build());
    }
}
