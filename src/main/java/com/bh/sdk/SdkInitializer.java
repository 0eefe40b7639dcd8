package com.bh.sdk;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.mintegral.msdk.out.MintegralSdk;
import com.qq.e.comm.GdtSdk;
import com.sigmob.windad.WindAds;

import mobi.oneway.export.ads.OnewaySdk;

/**
 * Sets up each ad network with the app's id (and key) there, before its ads are made.
 */
public final class SdkInitializer {

    private SdkInitializer() {
    }

    public static void initGdt(Context context, String appId) {
        GdtSdk.init(context, appId);
    }

    public static void initTouTiao(Context context, String appId) {
        TTAdSdk.init(context, appId);
    }

    public static void initSigmob(Context context, String appId, String appKey) {
        WindAds.init(context, appId, appKey);
    }

    public static void initMintegral(Context context, String appId, String appKey) {
        MintegralSdk.init(context, appId, appKey);
    }

    /** The Oneway SDK takes its game id once; later calls are ignored. */
    public static void initOneway(Context context, String appId) {
        OnewaySdk.init(context, appId);
    }
}
