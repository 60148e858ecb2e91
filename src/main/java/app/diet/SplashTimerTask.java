package app.diet;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.my.rejim.ActivityExercise;
import com.my.rejim.ActivityMain;
import com.my.rejim.ActivitySecondSplashScreen;

import java.util.TimerTask;

/**
 * {@link TimerTask} that drives the splash screen startup sequence and
 * advances the screen's tick counter on every execution.
 *
 * <p>
 * The task behaves differently depending on the counter:
 * </p>
 *
 * <ul>
 *   <li>Counter up to 3 – nothing happens.</li>
 *   <li>Counter 4–10 – checks {@link ActivitySecondSplashScreen#message}; once it is
 *       not empty it is saved to the {@code exercise} preferences, the timer is
 *       cancelled and the app navigates to {@link ActivityExercise}.</li>
 *   <li>Counter &gt; 10 – cancels the timer and starts {@link ActivityMain}.</li>
 * </ul>
 *
 * <p>After each tick the counter is incremented via
 * {@code ActivitySecondSplashScreen.incrementCounter}.</p>
 */
public class SplashTimerTask extends TimerTask {

    public final ActivitySecondSplashScreen screen;

    public SplashTimerTask(ActivitySecondSplashScreen screen) {
        super();
        this.screen = screen;
    }

    @Override
    public void run() {
        Intent gotoMainActivity;

        // The counter is read before it is incremented at the end. Ticks with counter 0 to 3 only
        // increment it.
        if (ActivitySecondSplashScreen.getCounter(screen) > 3 &&
                ActivitySecondSplashScreen.getCounter(screen) <= 10) {

            // The static message field must be non-null. An empty string means it is not ready
            // yet, so the next tick checks again.
            if (!ActivitySecondSplashScreen.message.equals("")) {
                SharedPreferences.Editor editor = screen
                        .getSharedPreferences("exercise", Context.MODE_PRIVATE).edit();
                editor.putString("exercise", ActivitySecondSplashScreen.message);
                editor.apply();
                // The timer is cancelled before navigating, so no later tick starts a second
                // activity.
                ActivitySecondSplashScreen.getTimer(screen).cancel();

                gotoMainActivity = new Intent(ActivitySecondSplashScreen.getContext(screen),
                        ActivityExercise.class);
                screen.startActivity(gotoMainActivity);
                screen.finish();
            }

        } else if (ActivitySecondSplashScreen.getCounter(screen) > 10) {
            ActivitySecondSplashScreen.getTimer(screen).cancel();

            gotoMainActivity = new Intent(ActivitySecondSplashScreen.getContext(screen),
                    ActivityMain.class);
            screen.startActivity(gotoMainActivity);
            screen.finish();
        }

        // This runs on every tick, including the one that cancels the timer.
        ActivitySecondSplashScreen.incrementCounter(screen);
    }
}
