/*
 * Contract between the fusion layer and one channel adapter: channel operations, queries of config
 * and state, and, through IFusionActivitySDK, the activity lifecycle. BaseAdapter implements the
 * shared parts and leaves the channel operations to each subclass, which AdapterManager loads by
 * name.
 */
package com.oblelio.fusionsdk.adapter;

import android.app.Activity;

import com.oblelio.fusionsdk.entity.FsOrderInfo;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.oblelio.fusionsdk.entity.SDKUserInfo;
import com.oblelio.fusionsdk.inf.IFusionActivitySDK;

import org.json.JSONObject;

/**
 * A channel adapter: what the fusion SDK asks of the channel SDK it wraps.
 */
public interface IAdapter extends IFusionActivitySDK {
    boolean isSupportMethod(String methodName);

    /**
     * Two ways to call a channel extra, by name or by numeric type; BaseAdapter answers null to
     * both and false to isSupportMethod.
     */
    String callFunction(Activity activity, String funcName, String params);

    String callFunction(Activity activity, int funcType, String params);

    String getExtrasConfig(String key);

    void setAppActivity(Activity activity);

    void setIsLandScape(boolean isLandScape);

    void initSDK(Activity activity);

    boolean isSdkInitSucc();

    void login(Activity activity, String platformName);

    void switchLogin(Activity activity, String platformName);

    void logout(Activity activity);

    /**
     * Receives an order already built by PayManagement and the whole config object as sdkParams.
     */
    void pay(Activity activity, FsOrderInfo fsOrderInfo, GameRoleInfo gameRoleInfo, JSONObject sdkParams);

    void exit(Activity activity);

    void showFloatView(Activity activity, boolean isShow);

    void showUserCenter(Activity activity, boolean isShow);

    void submitGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo);

    String getSdkName();

    boolean isAdapterLoginDialog();

    boolean isShowUserCenter();

    boolean isShowExitDialog();

    SDKUserInfo queryUserInfo();

    String getSdkParam(String key);

    boolean isUseBugly();

    boolean isDebugMode();
}
