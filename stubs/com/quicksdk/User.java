/* Stand-in for the channel SDK (QuickSDK): its sign-in. Login answers with the current account at
 * once, logout with success; a test may make the next login cancel or fail once. */
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

public class User {
    private static final User instance = new User();

    /** "cancel" or "fail": how the next login answers, once. Set only by a test. */
    public static String nextLogin;

    /** The account signed in, and the last role handed over with its create flag. */
    public UserInfo userInfo;
    public GameRoleInfo roleInfo;
    public boolean createRole;
    private int accounts = 10000;

    public static User getInstance() {
        return instance;
    }

    public void login(Activity activity) {
        String answer = nextLogin;
        nextLogin = null;
        if ("cancel".equals(answer)) {
            QuickSDK.getInstance().loginNotifier.onCancel();
        } else if ("fail".equals(answer)) {
            QuickSDK.getInstance().loginNotifier.onFailed("-2", "login failed");
        } else {
            if (userInfo == null) {
                userInfo = newAccount();
            }
            QuickSDK.getInstance().loginNotifier.onSuccess(userInfo);
        }
    }

    public void logout(Activity activity) {
        userInfo = null;
        QuickSDK.getInstance().logoutNotifier.onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean createRole) {
        this.roleInfo = roleInfo;
        this.createRole = createRole;
    }

    /** The channel's own account switch (its function 107): a new account is signed in. */
    void switchAccount() {
        userInfo = newAccount();
        QuickSDK.getInstance().switchAccountNotifier.onSuccess(userInfo);
    }

    private UserInfo newAccount() {
        return new UserInfo(String.valueOf(++accounts), UUID.randomUUID().toString());
    }
}
