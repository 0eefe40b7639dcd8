// Stand-in for the TT ad network's file provider (an ad network, not rebuilt): a FileProvider.
package com.bytedance.sdk.openadsdk;

import android.support.v4.content.FileProvider;

public class TTFileProvider extends FileProvider {
}
