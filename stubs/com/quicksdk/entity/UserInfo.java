/* Stand-in for the channel SDK (QuickSDK): the account that its sign-in answers with. */
package com.quicksdk.entity;

public class UserInfo {
    private final String uid;
    private final String token;

    public UserInfo(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }

    public String getUID() {
        return uid;
    }

    public String getPlatformUid() {
        return uid;
    }

    public String getUserName() {
        return "player" + uid;
    }

    public String getToken() {
        return token;
    }

    public String getChannelToken() {
        return token;
    }
}
