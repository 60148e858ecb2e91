/*
 * Timer task for the first splash screen. Each run checks the screen's counter before incrementing
 * it, and once the counter exceeds 4 it opens the next screen and cancels the timer. If the
 * counter starts at 0, the sixth run sees 5 and moves on.
 */
package app.diet;

import com.my.rejim.ActivityFirstSplashScreen;

import java.util.TimerTask;

public class SplashScreenTimerTask extends TimerTask {

    public final ActivityFirstSplashScreen screen;

    public SplashScreenTimerTask(ActivityFirstSplashScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        if (ActivityFirstSplashScreen.getCounter(screen) > 4) {
            ActivityFirstSplashScreen.openNextScreen(screen);
            ActivityFirstSplashScreen.getTimer(screen).cancel();
        }
        // The increment also happens on the run that cancels the timer.
        ActivityFirstSplashScreen.incrementCounter(screen);
    }
}
