/*
 * Shows a splash layout with a loading indicator while a Timer runs SplashScreenTimerTask every
 * second. The task works through the static counter and timer helpers, and openNextScreen picks
 * the next activity from stored preferences, starts it and finishes the splash.
 */
package com.my.rejim;

import android.support.v7.app.AppCompatActivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import app.diet.SplashScreenTimerTask;

import com.wang.avi.AVLoadingIndicatorView;

import java.util.Timer;

public class ActivityFirstSplashScreen extends AppCompatActivity {
    public Intent nextIntent;
    public Timer timer;
    public Context context;
    /**
     * Read through getCounter and advanced through incrementCounter; nothing in this class resets
     * it.
     */
    public int counter = 0;

    public AVLoadingIndicatorView loadingIndicator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_splash_screen);
        context = this;
        loadingIndicator = (AVLoadingIndicatorView) findViewById(R.id.avLoading);
        timer = new Timer();
        // The task first runs 1 ms after scheduling and then every 1000 ms, on the Timer's own
        // background thread rather than the UI thread.
        timer.schedule(new SplashScreenTimerTask(this), 1, 1000);
    }

    /**
     * If the default preferences hold a non-empty "Count_Enter", the next screen is ActivityMain,
     * and if it is empty, ActivityRegisterUserInfo. Without that key, a "payment" key in
     * "userInformation" leads to ActivityMain and its absence to registration. The splash is
     * finished after starting the target, so Back does not return to it.
     */
    public static void openNextScreen(ActivityFirstSplashScreen activityFirstSplashScreen) {

        SharedPreferences userIsIn = PreferenceManager.getDefaultSharedPreferences(activityFirstSplashScreen.context);
        userIsIn.getString("Count_Enter", "");
        if (userIsIn.contains("Count_Enter")) { // اگر قبلا وارد برنامه شده است
            String checkEnter = userIsIn.getString("Count_Enter", "");
            // A stored null ends the method with no navigation, and the splash stays open.
            if (checkEnter == null) return;
            if (!checkEnter.equals(""))
                activityFirstSplashScreen.nextIntent = new Intent(activityFirstSplashScreen.context, ActivityMain.class);
            else {
                activityFirstSplashScreen.nextIntent = new Intent(activityFirstSplashScreen.context, ActivityRegisterUserInfo.class);
            }
        } else {
            SharedPreferences userIsRegisteredBefore = activityFirstSplashScreen.getSharedPreferences("userInformation", MODE_PRIVATE);
            if (userIsRegisteredBefore.contains("payment"))
                activityFirstSplashScreen.nextIntent = new Intent(activityFirstSplashScreen.context, ActivityMain.class);
            else {
                activityFirstSplashScreen.nextIntent = new Intent(activityFirstSplashScreen.context, ActivityRegisterUserInfo.class);
            }
        }
        activityFirstSplashScreen.startActivity(activityFirstSplashScreen.nextIntent);
        activityFirstSplashScreen.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadingIndicator.show();
    }

    @Override
    public void onStop() {
        super.onStop();
        loadingIndicator.hide();
    }

    public static int getCounter(ActivityFirstSplashScreen activityFirstSplashScreen) {
        return activityFirstSplashScreen.counter;
    }

    public static Timer getTimer(ActivityFirstSplashScreen activityFirstSplashScreen) {
        return activityFirstSplashScreen.timer;
    }

    /**
     * Post-increment returns the value before the increment, so a first call on 0 returns 0 and
     * leaves counter at 1.
     */
    public static int incrementCounter(ActivityFirstSplashScreen activityFirstSplashScreen) {
        return activityFirstSplashScreen.counter++;
    }

}
