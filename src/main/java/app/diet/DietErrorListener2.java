package app.diet;

import android.util.Log;
import android.widget.Toast;

import com.my.rejim.ActivityDiet;

import c.a.b.s.a_2;
import c.a.b.w;

public class DietErrorListener2 implements a_2 {

    public final ActivityDiet diet;

    public DietErrorListener2(ActivityDiet diet) {
        this.diet = diet;
    }

    @Override
    public void a(w error) {

        Toast.makeText(ActivityDiet.getContext(diet), "Error", Toast.LENGTH_LONG).show();
        Log.i("eddddggg", String.valueOf(error.getMessage()));
    }
}
