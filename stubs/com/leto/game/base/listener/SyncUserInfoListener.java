// Stand-in for the game platform's listener of an account sync.
package com.leto.game.base.listener;

import com.leto.game.base.bean.LoginResultBean;

public interface SyncUserInfoListener {
    void onSuccess(LoginResultBean result);

    void onFail(String code, String message);
}
