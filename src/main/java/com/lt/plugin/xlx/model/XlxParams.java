package com.lt.plugin.xlx.model;

import com.lt.plugin.IPluginModel;

/**
 * Arguments for Xlx.init, parsed from the caller's JSON.
 */
public class XlxParams implements IPluginModel {

  public String appId;
  public String appSecret;
  public String mediaUserId;
}
