// Stand-in for the app host's interface of the Bh ad plug-in: set-up at app start and the splash.
package com.lt.plugin;

import android.app.Application;

public interface IBh {
    void init(Application application);

    boolean showSplash(ActivityBase activity);
}
