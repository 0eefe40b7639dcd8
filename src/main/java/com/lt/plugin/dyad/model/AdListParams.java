/*
 * JSON params for opening the ad list for a user, with an advert type passed to the SDK.
 */
package com.lt.plugin.dyad.model;

import com.lt.plugin.IPluginModel;

public class AdListParams implements IPluginModel {
    public int advertType;
    public String userId;
}
