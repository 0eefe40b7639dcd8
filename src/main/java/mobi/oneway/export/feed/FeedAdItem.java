package mobi.oneway.export.feed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.List;

import mobi.oneway.export.callback.listener.FeedAdInteractionListener;

/**
 * One feed ad as a platform answers it: its image URLs, shown by the app in a container that it binds here.
 */
public class FeedAdItem {

    private final List<String> imageUrls;

    public FeedAdItem(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    /**
     * The listener gets onExposured once, when the container is first drawn on screen, and onClicked on each tap.
     */
    public void bindAdToView(final ViewGroup container, final FeedAdInteractionListener listener) {
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClicked(FeedAdItem.this);
            }
        });
        container.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (container.isShown()) {
                    container.getViewTreeObserver().removeOnPreDrawListener(this);
                    listener.onExposured(FeedAdItem.this);
                }
                return true;
            }
        });
    }

}
