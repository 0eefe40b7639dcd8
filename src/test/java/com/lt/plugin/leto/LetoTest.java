/*
 * Tests the Leto plugin through the Leto SDK singleton and the lines it logs under the tag Leto.
 * Mintage requests the SDK receives are forwarded to the listener as onRequestMintage events until
 * removeListener, after which they are logged as granted. syncUserInfo echoes the user or fails
 * without a user id, and the game center and mini-game calls are checked through their log lines
 * and the order of their callback responses.
 */
package com.lt.plugin.leto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ledong.lib.leto.mgc.thirdparty.MintageRequest;
import com.lt.plugin.ActivityBase;
import com.lt.plugin.JsonUtils;
import com.lt.plugin.Recorder;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LetoTest {
    /**
     * Builds a MintageRequest from JSON and hands it to the SDK's singleton as a game request
     * would; the requestId is inserted without escaping, so only plain ids are passed.
     */
    private static void requestMintage(String requestId) {
        com.ledong.lib.leto.Leto.getInstance().requestMintage(JsonUtils.fromJson(
                "{\"gameId\":\"g1\",\"requestId\":\"" + requestId + "\",\"coin\":10}", MintageRequest.class));
    }

    @Test
    public void mintageRequestGoesToListenerAndIsGranted() throws Exception {
        Leto leto = new Leto();
        leto.initApplication(RuntimeEnvironment.getApplication());
        Recorder listener = new Recorder();
        // setListener gets a null activity; registering the listener does not need one here.
        leto.setListener(new JSONObject(), null, listener);
        requestMintage("r1");
        assertEquals("onRequestMintage", listener.last().getString("type"));
        assertEquals("g1", listener.last().getJSONObject("data").getString("gameId"));

        // removeListener gets a fresh Recorder rather than the listener; the listener still stops
        // receiving requests.
        leto.removeListener(new JSONObject(), null, new Recorder());
        requestMintage("r2");
        // The size stays at 2, so r2 added nothing; it was instead logged as granted for 10 coins
        // with error code 0.
        assertEquals(2, listener.responses.size());
        assertTrue(Recorder.logs("Leto").contains("mintage r2 of game g1: 10 coins, error code 0"));
    }

    @Test
    public void syncUserInfoAnswersOrFails() throws Exception {
        ActivityBase activity = Recorder.activity();
        Recorder callback = new Recorder();
        new Leto().syncUserInfo(new JSONObject("{\"userId\":\"u1\",\"nickname\":\"Ann\"}"), activity, callback);
        // A user with an id is echoed back in data; without an id the message carries "code:1,
        // message:empty user id".
        assertEquals("Ann", callback.last().getJSONObject("data").getString("nickname"));
        new Leto().syncUserInfo(new JSONObject("{\"nickname\":\"Ann\"}"), activity, callback);
        assertEquals("code:1, message:empty user id", callback.last().getString("message"));
    }

    @Test
    public void gameCenterAndMiniGamesOpen() throws Exception {
        ActivityBase activity = Recorder.activity();
        Recorder callback = new Recorder();
        Leto leto = new Leto();
        leto.startGameCenter(new JSONObject(), activity, callback);
        leto.jumpMiniGame(new JSONObject("{\"appId\":\"1001\",\"scene\":9}"), activity, callback);
        leto.jumpMiniGame(new JSONObject("{\"appId\":\"1002\",\"scene\":14}"), activity, callback);
        // subList(1, 4) skips the first Leto log line and takes the next three; scene 9 logs as
        // GAMECENTER and scene 14 as DEFAULT.
        assertEquals(Arrays.asList("open game center", "open mini game 1001 from scene GAMECENTER",
                "open mini game 1002 from scene DEFAULT"), Recorder.logs("Leto").subList(1, 4));
        // Every response is kept, so index 2 being exactly the download notice for 1002, with the
        // last carrying onLaunched, pins the order of the answers.
        assertEquals("{\"code\":0,\"data\":{\"onDownloaded\":\"1002\"}}", callback.responses.get(2).toString());
        assertTrue(callback.last().getJSONObject("data").has("onLaunched"));
    }
}
