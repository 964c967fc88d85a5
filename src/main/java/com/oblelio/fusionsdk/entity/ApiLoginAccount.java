package com.oblelio.fusionsdk.entity;

import java.util.Map;

/**
 * The account a channel signed in, with its token values by name.
 */
public class ApiLoginAccount {
    private final String uid;
    private final Map<String, String> tokenInfo;

    public ApiLoginAccount(String uid, Map<String, String> tokenInfo) {
        this.uid = uid;
        // The map is kept as passed, not copied. afterLoginSDK reads its "token" entry.
        this.tokenInfo = tokenInfo;
    }

    public String getUid() {
        return uid;
    }

    public Map<String, String> getTokenInfo() {
        return tokenInfo;
    }
}
