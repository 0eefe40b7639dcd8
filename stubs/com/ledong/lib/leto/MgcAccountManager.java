// Stand-in for the game platform's account sync (a game platform, not rebuilt): it answers from its input,
// the account as synced; an empty user id fails.
package com.ledong.lib.leto;

import android.content.Context;
import android.text.TextUtils;

import com.leto.game.base.bean.LoginResultBean;
import com.leto.game.base.listener.SyncUserInfoListener;

public class MgcAccountManager {

    public static void syncAccount(Context context, String userId, String mobile, String nickname, String portrait,
                                   boolean isLogin, SyncUserInfoListener listener) {
        if (TextUtils.isEmpty(userId)) {
            listener.onFail("1", "empty user id");
            return;
        }
        listener.onSuccess(new LoginResultBean(userId, mobile, nickname, portrait, isLogin));
    }
}
