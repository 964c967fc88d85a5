/*
 * Bridges the fusion adapter calls to QuickSDK. initSDK stores the activity, passes create and
 * start events to the Sdk singleton, then doInit registers the QuickSDK notifiers before calling
 * Sdk.init, so results have somewhere to go. Login, pay, role submission, float view, account
 * switch and exit each turn fusion entities into QuickSDK entities and call the matching
 * singleton. Results come back later through the notifiers into the BaseAdapter after* methods.
 * mIsInTheGame decides whether a QuickSDK logout is reported upward or turned into a new login.
 */
package com.oblelio.fusionsdk.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.oblelio.fusionsdk.entity.ApiLoginAccount;
import com.oblelio.fusionsdk.entity.FsOrderInfo;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.oblelio.fusionsdk.util.JyLog;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SDKquicksdkAdapter extends BaseAdapter {
	
    /**
     * Set to true only when submitGameRoleInfo gets data type 3, and cleared by initSDK and login;
     * the logout notifier reads it.
     */
    protected boolean mIsInTheGame;
    /**
     * Platform name from the last login call, passed again when a logout outside the game starts a
     * new login.
     */
    private String mPlatformName;
    private Activity _activity;
	
	///////////////////////////////////
	//
	//继承接口部分
	//
	///////////////////////////////////
	public void initSDK(Activity activity) {
        _activity = activity;
        mIsInTheGame = false;
        // The Sdk gets create and start events for this activity before doInit registers notifiers
        // and calls init.
        Sdk.getInstance().onCreate(_activity);
        Sdk.getInstance().onStart(_activity);
        doInit(activity);
    }
	
	public void login(Activity activity, String platform) {
        mPlatformName = platform;
        // Cleared so that a logout arriving before a role enters the game restarts login instead
        // of being reported.
        mIsInTheGame = false;
        // The outcome arrives through the LoginNotifier set in doInit, not as a return value.
        User.getInstance().login(activity);
	}

    public void logout(Activity activity) {
        User.getInstance().logout(activity);
    }
	
	/**
	 * Builds a QuickSDK role and order from the fusion role and order, then hands both to Payment;
	 * success, failure or cancel comes back through the PayNotifier.
	 */
	public void pay(Activity activity, FsOrderInfo fsOrderInfo, GameRoleInfo gameRoleInfo, JSONObject sdkParams) {
        com.quicksdk.entity.GameRoleInfo roleInfo = new com.quicksdk.entity.GameRoleInfo();

        // Server id, role level and VIP level are passed as their string forms.
        roleInfo.setServerID(String.valueOf(gameRoleInfo.getServerID()));
        roleInfo.setServerName(gameRoleInfo.getServerName());
        roleInfo.setGameRoleName(gameRoleInfo.getRoleName());
        roleInfo.setGameRoleID(gameRoleInfo.getRoleID());
        roleInfo.setGameUserLevel(String.valueOf(gameRoleInfo.getRoleLevel()));
        roleInfo.setVipLevel(String.valueOf(gameRoleInfo.getVipLevel()));
        roleInfo.setGameBalance(gameRoleInfo.getCoinNum());
        roleInfo.setPartyName(gameRoleInfo.getFamilyName());

        OrderInfo paramOrderInfo = new OrderInfo();

        paramOrderInfo.setCpOrderID(fsOrderInfo.getFsBillNo());
        // Every run of digits is removed from the goods name, so "Gold60" becomes "Gold".
        String goodsName = fsOrderInfo.getGoodsName().replaceAll("\\d+", "");
        // Quantity is the paid amount times the gold exchange rate, cut down to an int: paying 6
        // at rate 10 gives 60, and 6.5 at rate 3 gives 19.
        int count = (int)(fsOrderInfo.getPayMoney() * fsOrderInfo.getExchangeGoldRate());
        // The int cast drops the fraction, so any amount from 18.0 up to but not including 19
        // takes this branch and sends a fixed name with count 1.
        if((int) fsOrderInfo.getPayMoney() == 18) {
            //18元商品使用固定的商品名称和数量
            goodsName = "至尊成长礼包";
            count = 1;
        }
        paramOrderInfo.setGoodsName(goodsName); // 设置商品名称
        paramOrderInfo.setQuantifier("");//商品量词，例如个、把等
        paramOrderInfo.setGoodsDesc(fsOrderInfo.getGoodsDesc());
        paramOrderInfo.setCount(count);        //设置购买商品的数量
        // Unit price is the amount over the fusion goods count, for example 30 for 3 goods gives
        // 10.
        paramOrderInfo.setPrice(fsOrderInfo.getPayMoney() / fsOrderInfo.getGoodsCount()); //购买商品的单价
        paramOrderInfo.setAmount(fsOrderInfo.getPayMoney()); //支付金额
        paramOrderInfo.setGoodsID(fsOrderInfo.getGoodsId());
        paramOrderInfo.setCallbackUrl(fsOrderInfo.getFsNotifyUrl());
        paramOrderInfo.setExtrasParams(fsOrderInfo.getCpExt());      //扩展字段
        JyLog.i("count = " + fsOrderInfo.getGoodsCount() + ", Price = " + fsOrderInfo.getPayMoney() / fsOrderInfo.getGoodsCount() + ", Amount = " + fsOrderInfo.getPayMoney());

        Payment.getInstance().pay(activity, paramOrderInfo, roleInfo);
	}
	
	/**
	 * Calls extend function 103 to show or 104 to hide, each only when the channel reports it
	 * supported; otherwise nothing happens.
	 */
	public void showFloatView(Activity activity, boolean isShow) {
        if (isShow) {
            if (Extend.getInstance().isFunctionSupported(103)) {
                Extend.getInstance().callFunction(activity, 103);
            }
        } else {
            if (Extend.getInstance().isFunctionSupported(104)) {
                Extend.getInstance().callFunction(activity, 104);
            }
        }
	}
	
    public void exit(Activity activity) {
        // Completion is reported through the ExitNotifier registered in doInit.
        Sdk.getInstance().exit(activity);
    }

    public boolean isShowExitDialog() {
        return QuickSDK.getInstance().isShowExitDialog();
    }
	
	/**
	 * Copies the fusion role into a QuickSDK role, fills the fields the code marks required,
	 * builds a friend list, and reports the role with a create flag chosen by data type.
	 */
	public void submitGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo) {
		// The base class handles the role before it is converted.
		super.submitGameRoleInfo(activity, gameRoleInfo);
        com.quicksdk.entity.GameRoleInfo roleInfo = new com.quicksdk.entity.GameRoleInfo();

        roleInfo.setServerID(String.valueOf(gameRoleInfo.getServerID()));
        roleInfo.setServerName(gameRoleInfo.getServerName());
        roleInfo.setGameRoleName(gameRoleInfo.getRoleName());
        roleInfo.setGameRoleID(gameRoleInfo.getRoleID());
        roleInfo.setGameBalance(gameRoleInfo.getCoinNum());
        roleInfo.setVipLevel(String.valueOf(gameRoleInfo.getVipLevel()));
        roleInfo.setGameUserLevel(String.valueOf(gameRoleInfo.getRoleLevel()));

        // An empty family name is sent as the placeholder "无", and the party id is always "0".
        roleInfo.setPartyName("".equals(gameRoleInfo.getFamilyName()) ? "无" : gameRoleInfo.getFamilyName());// 必填，帮派名称
        // Creation time is sent as the string form of whatever getCreateRoleTime returns.
        roleInfo.setRoleCreateTime(""+gameRoleInfo.getCreateRoleTime()); // 必填，创建角色的时间
        roleInfo.setProfession(gameRoleInfo.getRoleCategory()); // 必填，角色职业
        roleInfo.setPartyId("0"); // 必填，如果游戏无帮派，默认填写0
        roleInfo.setGameRoleGender(gameRoleInfo.getRoleGender()); // 必填，角色性别
        roleInfo.setGameRolePower(gameRoleInfo.getRolePower()); // 必填, 角色战力
        roleInfo.setPartyRoleId(gameRoleInfo.getFamilyRoleId()); //必填, 角色帮派id
        roleInfo.setPartyRoleName(gameRoleInfo.getFamilyRoleName());// 必填, 角色帮派名称

        // 选填(通用)
        roleInfo.setProfessionId(gameRoleInfo.getRoleCategoryId());// 选填，角色职业的ID
        roleInfo.setProfession(gameRoleInfo.getRoleCategory());// 选填，角色职业

        // Each friend id becomes an object with fixed intimacy "0", relation id "6" and name "好友",
        // kept in list order, so ids [a, b] give two objects; with no list or an empty list the
        // field is set to "无".
        if (null != gameRoleInfo.getFriendList() && gameRoleInfo.getFriendList().length() > 0) {
            JSONArray jsonFriendList = new JSONArray();
            for (int i = 0; i < gameRoleInfo.getFriendList().length(); ++i) {
                JSONObject object = new JSONObject();
                try {
                    object.put("roleid", gameRoleInfo.getFriendList().get(i));
                    object.put("intimacy", "0");
                    object.put("nexusid", "6");
                    object.put("nexusname", "好友");
                    jsonFriendList.put(i, object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            roleInfo.setFriendlist(jsonFriendList.toString());
            JyLog.i("gameRoleInfo.getDataType() = " + gameRoleInfo.getDataType() + ", jsonFriendList = " + jsonFriendList.toString());
        } else {
            JyLog.i("gameRoleInfo.getFriendList() = null");
            roleInfo.setFriendlist("无");
        }
		// Type 1 reports a newly created role; type 3 also marks the player as in the game, which
		// changes how a later logout is handled; every other type reports without the create flag.
		switch (gameRoleInfo.getDataType()) {
		case 1:
			User.getInstance().setGameRoleInfo(activity, roleInfo, true);//createrole = true
			break;
		case 3:
            mIsInTheGame = true;
			User.getInstance().setGameRoleInfo(activity, roleInfo, false);
			break;
		default:
			User.getInstance().setGameRoleInfo(activity, roleInfo, false);
			break;
		}
	}
	
    /**
     * Each lifecycle override lets the base class handle the event first and then passes it to the
     * Sdk singleton.
     */
    @Override
    public void onStart(Activity activity) {
        super.onStart(activity);
        Sdk.getInstance().onStart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        Sdk.getInstance().onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
        Sdk.getInstance().onPause(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        super.onRestart(activity);
        Sdk.getInstance().onRestart(activity);
    }

    @Override
    public void onStop(Activity activity) {
        super.onStop(activity);
        Sdk.getInstance().onStop(activity);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
        Sdk.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        Sdk.getInstance().onDestroy(activity);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Sdk.getInstance().onNewIntent(intent);
    }
	
	/**
	 * Uses extend function 107 when the channel supports it; otherwise it starts a plain login,
	 * whose result comes through the LoginNotifier.
	 */
	public void switchLogin(Activity activity, String param) {
        if (Extend.getInstance().isFunctionSupported(107)) {
            Extend.getInstance().callFunction(activity, 107);
        } else {
            User.getInstance().login(activity);// 继续登陆
        }
	}

	////////////////////////////////////////
	//
	//调用渠道SDK接口部分
	//
	////////////////////////////////////////
    public void onCreate(Activity activity) {
        super.onCreate(activity);
        Sdk.getInstance().onCreate(activity);
    }

    /**
     * 注册QuickSDK回调并初始化SDK
     */
    void doInit(final Activity activity) {
        // Every notifier below is registered before Sdk.init at the end, so init and later calls
        // can report through them.
        setIsAdapterLoginDialog(true);
        JyLog.i("doInit()");

        // Screen orientation is given to QuickSDK before init.
        QuickSDK.getInstance().setIsLandScape(isLandScape());
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            @Override
            public void onSuccess() {
                //init success
                afterInitSDK();
            }

            @Override
            public void onFailed(String code, String msg) {
                //init failed
                afterInitSDKFailed(-1, code);
            }
        });

        QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {
            @Override
            public void onSuccess() {
                // In the game, the logout is passed to the fusion layer; outside it, login is
                // called again with the stored platform name and nothing is reported.
                if (mIsInTheGame) {//游戏中切换 game in switch
                    afterLogoutSDK();
                } else {        //游戏外切换 game out of the switch time
                    login(activity, mPlatformName);
                }
            }

            @Override
            public void onFailed(String code, String msg) {
                // Failures report code -1 with QuickSDK's code as the message.
                afterLogoutSDKFailed(-1, code);
            }
        });

        QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {
            @Override
            public void onSuccess(UserInfo info) {
                // A successful account switch is reported as a logout; failure and cancel do
                // nothing.
                afterLogoutSDK();
            }

            @Override
            public void onFailed(String code, String msg) {

            }

            @Override
            public void onCancel() {

            }
        });

        QuickSDK.getInstance().setPayNotifier(new PayNotifier() {
            @Override
            public void onSuccess(String sdkOrderId, String cpOrderId, String extrasParams) {
                // Success reports no order ids upward; failure and cancel both map to code -1 with
                // QuickSDK's message.
                afterPaySDK();
            }

            @Override
            public void onFailed(String cpOrderId, String msg, String trace) {
                afterPaySDKFailed(-1, msg);
            }

            @Override
            public void onCancel(String msg) {
                afterPaySDKFailed(-1, msg);
            }
        });

        QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                afterExitSDK();
            }

            @Override
            public void onFailed(String code, String msg) {

            }
        });

        QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {
            @Override
            public void onCancel() {
                // Cancel reports -1 with "cancel"; failure reports -2 with code and message joined
                // by a colon, for example "1001:timeout".
                afterLoginSDKFailed(-1, "cancel");
            }

            @Override
            public void onFailed(String code, String msg) {
                afterLoginSDKFailed(-2, code + ":" +msg);
            }

            @Override
            public void onSuccess(UserInfo userInfo) {
                // The token map carries token, channel token, user name and channel type as text
                // alongside the uid.
                Map<String, String> mapTokenInfo = new HashMap<>();
                mapTokenInfo.put("token", userInfo.getToken());
                mapTokenInfo.put("channelToken", userInfo.getChannelToken());
                mapTokenInfo.put("userName", userInfo.getUserName());
                mapTokenInfo.put("quick_channel_id", Extend.getInstance().getChannelType() + "");
                JyLog.i("platformUserId = " + userInfo.getPlatformUid() + ", quick_channel_id = " + Extend.getInstance().getChannelType());
                int channelId = Extend.getInstance().getChannelType();
                // The account uid is prefixed with the channel type, so channel 5 and uid "abc"
                // give "5_abc"; the channels listed below keep the bare uid.
                String quickUid = channelId + "_" + userInfo.getUID();
                Integer[] arrIds = { 9, 12, 14, 15, 24, 32, 308 };
                // The boxed Integer list lets contains match the int channel id through
                // autoboxing.
                List<Integer> filterIdsList = Arrays.asList(arrIds);
                if (filterIdsList.contains(channelId)) {
                    quickUid = userInfo.getUID();
                }
                JyLog.i("quickUid = " + quickUid);
                afterLoginSDK(new ApiLoginAccount(quickUid, mapTokenInfo));
            }
        });

        // Product code and key come from the adapter's SDK parameters.
        Sdk.getInstance().init(activity, getSdkParam("product_code"), getSdkParam("product_key"));
        JyLog.i("com.quicksdk.Sdk.getInstance().init");
        // 运行时权限 [Android6.0 support]
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            // Phone-state permission is requested with request code 1 only when it is not yet
            // granted, after init has already been called.
            ActivityCompat.requestPermissions(activity,
                    new String[] { Manifest.permission.READ_PHONE_STATE }, 1);
        }
    }
}
