/*
 * Calls the market's script-facing entry points for the BBS, sharing, friends and the desktop
 * shortcut on a launched app, and reads the JSON each one delivers back through GameEngine. Every
 * test gets a fresh launch from the @Before method, and each answer is found by its callback name
 * with TestApp.lastDeliveredJson.
 */
package eldetia.game.Market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.oblelio.fusionsdk.TestApp;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MarketX1RuntimeTest {
	/**
	 * Left without its closing brace, so that each test appends either a desc field and the brace
	 * or the brace alone.
	 */
	private static final String SHARE = "{\"link\":\"https://game.example/\",\"title\":\"JW3\",\"imgsrc\":\"icon.png\"";

	@Before
	public void launch() {
		TestApp.launch();
	}

	@Test
	public void enterBBS() throws Exception {
		TestApp.market().LP_enterBBS("{}");

		JSONObject answer = TestApp.lastDeliveredJson("LP_EnterBBSCallback");
		assertEquals(0, answer.getInt("result"));
		// The desc echoes the argument that was passed in.
		assertEquals("OpenBBS done: {}", answer.getString("desc"));
	}

	@Test
	public void shareReportsItsStatusUnderResult() throws Exception {
		TestApp.market().LP_enterShareAndFeed(SHARE + ",\"desc\":\"Play\"}");

		JSONObject answer = TestApp.lastDeliveredJson("LP_ShareAndFeedCallback");
		assertEquals(0, answer.getInt("result"));
		// The share title is expected to come back as gameName inside desc.
		assertTrue(answer.getString("desc").contains("\"gameName\":\"JW3\""));
	}

	@Test
	public void shareWithoutDescSendsNothing() {
		TestApp.market().LP_enterShareAndFeed(SHARE + "}");

		// Without desc no callback is delivered at all, so lastDelivered gives null rather than an
		// error answer.
		assertNull(TestApp.lastDelivered("LP_ShareAndFeedCallback"));
	}

	@Test
	public void getGameFriends() throws Exception {
		TestApp.market().LP_getGameFriends("{\"appid\":\"10001\"}");

		JSONObject answer = TestApp.lastDeliveredJson("LP_onGetGameFriendsCallback");
		assertEquals(0, answer.getInt("result"));
		// Friendslist is a string holding an empty JSON array, and appid reappears as gameId
		// inside desc.
		assertEquals("[]", answer.getString("friendslist"));
		assertTrue(answer.getString("desc").contains("\"gameId\":\"10001\""));
	}

	@Test
	public void sendToDesktopDefaultsToLandscape() throws Exception {
		// LP_canSendToDesktop returns 0 for an empty request; the send then omits orientation, and
		// landscape is expected as the default.
		assertEquals(0, TestApp.market().LP_canSendToDesktop("{}"));
		TestApp.market().LP_sendToDesktop("{\"pageUrl\":\"https://game.example/\",\"title\":\"JW3\",\"imageUrl\":\"icon.png\"}");

		JSONObject answer = TestApp.lastDeliveredJson("LP_onSendToDesktopCallback");
		assertEquals(0, answer.getInt("result"));
		assertTrue(answer.getString("desc").contains("\"orientation\":\"landscape\""));
	}
}
