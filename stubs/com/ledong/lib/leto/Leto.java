// Stand-in for the game platform (a game platform, not rebuilt): it keeps the set-up and the mintage handler
// it is given, hands a game's mintage request to that handler, and logs the game center and the mini games it
// would open; jumps answer from their input (an empty app id fails).
package com.ledong.lib.leto;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ledong.lib.leto.mgc.thirdparty.IMintage;
import com.ledong.lib.leto.mgc.thirdparty.MintageRequest;
import com.leto.game.base.listener.IJumpListener;
import com.leto.game.base.listener.JumpError;

public class Leto {

    static final String TAG = "Leto";
    private static Leto instance;

    private final Context context;
    private IMintage mintage;

    private Leto(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        instance = new Leto(context.getApplicationContext());
        Log.i(TAG, "init for " + context.getPackageName());
    }

    public static Leto getInstance() {
        return instance;
    }

    public void setThirdpartyMintage(IMintage mintage) {
        this.mintage = mintage;
    }

    /** What a running game does to ask the app for coins: the request goes to the mintage handler, if one is set. */
    public void requestMintage(MintageRequest request) {
        if (mintage != null) {
            mintage.requestMintage(context, request);
        }
    }

    public void startGameCenter(Context context) {
        Log.i(TAG, "open game center");
    }

    public void jumpMiniGameWithAppId(Context context, String appId, LetoScene scene, IJumpListener listener) {
        if (TextUtils.isEmpty(appId)) {
            listener.onError(JumpError.BAD_PARAMS, "empty app id");
            return;
        }
        Log.i(TAG, "open mini game " + appId + " from scene " + scene);
        listener.onDownloaded(appId);
        listener.onLaunched();
    }
}
