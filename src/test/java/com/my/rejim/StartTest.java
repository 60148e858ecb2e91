/*
 * Checks where ActivityFirstSplashScreen leads: to the registration wizard on a fresh install, and
 * to ActivityMain once the default preferences hold Count_Enter "1".
 */
package com.my.rejim;

import android.content.Intent;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends JobTest {

    private String nextScreen() throws InterruptedException {
        ActivityFirstSplashScreen splash = Robolectric.buildActivity(ActivityFirstSplashScreen.class).setup().get();
        Intent[] next = new Intent[1];
        // The splash opens its next screen later, so the started-activity queue is polled. The
        // one-slot array carries the intent out of the lambda.
        waitUntil("the splash to open the next screen", () -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        return next[0].getComponent().getClassName();
    }

    @Test
    public void freshInstallOpensTheRegistrationWizard() throws Exception {
        assertEquals(ActivityRegisterUserInfo.class.getName(), nextScreen());
    }

    @Test
    public void returningUserOpensTheMainScreen() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(context()).edit().putString("Count_Enter", "1").apply();
        assertEquals(ActivityMain.class.getName(), nextScreen());
    }
}
