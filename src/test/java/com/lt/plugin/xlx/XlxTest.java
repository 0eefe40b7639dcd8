/*
 * Runs the plugin's open and init against a Robolectric activity and checks each step through the
 * callback's last answer: open fails before init, init without appId is refused, and after a full
 * init open answers code 0, starts YwSDK_WebActivity and logs one init line with the app id, media
 * user id, device type 1 and the OAID.
 */
package com.lt.plugin.xlx;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.component.dly.xzzq_ywsdk.YwSDK_WebActivity;
import com.lt.plugin.ActivityBase;
import com.lt.plugin.Recorder;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XlxTest {
    @Test
    public void openWorksOnlyAfterInitWithAppId() throws Exception {
        ActivityBase activity = Recorder.activity();
        Recorder callback = new Recorder();
        Xlx xlx = new Xlx();
        xlx.open(new JSONObject(), activity, callback);
        assertEquals("has not been initialized", callback.last().getString("message"));
        xlx.init(new JSONObject("{\"appSecret\":\"s1\"}"), activity, callback);
        assertEquals("missing params", callback.last().getString("message"));

        xlx.init(new JSONObject("{\"appId\":\"x1\",\"appSecret\":\"s1\",\"mediaUserId\":\"m1\"}"), activity, callback);
        xlx.open(new JSONObject(), activity, callback);
        assertEquals(0, callback.last().getInt("code"));
        assertEquals(YwSDK_WebActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Since exactly one line is expected, the init that was refused must have logged nothing
        // under this tag.
        assertEquals(Arrays.asList("init x1 for user m1, device type 1, OAID " + Recorder.oaid()), Recorder.logs("YwSDK"));
    }
}
