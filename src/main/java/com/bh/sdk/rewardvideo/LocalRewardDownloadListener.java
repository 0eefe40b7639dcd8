/*
 * Finishes the download step of a LocalRewardVideoAd. When the downloader reports a path, it
 * checks that the file exists. If it does, it signals readiness to the owner's callback, stamps
 * the owner's readyTime and reports the cached tracking event. Otherwise it reports a load
 * failure.
 */
package com.bh.sdk.rewardvideo;

import com.bh.sdk.model.AdDataInfo;
import com.bh.sdk.report.AdTracker;
import com.bh.sdk.util.FileCacheLoader;
import com.bh.sdk.util.ResourceUtils;

import java.io.File;

final class LocalRewardDownloadListener implements FileCacheLoader.DownloadListener {
    final LocalRewardVideoAd owner;
    final AdDataInfo dataInfo;

    LocalRewardDownloadListener(LocalRewardVideoAd localRewardVideoAd, AdDataInfo adDataInfo) {
        this.owner = localRewardVideoAd;
        this.dataInfo = adDataInfo;
    }

    @Override
    public final void onDownloaded(String filePath) {
        // ready is cleared in both outcomes; this listener never sets it back to true.
        owner.ready = false;
        final File videoFile = new File(filePath);
        if (videoFile.exists()) {
            if (owner.callBack != null) {
                owner.callBack.onVideoCache();
            }
            // readyTime is taken only on success; show() later passes it to the playback activity.
            owner.readyTime = System.currentTimeMillis();
            AdTracker.reportVideoCached(dataInfo.cachedTrack);
        } else {
            if (owner.callBack != null) {
                owner.callBack.onAdFail(ResourceUtils.getString(owner.activity, "main_load_data_fail"));
            }
        }
    }
}
