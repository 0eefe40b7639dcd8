// Stand-in for the TT ad network's native ad (an ad network, not rebuilt): its images, and the views that take its
// clicks.
package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class TTNativeAd {

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    private final List<TTImage> images;

    TTNativeAd(List<TTImage> images) {
        this.images = images;
    }

    public List<TTImage> getImageList() {
        return images;
    }

    /** The ad shows in the container, and a tap on a click view is a click. */
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
            final AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onAdClicked(view, TTNativeAd.this);
                }
            });
        }
        listener.onAdShow(this);
    }
}
