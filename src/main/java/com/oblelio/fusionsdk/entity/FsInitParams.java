package com.oblelio.fusionsdk.entity;

/**
 * The game's choices for FusionSDK.init.
 */
public class FsInitParams {
    /**
     * Plain fields with no defaults: unset strings are null and unset flags false.
     */
    public String channel_tag;
    public boolean isbugly;
    public String bugly_id;
    public boolean isCheckPhoneStatePermission;
}
