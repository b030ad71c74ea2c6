/*
 * Shows one switch for voice guidance: it starts from the stored value and writes each change
 * straight back through DataManager, which ActivityExerciseDetail checks before speaking.
 */
package com.renroza.fitpro;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;

import com.renroza.fitpro.data.DataManager;

public class ActivitySetting extends AppCompatActivity {
    DataManager manager;
    Switch switch_voice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        manager = new DataManager(this);
        switch_voice = findViewById(R.id.switch_voice);
        // Set before the listener is attached, so showing the stored value does not write it back.
        switch_voice.setChecked(manager.isVoiceOn());
        switch_voice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                manager.setVoiceOn(isChecked);
            }
        });
    }
}
