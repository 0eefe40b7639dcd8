/*
 * Reward video request: SDK ids and secret, plus the _perm flag that loadAd uses to request
 * permissions once before creating the ad.
 */
package com.lt.plugin.fm.model;

import com.lt.plugin.IPluginModel;

public class RewardVideoParams implements IPluginModel {
    public String appid;
    public String posid;
    public String secret;
    public boolean _perm;
}
