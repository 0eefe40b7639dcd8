// Stand-in for the game platform's mintage handler: the app's answer to a game asking for coins.
package com.ledong.lib.leto.mgc.thirdparty;

import android.content.Context;

public interface IMintage {
    void requestMintage(Context context, MintageRequest request);
}
