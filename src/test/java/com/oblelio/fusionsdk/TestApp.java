package com.oblelio.fusionsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.allerio.jw3.MainActivity;
import com.oblelio.fusionsdk.adapter.SplashActivity;
import com.oblelio.fusionsdk.helper.FsLocalSaveHelper;
import com.oblelio.fusionsdk.helper.FusionConfigHelper;
import com.oblelio.fusionsdk.util.FusionPermissionManagement2;
import com.quicksdk.Extend;
import com.quicksdk.Payment;

import eldetia.game.Market.GameEngine;
import eldetia.game.Market.MarketX1;
import eldetia.game.PlatformInterface.LayaPlatformGlue;

import java.time.Duration;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import x1.FusionSdkUtils;

/**
 * Launches the app as a user does, from the state of a new process, and reads what the game's
 * scripts received.
 */
public final class TestApp {

    /**
     * Static and singleton state outlives a test, so each launch first clears what an earlier test
     * left. Channel type 5 is what gives the "5_" uid prefix that the login tests expect.
     */
    public static ActivityController<MainActivity> launch() {
        FusionSDK.getInstance()._adapter = null;
        FsLocalSaveHelper.getInstance().setLogoutState(false);
        FsLocalSaveHelper.getInstance().setIsInitSuccByLogin(false);
        FusionPermissionManagement2.isAllow = false;
        FusionSdkUtils.isInTheGame = false;
        Extend.channelType = 5;
        Payment.paid = false;
        GameEngine.getInstance().delivered.clear();

        // The splash stub ends two seconds after onCreate, so idling for 3 s lets it start
        // MainActivity and finish itself.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
        // MainActivity is built from the intent the splash started, so it sees what the splash put
        // in it.
        return Robolectric.buildActivity(MainActivity.class, started).setup();
    }

    /**
     * Runs the game's init again off the UI thread, as from a new process, and empties product_code
     * before the channel's init runs on the UI thread, so that the channel refuses it.
     */
    public static void failChannelInit(MainActivity game) throws Exception {
        // Clearing the adapter makes initSDK set up the channel again, as in a new process.
        FusionSDK.getInstance()._adapter = null;
        Thread init = new Thread(() -> FusionSdkUtils.initSDK(game));
        init.start();
        // Joining first means the channel's init, which is posted to the UI thread, still waits in
        // the queue when product_code is emptied. The Sdk stub then fails it at idle().
        init.join();
        FusionConfigHelper.getInstance().getSdkConfig().put("product_code", "");
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits up to five seconds for work posted from other threads to deliver that callback. */
    public static String awaitDelivery(String callback) throws InterruptedException {
        // 50 passes of 100 ms each make up the five seconds. Each pass idles the main looper, so
        // work posted there from other threads gets run.
        for (int i = 0; i < 50 && lastDelivered(callback) == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return lastDelivered(callback);
    }

    /** How many messages logged under that tag contain that text. */
    public static long logs(String tag, String text) {
        // Callers compare exact counts, so a message logged twice fails their assertions.
        return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.contains(text)).count();
    }

    public static MarketX1 market() {
        return (MarketX1) LayaPlatformGlue.GetInstance().getPlatform();
    }

    /** The argument of the last delivery of that callback to the scripts, or null. */
    public static String lastDelivered(String callback) {
        String found = null;
        for (String delivery : GameEngine.getInstance().delivered) {
            // Matching on the name plus a space keeps a name that only starts another one from
            // matching. "LP_LoginCallback {...}" gives "{...}". A later delivery replaces an
            // earlier one.
            if (delivery.startsWith(callback + " ")) {
                found = delivery.substring(callback.length() + 1);
            }
        }
        return found;
    }

    /**
     * Expects the callback to have been delivered with a JSON object.
     */
    public static JSONObject lastDeliveredJson(String callback) throws JSONException {
        return new JSONObject(lastDelivered(callback));
    }
}
