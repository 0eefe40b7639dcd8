/*
 * JSON params that syncUserInfo passes field by field to the account sync.
 */
package com.lt.plugin.leto.model;

import com.lt.plugin.IPluginModel;

public class UserInfoParams implements IPluginModel {

  public String userId;
  public String mobile;
  public String nickname;
  public String portrait;
  public boolean isLogin;
}
