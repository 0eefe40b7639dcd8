// Stand-in for the app host's marker of the models plug-ins parse their JSON params into.
package com.lt.plugin;

public interface IPluginModel {
}
