// Stand-in for the countdown timer helper d.b.a.a.a_2 (library unidentified): makes countdown tasks
// (d.b.a.a.c_2) that run on the main looper, and stops them.
package d.b.a.a;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<c_2> tasks = new ArrayList<>();

    /** A new task that updates its text every interval ms. The flag has no known meaning and is not used. */
    public c_2 a(long interval, boolean flag) {
        c_2 task = new c_2(handler, interval);
        tasks.add(task);
        return task;
    }

    /** Gives the view to this task: any other task of this timer counting in that view is stopped. */
    public void a(TextView view, c_2 task) {
        for (c_2 other : tasks) {
            if (other != task && other.view == view) {
                other.stop();
            }
        }
        task.view = view;
    }

    /** Stops every task of this timer. */
    public void a() {
        for (c_2 task : tasks) {
            task.stop();
        }
    }
}
