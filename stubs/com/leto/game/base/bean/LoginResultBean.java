// Stand-in for the game platform's account, as synced.
package com.leto.game.base.bean;

public class LoginResultBean {

    private final String userId;
    private final String mobile;
    private final String nickname;
    private final String portrait;
    private final boolean isLogin;

    public LoginResultBean(String userId, String mobile, String nickname, String portrait, boolean isLogin) {
        this.userId = userId;
        this.mobile = mobile;
        this.nickname = nickname;
        this.portrait = portrait;
        this.isLogin = isLogin;
    }
}
