/*
 * Shows a screen built only from the activity_calender layout, adding no behavior of its own.
 */
package com.renroza.fitpro;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class ActivityCalender extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calender);
    }
}
