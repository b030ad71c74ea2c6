/*
 * Wraps the private "fitpro" preferences file. Every instance reads and writes that same file, so
 * a new DataManager anywhere sees values set through another.
 */
package com.renroza.fitpro.data;

import android.content.Context;
import android.content.SharedPreferences;

/** Kept settings: voice guidance, on until changed; reminder time in minutes of day, or -1. */
public class DataManager {
    private final SharedPreferences preferences;

    public DataManager(Context context) {
        preferences = context.getSharedPreferences("fitpro", Context.MODE_PRIVATE);
    }

    public boolean isVoiceOn() {
        return preferences.getBoolean("voice", true);
    }

    public void setVoiceOn(boolean on) {
        // apply updates memory at once and writes to disk in the background, so a read right
        // afterwards already sees the new value.
        preferences.edit().putBoolean("voice", on).apply();
    }

    public int getReminderTime() {
        return preferences.getInt("reminder", -1);
    }

    public void setReminderTime(int minutes) {
        preferences.edit().putInt("reminder", minutes).apply();
    }
}
