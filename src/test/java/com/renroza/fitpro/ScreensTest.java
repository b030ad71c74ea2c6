/*
 * Builds single screens directly with Robolectric and checks their effects: list taps, the detail
 * screen's speech with voice on and off, the reminder alarm and its notification, and the calendar
 * layout. The alarm tests carry out each host step by hand. runAlarmService starts the service the
 * activity asked for, and the reminder test then calls the receiver named by the alarm's
 * PendingIntent.
 */
package com.renroza.fitpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.renroza.fitpro.Receiver.AlarmService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // A null intent still works, because Robolectric then supplies a default intent.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String shownName(ActivityExerciseDetail detail) {
        return ((TextView) detail.findViewById(R.id.txt_name)).getText().toString();
    }

    /** Plays the host: runs the AlarmService that the activity started, and returns the alarms. */
    private static List<ScheduledAlarm> runAlarmService(Activity activity) {
        // The activity must have started a service, or getNextStartedService gives null;
        // startCommand(0, 1) passes flags 0 and start id 1.
        Robolectric.buildService(AlarmService.class, shadowOf(activity).getNextStartedService()).create().startCommand(0, 1);
        return shadowOf(activity.getSystemService(AlarmManager.class)).getScheduledAlarms();
    }

    @Test
    public void exerciseListOpensTappedExercise() {
        ActivityExercise list = open(ActivityExercise.class, null);
        ListView view = list.findViewById(R.id.list_exercise);
        assertEquals(10, view.getAdapter().getCount());
        // Position 2 is the third row, so the extra should be id "3".
        shadowOf(view).performItemClick(2);
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals("3", intent.getStringExtra(ActivityExerciseDetail.EXTRA_ID));
        assertEquals("Plank", shownName(open(ActivityExerciseDetail.class, intent)));
    }

    @Test
    public void workoutSpeaksFirstExerciseUntilVoiceIsTurnedOff() {
        // Home is opened first so that MainActivity.tts exists, because the detail screen speaks
        // through that static engine.
        open(MainActivity.class, null);
        // A null intent carries no EXTRA_ID, so the first exercise is shown.
        assertEquals("Push-ups", shownName(open(ActivityExerciseDetail.class, null)));
        assertEquals("Push-ups", shadowOf(MainActivity.tts).getLastSpokenText());

        // Voice starts on, so one click on the switch turns it off and stores false.
        open(ActivitySetting.class, null).findViewById(R.id.switch_voice).performClick();
        // Cleared so that the null check below proves nothing new was spoken.
        shadowOf(MainActivity.tts).clearLastSpokenText();
        open(ActivityExerciseDetail.class, null);
        assertNull(shadowOf(MainActivity.tts).getLastSpokenText());
    }

    @Test
    public void savedReminderSetsDailyAlarmThatPostsNotification() throws Exception {
        ActivityReminder reminder = open(ActivityReminder.class, null);
        TimePicker picker = reminder.findViewById(R.id.time_picker);
        picker.setHour(7);
        picker.setMinute(30);
        reminder.findViewById(R.id.btn_save).performClick();
        // Saving stores 450 minutes, which the service turns into the next 07:30.
        List<ScheduledAlarm> alarms = runAlarmService(reminder);
        assertEquals(1, alarms.size());
        ScheduledAlarm alarm = alarms.get(0);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        long ahead = alarm.getTriggerAtMs() - System.currentTimeMillis();
        // Whenever the test runs, the next 07:30 lies more than zero and at most one day ahead.
        assertTrue(ahead > 0 && ahead <= AlarmManager.INTERVAL_DAY);

        // At that time the host delivers the alarm's broadcast to the receiver it names.
        assertTrue(shadowOf(alarm.operation).isBroadcast());
        // The saved intent names AlarmReceiver, which is created by reflection as the host would
        // create it.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        ((BroadcastReceiver) Class.forName(fired.getComponent().getClassName()).getConstructor().newInstance())
                .onReceive(reminder, fired);
        Notification posted = shadowOf(reminder.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals(SplashActivity.class.getName(),
                shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void homeSetsNoAlarmWithoutReminder() {
        // Home has to start AlarmService, and with no saved time that service schedules nothing.
        assertTrue(runAlarmService(open(MainActivity.class, null)).isEmpty());
    }

    @Test
    public void calendarShowsCalendarView() {
        ViewGroup content = open(ActivityCalender.class, null).findViewById(android.R.id.content);
        // The layout's root is expected to be the CalendarView itself.
        assertTrue(content.getChildAt(0) instanceof CalendarView);
    }
}
