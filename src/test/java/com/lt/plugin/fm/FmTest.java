/*
 * Checks Fm.rewardVideoAd, which needs the appid, posid and secret params and the listed
 * permissions. With both present, the ad's events reach the listener registered with setListener
 * in a fixed order and the callback gets code 0; after removeListener a second ad sends the
 * listener nothing. Missing params fail at once, and denied permissions fail after the request is
 * answered.
 */
package com.lt.plugin.fm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.lt.plugin.ActivityBase;
import com.lt.plugin.Recorder;

import java.util.Arrays;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FmTest {
    /**
     * The three keys rewardVideoAd needs; the second test sends only appid.
     */
    private static final String PARAMS = "{\"appid\":\"a1\",\"posid\":\"p1\",\"secret\":\"s1\"}";

    @Test
    public void rewardVideoEventsGoToListenerUntilRemoved() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityBase activity = Recorder.activity();
        Fm fm = new Fm();
        Recorder listener = new Recorder();
        Recorder callback = new Recorder();
        fm.setListener(new JSONObject(), activity, listener);
        fm.rewardVideoAd(new JSONObject(PARAMS), activity, callback);
        shadowOf(Looper.getMainLooper()).idle();
        // skip(1) drops the listener's first response, so only the six ad actions are compared, in
        // order.
        assertEquals("[onAdSuccess, onAdPreSuccess, onVideoPlayStart, onVideoPlayComplete, onReward, onVideoPlayClose]",
                listener.responses.stream().skip(1).map(event -> event.optJSONObject("data").optString("action"))
                        .collect(Collectors.toList()).toString());
        assertEquals(0, callback.last().getInt("code"));

        // removeListener is called with the callback, not the listener, yet the listener stops
        // getting events.
        fm.removeListener(new JSONObject(), activity, callback);
        fm.rewardVideoAd(new JSONObject(PARAMS), activity, callback);
        shadowOf(Looper.getMainLooper()).idle();
        // 1 + 6 = 7: the count is unchanged, so the second ad delivered nothing to the listener.
        assertEquals(7, listener.responses.size());
    }

    @Test
    public void missingParamsAndDeniedPermissionsFail() throws Exception {
        ActivityBase activity = Recorder.activity();
        Recorder callback = new Recorder();
        new Fm().rewardVideoAd(new JSONObject("{\"appid\":\"a1\"}"), activity, callback);
        // Missing keys are answered at once with "missing params", before any permission request.
        assertEquals("missing params", callback.last().getString("message"));

        // No permissions are granted in this test, so rewardVideoAd asks; every asked permission
        // is denied, which gives code 1 as the second response.
        new Fm().rewardVideoAd(new JSONObject(PARAMS), activity, callback);
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        int[] denied = new int[asked.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, asked, denied);
        assertEquals(2, callback.responses.size());
        assertEquals(1, callback.last().getInt("code"));
    }
}
