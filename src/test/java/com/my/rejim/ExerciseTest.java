/*
 * Robolectric tests of the exercise flow. The main screen's exercise button leads through the
 * second splash screen to ActivityExercise, whose countdown runs on the main looper's clock. When
 * the splash screen gets no list, it falls back to ActivityMain. Each next screen is found by
 * polling the shadow of the activity that started it.
 */
package com.my.rejim;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import app.callbacks.dialogs.PlainTextDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ExerciseTest extends JobTest {

    private static Intent next(android.app.Activity from) throws InterruptedException {
        Intent[] next = new Intent[1];
        // The intent is kept inside the condition because getNextStartedActivity removes what it
        // returns, so a later call would not give it again.
        waitUntil("the next screen", () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The countdown counts on the main looper's clock: a minute of it passes at once. */
    private static void minutePasses() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
    }

    @Test
    public void exerciseCardLeadsThroughTheRoundsOfExercises() throws Exception {
        // Marks the first run as done, so the main screen opens without the username dialog that
        // MainTest triggers with isFirst 0.
        PreferenceManager.getDefaultSharedPreferences(context()).edit().putInt("isFirst", 1).apply();
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        main.btnExercise.performClick();
        Intent splashIntent = next(main);
        assertEquals(ActivitySecondSplashScreen.class.getName(), splashIntent.getComponent().getClassName());
        Intent exerciseIntent = next(Robolectric.buildActivity(ActivitySecondSplashScreen.class, splashIntent).setup().get());
        assertEquals(ActivityExercise.class.getName(), exerciseIntent.getComponent().getClassName());

        ActivityExercise exercise = Robolectric.buildActivity(ActivityExercise.class, exerciseIntent).setup().get();
        // The exercise screen opens with its intro dialog already showing.
        PlainTextDialog intro = (PlainTextDialog) ShadowDialog.getLatestDialog();
        assertEquals("نرمش روزانه", intro.titleText.getText().toString());
        assertEquals("درجا زدن", exercise.exerciseTitle.getText().toString());
        // Picasso hands its result over after a short delay on its own looper, which the looper clock drives
        waitUntil("the exercise photo", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return exercise.exerciseImage.getDrawable() != null;
        });

        // Starting the timer changes the button's label.
        exercise.timerButton.performClick();
        assertEquals("توقف", exercise.timerButton.getText().toString());
        // One idle pass runs the first tick, so the counter reads 59 after the start.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("59", exercise.timerText.getText().toString());
        minutePasses();
        // One full minute finishes the first exercise and moves the title on to the second.
        assertEquals("چرخش بازوها", exercise.exerciseTitle.getText().toString());

        // the seventh countdown ends the routine and starts it over
        for (int round = 2; round <= 7; round++) {
            // Rounds 2 to 7 take six more minutes, after which the timer text and button label
            // change and the title is back to the first exercise checked above.
            minutePasses();
        }
        assertEquals("پایان", exercise.timerText.getText().toString());
        assertEquals("شروع", exercise.timerButton.getText().toString());
        assertEquals("درجا زدن", exercise.exerciseTitle.getText().toString());
    }

    @Test
    public void secondSplashFallsBackToTheMainScreenWhenNoListArrives() throws Exception {
        // Built with no intent, the splash screen receives no list and moves on to the main
        // screen.
        Intent next = next(Robolectric.buildActivity(ActivitySecondSplashScreen.class).setup().get());
        assertEquals(ActivityMain.class.getName(), next.getComponent().getClassName());
    }
}
