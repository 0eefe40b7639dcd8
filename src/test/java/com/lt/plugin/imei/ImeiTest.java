/*
 * Checks Imei's imei and oaid bridge methods against the device's ANDROID_ID setting. imei asks
 * for READ_PHONE_STATE and answers only when the request is resolved: with the id in message once
 * granted, or with code 0, an empty message and a toast of plugin_imei_f when denied. oaid answers
 * with the id in data, and getOaid on the same instance keeps giving the first value it read.
 */
package com.lt.plugin.imei;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentResolver;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.lt.plugin.ActivityBase;
import com.lt.plugin.Recorder;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ImeiTest {
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
    private final ActivityBase activity = Robolectric.buildActivity(ActivityBase.class).setup().get();
    private final Recorder responses = new Recorder();

    @Test
    public void imeiGivesTheAndroidIdOnceGranted() throws Exception {
        // From Android 10 on, no telephony id is read: the ANDROID_ID stands in.
        Settings.System.putString(resolver, Settings.Secure.ANDROID_ID, "aid1");
        new Imei().imei(new JSONObject(), activity, responses);
        // The request imei made; its first asked permission must be READ_PHONE_STATE.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_PHONE_STATE, request.requestedPermissions[0]);
        // Granting on the application before delivering the result means any permission check made
        // while handling the result also passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        // imei puts the id in message, while oaid puts it in data.
        assertEquals("aid1", responses.last().getString("message"));
    }

    @Test
    public void deniedPermissionGivesAnEmptyListAndTheRationale() throws Exception {
        new Imei().imei(new JSONObject(), activity, responses);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        JSONObject response = responses.last();
        // A denial is still code 0, with an empty message and the rationale shown as a toast.
        assertEquals(0, response.getInt("code"));
        assertEquals("", response.getString("message"));
        assertEquals(activity.getString(R.string.plugin_imei_f), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void oaidIsTheDevicesAndIsCached() throws Exception {
        Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "oaid1");
        Imei imei = new Imei();
        imei.oaid(new JSONObject(), activity, responses);
        assertEquals("oaid1", responses.last().getString("data"));
        // Changing the id after the first read does not change getOaid's answer, which is also
        // given synchronously since cached is checked right after the call.
        Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "oaid2");
        final String[] cached = new String[1];
        imei.getOaid(activity, result -> cached[0] = result);
        assertEquals("oaid1", cached[0]);
    }
}
