/*
 * Shows a full-screen splash ad as a dialog fragment. After the view is built it waits 100 ms,
 * checks or requests runtime permissions, then loads the ad into the layout's container and starts
 * a 5-second timeout. Ad callbacks and the timeout both end in closeSplash, which cancels the
 * timeout and dismisses the dialog, while adReady, set once the ad is cached or shown, keeps the
 * timeout from cutting off an ad in progress.
 */
package com.lt.plugin.bh;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bh.sdk.callBack.SplashAdCallBack;
import com.bh.sdk.view.SplashAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SplashFragment extends DialogFragment implements SplashAdCallBack {

    private ViewGroup container;
    private SplashAd splashAd;
    private String adPosId;
    /**
     * Set by onAdCached or onAdShow and never cleared; read only by closeSplash.
     */
    private boolean adReady = false;
    /**
     * Created with the fragment, so delayed tasks run on the thread that constructed it.
     */
    private final Handler handler = new Handler();
    /**
     * Holds the pending timeout so closeSplash can cancel it; null before loadAd and after any
     * close.
     */
    private Runnable timeoutTask;

    public static SplashFragment newInstance(String adPosId) {
        SplashFragment fragment = new SplashFragment();
        Bundle arguments = new Bundle();
        arguments.putString("adPosId", adPosId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read from the arguments, which a fragment restored after a rotation or process restart keeps.
        adPosId = getArguments().getString("adPosId");
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Bh_SplashTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bh_fragment_splash, container, false);
        this.container = view.findViewById(R.id.container);
        view.findViewById(R.id.bottom).setVisibility(getResources().getBoolean(R.bool.p_bh_bottom) ? View.VISIBLE : View.GONE);
        // Deferred by 100 ms so the check runs after onCreateView has returned the view.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                checkPermissions();
            }
        }, 100);
        return view;
    }

    private void checkPermissions() {
        // A fragment destroyed within the delay, as by a rotation, loads nothing: its restored copy does.
        if (!isAdded()) return;
        // Below Android 6.0 permissions are granted at install, so the ad loads straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestMissingPermissions();
        } else {
            loadAd();
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void requestMissingPermissions() {
        List<String> missingPermissions = new ArrayList<>();
        for (String permission : requiredPermissions()) {
            if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(permission);
            }
        }
        if (missingPermissions.size() == 0) {
            // 全部都有
            loadAd();
        } else {
            String[] permissions = new String[missingPermissions.size()];
            missingPermissions.toArray(permissions);
            // 1024 is the request code onRequestPermissionsResult matches.
            requestPermissions(permissions, 1024);
        }
    }

    private void loadAd() {
        // Needs container from onCreateView, so it can only run after the view exists.
        splashAd = new SplashAd(getActivity(), adPosId, container);
        splashAd.setSplashAdCallBack(this);//设置监听
        splashAd.loadAd();//拉取展示广告
        //设置广告最长停留时间后主动释放
        timeoutTask = new Runnable() {
            @Override
            public void run() {
                closeSplash(true);
            }
        };
        // If no callback comes within 5 s the dialog is dismissed; an ad cached at 3 s instead
        // keeps it open until the ad's own close callback.
        handler.postDelayed(timeoutTask, 5000);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The ad loads whatever the user chose; denied permissions do not stop it.
        if (requestCode == 1024) {
            loadAd();
        }
    }

    /**
     * Differs from the list Bh requests: coarse location here, read storage there.
     */
    public List<String> requiredPermissions() {
        return Arrays.asList(
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
        );
    }

    @Override
    public void onAdCached() {
        // Marks the ad ready, so a later timeout no longer dismisses.
        adReady = true;
    }

    @Override
    public void onAdSkipped() {
        // Skip, completion, click, close and failure all dismiss at once.
        closeSplash(false);
    }

    @Override
    public void onAdComplete() {
        closeSplash(false);
    }

    private void closeSplash(boolean timeout) {
        // Clearing the task makes repeated closes, e.g. a click then a close, skip the removal.
        if (timeoutTask != null) {
            handler.removeCallbacks(timeoutTask);
            timeoutTask = null;
        }
        // Closes from ad callbacks always dismiss. A timeout dismisses only while adReady is
        // false. A fragment already destroyed, as by a rotation, has nothing left to dismiss.
        if ((!timeout || !adReady) && isAdded()) {
            dismiss();
        }
    }

    @Override
    public void onAdShow() {
        adReady = true;
    }

    @Override
    public void onAdClick() {
        closeSplash(false);
    }

    @Override
    public void onAdClose() {
        closeSplash(false);
    }

    @Override
    public void onAdFail(String message) {
        closeSplash(false);
    }
}
