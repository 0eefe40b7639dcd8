// Stand-in for the game platform's mintage request (a game platform, not rebuilt): a game's request for coins,
// read from the game's JSON; the answer given to notifyMintageResult is logged for the game.
package com.ledong.lib.leto.mgc.thirdparty;

import android.util.Log;

public class MintageRequest {

    private String gameId;
    private String requestId;
    private int requestType;
    private String guid;
    private String token;
    private String userId;
    private int coin;

    public String getGameId() {
        return gameId;
    }

    public String getRequestId() {
        return requestId;
    }

    public int getRequestType() {
        return requestType;
    }

    public String getGuid() {
        return guid;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public int getCoin() {
        return coin;
    }

    public void notifyMintageResult(MintageResult result) {
        Log.i("Leto", "mintage " + requestId + " of game " + gameId + ": " + result.coin + " coins, error code " + result.errCode);
    }
}
