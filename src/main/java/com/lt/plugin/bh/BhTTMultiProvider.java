/*
 * Inherits everything from TTMultiProvider under a class in this package.
 */
package com.lt.plugin.bh;

import com.bytedance.sdk.openadsdk.multipro.TTMultiProvider;

public class BhTTMultiProvider extends TTMultiProvider {
}
