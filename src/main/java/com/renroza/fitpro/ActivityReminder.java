/*
 * Lets the user pick a daily reminder time, stores it as minutes past midnight through
 * DataManager, and starts AlarmService, which schedules the alarm from that stored value. Saving
 * has to come before starting the service, because the service reads the time from preferences,
 * not from the intent.
 */
package com.renroza.fitpro;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.renroza.fitpro.Receiver.AlarmService;
import com.renroza.fitpro.data.DataManager;

import java.util.Locale;

public class ActivityReminder extends AppCompatActivity {
    DataManager manager;
    TimePicker time_picker;
    Button btn_save;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reminder);
        // Without this permission, SDK 33 and later post no notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1);
        }
        manager = new DataManager(this);
        time_picker = findViewById(R.id.time_picker);
        btn_save = findViewById(R.id.btn_save);
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int hour = time_picker.getHour();
                int minute = time_picker.getMinute();
                // For example 7:30 gives 7 * 60 + 30 = 450; the picker keeps the value between 0
                // and 1439.
                manager.setReminderTime(hour * 60 + minute);
                startService(new Intent(ActivityReminder.this, AlarmService.class));
                // %02d pads both parts, so 7:05 shows as 07:05; Locale.US keeps ASCII digits.
                Toast.makeText(ActivityReminder.this, getString(R.string.reminder_set)
                        + String.format(Locale.US, "%02d:%02d", hour, minute), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
