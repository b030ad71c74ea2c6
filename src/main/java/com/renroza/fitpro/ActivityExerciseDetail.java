/*
 * Reads the exercise id from the starting intent, matches it against the list from
 * MainActivity.getExerciseData, and fills two text views; speech goes through MainActivity's
 * shared static engine, which may still be null.
 */
package com.renroza.fitpro;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.renroza.fitpro.data.DataManager;
import com.renroza.fitpro.model.ModelExercise;

import java.util.List;

/** Shows the exercise of EXTRA_ID, or the first, and speaks its name while voice is on. */
public class ActivityExerciseDetail extends AppCompatActivity {
    public static final String EXTRA_ID = "id";
    TextView txt_name, txt_detail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exercise_detail);
        String id = getIntent().getStringExtra(EXTRA_ID);
        List<ModelExercise> items = MainActivity.getExerciseData(this);
        // The first exercise is the default when the id is null or unmatched, so the list must not
        // be empty.
        ModelExercise data = items.get(0);
        for (ModelExercise item : items) {
            // equals is called on item.id, so a null extra simply never matches; with duplicate
            // ids the last match wins.
            if (item.id.equals(id)) {
                data = item;
            }
        }
        txt_name = findViewById(R.id.txt_name);
        txt_detail = findViewById(R.id.txt_detail);
        txt_name.setText(data.name);
        txt_detail.setText(data.difficulty + "\n" + data.easy + "\n" + data.medium + "\n\n" + data.description);
        if (new DataManager(this).isVoiceOn() && MainActivity.tts != null) {
            // QUEUE_FLUSH drops anything still being spoken, and the exercise id serves as the
            // utterance id.
            MainActivity.tts.speak(data.name, TextToSpeech.QUEUE_FLUSH, null, data.id);
        }
    }
}
