/*
 * Builds the channel adapter by reflection from a name in the config and keeps it in one static
 * field, which getAdapter returns and PayManagement.createManagement reads.
 */
package com.oblelio.fusionsdk.adapter;

import android.app.Activity;

import com.oblelio.fusionsdk.helper.FusionConfigHelper;
import com.oblelio.fusionsdk.util.JyLog;

/**
 * Creates the channel adapter that config sdk_name names: SDK + sdk_name + Adapter in this package.
 */
public class AdapterManager {
    private static IAdapter adapter;

    public static IAdapter initAdapter(Activity activity) {
        // With sdk_name "Demo" this is com.oblelio.fusionsdk.adapter.SDKDemoAdapter.
        String className = "com.oblelio.fusionsdk.adapter.SDK" + FusionConfigHelper.getInstance().getSdkName() + "Adapter";
        try {
            // Needs an accessible no-argument constructor; a missing class, a failing constructor
            // or a class that is not an IAdapter sets the field to null, dropping any earlier
            // adapter.
            adapter = (IAdapter) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            JyLog.e("create adapter " + className + " failed: " + e, e);
            adapter = null;
        }
        return adapter;
    }

    public static IAdapter getAdapter() {
        return adapter;
    }
}
