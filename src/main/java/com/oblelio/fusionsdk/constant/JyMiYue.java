package com.oblelio.fusionsdk.constant;

/**
 * Fixed values of the fusion SDK.
 */
public class JyMiYue {
    /**
     * The fusion server's base URL, ending in "/"; config fs_sdk_url replaces it.
     */
    public static String FS_SDK_URL = "https://fusionsdk.example.com/";
}
