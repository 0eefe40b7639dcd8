package com.lt.plugin.dyad.model;

import com.lt.plugin.IPluginModel;

/**
 * Filled from the call's JSON params by DyAd.jumpMine.
 */
public class AdMineParams implements IPluginModel {
    public String userId;
}
