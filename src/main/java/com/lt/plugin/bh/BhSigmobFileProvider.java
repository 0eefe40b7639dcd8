/*
 * Inherits everything from SigmobFileProvider under a class in this package.
 */
package com.lt.plugin.bh;

import com.sigmob.sdk.SigmobFileProvider;

public class BhSigmobFileProvider extends SigmobFileProvider {
}
