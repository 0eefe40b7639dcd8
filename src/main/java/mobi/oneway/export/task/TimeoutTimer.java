package mobi.oneway.export.task;

import android.os.Handler;
import android.os.Looper;

/**
 * Calls back once, on the main thread, when its time is up after start.
 */
public class TimeoutTimer {

    public interface Callback {
        void onTimeout();
    }

    private final Callback callback;
    private final long timeout;

    public TimeoutTimer(Callback callback, long timeout) {
        this.callback = callback;
        this.timeout = timeout;
    }

    public void start() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.onTimeout();
            }
        }, timeout);
    }

}
