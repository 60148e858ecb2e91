package app.diet;

import android.widget.Toast;

import com.my.rejim.ActivityNewWeight;

/**
 * Error listener that displays a toast message when an error occurs
 * on the weight screen.
 */
public class ShowErrorToastHandler implements c.a.b.s.a_2 {

    public final ActivityNewWeight activity;

    public ShowErrorToastHandler(ActivityNewWeight activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.a.b.w error) {
        // Shows a fixed message whatever the error was.
        Toast.makeText(ActivityNewWeight.getContext(activity), "خطا!", Toast.LENGTH_LONG).show();
    }
}
