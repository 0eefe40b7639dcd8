// Stand-in for the app host's marker of the plug-ins it calls through its bridge.
package com.lt.plugin;

public interface AdPlugin {
}
