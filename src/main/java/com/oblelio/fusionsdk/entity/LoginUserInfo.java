/*
 * Immutable login result for the game: afterLoginSDK sets loginAccount to the channel uid and
 * token to the account's "token" entry, which may be null.
 */
package com.oblelio.fusionsdk.entity;

/**
 * The login handed to the game's listener.
 */
public class LoginUserInfo {
    private final String loginAccount;
    private final String token;

    public LoginUserInfo(String loginAccount, String token) {
        this.loginAccount = loginAccount;
        this.token = token;
    }

    public String getLoginAccount() {
        return loginAccount;
    }

    public String getToken() {
        return token;
    }
}
