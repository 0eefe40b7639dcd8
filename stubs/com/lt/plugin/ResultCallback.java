// Stand-in for the app host's one-value result callback.
package com.lt.plugin;

public interface ResultCallback<T> {
    void onResult(T result);
}
