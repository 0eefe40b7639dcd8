package com.bh.sdk.model;

import org.json.JSONObject;

/**
 * An ad position's configuration from the BH ad service: the network that serves it, the app's id
 * and key there, the network's code id, and the service's own ad data.
 */
public class AdConfig {
    public String network;
    public String appId;
    public String appKey;
    public String codeId;
    public JSONObject adData;
}
