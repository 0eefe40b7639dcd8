// Stand-in for the Sigmob ad network's file provider (an ad network, not rebuilt): a FileProvider.
package com.sigmob.sdk;

import android.support.v4.content.FileProvider;

public class SigmobFileProvider extends FileProvider {
}
