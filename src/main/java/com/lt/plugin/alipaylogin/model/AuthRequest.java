package com.lt.plugin.alipaylogin.model;

import com.lt.plugin.IPluginModel;

/**
 * Filled from the call's JSON params by AlipayLogin.alipayLogin.
 */
public class AuthRequest implements IPluginModel {
    public String authInfo;
}
