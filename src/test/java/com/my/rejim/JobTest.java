/*
 * Base class for the Robolectric tests. One server is started for each test class and shared
 * through the server field. Before each test, the app's static fields are reset. After each test,
 * any cleartext request logged during it fails the test. Helpers give the application context,
 * named preferences, a way to turn the network off, and a loop that runs the main looper until a
 * condition holds.
 */
package com.my.rejim;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import app.callbacks.dialogs.BuyDialog;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.function.BooleanSupplier;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Runs a job's test in Robolectric against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
    protected static StandInServer server;
    /**
     * Size of the server's cleartext log when the current test began, so only that test's entries
     * are checked afterwards.
     */
    private int clearBefore;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StandInServer();
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The app keeps some state in statics; each test starts from a fresh install. */
    @Before
    public void freshInstall() {
        clearBefore = server.cleartext().size();
        ActivityRegisterUserInfo.currentPage = 0;
        ActivitySecondSplashScreen.message = "";
        BuyDialog.discountLevel = 0;
        BuyDialog.selectedPack = 3;
        BuyDialog.buyDialogOpen = false;
    }

    /** The user's token and username go over https only. */
    @After
    public void nothingSentInClear() {
        List<String> cleartext = server.cleartext();
        // The entries are compared as a string so that a failure prints the offending requests.
        assertEquals("asked over http with a token or username", "[]", cleartext.subList(clearBefore, cleartext.size()).toString());
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    protected static SharedPreferences prefs(String name) {
        return context().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    protected static void offline() {
        ConnectivityManager manager = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Connectivity.isOnline returns false when the active network info is null, so the app
        // sees no connection.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /** Runs the main looper, in real time, until the condition holds (network answers, timers). */
    protected static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
        // The loop waits at most 150 rounds of 100 ms, about 15 seconds, before failing.
        for (int i = 0; i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(100);
        }
        fail("timed out waiting for " + what);
    }
}
