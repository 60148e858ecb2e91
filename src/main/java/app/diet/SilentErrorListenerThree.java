package app.diet;

import com.my.rejim.ActivityMain;

public class SilentErrorListenerThree implements c.a.b.s.a_2 {

    public SilentErrorListenerThree(ActivityMain activity) {

    }

    @Override
    public void a(c.a.b.w errorResponse) {

    }
}
