/*
 * Acts as the single facade a game calls: it loads the SDK config from assets, creates a channel
 * adapter, and then routes login, pay, role, logout, exit and UI calls to that adapter, mostly by
 * posting them to the activity's UI thread. init must run first, because it stores the init params
 * and listener in FsLocalSaveHelper, and login later reads them back to retry init. init is
 * re-entrant: the permission callbacks and login call it again, and the adapter is created only on
 * the first pass that gets one. onInitSuccess closes the loop by resuming a login that arrived
 * before init finished. With no adapter, most calls do nothing or return null or false.
 */
package com.oblelio.fusionsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.widget.Toast;

import com.oblelio.fusionsdk.adapter.AdapterManager;
import com.oblelio.fusionsdk.adapter.BaseAdapter;
import com.oblelio.fusionsdk.constant.JyMiYue;
import com.oblelio.fusionsdk.define.FusionExtendListenerType;
import com.oblelio.fusionsdk.entity.FsInitParams;
import com.oblelio.fusionsdk.entity.FsPayParams;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.oblelio.fusionsdk.entity.SDKUserInfo;
import com.oblelio.fusionsdk.fspyment.PayManagement;
import com.oblelio.fusionsdk.helper.ActivationHelper;
import com.oblelio.fusionsdk.helper.FsLocalSaveHelper;
import com.oblelio.fusionsdk.helper.FusionConfigHelper;
import com.oblelio.fusionsdk.inf.IFusionSDK;
import com.oblelio.fusionsdk.listener.FsListener;
import com.oblelio.fusionsdk.listener.FsOverseaListener;
import com.oblelio.fusionsdk.util.FusionPermissionManagement2;
import com.oblelio.fusionsdk.util.JyLog;
import com.oblelio.fusionsdk.util.JyUtil;
import com.oblelio.fusionsdk.util.ThirdComponentsUtil;
import com.oblelio.fusionsdk.util.ThirdSdkUtil;
import com.tencent.bugly.crashreport.CrashReport;

public class FusionSDK extends FusionActivitySDK implements IFusionSDK {
    /**
     * Created eagerly at class load, so getInstance returns this same object on every call.
     */
    private static FusionSDK instance = new FusionSDK();

    private FusionSDK() {
    }

    public static FusionSDK getInstance() {
        if (instance == null) {
            instance = new FusionSDK();
        }
        return instance;
    }

    public static String getVersion() {
        return "2.1";
    }

    /**
     * The callback passed in decides what happens next; init and login both use it to re-enter
     * init after the user answers.
     */
    private void doCheckPermission(final Activity activity, FusionPermissionManagement2.FusionPermissionCallback callback) {
        FusionPermissionManagement2.checkPermissions(activity, null, callback);
    }

    /**
     * setBugly reads the adapter, so this must run only after init has assigned one; init calls it
     * only in that case. Both third-party helpers are keyed by the same channel_tag.
     */
    private void initComponents(Activity activity, FsInitParams fsInitParams) {
        setBugly(activity, fsInitParams);
        ThirdSdkUtil.getInstance().init(activity, fsInitParams.channel_tag);
        ThirdComponentsUtil.getInstance().init(activity, fsInitParams.channel_tag);
    }

    private void setBugly(Activity activity, FsInitParams fsInitParams) {
        boolean isBugly = fsInitParams.isbugly;
        String sdkParam = FusionConfigHelper.getInstance().getSdkParam("is_bugly");
        // Crash reporting starts only when all three agree: the caller's isbugly flag, the config
        // value is_bugly being exactly "1", and the adapter's isUseBugly.
        if (isBugly && sdkParam != null && "1".equals(sdkParam) && this._adapter.isUseBugly()) {
            CrashReport.UserStrategy userStrategy = new CrashReport.UserStrategy(activity);
            String fsAppId = FusionConfigHelper.getInstance().getSdkParam("fs_app_id");
            String sdkName = FusionConfigHelper.getInstance().getSdkParam("sdk_name");
            // A null or empty bugly_id falls back to the fixed default id in this line.
            String buglyId = (fsInitParams.bugly_id == null || fsInitParams.bugly_id.length() <= 0) ? "YOUR_BUGLY_APP_ID" : fsInitParams.bugly_id;
            // The channel label joins three parts with underscores; for example, app name "Demo",
            // sdk_name "ch" and fs_app_id "12" give "Demo_ch_12".
            userStrategy.setAppChannel(JyUtil.getAppName(activity, activity.getPackageName()) + "_" + sdkName + "_" + fsAppId);
            userStrategy.setAppPackageName(activity.getPackageName());
            CrashReport.initCrashReport(activity.getApplicationContext(), buglyId, false, userStrategy);
            JyLog.i("setBugly id = " + buglyId);
        }
    }

    /**
     * Returns true when the config loads; otherwise it shows a toast and reports onInitFailed, and
     * init stops.
     */
    private boolean checkLoadFusionConfig(Activity activity, FsListener fsListener) {
        // A missing config reports failure and stops init.
        if (!FusionConfigHelper.getInstance().setSdkConfig(activity)) {
            showErrorTip(activity, "找不到SDK配置,请检查assets文件下是否有配置文件!");
            doFsListenerFailed(fsListener, "找不到SDK配置,请检查assets文件下是否有配置文件!");
            return false;
        }
        return true;
    }

    private void checkIsDebugMode(Activity activity) {
        // The dialog cannot be cancelled with back or an outside tap; only its single button
        // closes it.
        if (this._adapter.isDebugMode()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("提示");
            builder.setMessage("现在是debug模式,请勿上线！否则后果自负!");
            builder.setCancelable(false);
            builder.setPositiveButton("知道了！", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    dialogInterface.cancel();
                }
            });
            builder.create().show();
        }
    }

    /**
     * Appends a trailing slash if one is missing, so "a/b" becomes "a/b/" and "a/b/" stays as it
     * is. A null or empty url leaves JyMiYue.FS_SDK_URL unchanged.
     */
    private void setFsSdkUrl(String url) {
        if (url != null && url.length() > 0) {
            if (!url.endsWith("/")) {
                url = url + "/";
            }
            JyMiYue.FS_SDK_URL = url;
        }
    }

    private static void showErrorTip(final Activity activity, final String tip) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Posting to the UI thread lets this be called from any thread.
                Toast.makeText(activity, tip, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Changes the caller's object in place; a null or empty game name is replaced by the app's
     * label.
     */
    private void fixGameName(Activity activity, GameRoleInfo gameRoleInfo) {
        String gameName = gameRoleInfo.getGameName();
        if (gameName == null || gameName.length() == 0) {
            gameRoleInfo.setGameName(JyUtil.getAppName(activity, activity.getPackageName()));
        }
    }

    /**
     * A null listener makes the failure silent apart from any toast the caller has already shown.
     */
    private void doFsListenerFailed(FsListener fsListener, String msg) {
        if (fsListener != null) {
            fsListener.onInitFailed(1, -1, msg);
        }
    }

    /**
     * Without an adapter, this and the lookups below return false or null, not throw.
     */
    @Override
    public boolean isSupportMethod(String methodName) {
        if (this._adapter != null) {
            return this._adapter.isSupportMethod(methodName);
        }
        return false;
    }

    @Override
    public String callFunction(Activity activity, String funcName, String params) {
        if (this._adapter != null) {
            return this._adapter.callFunction(activity, funcName, params);
        }
        return null;
    }

    @Override
    public String callFunction(Activity activity, int funcType, String params) {
        if (this._adapter != null) {
            return this._adapter.callFunction(activity, funcType, params);
        }
        return null;
    }

    @Override
    public String getExtrasConfig(String key) {
        if (this._adapter != null) {
            return this._adapter.getExtrasConfig(key);
        }
        return null;
    }

    @Override
    public void init(final Activity activity, final FsInitParams fsInitParams, final FsListener fsListener) {
        JyLog.i("FusionSDK init");
        if (!checkLoadFusionConfig(activity, fsListener)) {
            return;
        }
        // The adapter is created only once; calls made again from the permission callbacks or from
        // login reuse it.
        if (this._adapter == null) {
            this._adapter = AdapterManager.initAdapter(activity);
        }
        if (this._adapter == null) {
            JyLog.e("初始化SDK适配器失败");
            showErrorTip(activity, "初始化SDK适配器失败");
            doFsListenerFailed(fsListener, "初始化SDK适配器失败");
            return;
        }
        try {
            FsLocalSaveHelper.getInstance().setFsInitParams(fsInitParams);
            FsLocalSaveHelper.getInstance().setFsListener(fsListener);
            this._adapter.setAppActivity(activity);
            // Any requested orientation other than landscape, including unspecified, counts as
            // portrait.
            this._adapter.setIsLandScape(activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            // Set when this init stops below to wait for the answer to the permission prompt.
            final boolean[] waiting = { false };
            // A new callback is registered on every pass that has the permission check enabled,
            // including the passes re-entered from these callbacks.
            if (fsInitParams.isCheckPhoneStatePermission) {
                doCheckPermission(activity, new FusionPermissionManagement2.FusionPermissionCallback() {
                    @Override
                    public void onPermissionAllow() {
                        // When the permission was already allowed, this pass goes on below and
                        // waiting stays false, so the callback does not start a second init.
                        if (waiting[0]) {
                            FusionSDK.this.init(activity, fsInitParams, fsListener);
                        }
                    }

                    @Override
                    public void onPermissionDeny() {
                        // On denial init is simply retried, which asks for the permission again.
                        FusionSDK.this.init(activity, fsInitParams, fsListener);
                    }
                });
            }
            // A permission granted at once is allowed here already; one asked for at the prompt
            // is not, so the adapter init waits and the allow or deny answer re-enters init.
            if (fsInitParams.isCheckPhoneStatePermission && !FusionPermissionManagement2.isAllow) {
                JyLog.i("FusionPermissionManagement2.isAllow = " + FusionPermissionManagement2.isAllow);
                waiting[0] = true;
            } else {
                // The adapter's initSDK is posted to the UI thread, so it can run after the URL,
                // component and debug steps below, which run on the calling thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        FusionSDK.this._adapter.initSDK(activity);
                    }
                });
                // A configured fs_sdk_url replaces the default base URL; the activation request is
                // sent only when no such URL is configured.
                String sdkParam = FusionConfigHelper.getInstance().getSdkParam("fs_sdk_url");
                if (sdkParam != null && sdkParam.length() > 0) {
                    setFsSdkUrl(sdkParam);
                } else {
                    ActivationHelper.getInstance(activity).sendActivation();
                }
                initComponents(activity, fsInitParams);
                checkIsDebugMode(activity);
            }
        } catch (Exception e) {
            // Any exception in these steps ends init with a toast and an onInitFailed that carries
            // the exception message.
            JyLog.e("fusioninitSDK exception=" + e.getMessage(), e);
            showErrorTip(activity, "初始化融合SDK失败");
            doFsListenerFailed(fsListener, e.getMessage());
        }
    }

    public boolean isSdkInitSucc() {
        // True only when an adapter exists and it reports success itself; every query is logged.
        boolean initSucc = this._adapter != null && this._adapter.isSdkInitSucc();
        JyLog.i("isSdkInitSucc = " + initSucc);
        return initSucc;
    }

    public void onInitSuccess(final Activity activity) {
        // A login was requested before init finished; resume it shortly after init succeeds
        if (FsLocalSaveHelper.getInstance().isInitSuccByLogin()) {
            // Clearing the flag before the thread starts stops a second success callback from
            // starting another delayed login.
            FsLocalSaveHelper.getInstance().setIsInitSuccByLogin(false);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The 500 ms delay runs off the UI thread; if the sleep is interrupted,
                        // the login is skipped.
                        Thread.sleep(500L);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                FusionSDK.showErrorTip(activity, "初始化完成,正在登录...");
                                FsLocalSaveHelper.getInstance().setIsInitSuccByLogin(false);
                                // Uses the platform that the earlier login call saved.
                                FusionSDK.this.login(activity, FsLocalSaveHelper.getInstance().getLoginPlatform());
                            }
                        });
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    @Override
    public void login(final Activity activity, final String platformName) {
        JyLog.i("FusionSDK login");
        try {
            // These are null if init was never called, and then none of the retry paths below can
            // run.
            final FsInitParams fsInitParams = FsLocalSaveHelper.getInstance().getFsInitParams();
            final FsListener fsListener = FsLocalSaveHelper.getInstance().getFsListener();
            // When the permission check is enabled, an uninitialised SDK is flagged for auto-login
            // and re-initialised from either callback, so the code below does not start init too.
            if (fsInitParams != null && fsInitParams.isCheckPhoneStatePermission) {
                doCheckPermission(activity, new FusionPermissionManagement2.FusionPermissionCallback() {
                    @Override
                    public void onPermissionAllow() {
                        if (!FusionSDK.this.isSdkInitSucc()) {
                            FsLocalSaveHelper.getInstance().setIsInitSuccByLogin(true);
                            FusionSDK.this.init(activity, fsInitParams, fsListener);
                        }
                    }

                    @Override
                    public void onPermissionDeny() {
                        if (!FusionSDK.this.isSdkInitSucc()) {
                            FsLocalSaveHelper.getInstance().setIsInitSuccByLogin(true);
                            FusionSDK.this.init(activity, fsInitParams, fsListener);
                        }
                    }
                });
            }
            // With no adapter, login only runs the permission check above and does nothing else.
            if (this._adapter != null) {
                this._adapter.setAppActivity(activity);
                if (this._adapter.isSdkInitSucc()) {
                    // The platform is saved so that a login resumed after init can reuse it.
                    FsLocalSaveHelper.getInstance().setLoginPlatform(platformName);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // After a logout the adapter's switchLogin is used, not a plain login.
                            if (FsLocalSaveHelper.getInstance().isLogoutState()) {
                                FusionSDK.this._adapter.switchLogin(activity, platformName);
                            } else {
                                FusionSDK.this._adapter.login(activity, platformName);
                            }
                        }
                    });
                } else {
                    JyLog.e("未完成初始化,不能登录.login failed, please init");
                    showErrorTip(activity, "正在初始化,请稍后重试...");
                    // With the permission check off, this is the only place login retries init,
                    // and it needs both saved values, so init must have been called once before.
                    if (fsInitParams != null && fsListener != null && !fsInitParams.isCheckPhoneStatePermission) {
                        FsLocalSaveHelper.getInstance().setIsInitSuccByLogin(true);
                        init(activity, fsInitParams, fsListener);
                    }
                }
            }
        } catch (Exception e) {
            JyLog.e("fusionlogin exception=" + e.getMessage(), e);
            // Errors are always logged, but the toast appears only when the saved setting allows
            // error tips.
            if (FsLocalSaveHelper.getInstance().isShowErrTip()) {
                showErrorTip(activity, "登录融合SDK失败，" + e.getMessage());
            }
        }
    }

    @Override
    public void pay(final Activity activity, final FsPayParams fsPayParams, final GameRoleInfo gameRoleInfo) {
        JyLog.i("FusionSDK pay");
        try {
            if (this._adapter != null) {
                // A numeric is_sandbox, such as "1", becomes the pay params' sandbox value 1; text
                // that is not a number is logged and the value is left unchanged.
                String sdkParam = this._adapter.getSdkParam("is_sandbox");
                if (sdkParam != null && sdkParam.length() > 0) {
                    try {
                        fsPayParams.setIsSandbox(Integer.parseInt(sdkParam));
                    } catch (NumberFormatException e) {
                        JyLog.w(e.getMessage(), e);
                    }
                }
                // The game name is filled in before the params are stored, so the stored copy and
                // the UI-thread pay use the same object.
                fixGameName(activity, gameRoleInfo);
                FsLocalSaveHelper.getInstance().setFsPayParams(fsPayParams);
                // The pay manager is created on the calling thread before the pay itself is posted
                // to the UI thread.
                PayManagement.createManagement(activity);
                // The SDK name is read now, on the calling thread, and used later inside the
                // posted runnable.
                final String sdkName = FusionConfigHelper.getInstance().getSdkName();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PayManagement.fusionSdkPay(activity, sdkName, fsPayParams, gameRoleInfo);
                        ThirdComponentsUtil.getInstance().pay(activity, fsPayParams);
                    }
                });
            }
        } catch (Exception e) {
            JyLog.e("fusionpay exception=" + e.getMessage(), e);
            if (FsLocalSaveHelper.getInstance().isShowErrTip()) {
                showErrorTip(activity, "充值融合SDK失败，" + e.getMessage());
            }
        }
    }

    /**
     * Without an adapter, exit and the UI calls below do nothing and give no callback.
     */
    @Override
    public void exit(final Activity activity) {
        if (this._adapter != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    FusionSDK.this._adapter.exit(activity);
                }
            });
        }
    }

    @Override
    public void showFloatView(final Activity activity, final boolean isShow) {
        if (this._adapter != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    FusionSDK.this._adapter.showFloatView(activity, isShow);
                }
            });
        }
    }

    @Override
    public void showUserCenter(final Activity activity, final boolean isShow) {
        if (this._adapter != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    FusionSDK.this._adapter.showUserCenter(activity, isShow);
                }
            });
        }
    }

    @Override
    public void submitGameRoleInfo(final Activity activity, final GameRoleInfo gameRoleInfo) {
        JyLog.i("FusionSDK submitGameRoleInfo, dataType = " + gameRoleInfo.getDataType());
        try {
            if (this._adapter != null) {
                // The try only covers posting; an exception thrown inside the runnable happens
                // later on the UI thread and is not caught here.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        FusionSDK.this.fixGameName(activity, gameRoleInfo);
                        FusionSDK.this._adapter.submitGameRoleInfo(activity, gameRoleInfo);
                        // Data type 1 is reported as a role creation and type 3 as a role login;
                        // every other type goes only to the adapter and the components helper.
                        if (gameRoleInfo.getDataType() == 1) {
                            ThirdSdkUtil.getInstance().statCreateRole(activity, gameRoleInfo);
                        } else if (gameRoleInfo.getDataType() == 3) {
                            ThirdSdkUtil.getInstance().statLoginRole(activity, gameRoleInfo);
                        }
                        ThirdComponentsUtil.getInstance().submitGameRoleInfo(activity, gameRoleInfo);
                    }
                });
            }
        } catch (Exception e) {
            JyLog.e("fusionpay exception=" + e.getMessage(), e);
        }
    }

    @Override
    public void logout(final Activity activity) {
        JyLog.i("FusionSDK logout");
        if (this._adapter != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    FusionSDK.this._adapter.logout(activity);
                }
            });
        }
    }

    @Override
    public String getSdkName() {
        if (this._adapter != null) {
            return this._adapter.getSdkName();
        }
        return null;
    }

    @Override
    @Deprecated
    public boolean checkNeedLoginView() {
        // Returns false without an adapter, so a caller then gets no login view.
        if (this._adapter != null) {
            return this._adapter.isAdapterLoginDialog();
        }
        return false;
    }

    public void setFsOverseaListener(FsOverseaListener fsOverseaListener) {
        FsLocalSaveHelper.getInstance().setFsOverseaListener(fsOverseaListener);
    }

    public String getFsExtInfo() {
        // Uses the description of the FS_EXT_INFO type as the key into the adapter's extra config;
        // the result is null without an adapter.
        return getExtrasConfig(FusionExtendListenerType.getDesc(FusionExtendListenerType.FS_EXT_INFO));
    }

    public void addLocalNotification(Activity activity, String param1, String param2, String param3) {
        ThirdComponentsUtil.getInstance().addLocalNotification(activity, param1, param2, param3);
    }

    @Override
    public boolean isShowUserCenter() {
        return this._adapter != null && this._adapter.isShowUserCenter();
    }

    @Override
    public boolean isShowExitDialog() {
        if (this._adapter != null) {
            return this._adapter.isShowExitDialog();
        }
        return false;
    }

    @Override
    public void setIsLandScape(boolean isLandScape) {
        if (this._adapter != null) {
            this._adapter.setIsLandScape(isLandScape);
        }
    }

    @Override
    public SDKUserInfo queryUserInfo() {
        if (this._adapter != null) {
            return this._adapter.queryUserInfo();
        }
        return null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The permission manager gets the result first, with the adapter cast to BaseAdapter, and
        // then the superclass forwards the same result to the adapter.
        FusionPermissionManagement2.onRequestPermissionsResult((BaseAdapter) this._adapter, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
