// Stand-in for the TT ad network's feed ad (an ad network, not rebuilt): one image, named by its code id.
package com.bytedance.sdk.openadsdk;

import java.util.Collections;

public class TTFeedAd extends TTNativeAd {

    TTFeedAd(String codeId) {
        super(Collections.singletonList(new TTImage("https://example.com/ads/tt/" + codeId + ".png")));
    }
}
