/*
 * Requests the game's scripts can make of the market implementation held by LayaPlatformGlue, plus
 * the activity lifecycle hooks. Most requests take a JSON string and return nothing. Only
 * LP_getMarketValue, LP_onExit and LP_canSendToDesktop return a value directly; results of the
 * other requests go back through LayaPlatformCallback.
 */
package eldetia.game.PlatformInterface;

import android.content.Context;
import android.content.Intent;

/**
 * What the game's scripts may ask of the market (platform) that the app was built for.
 */
public interface LayaPlatformInterface {
	public void LP_Init(Context context);

	public void LP_getUserInfo(String jsonParam);

	public void LP_authorize(String jsonParam);

	public void LP_Login(String jsonParam);

	public void LP_Logout(String jsonParam);

	public void LP_Recharge(String jsonParam);

	public void LP_setRechargeInfo(String jsonParam);

	public void LP_setMarketValue(String key, String value);

	public String LP_getMarketValue(String key);

	public void LP_SwitchUser(String jsonParam);

	public void LP_EnterPlatform(String jsonParam);

	public void LP_LeavePlatform(String jsonParam);

	/**
	 * Returns a boxed Boolean, so a caller that unboxes it gets a NullPointerException if an
	 * implementation returns null.
	 */
	public Boolean LP_onExit(String jsonParam);

	public void LP_RefreshToken(String jsonParam);

	public void LP_buyProps(String jsonParam);

	public void LP_getAvailableLoginType(String jsonParam);

	public void LP_onGameEvent(String jsonParam);

	public void LP_onCreate(Context context);

	public void LP_onStop(Context context);

	public void LP_onResume(Context context);

	/**
	 * Unlike the other lifecycle hooks, which take a Context or nothing, pause takes a JSON
	 * string.
	 */
	public void LP_onPause(String jsonParam);

	public void LP_OnDestroy();

	public void LP_onRestart(Context context);

	public void onActivityResult(int requestCode, int resultCode, Intent data);

	public void LP_openTopicCircle(String jsonParam);

	public void LP_enterFeedback(String jsonParam);

	public void LP_enterBBS(String jsonParam);

	public void LP_enterAccountMgr(String jsonParam);

	public void LP_sendMessageToPlatform(String jsonParam);

	public void LP_enterInvite(String jsonParam);

	public void LP_enterShareAndFeed(String jsonParam);

	public void LP_getGameFriends(String jsonParam);

	public int LP_canSendToDesktop(String jsonParam);

	public void LP_sendToDesktop(String jsonParam);

	public void onNewIntent(Intent intent);
}
