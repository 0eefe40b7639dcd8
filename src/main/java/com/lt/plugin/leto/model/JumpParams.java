/*
 * JSON params for jumpMiniGame: the target appId and the numeric scene code.
 */
package com.lt.plugin.leto.model;

import com.lt.plugin.IPluginModel;

public class JumpParams implements IPluginModel {

  public String appId;
  public int scene;
}
