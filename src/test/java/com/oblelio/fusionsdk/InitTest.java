/*
 * Robolectric tests of fusion SDK init. They cover the crash reporter's app ID and channel, one
 * activation POST per install sent to a local server, and an init that waits on READ_PHONE_STATE
 * and runs again after a denial. initCheckingPhoneState re-runs init with the phone-state check
 * turned on.
 */
package com.oblelio.fusionsdk;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import com.allerio.jw3.MainActivity;
import com.oblelio.fusionsdk.constant.JyMiYue;
import com.oblelio.fusionsdk.entity.FsInitParams;
import com.sun.net.httpserver.HttpServer;
import com.tencent.bugly.crashreport.CrashReport;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

import x1.FusionSdkListener;

@RunWith(RobolectricTestRunner.class)
public class InitTest {

    private static void initCheckingPhoneState(MainActivity game) {
        // Cleared before each run. SdkCallsTest shows that while it is null the SDK answers as if
        // not initialised.
        FusionSDK.getInstance()._adapter = null;
        FsInitParams fsInitParams = new FsInitParams();
        fsInitParams.isbugly = true;
        fsInitParams.isCheckPhoneStatePermission = true;
        FusionSDK.getInstance().init(game, fsInitParams, new FusionSdkListener(game));
    }

    @Test
    public void crashReportingStartsWithTheChannelLabelAndPlaceholderId() {
        TestApp.launch();

        assertEquals("YOUR_BUGLY_APP_ID", CrashReport.getAppID());
        assertEquals("JW3_quicksdk_10001", CrashReport.getAppChannel());
    }

    @Test
    public void activationIsPostedOncePerInstall() throws Exception {
        // Port 0 lets the system pick a free loopback port, which is read back below to point
        // FS_SDK_URL at this server.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        BlockingQueue<String> posts = new LinkedBlockingQueue<>();
        server.createContext("/fs/activation", exchange -> {
            posts.add(exchange.getRequestMethod() + " " + new String(exchange.getRequestBody().readAllBytes(), UTF_8));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        String defaultUrl = JyMiYue.FS_SDK_URL;
        // FS_SDK_URL is a mutable static, so it is switched to the local server and restored in
        // finally for the tests that follow.
        JyMiYue.FS_SDK_URL = "http://localhost:" + server.getAddress().getPort() + "/fs/";
        try {
            TestApp.launch();
            // The first launch must post the app ID and the package name as a form body within ten
            // seconds.
            assertEquals("POST fs_app_id=10001&package_name=com.allerio.jw3", posts.poll(10, TimeUnit.SECONDS));
            // Polls up to 50 times, 100 ms apart, for about five seconds in all, until the
            // activated flag appears in the fusion_sdk preferences, so the second launch sees it.
            // That launch must post nothing within one second.
            for (int i = 0; i < 50 && !RuntimeEnvironment.getApplication()
                    .getSharedPreferences("fusion_sdk", Context.MODE_PRIVATE).getBoolean("activated", false); i++) {
                Thread.sleep(100);
            }
            TestApp.launch();
            assertNull(posts.poll(1, TimeUnit.SECONDS));
        } finally {
            JyMiYue.FS_SDK_URL = defaultUrl;
            server.stop(0);
        }
    }

    @Test
    public void phoneStateCheckWaitsForThePermissionAndRetriesOnDenial() {
        MainActivity game = TestApp.launch().get();
        initCheckingPhoneState(game);
        assertFalse(FusionSDK.getInstance().isSdkInitSucc());

        // Log counts taken before the denial. Earlier launches already logged the same text, so
        // the assertions compare against these counts.
        long runs = TestApp.logs("FusionSDK", "FusionSDK init");
        long inits = TestApp.logs("FusionSDK", "com.quicksdk.Sdk.getInstance().init");
        PermissionsRequest request = shadowOf(game).getLastRequestedPermission();
        game.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] { PackageManager.PERMISSION_DENIED });
        // A denial causes one more init run, which does not succeed. The next result answers the
        // newer permission request that run made.
        assertEquals(runs + 1, TestApp.logs("FusionSDK", "FusionSDK init"));
        assertFalse(FusionSDK.getInstance().isSdkInitSucc());

        shadowOf(game.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        request = shadowOf(game).getLastRequestedPermission();
        game.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] { PackageManager.PERMISSION_GRANTED });
        assertTrue(FusionSDK.getInstance().isSdkInitSucc());
        // Only the run after the grant reaches the channel Sdk's init, and it does so exactly
        // once.
        assertEquals(1, TestApp.logs("FusionSDK", "com.quicksdk.Sdk.getInstance().init") - inits);

        // With the permission now granted, a fresh init succeeds without waiting for any
        // permission result.
        initCheckingPhoneState(game);
        assertTrue(FusionSDK.getInstance().isSdkInitSucc());
    }
}
