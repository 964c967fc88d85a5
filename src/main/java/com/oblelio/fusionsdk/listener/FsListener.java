/*
 * Callbacks through which the fusion SDK reports init, login, logout, pay, exit and extended
 * results to the game. Each failure carries a type, an error code and a message.
 */
package com.oblelio.fusionsdk.listener;

import com.oblelio.fusionsdk.entity.LoginUserInfo;

/**
 * The game's listener for the fusion SDK's results; type is a FusionErrType.
 */
public interface FsListener {
    void onInitSuccess();

    void onInitFailed(int type, int errCode, String errMsg);

    void onLoginSuccess(String username, LoginUserInfo userInfo);

    void onLoginFailed(String username, int type, int errCode, String errMsg);

    void onLogoutSuccess();

    void onLogoutFailed(int type, int errCode, String errMsg);

    void onPaySuccess();

    void onPayFailed(int type, int errCode, String errMsg);

    void onExitSuccess();

    void onExtendResult(int type, String message);
}
