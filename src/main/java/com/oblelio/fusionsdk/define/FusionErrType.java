/*
 * Numeric failure categories passed first to FsListener's failure callbacks, with getErrorDesc
 * giving each one's name.
 */
package com.oblelio.fusionsdk.define;

/**
 * What a failure reported to FsListener belongs to.
 */
public class FusionErrType {
    public static final int INIT = 1;
    public static final int LOGIN = 2;
    public static final int LOGOUT = 3;
    public static final int PAY = 4;

    public static String getErrorDesc(int type) {
        switch (type) {
            case INIT:
                return "init";
            case LOGIN:
                return "login";
            case LOGOUT:
                return "logout";
            case PAY:
                return "pay";
            default:
                // An unlisted code keeps its number, so 5 gives "unknown(5)".
                return "unknown(" + type + ")";
        }
    }
}
