package app.diet;

import com.my.rejim.ActivityMain;

public class SilentErrorListenerTwo implements c.a.b.s.a_2 {

    public SilentErrorListenerTwo(ActivityMain activity) {

    }

    @Override
    public void a(c.a.b.w errorResponse) {

    }
}
