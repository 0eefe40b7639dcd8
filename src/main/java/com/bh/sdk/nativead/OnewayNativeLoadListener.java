/*
 * Receives Oneway feed load results for an OnewayNativeAd. Errors and empty lists go straight to
 * the owner's callback as failures. A successful result stores the first item on the owner and
 * sends a NativeFeed through the owner's handler, so onAdLoaded runs on that handler's thread.
 */
package com.bh.sdk.nativead;

import android.os.Message;

import com.bh.sdk.util.LogUtils;
import com.bh.sdk.view.NativeFeed;

import java.util.List;

import mobi.oneway.export.callback.listener.AdLoadListener;
import mobi.oneway.export.enums.OnewaySdkError;
import mobi.oneway.export.feed.FeedAdItem;

final class OnewayNativeLoadListener implements AdLoadListener {
    final OnewayNativeAd owner;

    OnewayNativeLoadListener(OnewayNativeAd onewayAd) {
        this.owner = onewayAd;
    }

    @Override
    public final void onError(OnewaySdkError error, String msg) {
        LogUtils.log("zhazha", "msg = " + error.toString());
        owner.callBack.onAdFail(error.toString());
    }

    @Override
    public final void onAdLoad(List<FeedAdItem> adInfos) {
        LogUtils.log("zhazha", "onAdLoad = " + adInfos.size());
        if (adInfos.size() == 0) {
            // An empty list is reported with an empty message, unlike onError, which passes the
            // error text.
            owner.callBack.onAdFail("");
            return;
        }

        owner.nativeAd = adInfos.get(0);
        // Only the first item and its first image URL are used; this line assumes the item has at
        // least one image.
        String imgUrl = owner.nativeAd.getImageUrls().get(0);
        NativeFeed nativeFeed = new NativeFeed();
        nativeFeed.imageUrl = imgUrl;
        Message message = owner.handler.obtainMessage();
        message.obj = nativeFeed;
        message.sendToTarget();
    }
}
