/*
 * Loads one JSON object from the app's assets and answers key lookups on it for the rest of the
 * SDK; setSdkConfig has to succeed before lookups give anything but null.
 */
package com.oblelio.fusionsdk.helper;

import android.app.Activity;

import com.oblelio.fusionsdk.util.JyLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fusion SDK's config, read from assets/fusion_config.json: one flat object of strings.
 */
public class FusionConfigHelper {
    private static final String CONFIG_FILE = "fusion_config.json";
    private static FusionConfigHelper instance = new FusionConfigHelper();

    /**
     * An empty object until a read succeeds, and a failed read keeps whatever was there, so
     * lookups then return null rather than throwing.
     */
    private JSONObject sdkConfig = new JSONObject();

    public static FusionConfigHelper getInstance() {
        return instance;
    }

    /**
     * Reads the config from the activity's assets; false when it is missing or not JSON.
     */
    public boolean setSdkConfig(Activity activity) {
        try (InputStream in = activity.getAssets().open(CONFIG_FILE)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies the asset in 4096-byte chunks until read returns -1, then decodes the whole
            // buffer once as UTF-8.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            sdkConfig = new JSONObject(out.toString("UTF-8"));
            return true;
        } catch (IOException | JSONException e) {
            JyLog.e("read " + CONFIG_FILE + " failed: " + e.getMessage(), e);
            return false;
        }
    }

    public String getSdkParam(String key) {
        return sdkConfig.optString(key, null);
    }

    public String getSdkName() {
        return getSdkParam("sdk_name");
    }

    /**
     * Returns the live object, not a copy; PayManagement passes it to each adapter's pay.
     */
    public JSONObject getSdkConfig() {
        return sdkConfig;
    }
}
