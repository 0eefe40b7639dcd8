/*
 * Runs AlipayLogin.alipayLogin against an AuthTask answer set per test and reads its answers from
 * a Recorder, whose await pumps the main looper until the indexed response exists. The tests show
 * three outcomes: code 0 with the result in data, code 1 when authInfo is missing, and code 2 with
 * the result as a JSON string in message for status 6001. The @After step resets the answer to
 * 6001 so later tests do not inherit 9000.
 */
package com.lt.plugin.alipaylogin;

import static org.junit.Assert.assertEquals;

import com.alipay.sdk.app.AuthTask;
import com.lt.plugin.ActivityBase;
import com.lt.plugin.Recorder;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlipayLoginTest {
    private final ActivityBase activity = Robolectric.buildActivity(ActivityBase.class).setup().get();
    private final Recorder responses = new Recorder();

    @After
    public void notSignedIn() {
        AuthTask.setTestAnswer("6001");
    }

    @Test
    public void signInReturnsTheResult() throws Exception {
        AuthTask.setTestAnswer("9000");
        new AlipayLogin().alipayLogin(new JSONObject("{\"authInfo\":\"app_id=1\"}"), activity, responses);
        JSONObject response = responses.await(0);
        assertEquals(0, response.getInt("code"));
        assertEquals("9000", response.getJSONObject("data").getString("resultStatus"));
    }

    @Test
    public void missingAuthInfoIsCodeOneAndCancelledIsCodeTwo() throws Exception {
        new AlipayLogin().alipayLogin(new JSONObject(), activity, responses);
        // authInfo is absent, so the call answers with code 1 and no result.
        assertEquals(1, responses.await(0).getInt("code"));
        new AlipayLogin().alipayLogin(new JSONObject("{\"authInfo\":\"app_id=1\"}"), activity, responses);
        // The Recorder keeps every response, so the second call's answer is at index 1.
        JSONObject response = responses.await(1);
        assertEquals(2, response.getInt("code"));
        // On this path message holds the result as JSON text, so it is parsed a second time to
        // read resultStatus.
        assertEquals("6001", new JSONObject(response.getString("message")).getString("resultStatus"));
    }
}
