// Stand-in for the app host's device identifier (OAID) interface.
package com.lt.plugin;

import android.content.Context;

public interface IdentifierProvider {
    void getOaid(Context context, ResultCallback<String> callback);
}
