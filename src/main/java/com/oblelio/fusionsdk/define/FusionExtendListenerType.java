package com.oblelio.fusionsdk.define;

/**
 * Extended result types; each one's description is also its config key.
 */
public class FusionExtendListenerType {
    public static final int FS_EXT_INFO = 2;

    public static String getDesc(int type) {
        // Every type but FS_EXT_INFO maps to null.
        return type == FS_EXT_INFO ? "fs_ext_info" : null;
    }
}
