package app.diet;

import com.my.rejim.ActivityMain;

// Ignores request errors.
public class SilentErrorListenerOne implements c.a.b.s.a_2 {

    public SilentErrorListenerOne(ActivityMain activity) {

    }

    @Override
    public void a(c.a.b.w errorResponse) {

    }
}
