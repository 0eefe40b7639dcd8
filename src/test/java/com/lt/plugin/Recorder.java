package com.lt.plugin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/** Test helper: a bridge callback that keeps each response, the host's activity, and what stand-ins logged. */
public class Recorder implements PluginCallback {
    public final List<JSONObject> responses = Collections.synchronizedList(new ArrayList<JSONObject>());

    @Override
    public void onResponse(JSONObject response, boolean keep) {
        responses.add(response);
    }

    public JSONObject last() {
        return responses.get(responses.size() - 1);
    }

    /** The response at the index, waiting up to five seconds for it while the main looper runs. */
    public JSONObject await(int index) throws InterruptedException {
        for (int i = 0; i < 500 && responses.size() <= index; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return responses.get(index);
    }

    public static ActivityBase activity() {
        return Robolectric.buildActivity(ActivityBase.class).setup().get();
    }

    /** The OAID that the host's identifier provider gives. */
    public static String oaid() {
        final String[] oaid = new String[1];
        PluginResponse.getIdentifierProvider().getOaid(RuntimeEnvironment.getApplication(), result -> oaid[0] = result);
        return oaid[0];
    }

    public static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }
}
