/*
 * Public entry point for feed ads: it wraps a FeedLoader for one placement and hands each loadFeed
 * request to the shared TaskPool instead of running it on the caller's thread.
 */
package mobi.oneway.export.ads;

import android.content.Context;

import mobi.oneway.export.callback.listener.AdLoadListener;
import mobi.oneway.export.loader.FeedLoader;
import mobi.oneway.export.task.TaskPool;

public class FeedAd {

    private FeedLoader feedLoader;

    public FeedAd(Context context, String placementId) {
        feedLoader = new FeedLoader(context, placementId);
    }

    public void loadFeed(final AdLoadListener listener) {
        TaskPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                feedLoader.loadFeed(listener);
            }
        });
    }

}
