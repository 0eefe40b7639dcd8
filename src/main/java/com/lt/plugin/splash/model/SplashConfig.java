/*
 * Splash ad settings: ad id, orientation and a _perm flag.
 */
package com.lt.plugin.splash.model;

import com.lt.plugin.IPluginModel;

public class SplashConfig implements IPluginModel {
    public String adId;
    public int orientation;
    public boolean _perm;
}
