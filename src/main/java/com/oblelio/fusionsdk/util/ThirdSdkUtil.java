/*
 * A shared instance whose init and role-statistics calls only write the channel tag or the role ID
 * to the SDK log. The role methods read gameRoleInfo, so it must not be null.
 */
package com.oblelio.fusionsdk.util;

import android.app.Activity;

import com.oblelio.fusionsdk.entity.GameRoleInfo;

/**
 * Third-party statistics; no such SDK is in this app, so its events are logged.
 */
public class ThirdSdkUtil {
    private static ThirdSdkUtil instance = new ThirdSdkUtil();

    public static ThirdSdkUtil getInstance() {
        return instance;
    }

    public void init(Activity activity, String channelTag) {
        JyLog.i("ThirdSdkUtil init, channel_tag = " + channelTag);
    }

    public void statCreateRole(Activity activity, GameRoleInfo gameRoleInfo) {
        JyLog.i("ThirdSdkUtil statCreateRole, roleID = " + gameRoleInfo.getRoleID());
    }

    public void statLoginRole(Activity activity, GameRoleInfo gameRoleInfo) {
        JyLog.i("ThirdSdkUtil statLoginRole, roleID = " + gameRoleInfo.getRoleID());
    }
}
