/*
 * Reward video provider for ads served from the SDK's own JSON records. The caller sets adData
 * before load(). load() either reports readiness at once for online play or has a shared
 * FileCacheLoader download the video, with LocalRewardDownloadListener finishing the step. show()
 * registers the ad and callback under adId and opens RewardVideoActivity, passing the id and the
 * time the ad became ready.
 */
package com.bh.sdk.rewardvideo;

import android.app.Activity;
import android.content.Intent;

import com.bh.sdk.SdkAdRegistry;
import com.bh.sdk.activity.RewardVideoActivity;
import com.bh.sdk.callBack.RewardVideoAdCallBack;
import com.bh.sdk.model.AdConfig;
import com.bh.sdk.model.AdDataInfo;
import com.bh.sdk.model.PendingAdInfo;
import com.bh.sdk.report.AdTracker;
import com.bh.sdk.util.FileCacheLoader;
import com.bh.sdk.util.LogUtils;
import com.bh.sdk.util.ResourceUtils;

import java.io.File;

import org.json.JSONObject;

public final class LocalRewardVideoAd implements RewardVideoProvider {
    Activity activity;
    public int adType;
    public JSONObject adData;
    public String codeId;
    public RewardVideoAdCallBack callBack;
    boolean ready = false;
    boolean playOnline = false;
    /**
     * Milliseconds since the epoch at which the ad was reported ready; it stays 0 if show() runs
     * before that.
     */
    long readyTime;
    private int adId;

    @Override
    public final void load(Activity activity, int adType, AdConfig adConfig, RewardVideoAdCallBack callBack) {
        this.activity = activity;
        this.adType = adType;
        this.callBack = callBack;
        codeId = adConfig.codeId;

        try {
            adId = adData.getInt("adID");
            String url = adData.getString("videoUrl");
            // The ad data chooses online play; without it the video is downloaded first.
            playOnline = adData.optBoolean("playOnline");
            AdDataInfo dataInfo = new AdDataInfo(adData);
            String filePath = FileCacheLoader.getCachePath(this.activity, url);
            // The early return applies only when the video is not cached and online play is
            // chosen; a cached file, or no online play, goes through the loader below.
            if (!new File(filePath).exists() && playOnline) {
                LogUtils.log("zhazha", "视频文件不存在,而且选择了在线播放");
                ready = false;
                if (callBack != null) {
                    callBack.onVideoCache();
                }
                readyTime = System.currentTimeMillis();
                AdTracker.reportVideoCached(dataInfo.cachedTrack);
                return;
            }
            // Loaders come from the registry by URL, and this call replaces whatever download
            // listener the loader had before.
            FileCacheLoader fileCacheLoader = SdkAdRegistry.getLoader(url);
            fileCacheLoader.setDownloadListener(new LocalRewardDownloadListener(this, dataInfo));
            fileCacheLoader.start(this.activity, adId);
        } catch (Exception e) {
            LogUtils.printError(e);
            if (callBack != null) {
                callBack.onAdFail(ResourceUtils.getString(this.activity, "main_load_data_fail"));
            }
        }
    }

    @Override
    public final void show() {
        Intent intent = new Intent(this.activity, RewardVideoActivity.class);
        // The callback travels with the registry entry, keyed by adId, the same id sent as the
        // "adID" extra.
        PendingAdInfo pendingAdInfo = new PendingAdInfo(adData, codeId, 2, adType);
        pendingAdInfo.callBack = callBack;
        SdkAdRegistry.rewardVideoAds.put(adId, pendingAdInfo);
        intent.putExtra("adID", adId);
        intent.putExtra("readyTime", readyTime);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
