/*
 * Walks the app from the splash screen through up to ten activities in a single Robolectric test.
 * For each activity it lets queued work run, draws the window and any showing dialog to a 480x800
 * PNG, and then waits for the next started activity and builds it from that intent. The walk ends
 * when nothing starts within the wait or after the tenth screen. The server is stopped in finally
 * in every case.
 */
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.my.rejim.ActivityFirstSplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): Robolectric is the host. It starts the stand-in server, launches
 * the launcher activity, lets the app's own timers and navigation run, and saves each screen the
 * app opens as a PNG under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        StandInServer server = new StandInServer();
        server.start();
        try {
            Activity activity = Robolectric.buildActivity(ActivityFirstSplashScreen.class).setup().get();
            // activity becomes null when waitForNextActivity gives up, which ends the loop. Ten is
            // the cap on screens.
            for (int screen = 1; activity != null && screen <= 10; screen++) {
                settle(activity);
                save(activity.getWindow().getDecorView(), screen + "-" + activity.getClass().getSimpleName());
                // Only the most recently created dialog is saved, and only while it shows. Its
                // file name reuses the screen's number.
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog.isShowing()) {
                    save(dialog.getWindow().getDecorView(), screen + "-" + activity.getClass().getSimpleName() + "-dialog");
                }
                Intent next = waitForNextActivity(activity);
                // The class is loaded by name from the intent's component, and the activity is
                // built with that same intent so its extras reach it.
                activity = next == null ? null : Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
        } finally {
            server.stop();
        }
    }

    /** Waits up to 8 s of real time for the app to start another activity. */
    private static Intent waitForNextActivity(Activity activity) throws InterruptedException {
        // 80 passes with 100 ms sleeps make up the 8 s. The main looper is idled on each pass to
        // run what it has queued.
        for (int i = 0; i < 80; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            // Intents without a component are read off the queue and skipped, because the next
            // activity is built from the component's class name.
            if (next != null && next.getComponent() != null) {
                return next;
            }
            Thread.sleep(100);
        }
        return null;
    }

    /** Lets the screen's own requests answer before it is drawn. */
    private static void settle(Activity activity) throws InterruptedException {
        // Ten rounds of a 100 ms sleep followed by a looper idle, about one second in all.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void save(View view, String name) throws Exception {
        // Exact specs fix the view at 480x800 whatever the host window's size, so the layout
        // matches the bitmap below.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // mkdirs creates target/screens on first use. Its false result when the folder already
        // exists is ignored.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so Android ignores the quality value of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved: " + file.getAbsolutePath());
    }
}
