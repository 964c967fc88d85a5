/*
 * Robolectric tests of FusionSDK calls. They cover the float view through the channel's extend
 * functions, local notifications, and the answers the SDK gives before and after init.
 */
package com.oblelio.fusionsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.allerio.jw3.MainActivity;
import com.quicksdk.Extend;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SdkCallsTest {

    @Test
    public void floatViewCallsTheChannelFunctionsItSupports() {
        MainActivity game = TestApp.launch().get();
        // Cleared so that only the calls made below are compared.
        Extend.getInstance().called.clear();
        FusionSDK.getInstance().showFloatView(game, true);
        FusionSDK.getInstance().showFloatView(game, false);
        // Showing calls function 103 and hiding calls 104, each once and in that order.
        assertEquals(List.of(103, 104), Extend.getInstance().called);

        // With 103 unsupported, showing again must add no call. 103 is put back in finally because
        // supported is shared static state.
        Extend.supported.remove(103);
        try {
            FusionSDK.getInstance().showFloatView(game, true);
            assertEquals(List.of(103, 104), Extend.getInstance().called);
        } finally {
            Extend.supported.add(103);
        }
    }

    @Test
    public void localNotificationIsPostedUnderItsTag() {
        MainActivity game = TestApp.launch().get();
        FusionSDK.getInstance().addLocalNotification(game, "Energy", "Your energy is full", "energy");

        NotificationManager manager = (NotificationManager) game.getSystemService(Context.NOTIFICATION_SERVICE);
        // The tag together with id 0 finds the notification, which matches how ThirdComponentsUtil
        // posts it.
        Notification notification = shadowOf(manager).getNotification("energy", 0);
        assertEquals("Energy", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your energy is full", notification.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void answersBeforeAndAfterInit() {
        FusionSDK sdk = FusionSDK.getInstance();
        // With the adapter cleared, every query answers null or false before any launch.
        sdk._adapter = null;
        assertNull(sdk.getSdkName());
        assertNull(sdk.getExtrasConfig("fs_app_id"));
        assertNull(sdk.callFunction(null, 1, ""));
        assertFalse(sdk.checkNeedLoginView());
        assertFalse(sdk.isShowUserCenter());

        TestApp.launch();
        assertEquals("quicksdk", sdk.getSdkName());
        assertEquals("10001", sdk.getExtrasConfig("fs_app_id"));
        // After launch, the name, fs_app_id and login-view flag come from the channel. The user
        // centre, exit dialog and switchAccount are unsupported, so callFunction by that name
        // returns null.
        assertNull(sdk.getFsExtInfo());
        assertTrue(sdk.checkNeedLoginView());
        assertFalse(sdk.isShowUserCenter());
        assertFalse(sdk.isShowExitDialog());
        assertFalse(sdk.isSupportMethod("switchAccount"));
        assertNull(sdk.callFunction(null, "switchAccount", ""));
    }
}
