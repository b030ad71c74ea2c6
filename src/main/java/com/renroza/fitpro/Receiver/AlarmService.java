/*
 * Turns the stored minutes-of-day value into the next wall-clock occurrence and gives AlarmManager
 * a daily repeating broadcast to AlarmReceiver.
 */
package com.renroza.fitpro.Receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.renroza.fitpro.data.DataManager;

import java.util.Calendar;

/** On each start, sets the daily reminder alarm at the kept time, if any, then stops. */
public class AlarmService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int time = new DataManager(this).getReminderTime();
        // A negative value means no time was saved, and then no alarm is set.
        if (time >= 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, time / 60);
            calendar.set(Calendar.MINUTE, time % 60);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            // Example: 450 gives 07:30 today; if the service starts at 09:00, that time is past,
            // so the alarm moves to 07:30 tomorrow. A time exactly equal to now also counts as
            // past.
            if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
            // The same request code and intent are used each time, so saving again replaces the
            // existing alarm rather than adding a second one.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0,
                    new Intent(this, AlarmReceiver.class), PendingIntent.FLAG_IMMUTABLE);
            AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                    AlarmManager.INTERVAL_DAY, pendingIntent);
        }
        // The work is synchronous, so the service stops at once, and START_NOT_STICKY keeps the
        // system from restarting it.
        stopSelf();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
