/*
 * Sends role reports through LP_sendMessageToPlatform and checks the GameRoleInfo and create flag
 * that reach the channel stub's User.setGameRoleInfo. SubmitData picks the case: 3 is expected to
 * enter the game, setting FusionSdkUtils.isInTheGame and logging statLoginRole, and 1 to create a
 * role, logging statCreateRole. A message without submitData is still answered but submits no
 * role.
 */
package x1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.oblelio.fusionsdk.TestApp;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoleSubmitTest {

    @Test
    public void roleEnteringTheGameReachesTheChannelAndSetsInTheGame() {
        TestApp.launch();
        // Numbers in the JSON arrive as strings, serverID 7 as "7" and roleLevel 10 as "10"; an
        // empty familyName and a missing friendList both become "无".
        TestApp.market().LP_sendMessageToPlatform("{\"submitData\":3,\"roleID\":\"r1\",\"roleName\":\"Hero\","
                + "\"serverID\":7,\"roleLevel\":10,\"familyName\":\"\"}");

        assertNotNull(TestApp.lastDelivered("LP_SendMessageToPlatformCallback"));
        GameRoleInfo role = User.getInstance().roleInfo;
        assertEquals("r1", role.gameRoleID);
        assertEquals("Hero", role.gameRoleName);
        assertEquals("7", role.serverID);
        assertEquals("10", role.gameUserLevel);
        assertEquals("无", role.partyName);
        assertEquals("无", role.friendlist);
        assertFalse(User.getInstance().createRole);
        assertTrue(FusionSdkUtils.isInTheGame);
        assertEquals(1, TestApp.logs("FusionSDK", "ThirdSdkUtil statLoginRole, roleID = r1"));
    }

    @Test
    public void createdRoleWithFriendsGoesWithTheCreateFlagAndTheFriendList() throws Exception {
        TestApp.launch();
        // The plain friend ids become a JSON array of objects, each with its id under roleid and
        // "好友" under nexusname; f2 sits at index 1.
        TestApp.market().LP_sendMessageToPlatform("{\"submitData\":1,\"roleID\":\"r2\",\"familyName\":\"Guild\","
                + "\"friendList\":[\"f1\",\"f2\"]}");

        GameRoleInfo role = User.getInstance().roleInfo;
        assertTrue(User.getInstance().createRole);
        assertEquals("Guild", role.partyName);
        JSONArray friends = new JSONArray(role.friendlist);
        assertEquals(2, friends.length());
        assertEquals("f2", friends.getJSONObject(1).getString("roleid"));
        assertEquals("好友", friends.getJSONObject(1).getString("nexusname"));
        // Creating a role alone leaves isInTheGame at the false that launch set.
        assertFalse(FusionSdkUtils.isInTheGame);
        assertEquals(1, TestApp.logs("FusionSDK", "ThirdSdkUtil statCreateRole, roleID = r2"));
    }

    @Test
    public void messageWithoutSubmitDataSubmitsNoRole() {
        TestApp.launch();
        // AssertSame on the stub's roleInfo shows setGameRoleInfo was never called, although a
        // callback was still delivered.
        GameRoleInfo before = User.getInstance().roleInfo;
        TestApp.market().LP_sendMessageToPlatform("{\"roleID\":\"r3\"}");

        assertNotNull(TestApp.lastDelivered("LP_SendMessageToPlatformCallback"));
        assertSame(before, User.getInstance().roleInfo);
    }
}
