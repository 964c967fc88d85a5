package com.oblelio.fusionsdk.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Small lookups about the installed app.
 */
public class JyUtil {

    /**
     * The label of the installed package, or null when it is not installed.
     */
    public static String getAppName(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            // Flags 0 are enough because only the label is read. A missing package is logged and
            // answered with null instead of thrown.
            return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            JyLog.e("getAppName: " + packageName + " not found", e);
            return null;
        }
    }
}
