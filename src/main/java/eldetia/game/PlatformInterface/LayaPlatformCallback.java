/*
 * Forwards each market result to the game engine's scripts as a callback name and a string
 * argument. Init sends its integer result as text, and the other callbacks pass their JSON through
 * unchanged.
 */
package eldetia.game.PlatformInterface;

import eldetia.game.Market.GameEngine;

/**
 * Hands the market's results to the game's scripts: each callback passes its own name and its
 * argument to the engine.
 */
public class LayaPlatformCallback {
	private static LayaPlatformCallback instance = new LayaPlatformCallback();

	public static LayaPlatformCallback GetInstance() {
		return instance;
	}

	/**
	 * Every callback passes through here with its own method name written as a literal, so
	 * renaming a method does not change the name the scripts receive.
	 */
	private void callScripts(String name, String argument) {
		GameEngine.getInstance().callScripts(name, argument);
	}

	public void LP_InitCallback(int result) {
		// For example, a result of 0 reaches the engine as the text "0", which StartTest expects
		// as "LP_InitCallback 0".
		callScripts("LP_InitCallback", String.valueOf(result));
	}

	public void LP_LoginCallback(String jsonParam) {
		callScripts("LP_LoginCallback", jsonParam);
	}

	public void LP_onLogoutCallback(String jsonParam) {
		callScripts("LP_onLogoutCallback", jsonParam);
	}

	public void LP_EnterBBSCallback(String jsonParam) {
		callScripts("LP_EnterBBSCallback", jsonParam);
	}

	public void LP_SendMessageToPlatformCallback(String jsonParam) {
		callScripts("LP_SendMessageToPlatformCallback", jsonParam);
	}

	public void LP_ShareAndFeedCallback(String jsonParam) {
		callScripts("LP_ShareAndFeedCallback", jsonParam);
	}

	public void LP_onGetGameFriendsCallback(String jsonParam) {
		callScripts("LP_onGetGameFriendsCallback", jsonParam);
	}

	public void LP_onSendToDesktopCallback(String jsonParam) {
		callScripts("LP_onSendToDesktopCallback", jsonParam);
	}
}
