/*
 * Bridges the game's scripts to the fusion SDK through static methods. initSDK must run first,
 * because it stores the activity that each later login, logout, pay and role submission passes on.
 * Pay and role calls parse the scripts' JSON and copy its fields into the SDK's parameter objects,
 * with defaults for absent keys. When the text is not valid JSON, they log the error instead of
 * throwing.
 */
package x1;

import android.app.Activity;
import android.util.Log;

import com.oblelio.fusionsdk.FusionSDK;
import com.oblelio.fusionsdk.entity.FsInitParams;
import com.oblelio.fusionsdk.entity.FsPayParams;
import com.oblelio.fusionsdk.entity.GameRoleInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The game's calls into the fusion SDK: keeps the game activity from init, and reads pay and role
 * JSON from the scripts into the SDK's entities.
 */
public class FusionSdkUtils {
    private static final String TAG = "FusionSdkUtils";

    /**
     * True once a role entering the game (data type 3) has been submitted.
     */
    public static boolean isInTheGame = false;

    /**
     * Visible to the package so GameUtils can reach it. It stays null until initSDK runs, and each
     * call below passes it to the SDK without a check.
     */
    static Activity activity;

    public static void initSDK(Activity gameActivity) {
        activity = gameActivity;
        FsInitParams fsInitParams = new FsInitParams();
        fsInitParams.isbugly = true;
        // With the check off, init is not held up by a READ_PHONE_STATE request. InitTest turns
        // the check on to cover that waiting path.
        fsInitParams.isCheckPhoneStatePermission = false;
        FusionSDK.getInstance().init(activity, fsInitParams, new FusionSdkListener(activity));
    }

    public static void login(String platformName) {
        FusionSDK.getInstance().login(activity, platformName);
    }

    public static void logout(String platformName) {
        FusionSDK.getInstance().logout(activity);
    }

    public static void pay(String json) {
        try {
            JSONObject param = new JSONObject(json);
            FsPayParams fsPayParams = new FsPayParams();
            fsPayParams.setGoodsId(param.optString("goodsId"));
            fsPayParams.setGoodsName(param.optString("goodsName"));
            fsPayParams.setGoodsDesc(param.optString("goodsDesc"));
            // A missing goodsCount becomes 1, a missing payMoney becomes NaN, other missing
            // numbers become 0, and missing strings become "". For example,
            // {"goodsId":"g1","payMoney":6} buys one g1 for 6.0 with rate 0.
            fsPayParams.setGoodsCount(param.optInt("goodsCount", 1));
            fsPayParams.setPayMoney(param.optDouble("payMoney"));
            fsPayParams.setExchangeGoldRate(param.optInt("exchangeGoldRate"));
            fsPayParams.setCpExt(param.optString("cpExt"));
            fsPayParams.setIsSandbox(param.optInt("isSandbox"));
            // The same JSON object also carries the role fields, so one script call describes both
            // the order and the buying role.
            FusionSDK.getInstance().pay(activity, fsPayParams, readGameRoleInfo(param));
        } catch (JSONException e) {
            Log.e(TAG, "pay: bad json " + json, e);
        }
    }

    public static void submitGameRoleInfo(String json) {
        try {
            JSONObject param = new JSONObject(json);
            GameRoleInfo gameRoleInfo = readGameRoleInfo(param);
            // The data type comes from the key submitData. A value of 3 sets isInTheGame, and
            // nothing in this class sets it back to false.
            gameRoleInfo.setDataType(param.optInt("submitData"));
            if (gameRoleInfo.getDataType() == 3) {
                isInTheGame = true;
            }
            FusionSDK.getInstance().submitGameRoleInfo(activity, gameRoleInfo);
        } catch (JSONException e) {
            Log.e(TAG, "submitGameRoleInfo: bad json " + json, e);
        }
    }

    /**
     * Shared by pay and submitGameRoleInfo. Absent keys become 0, 0L or "", and a missing
     * friendList becomes null.
     */
    private static GameRoleInfo readGameRoleInfo(JSONObject param) {
        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        gameRoleInfo.setServerID(param.optInt("serverID"));
        gameRoleInfo.setServerName(param.optString("serverName"));
        gameRoleInfo.setRoleID(param.optString("roleID"));
        gameRoleInfo.setRoleName(param.optString("roleName"));
        gameRoleInfo.setRoleLevel(param.optInt("roleLevel"));
        gameRoleInfo.setVipLevel(param.optInt("vipLevel"));
        gameRoleInfo.setCoinNum(param.optString("coinNum"));
        gameRoleInfo.setFamilyName(param.optString("familyName"));
        gameRoleInfo.setFamilyRoleId(param.optString("familyRoleId"));
        gameRoleInfo.setFamilyRoleName(param.optString("familyRoleName"));
        gameRoleInfo.setRoleCategory(param.optString("roleCategory"));
        gameRoleInfo.setRoleCategoryId(param.optString("roleCategoryId"));
        gameRoleInfo.setRoleGender(param.optString("roleGender"));
        gameRoleInfo.setRolePower(param.optString("rolePower"));
        gameRoleInfo.setCreateRoleTime(param.optLong("createRoleTime"));
        gameRoleInfo.setFriendList(param.optJSONArray("friendList"));
        gameRoleInfo.setGameName(param.optString("gameName"));
        return gameRoleInfo;
    }
}
