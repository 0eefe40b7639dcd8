package com.lt.plugin.imei;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.provider.Settings;

import com.lt.plugin.ActivityBase;
import com.lt.plugin.PluginCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImeiTest {
    @Test
    public void imeiGivesAndroidId() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "aid1");
        ActivityBase activity = Robolectric.buildActivity(ActivityBase.class).setup().get();
        final List<JSONObject> got = new ArrayList<>();
        new Imei().imei(new JSONObject(), activity, new PluginCallback() {
            @Override
            public void onResponse(JSONObject response, boolean keep) {
                got.add(response);
            }
        });
        assertEquals("aid1", got.get(0).getString("message"));
    }
}
