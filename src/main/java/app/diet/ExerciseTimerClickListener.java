/*
 * Click handler that steps through an exercise session kept in ActivityExercise. While rounds
 * remain, each click uses up one round, starts the timer and moves to the next exercise. When none
 * remain, it shows a finish text on the clicked view, resets the rounds to 6 and the index to 0,
 * and restores the timer button's start text and background. Every click ends by refreshing the
 * exercise display.
 */
package app.diet;

import android.view.View;
import android.widget.TextView;

import com.my.rejim.ActivityExercise;
import com.my.rejim.R;

import d.b.a.a.c_2.b_2;

public class ExerciseTimerClickListener implements b_2 {

    public final ActivityExercise exercise;

    public ExerciseTimerClickListener(ActivityExercise exercise) {
        this.exercise = exercise;
    }

    @Override
    public void a(View view) {
        // With one round left, a click lowers the count to 0 and starts the timer; the next click
        // then takes the reset branch.
        if (ActivityExercise.getRoundsLeft(exercise) > 0) {
            ActivityExercise.decrementRoundsLeft(exercise);
            ActivityExercise.startExerciseTimer(exercise);
            ActivityExercise.incrementExerciseIndex(exercise);
        } else {
            ((TextView) view).setText("پایان");
            ActivityExercise.setRoundsLeft(exercise, 6);
            ActivityExercise.setExerciseIndex(exercise, 0);
            ActivityExercise.getTimerButton(exercise).setText("شروع");
            ActivityExercise.getTimerButton(exercise)
                    .setBackground(android.support.v4.content.ContextCompat.getDrawable(ActivityExercise.getContext(exercise),
                            R.drawable.circle_button_start_timer));
        }
        ActivityExercise.refreshExercise(exercise);
    }
}
