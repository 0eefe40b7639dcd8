// Stand-in for the app host's interface of plug-ins set up when the application starts.
package com.lt.plugin;

import android.app.Application;

public interface IPluginApplicationInit {
    void initApplication(Application application);
}
