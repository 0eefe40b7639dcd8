/*
 * Robolectric tests of the SDK's own native and reward video ads and of TouTiao's and Oneway's
 * native ads. A local HTTP server records each requested path and answers with a GDT click result,
 * a 404 or a few bytes; each callback is a proxy that appends one line per event to events, and
 * waitFor polls a condition while idling the main looper, so work that background threads post
 * back runs inside the test.
 */
package com.bh.sdk.nativead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.bh.sdk.MainSDK;
import com.bh.sdk.activity.AppDetailActivity;
import com.bh.sdk.activity.RewardVideoActivity;
import com.bh.sdk.activity.WebActivity;
import com.bh.sdk.callBack.NativeAdCallBack;
import com.bh.sdk.callBack.RewardVideoAdCallBack;
import com.bh.sdk.model.AdConfig;
import com.bh.sdk.rewardvideo.LocalRewardVideoAd;
import com.bh.sdk.view.NativeFeed;
import com.bh.sdk.view.RewardVideoLoader;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import mobi.oneway.export.feed.FeedAdItem;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class OwnAdsTest {
    /**
     * The failure message the SDK's own ads give, as callback records it with its argument.
     */
    private static final String FAIL = "onAdFail 广告数据加载失败";
    /**
     * Written by the server's threads while the test thread reads it in waitFor.
     */
    private final List<String> hits = new CopyOnWriteArrayList<>();
    private final List<String> events = new ArrayList<>();
    private HttpServer server;
    private String base;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // Port 0 takes any free port; base is built from the real one after start, and the handler
        // reads base only when a request arrives.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            hits.add(path);
            // Only /gdt answers JSON, a click result pointing at /landing with click id c9; every
            // other path gets five plain bytes, and /missing also gets a 404.
            byte[] body = (path.equals("/gdt") ? "{\"targetLink\":\"" + base + "/landing\",\"clickId\":\"c9\"}" : "bytes").getBytes();
            exchange.sendResponseHeaders(path.equals("/missing") ? 404 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void appNativeAdReportsShowAndOpensResolvedClick() throws Exception {
        // isGdt 1 with the /gdt click URL makes the click go through the server's click result.
        FrameLayout container = bind(ad(0, 1, base + "/gdt", "p"));
        waitFor(() -> hits.contains("/show"));
        container.performClick();
        waitFor(() -> events.contains("onAdClick"));
        // The resolved targetLink opens in WebActivity, titled with the ad's title.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(base + "/landing", page.getStringExtra("url"));
        assertEquals("Ad", Robolectric.buildActivity(WebActivity.class, page).setup().get().getTitle());
    }

    @Test
    public void appNativeAdClicksFallBackAndDownload() throws Exception {
        // Type 2 with a click URL no app handles opens the ad's webUrl.
        bind(ad(2, 0, "nolink://x", "p")).performClick();
        assertEquals(base + "/web", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
        // Type 1 for a package that is not installed opens the app detail screen instead of
        // launching it.
        bind(ad(1, 0, base + "/app.apk", "com.example.none")).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        // Clicking the root layout's second child must fetch the APK from the server and start the
        // installer; waitFor idles the main looper until that intent appears.
        AppDetailActivity screen = Robolectric.buildActivity(AppDetailActivity.class, detail).setup().get();
        ((ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("application/vnd.android.package-archive", shadowOf(activity).getNextStartedActivity().getType());
    }

    @Test
    public void adDataMissingAFieldFails() throws Exception {
        AppNativeAd ad = new AppNativeAd();
        // JSONObject.put with null removes the key, so the data has no title and load must fail.
        ad.adData = ad(0, 0, base, "p").put("title", null);
        ad.load(activity, new AdConfig(), callback(NativeAdCallBack.class));
        assertEquals(Arrays.asList(FAIL), events);
    }

    @Test
    public void localRewardVideoDownloadsAndPlays() throws Exception {
        MainSDK.getInstance().initSdk(activity.getApplication(), "a", "k", false);
        // Assumes reward_local resolves after init to the local provider; orientation 1 is
        // portrait.
        RewardVideoLoader loader = new RewardVideoLoader(activity, "reward_local", 1);
        loader.setRewardVideoCallBack(callback(RewardVideoAdCallBack.class));
        loader.loadAd();
        waitFor(() -> events.contains("onVideoCache"));
        loader.showAd();
        ActivityController<RewardVideoActivity> screen = Robolectric.buildActivity(RewardVideoActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup();
        VideoView video = (VideoView) ((ViewGroup) screen.get().findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(shadowOf(video).getVideoPath().startsWith(activity.getCacheDir().getPath()));
        // Each shadow call drives one player event, prepared, tap and completion, then the screen
        // is destroyed; the events must come in that order.
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        video.performClick();
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        screen.pause().stop().destroy();
        assertEquals(Arrays.asList("onVideoCache", "onAdShow", "onAdClick", "onVideoPlayComplete", "onAdClose"), events);
    }

    @Test
    public void localRewardVideoPlaysOnlineOrFailsWithoutFile() throws Exception {
        LocalRewardVideoAd online = new LocalRewardVideoAd();
        // playOnline skips the download and plays the video URL directly.
        online.adData = ad(0, 0, base, "p").put("playOnline", true);
        online.load(activity, 1, new AdConfig(), callback(RewardVideoAdCallBack.class));
        online.show();
        VideoView video = (VideoView) ((ViewGroup) Robolectric.buildActivity(RewardVideoActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(base + "/video", shadowOf(video).getVideoURIString());
        LocalRewardVideoAd missing = new LocalRewardVideoAd();
        // The 404 makes the download throw, its .part file is deleted and the rename fails, yet
        // FileCacheLoader still gives the path, where no file exists, so load fails.
        missing.adData = ad(0, 0, base, "p").put("videoUrl", base + "/missing");
        missing.load(activity, 1, new AdConfig(), callback(RewardVideoAdCallBack.class));
        waitFor(() -> events.size() > 1);
        assertEquals(Arrays.asList("onVideoCache", FAIL), events);
    }

    @Test
    public void networkNativeAdsLoadAndClick() throws Exception {
        assertEquals("https://example.com/ads/tt/feed.png", loadAndClick(new TouTiaoNativeAd()));
        OnewayNativeAd oneway = new OnewayNativeAd();
        // The Oneway SDK keeps the game id of its first init, perhaps another test's.
        assertTrue(loadAndClick(oneway).endsWith("/feed.png"));
        // An empty item list must fail; its message has no characters, so the record ends in the
        // separating space.
        new OnewayNativeLoadListener(oneway).onAdLoad(new ArrayList<FeedAdItem>());
        assertEquals(Arrays.asList("onAdFail "), events);
    }

    /** The ad's image URL once it has loaded, been bound and tapped once. */
    private String loadAndClick(NativeAdProvider ad) throws Exception {
        AdConfig config = new AdConfig();
        config.appId = "app";
        config.codeId = "feed";
        ad.load(activity, config, callback(NativeAdCallBack.class));
        waitFor(() -> !events.isEmpty());
        FrameLayout container = new FrameLayout(activity);
        ad.bindView(container);
        container.performClick();
        // After binding, one tap must give exactly the second event, onAdClick.
        assertEquals("onAdClick", events.get(1));
        String loaded = events.get(0);
        events.clear();
        return loaded.substring("onAdLoaded ".length());
    }

    private JSONObject ad(int type, int isGdt, String clickUrl, String packageName) throws Exception {
        // Every ad has title Ad, id 5, webUrl /web, video /video and one show track /show; type,
        // isGdt, clickUrl and package vary.
        return new JSONObject().put("adID", 5).put("title", "Ad").put("type", type).put("isGdt", isGdt)
                .put("package", packageName).put("clickUrl", clickUrl).put("webUrl", base + "/web").put("imgUrl", "i")
                .put("videoUrl", base + "/video").put("showTrack", new JSONArray().put(base + "/show"));
    }

    private FrameLayout bind(JSONObject adData) throws Exception {
        AppNativeAd ad = new AppNativeAd();
        ad.adData = adData;
        ad.load(activity, new AdConfig(), callback(NativeAdCallBack.class));
        FrameLayout container = new FrameLayout(activity);
        ad.bindView(container);
        return container;
    }

    /** A callback that keeps each event's name and first argument (a feed's image URL). */
    private <T> T callback(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            // Methods with no arguments record only their name; e.g. onAdFail("x") records
            // "onAdFail x", and onAdLoaded records the feed's imageUrl.
            Object arg = args == null ? null : args[0] instanceof NativeFeed ? ((NativeFeed) args[0]).imageUrl : args[0];
            events.add(method.getName() + (arg == null ? "" : " " + arg));
            return null;
        }));
    }

    private void waitFor(Callable<Boolean> done) throws Exception {
        // Polls up to 100 times at 50 ms, about five seconds, idling the main looper each time so
        // posted work runs; the final assert fails if the condition never held.
        for (int i = 0; i < 100 && !done.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }
}
