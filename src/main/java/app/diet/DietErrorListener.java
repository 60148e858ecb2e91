package app.diet;

import android.widget.Toast;

import com.my.rejim.ActivityDiet;

/**
 * Shows a generic long toast on any diet request failure.
 */
public class DietErrorListener implements c.a.b.s.a_2 {

    public final ActivityDiet activity;

    public DietErrorListener(ActivityDiet activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.a.b.w error) {
        Toast.makeText(ActivityDiet.getContext(activity),"Error", Toast.LENGTH_LONG).show();

    }
}
