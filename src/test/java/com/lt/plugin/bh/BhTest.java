/*
 * Exercises Bh's reward video, full video and splash flows, plus the content providers its
 * manifest declares, with bh.init run on the application before each test. Call answers are kept
 * as code strings through callback, while events that reach the listener registered with
 * setListener are kept by their data.action. Ad positions are chosen by adId: the tests show
 * reward_ ids played through named networks, full_video playing, and unknown ids failing or
 * playing nothing. Main-looper idling drives the ad callbacks, with time-based idling for the
 * splash timeouts.
 */
package com.lt.plugin.bh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.bh.sdk.callBack.RewardVideoAdCallBack;
import com.bh.sdk.model.AdConfig;
import com.bh.sdk.rewardvideo.SigmobRewardVideoAd;
import com.bh.sdk.rewardvideo.TouTiaoRewardVideoAd;
import com.bh.sdk.view.SplashAd;
import com.lt.plugin.ActivityBase;
import com.lt.plugin.PluginCallback;

import java.io.File;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BhTest {
    /**
     * Order of events for one ad played to the end; each network, the full video and a ready
     * Sigmob ad must produce exactly this list.
     */
    private static final List<String> PLAYED = Arrays.asList("onVideoCache", "onAdShow", "onVideoPlayComplete", "onAdClose");

    private final Bh bh = new Bh();
    private final List<String> responses = new ArrayList<>();
    /**
     * Synchronized because events can be added off the main thread while the test thread polls its
     * size.
     */
    private final List<String> events = Collections.synchronizedList(new ArrayList<String>());
    private final PluginCallback callback = new PluginCallback() {
        @Override
        public void onResponse(JSONObject response, boolean keep) {
            // Only the code is kept, as a string, so whole runs can be compared with a list such
            // as nine copies of "0".
            responses.add(response.optString("code"));
        }
    };
    private final PluginCallback listener = new PluginCallback() {
        @Override
        public void onResponse(JSONObject response, boolean keep) {
            // Responses without a type are not ad events and are ignored.
            if (response.has("type")) {
                events.add(response.optJSONObject("data").optString("action"));
            }
        }
    };

    @Before
    public void setUp() {
        bh.init(RuntimeEnvironment.getApplication());
    }

    /**
     * When granted, the five permissions are granted on the application before the activity is
     * built, so Bh finds them already held; otherwise none are, and Bh has to ask.
     */
    private ActivityBase activity(boolean granted) {
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return Robolectric.buildActivity(ActivityBase.class).setup().get();
    }

    private static JSONObject ad(String adId) throws Exception {
        return new JSONObject().put("adId", adId);
    }

    /**
     * A dynamic proxy answers every callback method by recording its name and returning null, so a
     * test can compare the exact call sequence.
     */
    private static RewardVideoAdCallBack recorder(final List<String> calls) {
        return (RewardVideoAdCallBack) Proxy.newProxyInstance(BhTest.class.getClassLoader(),
                new Class<?>[] {RewardVideoAdCallBack.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    return null;
                });
    }

    @Test
    public void rewardVideoPlaysThroughTheNetworkTheServiceNames() throws Exception {
        ActivityBase activity = activity(true);
        bh.setListener(new JSONObject(), activity, listener);
        // The network name is the assertion message, so a failure shows which network broke the
        // sequence.
        for (String network : new String[] {"gdt", "toutiao", "sigmob", "oneway", "mintegral"}) {
            events.clear();
            bh.rewardVideo(ad("reward_" + network), activity, callback);
            shadowOf(Looper.getMainLooper()).idle();
            // Oneway answers on its SDK's worker thread.
            for (int i = 0; i < 500 && events.size() < PLAYED.size(); i++) {
                Thread.sleep(10);
            }
            assertEquals(network, PLAYED, events);
        }
        // reward_none and unknown produce no events, and after removeListener even a known
        // position sends nothing to the listener.
        events.clear();
        bh.rewardVideo(ad("reward_none"), activity, callback);
        bh.rewardVideo(ad("unknown"), activity, callback);
        bh.removeListener(new JSONObject(), activity, callback);
        bh.rewardVideo(ad("reward_gdt"), activity, callback);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(), events);
        // Five network plays plus the four calls after the loop make nine answers, and every one,
        // removeListener's included, is code 0.
        assertEquals(Collections.nCopies(9, "0"), responses);
    }

    @Test
    public void deniedPermissionsGiveCodeOne() throws Exception {
        ActivityBase activity = activity(false);
        bh.setListener(new JSONObject(), activity, listener);
        bh.fullVideo(ad("full_video"), activity, callback);
        // No permission was granted, so fullVideo asks; the test answers that last request by
        // denying READ_PHONE_STATE alone.
        int requestCode = shadowOf(activity).getLastRequestedPermission().requestCode;
        activity.onRequestPermissionsResult(requestCode, new String[] {Manifest.permission.READ_PHONE_STATE},
                new int[] {PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        // A denial gives a single code 1 and no ad is played.
        assertEquals(Arrays.asList("1"), responses);
        assertEquals(Arrays.asList(), events);
    }

    @Test
    public void fullVideoPlaysAKnownPositionAndFailsAnUnknownOne() throws Exception {
        ActivityBase activity = activity(true);
        bh.setListener(new JSONObject(), activity, listener);
        bh.fullVideo(ad("full_video"), activity, callback);
        // After idling, the known position's events come first and the unknown position adds one
        // onAdFail at the end.
        bh.fullVideo(ad("unknown"), activity, callback);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> expected = new ArrayList<>(PLAYED);
        expected.add("onAdFail");
        assertEquals(expected, events);
    }

    @Test
    public void splashClosesWhenTheAdCompletesOrAtTheTimeoutWithNoAd() {
        ActivityBase activity = activity(true);
        // showSplash returns true and adds a SplashFragment tagged "splash"; at 1000 ms its dialog
        // is up.
        assertTrue(bh.showSplash(activity));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        SplashFragment splash = (SplashFragment) activity.getSupportFragmentManager().findFragmentByTag("splash");
        assertTrue(splash.getDialog().isShowing());
        // Past the 5 s timeout the ready ad stays until it completes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4300));
        assertTrue(splash.getDialog().isShowing());
        // At 1000 + 4300 + 400 = 5700 ms the dialog is gone, so the ad completed between 5300 and
        // 5700 ms; a dismissed dialog may also be null, so either counts as closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(splash.getDialog() == null || !splash.getDialog().isShowing());

        // With an 8000 ms load no ad is ready by 5200 ms, and the fragment itself is removed at
        // the timeout.
        SplashAd.setLoadTime(8000);
        try {
            assertTrue(bh.showSplash(activity));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5200));
            assertTrue(activity.getSupportFragmentManager().findFragmentByTag("splash") == null);
        } finally {
            // Set back to 500 in finally so a failed assertion does not leave the slow load for
            // later tests.
            SplashAd.setLoadTime(500);
        }

        // Restored after the activity is recreated (twice, the second time before it loads), the splash still
        // loads its position's ad, and the destroyed ones' loads and ads end quietly.
        ActivityController<ActivityBase> controller = Robolectric.buildActivity(ActivityBase.class).setup();
        assertTrue(bh.showSplash(controller.get()));
        // 200 ms in, the first instance's load is under way when the activity is recreated.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        controller.recreate().recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // The fragment is read from the newest activity's manager, since the earlier instances are
        // destroyed.
        splash = (SplashFragment) controller.get().getSupportFragmentManager().findFragmentByTag("splash");
        assertTrue(splash.getDialog().isShowing());
        // 200 + 1000 + 5000 ms after showSplash the restored splash has finished and closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertTrue(splash.getDialog() == null || !splash.getDialog().isShowing());
    }

    @Test
    public void fileProvidersAreRegistered() {
        ActivityBase activity = activity(true);
        File file = new File(activity.getCacheDir(), "ad.apk");
        // Each pair is an authority suffix and a provider class name, both under com.lt.plugin.bh;
        // only authorities ending in fileprovider also get a URI check, so tt.multiprovider is
        // only resolved.
        String[][] providers = {{"gdt.fileprovider", "BhGdtFileProvider"}, {"ow.fileprovider", "BhOWProvider"},
                {"sigmob.fileprovider", "BhSigmobFileProvider"}, {"tt.fileprovider", "BhTTFileProvider"},
                {"tt.multiprovider", "BhTTMultiProvider"}};
        for (String[] provider : providers) {
            String authority = "com.lt.plugin.bh." + provider[0];
            assertEquals("com.lt.plugin.bh." + provider[1], activity.getPackageManager().resolveContentProvider(authority, 0).name);
            if (authority.endsWith("fileprovider")) {
                Uri uri = FileProvider.getUriForFile(activity, authority, file);
                // An .apk file served through these providers must report the package-archive MIME
                // type.
                assertEquals("application/vnd.android.package-archive", activity.getContentResolver().getType(uri));
            }
        }
    }

    @Test
    public void ttReportsALoadErrorOnceAndSigmobShowsOnlyWhenReady() {
        ActivityBase activity = activity(true);
        AdConfig config = new AdConfig();
        config.appId = "app";
        config.appKey = "key";
        List<String> tt = new ArrayList<>();
        TouTiaoRewardVideoAd touTiao = new TouTiaoRewardVideoAd();
        // The config has no codeId; loading twice still reports onAdFail only once.
        touTiao.load(activity, 1, config, recorder(tt));
        touTiao.load(activity, 1, config, recorder(tt));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("onAdFail"), tt);

        config.codeId = "placement";
        List<String> sigmob = new ArrayList<>();
        SigmobRewardVideoAd ad = new SigmobRewardVideoAd();
        ad.load(activity, 1, config, recorder(sigmob));
        // show before the load completes records nothing; after idling the load is done and show
        // plays the full sequence.
        ad.show();
        assertEquals(Arrays.asList(), sigmob);
        shadowOf(Looper.getMainLooper()).idle();
        ad.show();
        assertEquals(PLAYED, sigmob);
    }
}
