package app.diet;

import com.my.rejim.ActivityMain;

import c.a.b.s.a_2;
import c.a.b.w;

public class MainErrorListenerIdle implements a_2 {
    public MainErrorListenerIdle(ActivityMain mainActivity) {
    }

    @Override
    public void a(w error) {
    }
}
