/*
 * Shared base for channel adapters: it keeps the activity, orientation flag, init flag and
 * signed-in user, reads settings from FusionConfigHelper, and turns channel outcomes into calls on
 * the FsListener held by FsLocalSaveHelper. A subclass supplies initSDK, login, switchLogin,
 * logout, pay, exit and showFloatView, and calls the matching after* method when its channel
 * answers; every other IAdapter method has a default here, mostly a no-op, false or null. The
 * after* methods also update shared state: the logout flag, the stored user, and the progress
 * dialog that a payment opened.
 */
package com.oblelio.fusionsdk.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.oblelio.fusionsdk.FusionSDK;
import com.oblelio.fusionsdk.define.FusionErrType;
import com.oblelio.fusionsdk.entity.ApiLoginAccount;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.oblelio.fusionsdk.entity.LoginUserInfo;
import com.oblelio.fusionsdk.entity.SDKUserInfo;
import com.oblelio.fusionsdk.helper.FsLocalSaveHelper;
import com.oblelio.fusionsdk.helper.FusionConfigHelper;
import com.oblelio.fusionsdk.listener.FsListener;
import com.oblelio.fusionsdk.util.LoadingProgressDialog;

/**
 * What every channel adapter shares: its state, the config, and the after* results that it reports
 * to the game's listener. A channel adapter overrides what its channel has.
 */
public abstract class BaseAdapter implements IAdapter {
    /**
     * afterInitSDK hands this to FusionSDK.onInitSuccess, so setAppActivity belongs before the
     * channel reports init.
     */
    protected Activity mActivity;
    private boolean mIsLandScape;
    private boolean mIsAdapterLoginDialog;
    private boolean mIsSdkInitSucc;
    /**
     * Last user from afterLoginSDK; logout does not clear it, so queryUserInfo still returns that
     * user until the next login replaces it.
     */
    private SDKUserInfo mUserInfo;

    /**
     * Looked up on each call rather than cached, so every after* method reports to whichever
     * listener FsLocalSaveHelper holds at that moment, and needs one to be set by then.
     */
    private FsListener listener() {
        return FsLocalSaveHelper.getInstance().getFsListener();
    }

    protected void afterInitSDK() {
        // The flag is set before the callbacks so isSdkInitSucc already reads true inside
        // onInitSuccess; afterInitSDKFailed never resets it.
        mIsSdkInitSucc = true;
        listener().onInitSuccess();
        FusionSDK.getInstance().onInitSuccess(mActivity);
    }

    protected void afterInitSDKFailed(int code, String msg) {
        listener().onInitFailed(FusionErrType.INIT, code, msg);
    }

    protected void afterLoginSDK(ApiLoginAccount account) {
        FsLocalSaveHelper.getInstance().setLogoutState(false);
        // The token is the tokenInfo entry named "token"; when the map lacks it, both the stored
        // user and the listener get a null token.
        String token = account.getTokenInfo().get("token");
        mUserInfo = new SDKUserInfo(account.getUid(), token);
        // The platform reported is whatever was last stored with setLoginPlatform, not a value
        // taken from the channel.
        listener().onLoginSuccess(FsLocalSaveHelper.getInstance().getLoginPlatform(), new LoginUserInfo(account.getUid(), token));
    }

    protected void afterLoginSDKFailed(int code, String msg) {
        listener().onLoginFailed(FsLocalSaveHelper.getInstance().getLoginPlatform(), FusionErrType.LOGIN, code, msg);
    }

    protected void afterLogoutSDK() {
        FsLocalSaveHelper.getInstance().setLogoutState(true);
        listener().onLogoutSuccess();
    }

    protected void afterLogoutSDKFailed(int code, String msg) {
        listener().onLogoutFailed(FusionErrType.LOGOUT, code, msg);
    }

    protected void afterPaySDK() {
        // Closes the dialog that PayManagement.fusionSdkPay opened before the listener hears the
        // result; the failure path does the same.
        LoadingProgressDialog.getInstance().disProgressDialog();
        listener().onPaySuccess();
    }

    protected void afterPaySDKFailed(int code, String msg) {
        LoadingProgressDialog.getInstance().disProgressDialog();
        listener().onPayFailed(FusionErrType.PAY, code, msg);
    }

    protected void afterExitSDK() {
        listener().onExitSuccess();
    }

    @Override
    public void setAppActivity(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void setIsLandScape(boolean isLandScape) {
        mIsLandScape = isLandScape;
    }

    public boolean isLandScape() {
        return mIsLandScape;
    }

    public void setIsAdapterLoginDialog(boolean isAdapterLoginDialog) {
        mIsAdapterLoginDialog = isAdapterLoginDialog;
    }

    @Override
    public boolean isAdapterLoginDialog() {
        return mIsAdapterLoginDialog;
    }

    @Override
    public boolean isSdkInitSucc() {
        return mIsSdkInitSucc;
    }

    @Override
    public SDKUserInfo queryUserInfo() {
        return mUserInfo;
    }

    @Override
    public String getSdkParam(String key) {
        return FusionConfigHelper.getInstance().getSdkParam(key);
    }

    @Override
    public String getSdkName() {
        return FusionConfigHelper.getInstance().getSdkName();
    }

    @Override
    public String getExtrasConfig(String key) {
        // Extras share the flat config with SDK params, so the same key returns the same value
        // from both methods.
        return getSdkParam(key);
    }

    @Override
    public boolean isDebugMode() {
        // Only the exact text "1" enables debug; a missing is_debug, "true" or "0" all give false.
        return "1".equals(getSdkParam("is_debug"));
    }

    @Override
    public boolean isUseBugly() {
        return true;
    }

    /**
     * Defaults for optional channel features: no extra methods, null from both callFunction
     * overloads, no user center or exit dialog; a channel overrides the ones it offers.
     */
    @Override
    public boolean isSupportMethod(String methodName) {
        return false;
    }

    @Override
    public String callFunction(Activity activity, String funcName, String params) {
        return null;
    }

    @Override
    public String callFunction(Activity activity, int funcType, String params) {
        return null;
    }

    @Override
    public void showUserCenter(Activity activity, boolean isShow) {
    }

    @Override
    public boolean isShowUserCenter() {
        return false;
    }

    @Override
    public boolean isShowExitDialog() {
        return false;
    }

    @Override
    public void submitGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo) {
    }

    /**
     * Lifecycle hooks default to doing nothing, so an adapter only overrides the callbacks its
     * channel SDK needs.
     */
    @Override
    public void onCreate(Activity activity) {
    }

    @Override
    public void onStart(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onStop(Activity activity) {
    }

    @Override
    public void onRestart(Activity activity) {
    }

    @Override
    public void onDestroy(Activity activity) {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
    }

    @Override
    public void onRestoreInstanceState(Bundle bundle) {
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
