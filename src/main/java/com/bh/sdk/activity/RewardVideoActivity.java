/*
 * Plays a reward video ad's video and reports its events to the callback of the ad registered
 * under the "adID" extra. onCreate sets the orientation from the ad type, chooses the cached file
 * or the online URL and installs the prepared, completion and click listeners; onDestroy reports
 * the close. Each report is skipped when the ad has no callback.
 */
package com.bh.sdk.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.VideoView;

import com.bh.sdk.SdkAdRegistry;
import com.bh.sdk.model.PendingAdInfo;
import com.bh.sdk.util.FileCacheLoader;

import java.io.File;

/**
 * Plays the video of the reward video ad registered under "adID", from the cache when it is
 * there, else online. Its callback gets onAdShow when the video starts, onVideoPlayComplete at its
 * end, onAdClick on a tap and onAdClose when the screen closes.
 */
public final class RewardVideoActivity extends Activity {
    /**
     * Kept in a field because onDestroy needs the same ad's callback.
     */
    PendingAdInfo ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra reads as 0; the ad must be registered in rewardVideoAds before this
        // screen starts.
        ad = SdkAdRegistry.rewardVideoAds.get(getIntent().getIntExtra("adID", 0));
        // adType 1 gives portrait; any other value gives landscape.
        setRequestedOrientation(ad.adType == 1
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        final VideoView videoView = new VideoView(this);
        setContentView(videoView);
        String url = ad.adData.optString("videoUrl");
        // The cache path is derived from the video URL, so a file already downloaded for that URL
        // is played instead of streaming it.
        String path = FileCacheLoader.getCachePath(this, url);
        if (new File(path).exists()) {
            videoView.setVideoPath(path);
        } else {
            videoView.setVideoURI(Uri.parse(url));
        }
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Playback starts only once prepared, and onAdShow is reported right after.
                videoView.start();
                if (ad.callBack != null) {
                    ad.callBack.onAdShow();
                }
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (ad.callBack != null) {
                    ad.callBack.onVideoPlayComplete();
                }
            }
        });
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ad.callBack != null) {
                    ad.callBack.onAdClick();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reported on destroy, so finishing the screen by any route counts as a close.
        if (ad.callBack != null) {
            ad.callBack.onAdClose();
        }
    }
}
