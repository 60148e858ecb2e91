/*
 * Splash screen that starts a Timer in onCreate running SplashTimerTask after 1 ms and then every
 * 1000 ms on the timer's own thread, not the UI thread. The task receives the activity and can
 * reach the counter, timer and context through the static accessors.
 */
package com.my.rejim;

import android.support.v7.app.AppCompatActivity;

import android.content.Context;
import android.os.Bundle;

import app.diet.SplashTimerTask;

import java.util.Timer;

public class ActivitySecondSplashScreen extends AppCompatActivity {
    public Timer timer;
    public int counter = 0;
    public static String message = "";
    public Context context;

    public static int getCounter(ActivitySecondSplashScreen screen) {
        return screen.counter;
    }

    // returns the value before incrementing
    public static int incrementCounter(ActivitySecondSplashScreen screen) {
        return screen.counter++;
    }

    public static Timer getTimer(ActivitySecondSplashScreen screen) {
        return screen.timer;
    }

    public static Context getContext(ActivitySecondSplashScreen screen) {
        return screen.context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        context = this;
        timer = new Timer();
        timer.schedule(new SplashTimerTask(this), 1, 1000);
    }

}
