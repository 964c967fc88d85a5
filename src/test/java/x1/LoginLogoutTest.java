/*
 * Covers sign-in and sign-out between the game scripts and the channel stub: the uid handed to the
 * scripts, a cancelled login, login before init has succeeded, logout in and out of the game, and
 * the channel's own account switch. Each test starts from TestApp.launch, which resets channel
 * type 5 and the in-game flag, and answers are read from the "callback argument" strings
 * GameEngine records. Static stub state that launch does not reset, such as Extend.supported, is
 * restored by the test that changes it.
 */
package x1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Process;

import com.allerio.jw3.MainActivity;
import com.oblelio.fusionsdk.FusionSDK;
import com.oblelio.fusionsdk.TestApp;
import com.oblelio.fusionsdk.adapter.SplashActivity;
import com.quicksdk.Extend;
import com.quicksdk.User;

import eldetia.game.Market.GameEngine;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginLogoutTest {

    /**
     * Counts every delivery of that callback with the same name-then-space prefix that
     * TestApp.lastDelivered uses, so that repeated logins can be told apart.
     */
    private static long deliveries(String callback) {
        return GameEngine.getInstance().delivered.stream().filter(d -> d.startsWith(callback + " ")).count();
    }

    @Test
    public void loginReachesScriptsWithTheChannelUidPrefixedByItsType() throws Exception {
        TestApp.launch();
        TestApp.market().LP_Login("{}");

        String uid = User.getInstance().userInfo.getUID();
        String token = User.getInstance().userInfo.getToken();
        JSONObject login = TestApp.lastDeliveredJson("LP_LoginCallback");
        // Launch sets channel type 5, so the uid is expected with the prefix 5_ in both name
        // fields and in the SDK's own user info, and the token fills both session fields.
        assertEquals("5_" + uid, login.getString("nickName"));
        assertEquals("5_" + uid, login.getString("unionUserId"));
        assertEquals(token, login.getString("sessionKey"));
        assertEquals(token, login.getString("refreshToken"));
        assertEquals("X1", login.getString("marketName"));
        assertEquals(0, login.getInt("result"));
        assertEquals("5_" + uid, FusionSDK.getInstance().queryUserInfo().getUid());
    }

    @Test
    public void filteredChannelKeepsTheBareUid() throws Exception {
        TestApp.launch();
        // Set after launch, which would otherwise reset it to 5; channel 308 is expected to get
        // the uid without a prefix.
        Extend.channelType = 308;
        TestApp.market().LP_Login("{}");

        assertEquals(User.getInstance().userInfo.getUID(), TestApp.lastDeliveredJson("LP_LoginCallback").getString("nickName"));
    }

    @Test
    public void cancelledLoginIsReportedAndStartedAgain() {
        TestApp.launch();
        // The stub reads and clears this on the next login, so only that one login cancels.
        User.nextLogin = "cancel";
        TestApp.market().LP_Login("{}");

        // The cancel is logged once, and exactly one LP_LoginCallback is delivered in all.
        assertEquals(1, TestApp.logs("FUSION LOG", "type=2,errCode=-1,errMsg=cancel"));
        assertEquals(1, deliveries("LP_LoginCallback"));
    }

    @Test
    public void loginBeforeInitSucceededRunsInitAndThenLogsIn() throws Exception {
        MainActivity game = TestApp.launch().get();
        // Init fails because product_code is emptied before the channel's init runs; the toast
        // carries the stub's code -1.
        TestApp.failChannelInit(game);
        assertEquals("调用Init函数失败：type=init,errCode=-1,errMsg=-1", ShadowToast.getTextOfLatestToast());
        assertFalse(FusionSDK.getInstance().isSdkInitSucc());

        // The login first runs init again, so no callback is there yet when LP_Login returns; it
        // arrives from other threads, and awaitDelivery idles the main looper for up to five
        // seconds (50 rounds of 100 ms) waiting for it.
        TestApp.market().LP_Login("{}");
        assertNull(TestApp.lastDelivered("LP_LoginCallback"));
        assertTrue(FusionSDK.getInstance().isSdkInitSucc());

        assertNotNull(TestApp.awaitDelivery("LP_LoginCallback"));
        assertEquals("初始化完成,正在登录...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutOutsideTheGameLogsInAgainAtOnce() throws Exception {
        TestApp.launch();
        TestApp.market().LP_Login("{}");
        String first = TestApp.lastDeliveredJson("LP_LoginCallback").getString("nickName");
        // Out of the game the stub's logout clears its account, so the login that follows creates
        // a new account with the next uid; the scripts get a second login callback with another
        // nickName and no logout callback.
        TestApp.market().LP_Logout("");

        assertEquals(2, deliveries("LP_LoginCallback"));
        assertNotEquals(first, TestApp.lastDeliveredJson("LP_LoginCallback").getString("nickName"));
        assertNull(TestApp.lastDelivered("LP_onLogoutCallback"));
    }

    @Test
    public void logoutInTheGameRestartsTheApp() {
        MainActivity game = TestApp.launch().get();
        TestApp.market().LP_Login("{}");
        // SubmitData 3 enters the game, so the logout that follows restarts the app instead of
        // logging in again.
        TestApp.market().LP_sendMessageToPlatform("{\"submitData\":3,\"roleID\":\"r1\"}");
        TestApp.market().LP_Logout("");

        assertNull(TestApp.lastDelivered("LP_onLogoutCallback"));
        Intent restart = shadowOf(game).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        // Only the two task flags are masked out, so other flags on the restart intent do not
        // matter.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                restart.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        assertTrue(game.isFinishing());
        // ShadowProcess records the kill instead of ending the process running the tests.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void accountSwitchIsReportedAsLogoutAndTheNextLoginSwitches() throws Exception {
        MainActivity game = TestApp.launch().get();
        TestApp.market().LP_Login("{}");
        // Extend.supported is static and launch leaves it alone, so the finally block takes 107
        // out again for later tests.
        Extend.supported.add(107);
        try {
            // Called belongs to the singleton and outlives launches, so it is emptied before
            // counting.
            Extend.getInstance().called.clear();
            // Function 107 makes the stub switch to a new account through the switch-account
            // notifier, which the scripts receive as a logout whose result is the string "0".
            Extend.getInstance().callFunction(game, 107);
            JSONObject logout = TestApp.lastDeliveredJson("LP_onLogoutCallback");
            assertEquals("0", logout.getString("result"));

            // After a switch, the next login is expected to go through function 107 again and to
            // send a second logout callback.
            TestApp.market().LP_Login("{}");
            assertEquals(List.of(107, 107), Extend.getInstance().called);
            assertEquals(2, deliveries("LP_onLogoutCallback"));
        } finally {
            Extend.supported.remove(107);
        }
    }
}
