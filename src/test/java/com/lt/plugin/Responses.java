package com.lt.plugin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONObject;

/** The host's side of a plug-in call: collects the responses, running the main looper while it waits. */
public class Responses implements PluginCallback {
    private final LinkedBlockingQueue<JSONObject> queue = new LinkedBlockingQueue<>();
    public boolean kept;

    @Override
    public void onResponse(JSONObject response, boolean keep) {
        kept = keep;
        queue.add(response);
    }

    /** The next response, or null when none comes within five seconds. */
    public JSONObject next() throws InterruptedException {
        for (int i = 0; i < 500 && queue.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return queue.poll();
    }
}
