/*
 * Process-wide holder for the init params, listener and login and logout state that the fusion SDK
 * reads between calls, kept in one eagerly created instance with plain fields. BaseAdapter reads
 * the listener and login platform from here and writes the logout flag.
 */
package com.oblelio.fusionsdk.helper;

import com.oblelio.fusionsdk.entity.FsInitParams;
import com.oblelio.fusionsdk.entity.FsPayParams;
import com.oblelio.fusionsdk.listener.FsListener;
import com.oblelio.fusionsdk.listener.FsOverseaListener;

/**
 * What the fusion SDK keeps in memory between calls.
 */
public class FsLocalSaveHelper {
    private static FsLocalSaveHelper instance = new FsLocalSaveHelper();

    private FsInitParams fsInitParams;
    /**
     * Every BaseAdapter after* callback reports to this; it is null until setFsListener runs.
     */
    private FsListener fsListener;
    private FsPayParams fsPayParams;
    private FsOverseaListener fsOverseaListener;
    private boolean isInitSuccByLogin;
    /**
     * Given to the listener's login success and failure callbacks as the platform name.
     */
    private String loginPlatform;
    private boolean isLogoutState;
    /**
     * Starts true and is never assigned again, so isShowErrTip always returns true.
     */
    private boolean isShowErrTip = true;

    public static FsLocalSaveHelper getInstance() {
        return instance;
    }

    public FsInitParams getFsInitParams() {
        return fsInitParams;
    }

    public void setFsInitParams(FsInitParams fsInitParams) {
        this.fsInitParams = fsInitParams;
    }

    public FsListener getFsListener() {
        return fsListener;
    }

    public void setFsListener(FsListener fsListener) {
        this.fsListener = fsListener;
    }

    public void setFsPayParams(FsPayParams fsPayParams) {
        this.fsPayParams = fsPayParams;
    }

    public void setFsOverseaListener(FsOverseaListener fsOverseaListener) {
        this.fsOverseaListener = fsOverseaListener;
    }

    /**
     * True while a login waits for init to succeed.
     */
    public boolean isInitSuccByLogin() {
        return isInitSuccByLogin;
    }

    public void setIsInitSuccByLogin(boolean isInitSuccByLogin) {
        this.isInitSuccByLogin = isInitSuccByLogin;
    }

    public String getLoginPlatform() {
        return loginPlatform;
    }

    public void setLoginPlatform(String loginPlatform) {
        this.loginPlatform = loginPlatform;
    }

    /**
     * True from a logout until the next login succeeds.
     */
    public boolean isLogoutState() {
        return isLogoutState;
    }

    public void setLogoutState(boolean isLogoutState) {
        this.isLogoutState = isLogoutState;
    }

    public boolean isShowErrTip() {
        return isShowErrTip;
    }
}
