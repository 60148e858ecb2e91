// Stand-in for the countdown task d.b.a.a.c_2 (nested c_2.b_2 = its finish callback; library
// unidentified): counts down to an elapsed-realtime end, shows the whole seconds left in its
// TextView, and at zero calls the callback with that view.
package d.b.a.a;

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

public class c_2 {
    public interface b_2 {
        void a(View view);
    }

    private final Handler handler;
    private final long interval;
    TextView view;
    private long end;
    private b_2 callback;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = end - SystemClock.elapsedRealtime();
            view.setText(String.valueOf((Math.max(0, left) + 999) / 1000));
            if (left > 0) {
                handler.postDelayed(this, Math.min(interval, left));
            } else if (callback != null) {
                callback.a(view);
            }
        }
    };

    c_2(Handler handler, long interval) {
        this.handler = handler;
        this.interval = interval;
    }

    /** Starts counting down in view until end (SystemClock.elapsedRealtime() time). */
    public void a(TextView view, long end, b_2 callback) {
        stop();
        this.view = view;
        this.end = end;
        this.callback = callback;
        handler.post(tick);
    }

    void stop() {
        handler.removeCallbacks(tick);
    }
}
