/*
 * Lists the exercises by name and opens the detail screen for the tapped one. The exercise data is
 * loaded once in onCreate, and the names list is built in the same order, so an adapter position
 * indexes both names and items. The tapped item's id travels to ActivityExerciseDetail as its
 * EXTRA_ID extra.
 */
package com.renroza.fitpro;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.renroza.fitpro.model.ModelExercise;

import java.util.ArrayList;
import java.util.List;

public class ActivityExercise extends AppCompatActivity {
    ListView list_exercise;
    /**
     * Kept as a field so the click listener can map a list position back to its exercise and read
     * its id.
     */
    List<ModelExercise> items;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exercise);
        items = MainActivity.getExerciseData(this);
        List<String> names = new ArrayList<>();
        for (ModelExercise item : items) {
            names.add(item.name);
        }
        list_exercise = findViewById(R.id.list_exercise);
        list_exercise.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list_exercise.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ActivityExercise.this, ActivityExerciseDetail.class);
                // Passing the id, not the position, lets the detail screen find the exercise in
                // its own freshly loaded list.
                intent.putExtra(ActivityExerciseDetail.EXTRA_ID, items.get(position).id);
                startActivity(intent);
            }
        });
    }
}
