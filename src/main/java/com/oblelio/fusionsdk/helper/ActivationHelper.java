/*
 * Reports the install to the fusion server until it gets one HTTP 200, remembering success in the
 * private "fusion_sdk" preferences under "activated". sendActivation checks that flag on the
 * calling thread, then does the POST on a new thread, so the caller never waits on the network.
 */
package com.oblelio.fusionsdk.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.oblelio.fusionsdk.constant.JyMiYue;
import com.oblelio.fusionsdk.util.JyLog;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Tells the fusion server once per install that the app was activated.
 */
public class ActivationHelper {
    private static final String PREFS_NAME = "fusion_sdk";
    private static final String KEY_ACTIVATED = "activated";

    private final Context context;

    private ActivationHelper(Context context) {
        // Keeps the application context, so holding a helper does not pin an activity.
        this.context = context.getApplicationContext();
    }

    public static ActivationHelper getInstance(Context context) {
        // Each call makes a new helper; the state that persists is the preferences file, not the
        // object.
        return new ActivationHelper(context);
    }

    /**
     * POSTs fs_app_id and the package name to FS_SDK_URL + "activation" on a background thread,
     * unless an earlier one was answered with HTTP 200.
     */
    public void sendActivation() {
        final SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (prefs.getBoolean(KEY_ACTIVATED, false)) {
            return;
        }
        final String url = JyMiYue.FS_SDK_URL + "activation";
        // Read on the calling thread; a missing fs_app_id is sent as the text "null" because of
        // String.valueOf.
        final String fsAppId = FusionConfigHelper.getInstance().getSdkParam("fs_app_id");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String body = "fs_app_id=" + URLEncoder.encode(String.valueOf(fsAppId), "UTF-8")
                            + "&package_name=" + URLEncoder.encode(context.getPackageName(), "UTF-8");
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    // Connect and read each give up after 10 seconds, ending in the IOException
                    // branch.
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(body.getBytes("UTF-8"));
                    }
                    int code = connection.getResponseCode();
                    connection.disconnect();
                    // Only 200 sets the flag; any other status or an exception leaves it unset, so
                    // the next sendActivation posts again.
                    if (code == HttpURLConnection.HTTP_OK) {
                        prefs.edit().putBoolean(KEY_ACTIVATED, true).apply();
                    }
                    JyLog.i("activation " + url + " answered " + code);
                } catch (IOException e) {
                    JyLog.e("activation " + url + " failed: " + e.getMessage(), e);
                }
            }
        }).start();
    }
}
