package mobi.oneway.export.ads;

import android.app.Activity;
import android.view.ViewGroup;

import mobi.oneway.export.callback.AdErrorListener;
import mobi.oneway.export.enums.OnewaySdkError;
import mobi.oneway.export.loader.SplashLoader;
import mobi.oneway.export.task.TaskPool;
import mobi.oneway.export.task.TimeoutTimer;

public class SplashAd2 {

    private SplashLoader splashLoader;

    public SplashAd2(String placementId) {
        splashLoader = new SplashLoader(placementId);
    }

    /**
     * maxShowTime is passed to the loader and also sets the timer below.
     */
    public void show(final Activity activity, final ViewGroup viewGroup, final AdErrorListener listener, final long maxShowTime) {
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                splashLoader.show(activity, viewGroup, listener, maxShowTime);
            }
        };
        TaskPool.getInstance().execute(runnable);
        // The timer starts after the show task is queued; on timeout a task still waiting in the pool
        // is removed and the listener gets SHOW_ERROR. Once the task has run, the show is the platform's.
        TimeoutTimer splashTimer = new TimeoutTimer(new TimeoutTimer.Callback() {
            @Override
            public void onTimeout() {
                if (TaskPool.getInstance().remove(runnable)) {
                    listener.onAdError(OnewaySdkError.SHOW_ERROR, "Show splash ad timeout");
                }
            }
        }, maxShowTime);
        splashTimer.start();
    }

}
