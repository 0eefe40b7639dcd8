/*
 * Runs the host plug-ins inside Robolectric from the command line: main packs the arguments into a
 * system property and runs the single JUnit test, and run builds the application, creates each
 * plug-in into the name map, starts an ActivityBase and then hands each call with its input to
 * call. call handles the named cases itself and sends any other name either to a reflected bridge
 * method or to a BH SDK reward video provider. After every call, settle advances the main looper
 * and screens prints new log lines and drives each screen the call started. The plugins map, the
 * events list and logsShown are shared across calls, so the order of calls matters.
 */
package com.lt.plugin.example;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ProviderInfo;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.bh.sdk.callBack.NativeAdCallBack;
import com.bh.sdk.callBack.RewardVideoAdCallBack;
import com.bh.sdk.model.AdConfig;
import com.bh.sdk.nativead.AppNativeAd;
import com.bh.sdk.nativead.NativeAdProvider;
import com.bh.sdk.nativead.OnewayNativeAd;
import com.bh.sdk.nativead.TouTiaoNativeAd;
import com.bh.sdk.rewardvideo.LocalRewardVideoAd;
import com.bh.sdk.rewardvideo.RewardVideoProvider;

import com.ledong.lib.leto.mgc.thirdparty.MintageRequest;
import com.lt.plugin.ActivityBase;
import com.lt.plugin.IBh;
import com.lt.plugin.IPluginApplicationInit;
import com.lt.plugin.JsonUtils;
import com.lt.plugin.PluginCallback;
import com.lt.plugin.PluginResponse;
import com.lt.plugin.ResultCallback;
import com.lt.plugin.alipay.PAlipay;
import com.lt.plugin.scan.QrActivity;
import com.lt.plugin.scan.R;
import com.lt.plugin.scan.Scan;
import com.tencent.map.geolocation.device.DeviceInfo;

import java.io.File;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mobi.oneway.export.ads.FeedAd;
import mobi.oneway.export.ads.OnewaySdk;
import mobi.oneway.export.ads.RewardedAd;
import mobi.oneway.export.ads.SplashAd2;
import mobi.oneway.export.callback.RewardedAdListener;
import mobi.oneway.export.callback.listener.AdLoadListener;
import mobi.oneway.export.callback.listener.FeedAdInteractionListener;
import mobi.oneway.export.enums.OnewayAdCloseType;
import mobi.oneway.export.enums.OnewaySdkError;
import mobi.oneway.export.feed.FeedAdItem;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * Plays the app host under Robolectric: an ActivityBase with the permissions granted, the plug-ins' application
 * init, then the calls given on the command line, made as the host's bridge makes them, each response printed.
 * A call is "Plugin.method" followed by its input (JSON for bridge calls, text for the host's interface calls).
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    /** The plug-ins this host loads, by class name. */
    private static final String[] PLUGINS = {
            "com.lt.plugin.alipay.PAlipay",
            "com.lt.plugin.alipaylogin.AlipayLogin",
            "com.lt.plugin.bh.Bh",
            "com.lt.plugin.dyad.DyAd",
            "com.lt.plugin.fm.Fm",
            "com.lt.plugin.imei.Imei",
            "com.lt.plugin.leto.Leto",
            "com.lt.plugin.scan.Scan",
            "com.lt.plugin.xlx.Xlx",
    };

    public static void main(String[] args) {
        System.setProperty("example.args", String.join("\u001f", args));
        Result result = new JUnitCore().run(Example.class);
        // Each failure's full stack trace is printed, and the exit code is 0 only when JUnit
        // reports no failure.
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The log tags shown: the stand-ins' (what they keep, the pages they would open), the BH SDK's reports and downloads. */
    private static final List<String> STAND_IN_TAGS = Arrays.asList("DyAdApi", "Leto", "YwSDK", "AdTracker",
            "FileCacheLoader");

    /**
     * Plug-ins keyed by simple class name, the text after the last dot (e.g.
     * "com.lt.plugin.scan.Scan" becomes "Scan"); the LinkedHashMap keeps the PLUGINS order, which
     * is also the order they were initialised in.
     */
    private final Map<String, Object> plugins = new LinkedHashMap<>();
    private Application application;
    private ActivityBase activity;
    /**
     * Names of the callback methods recorded by the proxy from events(); events() clears it, so
     * nativeAd only sees the current ad's events.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Index of the first ShadowLog entry not yet examined; screens advances it, so each log line
     * is printed at most once across the whole run.
     */
    private int logsShown;

    @Test
    public void run() throws Exception {
        application = RuntimeEnvironment.getApplication();
        // Granted before any plug-in runs, so permission checks made during init and during calls
        // succeed.
        shadowOf(application).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The same id goes into both the System and the Secure table, so code reading either one
        // gets the same value.
        Settings.System.putString(application.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        Settings.Secure.putString(application.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        for (String name : PLUGINS) {
            // Imei is not built by reflection: the shared identifier provider from PluginResponse
            // is stored under "Imei", so bridge calls to Imei and "Imei.getOaid" reach that same
            // instance.
            Object plugin = name.endsWith(".Imei")
                    ? PluginResponse.getIdentifierProvider()
                    : Class.forName(name).getDeclaredConstructor().newInstance();
            plugins.put(name.substring(name.lastIndexOf('.') + 1), plugin);
            // A plug-in implementing both interfaces gets initApplication first, then IBh.init.
            if (plugin instanceof IPluginApplicationInit) {
                ((IPluginApplicationInit) plugin).initApplication(application);
            }
            if (plugin instanceof IBh) {
                ((IBh) plugin).init(application);
            }
        }
        // Flushes the logs and any screens left by plug-in init before the activity exists.
        screens();
        activity = Robolectric.buildActivity(ActivityBase.class).setup().get();
        installAdGame();
        // The limit -1 keeps trailing empty strings, so an empty input given last still counts as
        // that call's input; with no arguments the default "" yields one empty element, which the
        // loop skips.
        String[] args = System.getProperty("example.args", "").split("\u001f", -1);
        for (int i = 0; i < args.length; i++) {
            if (args[i].isEmpty()) {
                continue;
            }
            // The next argument is this call's input unless it looks like another call: a capital
            // letter, word characters and an optional ".word". E.g. "Scan.scan /tmp/a.png
            // DeviceInfo" gives Scan.scan the path (it starts with '/'), while "DeviceInfo"
            // matches and runs as its own call with no input; JSON starting with "{" never
            // matches.
            boolean withInput = i + 1 < args.length && !args[i + 1].matches("[A-Z]\\w*(\\.\\w+)?");
            call(args[i], withInput ? args[++i] : "");
            // Settling and then reading screens after every call prints asynchronous results and
            // started screens before the next call begins.
            settle();
            screens();
        }
    }

    private void call(String call, String input) throws Exception {
        System.out.println("> " + call + (input.isEmpty() ? "" : " " + input));
        switch (call) {
            case "PAlipay.pay":
                ((PAlipay) plugins.get("PAlipay")).pay(activity, input, printer("pay"));
                return;
            case "PAlipay.interceptPayUrl":
                // The boolean the plug-in returns is printed at once; the return URL, if any,
                // arrives later through the printer.
                print("intercepted", ((PAlipay) plugins.get("PAlipay")).interceptPayUrl(activity, input, printer("return url")));
                return;
            case "Imei.getOaid":
                PluginResponse.getIdentifierProvider().getOaid(activity, printer("oaid"));
                return;
            case "Scan.scan":
                scan(input);
                return;
            case "Scan.decode":
                // The input is an image file path, decoded to a bitmap here and passed to the
                // plug-in's decode.
                print("decoded", ((Scan) plugins.get("Scan")).decode(activity, BitmapFactory.decodeFile(input)));
                return;
            case "Bh.showSplash":
                print("splash", ((IBh) plugins.get("Bh")).showSplash(activity));
                // One second of looper time lets the splash fragment be added before it is looked
                // up by its "splash" tag.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                Fragment splash = activity.getSupportFragmentManager().findFragmentByTag("splash");
                if (splash != null) {
                    ViewGroup container = splash.getView().findViewById(com.lt.plugin.bh.R.id.container);
                    print("splash ad", ((TextView) container.getChildAt(0)).getText());
                }
                // After six more seconds of looper time, "splash closed" prints true only when no
                // fragment tagged "splash" is left.
                settle();
                print("splash closed", activity.getSupportFragmentManager().findFragmentByTag("splash") == null);
                return;
            case "BhProviders":
                // Each authority is prefixed with "com.lt.plugin.bh."; for the file providers the
                // input is a file name under the cache directory, turned into a content URI (e.g.
                // input "ad.apk" maps File(cacheDir, "ad.apk")), while the multiprovider prints
                // only its class name.
                for (String authority : new String[] {"gdt.fileprovider", "ow.fileprovider", "sigmob.fileprovider",
                        "tt.fileprovider", "tt.multiprovider"}) {
                    ProviderInfo info = activity.getPackageManager().resolveContentProvider("com.lt.plugin.bh." + authority, 0);
                    print(authority, info.name + (authority.endsWith("fileprovider") ? " " + FileProvider.getUriForFile(
                            activity, info.authority, new File(activity.getCacheDir(), input)) : ""));
                }
                return;
            case "OnewaySdk":
                // init runs once before and once after debug mode is switched on; then every log
                // entry tagged "OnewaySdk" so far is printed.
                OnewaySdk.init(activity, input);
                OnewaySdk.setDebugMode(true);
                OnewaySdk.init(activity, input);
                ShadowLog.getLogsForTag("OnewaySdk").forEach(item -> print("oneway log", item.msg));
                return;
            case "FeedAd.loadFeed":
                feed(input);
                return;
            case "RewardedAd":
                rewarded(input);
                return;
            case "SplashAd2.show":
                splash(input);
                return;
            case "LetoGame.requestMintage":
                // The input is parsed as a MintageRequest from JSON and passed to the Leto
                // singleton.
                com.ledong.lib.leto.Leto.getInstance().requestMintage(JsonUtils.fromJson(input, MintageRequest.class));
                return;
            case "DeviceInfo":
                print("imei", DeviceInfo.getImei(activity));
                print("subscriber id", DeviceInfo.getSubscriberId(activity));
                print("network type", DeviceInfo.getNetworkType(activity));
                print("mac", DeviceInfo.getMacAddress());
                print("model", DeviceInfo.getModel() + " / " + DeviceInfo.getManufacturer() + ", sdk " + DeviceInfo.getSdkVersion());
                return;
            case "AppNativeAd":
                // The app ad gets its adData straight from the input; nativeAd parses the same
                // input again for the config it loads with.
                AppNativeAd appAd = new AppNativeAd();
                appAd.adData = adConfig(input).adData;
                nativeAd(appAd, input);
                return;
            case "TouTiaoNativeAd":
                nativeAd(new TouTiaoNativeAd(), input);
                return;
            case "OnewayNativeAd":
                nativeAd(new OnewayNativeAd(), input);
                return;
            default:
                // Any other name ending in RewardVideoAd, e.g. "LocalRewardVideoAd", names a
                // provider class in com.bh.sdk.rewardvideo; an empty input becomes "{}", so every
                // config field comes out empty.
                if (call.endsWith("RewardVideoAd")) {
                    rewardVideoAd(call, input.isEmpty() ? "{}" : input);
                } else {
                    bridge(call, input);
                }
        }
    }

    /** A call as the host's bridge makes it: the plug-in's method(JSONObject, ActivityBase, PluginCallback). */
    private void bridge(String call, String input) throws Exception {
        // Exactly two parts and a known plug-in are required: "Scan" or "Scan.a.b" print "unknown
        // call".
        String[] names = call.split("\\.");
        Object plugin = plugins.get(names[0]);
        if (plugin == null || names.length != 2) {
            print("unknown call", call);
            return;
        }
        final String name = call;
        // getMethod finds only a public method with exactly this parameter list; a missing method
        // throws out of run and fails the test, ending the remaining calls.
        plugin.getClass().getMethod(names[1], JSONObject.class, ActivityBase.class, PluginCallback.class)
                .invoke(plugin, new JSONObject(input.isEmpty() ? "{}" : input), activity, new PluginCallback() {
                    @Override
                    public void onResponse(JSONObject response, boolean keep) {
                        // The keep flag the plug-in passes is shown as " (kept)" after the
                        // response.
                        print(name, response + (keep ? " (kept)" : ""));
                    }
                });
    }

    /** A BH SDK reward video provider with the network configuration given; shown once cached, each event printed. */
    private void rewardVideoAd(final String name, String input) throws Exception {
        // The class name comes from the call, e.g. "LocalRewardVideoAd" becomes
        // com.bh.sdk.rewardvideo.LocalRewardVideoAd, created through its no-argument constructor.
        final RewardVideoProvider provider = (RewardVideoProvider) Class.forName("com.bh.sdk.rewardvideo." + name)
                .getDeclaredConstructor().newInstance();
        AdConfig config = adConfig(input);
        if (provider instanceof LocalRewardVideoAd) {
            ((LocalRewardVideoAd) provider).adData = config.adData;
        }
        // The callback is a dynamic proxy: every method prints its name and first argument and
        // returns null, which suits void methods; one ad is requested.
        provider.load(activity, 1, config, (RewardVideoAdCallBack) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {RewardVideoAdCallBack.class}, (proxy, method, eventArgs) -> {
                    print(name, method.getName() + (eventArgs == null ? "" : " " + eventArgs[0]));
                    // show runs only after onVideoCache, so the video is played once cached; the
                    // RewardVideoActivity it starts is then driven by screens.
                    if (method.getName().equals("onVideoCache")) {
                        provider.show();
                    }
                    return null;
                }));
    }

    /**
     * The QR screen as the host starts it: the torch switched on, then the album button, whose picker (the host's)
     * decodes the image file given; with no code in it the screen stays, and back closes it.
     */
    private void scan(final String image) {
        final Scan scan = (Scan) plugins.get("Scan");
        // The third argument is the album picker the host would supply: when the album button is
        // pressed it decodes the given image file and returns the result through picked.onResult.
        scan.scan(activity, printer("scan"), (screen, picked) -> picked.onResult(
                scan.decode(screen, BitmapFactory.decodeFile(image))));
        settle();
        // The intent is taken from the activity's started queue; with none, the plug-in started no
        // screen and nothing more is done.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null) {
            return;
        }
        ActivityController<QrActivity> controller = Robolectric.buildActivity(QrActivity.class, intent).setup();
        QrActivity screen = controller.get();
        screen.findViewById(R.id.btn_light).performClick();
        print("torch", "on");
        screen.findViewById(R.id.qr_album).performClick();
        settle();
        // A decode that found no code leaves the screen open, so back is pressed to close it.
        if (!screen.isFinishing()) {
            screen.findViewById(R.id.nav_back).performClick();
        }
        // The screen's result code and data are fed back to the host activity for that intent,
        // which is how the scan result reaches printer("scan").
        shadowOf(activity).receiveResult(intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        controller.pause().stop().destroy();
    }

    /** An app (com.example.adgame) on the device, with a launcher screen and the adgame:// links. */
    private void installAdGame() {
        // Registering the app lets launcher intents and VIEW intents with the adgame scheme
        // resolve to an activity.
        ComponentName game = new ComponentName("com.example.adgame", "com.example.adgame.Main");
        ShadowPackageManager packages = shadowOf(application.getPackageManager());
        packages.addActivityIfNotPresent(game);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(game, launcher);
        IntentFilter links = new IntentFilter(Intent.ACTION_VIEW);
        links.addCategory(Intent.CATEGORY_DEFAULT);
        links.addDataScheme("adgame");
        packages.addIntentFilterForActivity(game, links);
    }

    /** An AdConfig from JSON: appId, appKey, codeId and the ad data. */
    private static AdConfig adConfig(String input) throws Exception {
        // The input must be a JSON object; missing keys give "" through optString and a null
        // adData through optJSONObject.
        JSONObject json = new JSONObject(input);
        AdConfig config = new AdConfig();
        config.appId = json.optString("appId");
        config.appKey = json.optString("appKey");
        config.codeId = json.optString("codeId");
        config.adData = json.optJSONObject("adData");
        return config;
    }

    /** A native ad as an app shows it: loaded, bound to a container on the screen, then tapped. */
    private void nativeAd(NativeAdProvider ad, String input) throws Exception {
        // The proxy prints each callback and records its name in events, cleared for this ad.
        ad.load(activity, adConfig(input), events("native ad", NativeAdCallBack.class));
        settle();
        // Binding and tapping happen only if onAdLoaded arrived within the settle.
        if (!events.contains("onAdLoaded")) {
            return;
        }
        FrameLayout container = new FrameLayout(activity);
        // A 200-pixel-high container is added over the current content, so it is attached to the
        // screen before the ad binds to it.
        activity.addContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
        ad.bindView(container);
        settle();
        container.performClick();
    }

    /** A feed ad loaded, its first item bound to a container on the screen, which is then tapped. */
    private void feed(String placementId) {
        // Items received by onAdLoad; the list is synchronized, so the listener and the check
        // after settle can reach it from different threads.
        final List<FeedAdItem> loaded = Collections.synchronizedList(new ArrayList<FeedAdItem>());
        new FeedAd(activity, placementId).loadFeed(new AdLoadListener() {
            @Override
            public void onAdLoad(List<FeedAdItem> items) {
                print("feed", items.size() + " ad(s), images " + items.get(0).getImageUrls());
                loaded.addAll(items);
            }

            @Override
            public void onError(OnewaySdkError error, String msg) {
                print("feed error", error + ": " + msg);
            }
        });
        settle();
        // No items after settling means the load failed or never answered, so nothing is bound.
        if (loaded.isEmpty()) {
            return;
        }
        FrameLayout container = new FrameLayout(activity);
        // setContentView replaces the whole screen with the container the first item is bound to.
        activity.setContentView(container);
        loaded.get(0).bindAdToView(container, new FeedAdInteractionListener() {
            @Override
            public void onExposured(FeedAdItem item) {
                print("feed ad", "exposured");
            }

            @Override
            public void onClicked(FeedAdItem item) {
                print("feed ad", "clicked");
            }
        });
        settle();
        container.performClick();
    }

    /** A callback of the given type that prints each event and keeps its name (the last call's only). */
    private <T> T events(final String label, Class<T> type) {
        // Clearing here means events only ever holds the names from the callback made by the
        // latest call.
        events.clear();
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            // Arguments are serialized to JSON so their contents, not just object identities,
            // appear in the output.
            print(label, method.getName() + (args == null ? "" : " " + JsonUtils.toJson(args)));
            events.add(method.getName());
            return null;
        }));
    }

    /**
     * What the calls left on the device: what the stand-ins and the BH SDK's reports and downloads logged, and each
     * screen started, printed; the BH SDK's own screens are shown and used (the page loaded, the download pressed, the
     * video played, tapped and closed).
     */
    private void screens() throws Exception {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        // Picks up from logsShown and prints only entries whose tag is in STAND_IN_TAGS, skipping
        // the rest.
        for (; logsShown < logs.size(); logsShown++) {
            if (STAND_IN_TAGS.contains(logs.get(logsShown).tag)) {
                print(logs.get(logsShown).tag, logs.get(logsShown).msg);
            }
        }
        // getNextStartedActivity removes one intent from the application's queue; the recursion at
        // the end repeats until the queue is empty.
        Intent intent = shadowOf(application).getNextStartedActivity();
        if (intent == null) {
            return;
        }
        ComponentName component = intent.getComponent();
        print("started", component == null ? intent.getAction() + " " + intent.getData() : component.getClassName());
        // Only the BH SDK's own screens are built and driven; other started intents are just
        // printed.
        if (component != null && component.getClassName().startsWith("com.bh.sdk.activity.")) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                    Class.forName(component.getClassName()).asSubclass(Activity.class), intent).setup();
            View content = ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
            if (content instanceof WebView) {
                print("page", controller.get().getTitle() + ": " + shadowOf((WebView) content).getLastLoadedUrl());
            } else if (content instanceof VideoView) {
                VideoView video = (VideoView) content;
                String path = shadowOf(video).getVideoPath();
                print("video", path != null ? "cached " + path : "online " + shadowOf(video).getVideoURIString());
                shadowOf(video).getOnPreparedListener().onPrepared(null);
                video.performClick();
                shadowOf(video).getOnCompletionListener().onCompletion(null);
            } else {
                // The remaining case is the download screen: a title and a button; pressing the
                // button starts the download, and settle gives it time to finish.
                LinearLayout screen = (LinearLayout) content;
                print("app", ((TextView) screen.getChildAt(0)).getText() + ", " + ((TextView) screen.getChildAt(1)).getText());
                screen.getChildAt(1).performClick();
                settle();
            }
            // finish then destroy runs the screen's onDestroy, which for the video screen reports
            // onAdClose.
            controller.get().finish();
            controller.pause().stop().destroy();
        }
        // Settling and recursing handle the logs and screens that driving this screen produced.
        settle();
        screens();
    }

    /** A rewarded ad made with its listener, loaded, then shown in the scene "example" once ready. */
    private void rewarded(String placementId) {
        RewardedAd ad = new RewardedAd(activity, placementId, new RewardedAdListener() {
            @Override
            public void onSdkError(OnewaySdkError error, String msg) {
                print("rewarded error", error + ": " + msg);
            }

            @Override
            public void onAdReady() {
                print("rewarded", "ready");
            }

            @Override
            public void onAdShow(String placementId) {
                print("rewarded", "show " + placementId);
            }

            @Override
            public void onAdClick(String placementId) {
                print("rewarded", "click " + placementId);
            }

            @Override
            public void onAdClose(String placementId, OnewayAdCloseType closeType) {
                print("rewarded", "close " + placementId + ", " + closeType);
            }

            @Override
            public void onAdFinish(String placementId, OnewayAdCloseType closeType, String unitId) {
                print("rewarded", "finish " + placementId + ", " + closeType);
            }
        });
        // show runs after six seconds of looper time whether or not onAdReady came.
        ad.loadAd();
        settle();
        ad.show(activity, "example");
    }

    /** A splash ad shown in a container on the screen; a show not started within 3 s comes as an error. */
    private void splash(String placementId) throws InterruptedException {
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        // A show not started within 3000 ms is reported through the error listener.
        new SplashAd2(placementId).show(activity, container, (error, msg) -> print("splash error", error + ": " + msg), 3000);
        // Polls at most 50 times, about one second of real time, and stops as soon as the
        // container gets a child view.
        for (int i = 0; i < 50 && container.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        print("splash view", container.getChildCount() == 0 ? "none" : ((TextView) container.getChildAt(0)).getText());
    }

    /**
     * Adapts a ResultCallback to print each result under the given label.
     */
    private static <T> ResultCallback<T> printer(final String label) {
        return result -> print(label, result);
    }

    private static void print(String label, Object value) {
        System.out.println("< " + label + ": " + value);
    }

    /** Runs the main looper's tasks over six seconds of its clock, with time for the plug-ins' threads. */
    private static void settle() {
        // 60 steps of 100 ms give six seconds of looper clock, with 20 ms of real sleep per step
        // (1.2 s in total) so background threads can post their results; an interrupt restores the
        // flag and ends early.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
