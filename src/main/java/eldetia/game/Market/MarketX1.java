/*
 * Connects the game's platform interface to an aggregated SDK and to the engine's runtime proxy.
 * Login, logout, payment and role submission go straight to FusionSdkUtils. Forum, sharing, friend
 * lists, desktop icons and platform messages go to the runtime proxy along with a callback. Most
 * proxy callbacks turn the reply's "status" and "msg" into a "result"/"desc" JSON string and hand
 * it to the matching LayaPlatformCallback method. LP_Init must run before the SDK calls, since it
 * stores the context and initializes the SDK. Many of the other lifecycle and platform methods
 * have empty bodies.
 */
package eldetia.game.Market;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.webkit.ValueCallback;

import eldetia.game.PlatformInterface.LayaPlatformCallback;
import eldetia.game.PlatformInterface.LayaPlatformInterface;

import org.json.JSONException;
import org.json.JSONObject;

import x1.FusionSdkUtils;

public class MarketX1 implements LayaPlatformInterface {
    private final String TAG = "MarketX1";
	public Handler m_Handler = new Handler();
	private Context context;
	private String token;
	private String sessionId;
	private String timestamp;//时间戳
	private String mUserName;
	/**
	 * Sent as userId in friend-list requests; the shown code never changes it from its initial
	 * value.
	 */
	public String mUserId = "";
	
	private long exitTime = 0;
 
	ActionBar actionBar; 
	Window window;
	
	/**
	 * Becomes true the first time LP_sendMessageToPlatform submits role info, and nothing here
	 * resets it.
	 */
	private boolean isInTheGame = false;

	@Override
	public void LP_Init(Context context) {
		Log.d(TAG, ">>>>>>>>>>>>>>>>MarketLaya init ok");
		Log.d(TAG, context.getPackageName());
		// The same context is cast to Activity below, so it must be an Activity or the cast throws
		// ClassCastException.
		this.context = context;
		// Success (0) is reported to the game before FusionSdkUtils.initSDK is called on the next
		// lines.
		LayaPlatformCallback.GetInstance().LP_InitCallback(0); // 初始化回调
		//初始化聚合SDK
		FusionSdkUtils.initSDK((Activity) context);
		
	}

	
	@Override
	public void LP_getUserInfo(String jsonParam) {
	}

	@Override
	public void LP_authorize(String jsonParam) {

	}

	@Override
	public void LP_Login(String jsonParam) {
		// The caller's jsonParam is only logged; the SDK always receives an empty JSON object,
		// "{}", instead.
		Log.d(TAG, ">>>>>>>>>>>>> plugin LP_Login param = " + jsonParam);
		// 2. 登录	
		FusionSdkUtils.login(new JSONObject().toString());
	}


	@Override
	public void LP_Logout(String jsonParam) {
		// 3. 登出
		FusionSdkUtils.logout("");
	}

	@Override
	public void LP_Recharge(String jsonParam) {
		// 1. 充值
		
		Log.d(TAG, ">>>>>>>>>>>>> plugin LP_Recharge param = " + jsonParam);
		
		// The payment JSON is passed through unchanged, so it must already carry the fields the
		// SDK reads.
		FusionSdkUtils.pay(jsonParam);

	}
    
    @Override public void LP_setRechargeInfo(String jsonParam) {
    }

    
    @Override public void LP_setMarketValue(String key,String value) {
    }
    @Override public String LP_getMarketValue(String key) {
        return null;
    }
    
	@Override
	public void LP_SwitchUser(String jsonParam) {

	}

	@Override
	public void LP_EnterPlatform(String jsonParam) {

	}

	@Override
	public void LP_LeavePlatform(String jsonParam) {

	}

	@Override
	public Boolean LP_onExit(String jsonParam) {
		return null;

	}

	@Override
	public void LP_RefreshToken(String jsonParam) {

	}

	@Override
	public void LP_buyProps(String jsonParam) {
	}

	@Override
	public void LP_getAvailableLoginType(String jsonParam) {

	}

	@Override
	public void LP_onGameEvent(String jsonParam) {

	}

	@Override
	public void LP_onCreate(Context context) {
	}

	@Override
	public void LP_onStop(Context context) {

	}

	@Override
	public void LP_onResume(Context context) {

	}

	@Override
	public void LP_onPause(String jsonParam) {

	}

	@Override
	public void LP_OnDestroy() {

	}

	@Override
	public void LP_onRestart(Context context) {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	@Override
	public void LP_openTopicCircle(String jsonParam) {

	}

	@Override
	public void LP_enterFeedback(String jsonParam) {

	}

	@Override
	public void LP_enterBBS(String jsonParam) {
		Log.d("MarketX1", ">>>>>>>LP_enterBBS param =" + jsonParam);
		try {
			// If jsonParam is not valid JSON, this throws, the outer catch only prints the trace,
			// and no LP_EnterBBSCallback reaches the game.
			JSONObject param = new JSONObject(jsonParam);
			GameEngine.getInstance().getRuntimeProxy()
					.OpenBBS(param, new ValueCallback<JSONObject>() {
						public void onReceiveValue(JSONObject value) {
							Log.d("MarketX1", ">>>>>>>LP_enterBBS onReceiveValue value=" + value.toString());
							try {
								// Example: a reply {"status":"0","msg":"ok"} is forwarded as
								// {"result":0,"desc":"ok"}.
								int result = Integer.parseInt(value
										.getString("status"));
								String desc = value.getString("msg");
								JSONObject jsonmsg = new JSONObject();
								jsonmsg.put("result", result);
								jsonmsg.put("desc", desc);
								LayaPlatformCallback.GetInstance()
										.LP_EnterBBSCallback(
												jsonmsg.toString());
							} catch (JSONException e) {
								// A reply missing status or msg lands here, and the game still
								// gets a callback, with result -1 and the exception text as desc.
								Log.d("MarketX1", ">>>>>>>LP_enterBBS error=" + e);
								JSONObject jsonmsg = new JSONObject();
								try {
									jsonmsg.put("result", -1);
									jsonmsg.put("desc", e.toString());
								} catch (JSONException e1) {
									e1.printStackTrace();
								}
								LayaPlatformCallback.GetInstance()
										.LP_EnterBBSCallback(
												jsonmsg.toString());
							}
						}
					});
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}

	@Override
	public void LP_enterAccountMgr(String jsonParam) {

	}

	@Override
	public void LP_sendMessageToPlatform(String jsonParam) {
		try {
			JSONObject param = new JSONObject(jsonParam);
			// The message goes to the proxy first, and the submission check below runs straight
			// away; the proxy's reply arrives later through the callback.
			GameEngine.getInstance().getRuntimeProxy()
			.SendMessageToPlatform(param, new ValueCallback<JSONObject>() {
				public void onReceiveValue(JSONObject value) {
					// The proxy's reply is passed on as is, without the status/msg to result/desc
					// mapping that the other methods use.
					LayaPlatformCallback.GetInstance()
							.LP_SendMessageToPlatformCallback(value.toString());
					}
				});
			
			// optInt yields -1 when submitData is absent or not a number, so only values of 0 or
			// more submit role info; e.g. submitData 2 submits, a missing key skips it.
			int nSubmit = param.optInt("submitData", -1);
			if(nSubmit >= 0)
			{
			    // Marks the player as in the game, then hands the whole original jsonParam, not
			    // just submitData, to the SDK as role info.
			    isInTheGame = true;
			    //提交角色信息
			    FusionSdkUtils.submitGameRoleInfo(jsonParam);
			}
		} catch (JSONException e) {
        	e.printStackTrace();
		}
	}
    
	@Override
	public void LP_enterInvite(String jsonParam) {

	}

	@Override
	public void LP_enterShareAndFeed(String jsonParam) {
		Log.d("MarketX1", "LP_enterShareAndFeed jsonParam = " + jsonParam);
		try {
			JSONObject param = new JSONObject(jsonParam);

			// Renames the caller's keys for the proxy: link, title, imgsrc and desc become
			// gameUrl, gameName, gameIcon and desc. If any of them is missing, getString throws,
			// the share is skipped and no LP_ShareAndFeedCallback is sent.
			JSONObject sParam = new JSONObject();
			sParam.put("gameUrl", param.getString("link"));
			sParam.put("gameName", param.getString("title"));
			sParam.put("gameIcon", param.getString("imgsrc"));
			// Full screen is always requested, whatever the caller passes.
			sParam.put("isFullScreen", true);
			sParam.put("desc", param.getString("desc"));
			GameEngine.getInstance().getRuntimeProxy()
					.Share(sParam, new ValueCallback<JSONObject>() {
						public void onReceiveValue(JSONObject value) {
							Log.d("MarketX1", "LP_enterShareAndFeed receiveValue = "
									+ value);
							try {
								int result = Integer.parseInt(value
										.getString("status"));
								String desc = value.getString("msg");
								JSONObject jsonmsg = new JSONObject();
								jsonmsg.put("result", result);
								jsonmsg.put("desc", desc);
								LayaPlatformCallback.GetInstance()
										.LP_ShareAndFeedCallback(
												jsonmsg.toString());
							} catch (JSONException e) {
								// A reply missing status or msg still produces a callback, with
								// result -1 and the exception text.
								Log.d("MarketX1",
										">>>>>>>LP_enterShareAndFeed error="
												+ e);
								JSONObject jsonmsg = new JSONObject();
								try {
									jsonmsg.put("result", -1);
									jsonmsg.put("desc", e.toString());
								} catch (JSONException e1) {
									e1.printStackTrace();
								}
								LayaPlatformCallback.GetInstance()
										.LP_ShareAndFeedCallback(
												jsonmsg.toString());
							}
						}
					});
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

	}

	@Override
	public void LP_getGameFriends(String jsonParam) {
		Log.d(TAG, ">>>>>>>>LP_getGameFriends = " + jsonParam);
		try {
			JSONObject param = new JSONObject(jsonParam);

			JSONObject sParam = new JSONObject();

			// appid becomes gameId; a missing appid throws before the request is made, so no
			// friends callback is sent.
			sParam.put("gameId", param.getString("appid"));
			sParam.put("userId", mUserId);
			sParam.put("accessToken", "");
			GameEngine.getInstance().getRuntimeProxy()
					.GetFriendsList(sParam, new ValueCallback<JSONObject>() {
						public void onReceiveValue(JSONObject value) {
							try {
								int result = Integer.parseInt(value
										.getString("status"));
								String desc = value.getString("msg");
								// The friends array is turned into text, so friendslist reaches
								// the game as a JSON string, e.g. "[...]", rather than a nested
								// array. A reply without friends falls to the catch.
								String sFriendsList = value.getJSONArray("friends").toString();
								Log.d(TAG, ">>>>>>>>LP_getGameFriends callback msg=" + desc + ",result=" + result + ",sFriendsList=" + sFriendsList);

								JSONObject jsonmsg = new JSONObject();
								jsonmsg.put("result", result);
								jsonmsg.put("desc", desc);
								jsonmsg.put("friendslist", sFriendsList);
								LayaPlatformCallback.GetInstance().LP_onGetGameFriendsCallback(jsonmsg.toString());
							} catch (JSONException e) {
								Log.d(TAG, ">>>>LP_getGameFriends error =" + e);
								JSONObject jsonmsg = new JSONObject();
								try {
									jsonmsg.put("result", -1);
									jsonmsg.put("desc", e.toString());
									// On failure friendslist is still present, as an empty string,
									// next to result -1.
									jsonmsg.put("friendslist", "");
								} catch (JSONException e1) {
									e1.printStackTrace();
								}
								LayaPlatformCallback.GetInstance().LP_onGetGameFriendsCallback(jsonmsg.toString());
							}
						}
					});
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}

	@Override
	public int LP_canSendToDesktop(String jsonParam) {
		// Always reports 0, whatever the parameter; LP_sendToDesktop does not consult it.
		return 0;
	}

	@Override
	public void LP_sendToDesktop(String jsonParam) {
		Log.d("MarketX1", "LP_sendToDesktop jsonParam = " + jsonParam);
		try {
			JSONObject param = new JSONObject(jsonParam);

			JSONObject sParam = new JSONObject();
			// pageUrl, title and imageUrl map to gameUrl, gameName and gameIcon. If any of them is
			// missing, this throws and both the icon push and its callback are skipped.
			sParam.put("gameUrl", param.getString("pageUrl"));
			sParam.put("gameName", param.getString("title"));
			sParam.put("gameIcon", param.getString("imageUrl"));
			sParam.put("isFullScreen", true);
			// Orientation defaults to landscape and changes only when the caller supplies the key;
			// e.g. {"orientation":"portrait"} sends portrait.
			String orientation = "landscape";
			if (param.has("orientation")) {
				orientation = param.getString("orientation");
			}

			sParam.put("orientation", orientation);
			GameEngine.getInstance().getRuntimeProxy()
					.PushIcon(sParam, new ValueCallback<JSONObject>() {
						public void onReceiveValue(JSONObject value) {
							Log.d("MarketX1", "LP_sendToDesktop receiveValue = "
									+ value);
							try {
								int result = Integer.parseInt(value
										.getString("status"));
								String desc = value.getString("msg");
								Log.d("MarketX1",
										">>>>>>>LP_sendToDesktop callback msg"
												+ desc + ",result=" + result);

								JSONObject jsonmsg = new JSONObject();
								jsonmsg.put("result", result);
								jsonmsg.put("desc", desc);
								LayaPlatformCallback.GetInstance()
										.LP_onSendToDesktopCallback(
												jsonmsg.toString());
							} catch (JSONException e) {
								Log.d("MarketX1", ">>>>LP_sendToDesktop error ="
										+ e);
								JSONObject jsonmsg = new JSONObject();
								try {
									jsonmsg.put("result", -1);
									jsonmsg.put("desc", e.toString());
								} catch (JSONException e1) {
									e1.printStackTrace();
								}
								LayaPlatformCallback.GetInstance()
										.LP_onSendToDesktopCallback(
												jsonmsg.toString());
							}
						}
					});
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}

	@Override
	public void onNewIntent(Intent intent) {

	}
}
