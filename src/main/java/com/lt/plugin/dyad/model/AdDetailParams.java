/*
 * JSON params for opening one ad's detail page for a user.
 */
package com.lt.plugin.dyad.model;

import com.lt.plugin.IPluginModel;

public class AdDetailParams implements IPluginModel {
    public String userId;
    public String advertId;
}
