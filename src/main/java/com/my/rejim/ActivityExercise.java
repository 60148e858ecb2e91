/*
 * Walks the user through exercises stored as JSON in the exercise preferences, one at a time, with
 * a start/stop button for the timer. onCreate shows a dialog from the exercise_plain JSON when it
 * parses, then parses the exercise array. It shows the entry at exerciseIndex through
 * showExercise, which loads the photo with Picasso and sets the title. The button toggles
 * timerRunning between 0 and 1: it either builds a new a_2 with a 59-second deadline or calls a()
 * on the current one. The static helpers expose exerciseIndex, roundsLeft and the timer calls to
 * other classes.
 */
package com.my.rejim;

import android.support.v7.app.AppCompatActivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.diet.ExerciseTimerClickListener;
import app.callbacks.dialogs.PlainTextDialog;

import com.squareup.picasso.Picasso;

import d.b.a.a.a_2;
import d.b.a.a.c_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityExercise extends AppCompatActivity implements View.OnClickListener {
    public Context context;
    public String exerciseJson = "", exercisePlainText = "";
    public TextView exerciseTitle, timerText;
    public ImageView exerciseImage, backButton;
    public JSONArray exercises;
    /**
     * exerciseIndex selects the JSON entry shown. roundsLeft starts at 6. timerRunning is 1 while
     * the button shows its stop state and 0 otherwise.
     */
    public int exerciseIndex = 0, roundsLeft = 6, timerRunning = 0;
    public Button timerButton;
    public a_2 countdownTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exercise);

        context = this;
        SharedPreferences sharedPreferences = getSharedPreferences("exercise", MODE_PRIVATE);
        exerciseJson = sharedPreferences.getString("exercise", "");
        exercisePlainText = sharedPreferences.getString("exercise_plain", "");


        try {
            // This local JSONObject shadows the exerciseTitle field only inside the try. Invalid
            // JSON, or a missing onvan or tozih key, throws JSONException, and then no dialog is
            // shown.
            JSONObject exerciseTitle = new JSONObject(exercisePlainText);
            String onvan = exerciseTitle.getString("onvan");
            String toozih = exerciseTitle.getString("tozih");

            PlainTextDialog plainTextDialog = new PlainTextDialog(context);
            plainTextDialog.show();
            plainTextDialog.titleText.setText(onvan);
            plainTextDialog.plainText.setText(toozih);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        exerciseImage = (ImageView) findViewById(R.id.imgExercise);
        exerciseTitle = (TextView) findViewById(R.id.txtExercise);
        timerButton = (Button) findViewById(R.id.timerStart);
        timerText = (TextView) findViewById(R.id.txtTimer);
        backButton = (ImageView) findViewById(R.id.imgBack);

        timerButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        try {
            // Invalid or empty JSON leaves exercises null after the stack trace is printed.
            exercises = new JSONArray(exerciseJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        showExercise();

    }

    public final void showExercise() {
        try {
            // An index past the end of the array throws JSONException, which is caught, so the
            // previous photo and title stay on screen.
            JSONObject exercise = exercises.getJSONObject(exerciseIndex);
            String image = "http://" + exercise.getString("photo");

            // Passing null as the callback means neither success nor failure of the load is
            // reported.
            Picasso.with(context).load(image).into(exerciseImage, null);
            String title = exercise.getString("title");
            exerciseTitle.setText(title);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call builds a new a_2 and obtains a c_2 from it. The TextView, the deadline and an
     * ExerciseTimerClickListener holding this activity are passed into their a methods.
     */
    public final void startTimer() {
        countdownTimer = new a_2();
        // The deadline is 59,000 ms after the current elapsedRealtime; for example, 100,000 ms of
        // uptime gives 159,000. Every call computes a fresh deadline.
        long started = SystemClock.elapsedRealtime() + 59 * 1000;
        c_2 countdownTask = countdownTimer.a(1000, true);
        countdownTimer.a(timerText, countdownTask);
        countdownTask.a(timerText, started,
                new ExerciseTimerClickListener(this));

    }

    public static Context getContext(ActivityExercise activityExercise) {
        return activityExercise.context;
    }

    public static Button getTimerButton(ActivityExercise activityExercise) {
        return activityExercise.timerButton;
    }

    public static void refreshExercise(ActivityExercise activityExercise) {
        activityExercise.showExercise();
    }

    /**
     * Post-increment: returns the old index, so an index of 2 returns 2 and leaves 3.
     */
    public static int incrementExerciseIndex(ActivityExercise activityExercise) {
        return activityExercise.exerciseIndex++;
    }

    public static void startExerciseTimer(ActivityExercise activityExercise) {
        activityExercise.startTimer();
    }

    public static int setExerciseIndex(ActivityExercise activityExercise, int index) {
        return activityExercise.exerciseIndex = index;
    }

    /**
     * Post-decrement: with 6 rounds it returns 6 and leaves 5.
     */
    public static int decrementRoundsLeft(ActivityExercise activityExercise) {
        return activityExercise.roundsLeft--;
    }

    public static int getRoundsLeft(ActivityExercise activityExercise) {
        return activityExercise.roundsLeft;
    }

    public static int setRoundsLeft(ActivityExercise activityExercise, int i) {
        return activityExercise.roundsLeft = i;
    }

    @Override
    public void onBackPressed() {
        // Default back handling runs first, then ActivityMain is opened and this activity is
        // finished.
        super.onBackPressed();

        Intent intent = new Intent(context, ActivityMain.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                Intent intent1 = new Intent(context, ActivityMain.class);
                startActivity(intent1);
                finish();
                break;
            case R.id.timerStart:
                // The first press (timerRunning 0) switches to the stop drawable and calls
                // startTimer. The next press calls a() on countdownTimer and restores the start
                // drawable. A later press runs startTimer again, which builds new objects with a
                // fresh 59-second deadline.
                if (timerRunning == 0) {
                    timerRunning = 1;
                    timerButton.setBackground(android.support.v4.content.ContextCompat.getDrawable(context, R.drawable.circle_button_stop_timer));
                    timerButton.setText("توقف");
                    startTimer();
                } else {
                    timerRunning = 0;
                    countdownTimer.a();
                    timerButton.setText("ادامه");
                    timerButton.setBackground(android.support.v4.content.ContextCompat.getDrawable(context, R.drawable.circle_button_start_timer));

                }

        }
    }
}
