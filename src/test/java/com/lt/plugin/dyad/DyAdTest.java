/*
 * Checks DyAd's calls by the lines they log under the tag DyAdApi, which Recorder.logs reads from
 * Robolectric's ShadowLog. initApplication must log its init line with the OAID that the host's
 * identifier provider gives, and each jump method logs the page it opens and answers the callback.
 */
package com.lt.plugin.dyad;

import static org.junit.Assert.assertEquals;

import com.lt.plugin.ActivityBase;
import com.lt.plugin.Recorder;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DyAdTest {
    @Test
    public void initSetsOaidFirst() {
        new DyAd().initApplication(RuntimeEnvironment.getApplication());
        // The expected line is built from Recorder.oaid, so it matches whatever the provider
        // returns; a one-element list also proves nothing else was logged under the tag.
        assertEquals(Arrays.asList("init example-app-id with OAID " + Recorder.oaid()), Recorder.logs("DyAdApi"));
    }

    @Test
    public void jumpsOpenPages() throws Exception {
        ActivityBase activity = Recorder.activity();
        Recorder callback = new Recorder();
        DyAd dyAd = new DyAd();
        dyAd.jumpAdList(new JSONObject("{\"userId\":\"u1\",\"advertType\":2}"), activity, callback);
        dyAd.jumpAdDetail(new JSONObject("{\"userId\":\"u1\",\"advertId\":\"ad7\"}"), activity, callback);
        dyAd.jumpMine(new JSONObject("{\"userId\":\"u1\"}"), activity, callback);
        // The whole log list is compared, so the three jump calls must log in call order.
        assertEquals(Arrays.asList("open ad list for user u1, type 2", "open ad detail for user u1, ad ad7",
                "open mine for user u1"), Recorder.logs("DyAdApi"));
        // One response per jump, and the last is code 0.
        assertEquals(3, callback.responses.size());
        assertEquals(0, callback.last().getInt("code"));
    }
}
