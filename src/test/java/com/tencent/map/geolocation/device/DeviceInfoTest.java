/*
 * Sets a fake ANDROID_ID, a device model and a connected Wi-Fi network in the Robolectric
 * environment, then checks what each DeviceInfo getter reads back.
 */
package com.tencent.map.geolocation.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {
    @Test
    public void readsTheDevice() {
        Context context = RuntimeEnvironment.getApplication();
        Settings.System.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "aid9");
        ShadowBuild.setModel("SM_G950");
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getNetworkType must report this connected Wi-Fi network, set as the active one, as WIFI.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals("aid9", DeviceInfo.getImei(context));
        assertEquals(DeviceInfo.NetworkType.WIFI, DeviceInfo.getNetworkType(context));
        // The model was set as SM_G950, so getModel is expected to give it back without the
        // underscore.
        assertEquals("SMG950", DeviceInfo.getModel());
        // Nothing in this test sets a subscriber id, so this expected value comes from the
        // environment or from DeviceInfo itself, not from the setup above.
        assertEquals("01234567890ABCDEF", DeviceInfo.getSubscriberId(context));
        assertEquals(Build.MANUFACTURER, DeviceInfo.getManufacturer());
        assertEquals(Build.VERSION.SDK_INT, DeviceInfo.getSdkVersion());
    }
}
