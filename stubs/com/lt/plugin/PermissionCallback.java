// Stand-in for the app host's two-value callback (permission answers, the album picker).
package com.lt.plugin;

public interface PermissionCallback<A, B> {
    void onResult(A a, B b);
}
