/*
 * Immutable uid and token stored by BaseAdapter.afterLoginSDK and returned by queryUserInfo, which
 * keeps returning it after logout.
 */
package com.oblelio.fusionsdk.entity;

/**
 * The user signed in through the adapter.
 */
public class SDKUserInfo {
    private final String uid;
    private final String token;

    public SDKUserInfo(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }
}
