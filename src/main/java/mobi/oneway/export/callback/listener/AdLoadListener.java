/*
 * Receives the loaded feed items, or an error code with a message, when a feed load ends.
 */
package mobi.oneway.export.callback.listener;

import java.util.List;

import mobi.oneway.export.enums.OnewaySdkError;
import mobi.oneway.export.feed.FeedAdItem;

public interface AdLoadListener{
    void onAdLoad(final List<FeedAdItem> campaigns);

    void onError(OnewaySdkError error, String msg);
}
