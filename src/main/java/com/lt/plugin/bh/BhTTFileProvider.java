/*
 * Inherits everything from TTFileProvider under a class in this package.
 */
package com.lt.plugin.bh;

import com.bytedance.sdk.openadsdk.TTFileProvider;

public class BhTTFileProvider extends TTFileProvider {
}
