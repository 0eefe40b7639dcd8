// Stand-in for the game platform's answer to a mintage request.
package com.ledong.lib.leto.mgc.thirdparty;

public class MintageResult {

    int coin;
    int errCode;

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }
}
