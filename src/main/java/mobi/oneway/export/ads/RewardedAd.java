/*
 * Public rewarded-ad handle bound to one placement through an AdController. The constructor
 * already queues a show task on the TaskPool; that task registers the listener and shows an ad if
 * any platform has one. loadAd queues a load on every platform, while show(activity, scene) runs
 * directly on the calling thread and uses the first ready platform.
 */
package mobi.oneway.export.ads;

import android.app.Activity;

import mobi.oneway.export.callback.RewardedAdListener;
import mobi.oneway.export.enums.AdType;
import mobi.oneway.export.loader.AdController;
import mobi.oneway.export.task.TaskPool;

public class RewardedAd {

    private final AdType adType = AdType.rewarded;
    private AdController loader;

    public RewardedAd(final Activity activity, final String placementId, final RewardedAdListener listener) {
        loader = new AdController(adType, placementId);
        TaskPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (loader != null) {
                    loader.show(activity, listener);
                }
            }
        });
    }

    public void loadAd() {
        TaskPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if(loader != null) {
                    loader.loadAd();
                }
            }
        });
    }

    public void show(final Activity activity, final String scene) {
        if (loader != null) {
            loader.showScene(activity, scene);
        }
    }

}
