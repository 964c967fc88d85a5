/*
 * Receives result callbacks from the fusion SDK and relays them to the game's Laya platform layer.
 * Login success turns the SDK's user info into a JSON string for the platform login callback.
 * Logout success either reboots the app, when the shared in-game flag in FusionSdkUtils is set, or
 * reports success as JSON. Init and logout failures are logged and shown as toasts, while a login
 * failure is logged and login is retried with the same username. Exit success finishes the
 * activity and ends the process.
 */
package x1;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.oblelio.fusionsdk.FusionSDK;
import com.oblelio.fusionsdk.define.FusionErrType;
import com.oblelio.fusionsdk.entity.LoginUserInfo;
import com.oblelio.fusionsdk.listener.FsListener;
import com.oblelio.fusionsdk.util.JyLog;

import eldetia.game.PlatformInterface.LayaPlatformCallback;
import eldetia.game.PlatformInterface.LayaPlatformGlue;

import org.json.JSONException;
import org.json.JSONObject;

public class FusionSdkListener implements FsListener {

    /**
     * Used for toasts and for finishing on exit.
     */
    private Activity _activity;

    public FusionSdkListener(Activity activity) {
        _activity = activity;
    }

    private void showErrTip(String tip) {
        JyLog.e(tip);
        // A toast needs a live activity, so it is skipped when the activity is null or finishing,
        // though the error is still logged above.
        if (_activity == null || _activity.isFinishing()) {
            return;
        }

        try {
            Toast.makeText(_activity, tip, Toast.LENGTH_SHORT).show();
        } catch (Exception ex) {
            JyLog.e(ex.getMessage(), ex);
        }

    }

    /**
     * Appends the SDK's description of the type, plus the error code and message, to the tip.
     */
    private void showErrTip(String tip, int type, int errCode, String errMsg) {
        showErrTip(tip + "：type="
                + FusionErrType.getErrorDesc(type) + ",errCode=" + errCode
                + ",errMsg=" + errMsg);
    }

    private void showTip(String message) {
        Toast.makeText(_activity, message, Toast.LENGTH_SHORT).show();

    }

    public boolean isInitSucc() {
        return FusionSDK.getInstance().isSdkInitSucc();
    }

    @Override
    public void onExitSuccess() {
        _activity.finish();
        // Ends the whole process after the activity is finished.
        System.exit(0);
    }

    @Override
    public void onExtendResult(int type, String message) {
    }

    @Override
    public void onInitFailed(int type, int errCode, String errMsg) {
        showErrTip("调用Init函数失败", type, errCode, errMsg);
    }

    @Override
    public void onInitSuccess() {
        Log.e("FUSION LOG", "onInitSuccess");
    }

    @Override
    public void onLoginFailed(String username,int type, int errCode, String errMsg) {
        Log.e("FUSION LOG", "登录失败, type=" + type + ",errCode=" + errCode + ",errMsg=" + errMsg);
        // Retries at once with the same username, so every further failure starts another attempt.
        FusionSdkUtils.login(username);
    }

    @Override
    public void onLoginSuccess(String username, LoginUserInfo userInfo) {
        try {

            String marketName =  LayaPlatformGlue.GetInstance().getMarketName();

            JSONObject jsonObj = new JSONObject();
            // The login account fills both nickName and unionUserId, and the token fills both
            // refreshToken and sessionKey.
            jsonObj.put("nickName", userInfo.getLoginAccount());
            jsonObj.put("refreshToken", userInfo.getToken());
            jsonObj.put("unionUserId", userInfo.getLoginAccount());
            jsonObj.put("sessionKey", userInfo.getToken());
            jsonObj.put("marketName", marketName);
            // Sent as the number 0, whereas the logout payload sends the string "0".
            jsonObj.put("result", 0);
            jsonObj.put("timeStamp", System.currentTimeMillis());
            LayaPlatformCallback.GetInstance().LP_LoginCallback(jsonObj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLogoutFailed(int type, int errCode, String errMsg) {
        showErrTip("调用Logout函数失败", type, errCode, errMsg);
    }

    @Override
    public void onLogoutSuccess() {
        JSONObject jsonObj = new JSONObject();
        try {
            // When the flag is set, the app is rebooted and the platform logout callback is not
            // called.
            if(FusionSdkUtils.isInTheGame){
                GameUtils.rebootApp();
            }else{
                jsonObj.put("result", "0");
                jsonObj.put("desc", "success");
                LayaPlatformCallback.GetInstance().LP_onLogoutCallback(jsonObj.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onPayFailed(int type, int errCode, String errMsg) {
        // Type, code and message are joined with no separators.
        Log.e("FUSION LOG","订单支付失败 "+type+errCode + errMsg);
    }

    @Override
    public void onPaySuccess() {
    }
}
