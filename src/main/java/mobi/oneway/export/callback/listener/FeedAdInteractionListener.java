package mobi.oneway.export.callback.listener;

import mobi.oneway.export.feed.FeedAdItem;

/**
 * Given to FeedAdItem with the container it binds: onExposured once the container is shown, onClicked on a tap.
 */
public interface FeedAdInteractionListener extends AdCallbackBase {

    void onExposured(FeedAdItem item);

    void onClicked(FeedAdItem item);

}
