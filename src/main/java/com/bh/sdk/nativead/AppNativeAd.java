/*
 * Turns one JSON ad record from the SDK's own inventory into a native feed ad and handles clicks
 * on it. The caller must set adData before load(). load() reads every field it needs into this
 * object, then reports a NativeFeed or a failure through the callback. bindView() depends on that
 * state: it reports the impression and wires a click handler. The handler resolves the click URL
 * and then, depending on type, opens a web page, launches, installs or details an app, or tries a
 * deep link.
 */
package com.bh.sdk.nativead;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.bh.sdk.MainSDK;
import com.bh.sdk.SdkAdRegistry;
import com.bh.sdk.activity.AppDetailActivity;
import com.bh.sdk.activity.WebActivity;
import com.bh.sdk.callBack.NativeAdCallBack;
import com.bh.sdk.model.AdClickInfo;
import com.bh.sdk.model.AdConfig;
import com.bh.sdk.model.AdDataInfo;
import com.bh.sdk.model.ClickCallBack;
import com.bh.sdk.model.PendingAdInfo;
import com.bh.sdk.report.AdTracker;
import com.bh.sdk.util.ApkInstaller;
import com.bh.sdk.util.FileCacheLoader;
import com.bh.sdk.util.LogUtils;
import com.bh.sdk.util.PackageUtils;
import com.bh.sdk.util.ResourceUtils;
import com.bh.sdk.view.NativeFeed;

import java.io.File;

import org.json.JSONObject;

public final class AppNativeAd implements NativeAdProvider {
    Activity activity;
    /**
     * Public so the creator can fill it before load(); load() reads it and never assigns it, and a
     * null value ends in load()'s failure branch.
     */
    public JSONObject adData;
    boolean loaded = false;
    int adId;
    String packageName;
    String codeId;
    /**
     * Created fresh on every load(); its clickId is filled from the resolved click on each click.
     */
    AdClickInfo clickInfo;
    AdDataInfo dataInfo;
    /**
     * Overwritten by each resolved click, so a later click starts from the URL the previous
     * resolution returned.
     */
    String clickUrl;
    String webUrl;
    int type;
    int isGdt;
    NativeAdCallBack callBack;

    @Override
    public final void load(Activity activity, AdConfig adConfig, NativeAdCallBack callBack) {
        this.activity = activity;
        codeId = adConfig.codeId;
        this.callBack = callBack;
        clickInfo = new AdClickInfo();
        try {
            // org.json getInt/getString throw when a key is missing or has the wrong type, so
            // every one of these keys is required; the first missing one skips onAdLoaded and
            // reports failure instead.
            dataInfo = new AdDataInfo(adData);
            adId = adData.getInt("adID");
            packageName = adData.getString("package");
            clickUrl = adData.getString("clickUrl");
            webUrl = adData.getString("webUrl");
            type = adData.getInt("type");
            isGdt = adData.getInt("isGdt");
            String title = adData.getString("title");
            String imgUrl = adData.getString("imgUrl");
            String videoUrl = adData.getString("videoUrl");
            if (this.callBack != null) {
                NativeFeed nativeFeed = new NativeFeed();
                nativeFeed.title = title;
                nativeFeed.imageUrl = imgUrl;
                nativeFeed.videoUrl = videoUrl;
                this.callBack.onAdLoaded(nativeFeed);
            }
        } catch (Exception e) {
            loaded = false;
            LogUtils.printError(e);
            if (this.callBack != null) {
                this.callBack.onAdFail(ResourceUtils.getString(this.activity, "main_load_data_fail"));
            }
        }
    }

    @Override
    public final void bindView(ViewGroup container) {
        // Needs a successful load(), since dataInfo is only set there; the show is reported when
        // the view is bound, not when it becomes visible.
        AdTracker.reportShow(dataInfo.showTrack);
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                SdkAdRegistry.resolveClickUrl(clickUrl, isGdt, new ClickCallBack() {
                    @Override
                    public final void onResult(Object... objs) {
                        // The resolver may answer with no values, in which case the stored
                        // clickUrl and clickId stay as they were.
                        if (objs.length > 0) {
                            clickUrl = "" + objs[0];
                            clickInfo.clickId = "" + objs[1];
                        }
                        // 0: web page, 1: app download or launch, 2: deep link
                        switch (type) {
                            // Unknown type values do nothing here but still reach onAdClick below.
                            default:
                                break;
                            case 0:
                                openUrl(clickUrl);
                                break;
                            case 1:
                                // The resolved click URL doubles as the APK download URL, and its
                                // cache path is what a finished download is checked against.
                                String downUrl = clickUrl;
                                String downPath = FileCacheLoader.getCachePath(activity, downUrl);
                                // Order matters: an installed app is opened first, then an already
                                // downloaded APK is installed, and only otherwise is the detail
                                // screen opened to download it.
                                if (PackageUtils.isInstalled(activity, packageName)) {
                                    PackageUtils.launchApp(activity, packageName);
                                    AdTracker.reportAppOpen(dataInfo.appOpenTrack);
                                } else if (new File(downPath).exists()) {
                                    ApkInstaller.install(activity, downPath);
                                } else {
                                    Intent intent = new Intent(activity, AppDetailActivity.class);
                                    PendingAdInfo pendingAdInfo = new PendingAdInfo(adData, codeId, 4, 1);
                                    // Registers the ad under adId, the same id sent as the "adID"
                                    // extra, before starting the activity; a second click replaces
                                    // the entry for that id.
                                    SdkAdRegistry.nativeAds.put(adId, pendingAdInfo);
                                    intent.putExtra("adID", adId);
                                    intent.putExtra("apkUrl", downUrl);
                                    intent.putExtra("comingType", 2);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    activity.startActivity(intent);
                                }
                                break;
                            case 2:
                                if (PackageUtils.openDeepLink(activity, clickUrl)) {
                                    AdTracker.reportDeepLinkOpen(dataInfo.deepLinkTrack);
                                    MainSDK.getInstance().reportAdEvent(codeId, 4, adId, 7);
                                } else {
                                    // When the deep link cannot be opened, the fallback is the
                                    // separate webUrl, not the resolved clickUrl.
                                    openUrl(webUrl);
                                }
                                break;
                        }

                        // Runs after every branch, so the host hears of the click whatever action
                        // was taken.
                        if (callBack != null) {
                            callBack.onAdClick();
                        }
                    }
                });
            }
        });
    }

    /**
     * Shared by the web-page case and the deep-link fallback; it registers the ad the same way the
     * download path does, then opens the URL in WebActivity in a new task.
     */
    final void openUrl(String url) {
        Intent intent = new Intent(activity, WebActivity.class);
        PendingAdInfo pendingAdInfo = new PendingAdInfo(adData, codeId, 4, 1);
        SdkAdRegistry.nativeAds.put(adId, pendingAdInfo);
        intent.putExtra("adID", adId);
        intent.putExtra("url", url);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
