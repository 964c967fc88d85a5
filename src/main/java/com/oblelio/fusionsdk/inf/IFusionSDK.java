/*
 * Game-facing API of the fusion SDK; it mirrors IAdapter in most methods, but pay takes the game's
 * FsPayParams instead of a built FsOrderInfo, init stands in for initSDK and also takes the
 * listener, and checkNeedLoginView has no adapter counterpart.
 */
package com.oblelio.fusionsdk.inf;

import android.app.Activity;

import com.oblelio.fusionsdk.entity.FsInitParams;
import com.oblelio.fusionsdk.entity.FsPayParams;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.oblelio.fusionsdk.entity.SDKUserInfo;
import com.oblelio.fusionsdk.listener.FsListener;

/**
 * What a game calls on the fusion SDK.
 */
public interface IFusionSDK {
    void init(Activity activity, FsInitParams fsInitParams, FsListener fsListener);

    void login(Activity activity, String platformName);

    void logout(Activity activity);

    /**
     * Takes the game's params; PayManagement.fusionSdkPay is where such params become an
     * FsOrderInfo.
     */
    void pay(Activity activity, FsPayParams fsPayParams, GameRoleInfo gameRoleInfo);

    void submitGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo);

    void exit(Activity activity);

    void showFloatView(Activity activity, boolean isShow);

    void showUserCenter(Activity activity, boolean isShow);

    boolean isSupportMethod(String methodName);

    String callFunction(Activity activity, String funcName, String params);

    String callFunction(Activity activity, int funcType, String params);

    String getExtrasConfig(String key);

    String getSdkName();

    boolean checkNeedLoginView();

    boolean isShowUserCenter();

    boolean isShowExitDialog();

    void setIsLandScape(boolean isLandScape);

    SDKUserInfo queryUserInfo();
}
