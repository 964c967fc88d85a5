/*
 * Builds a fusion order from the game's pay params and starts the channel payment:
 * createManagement caches the adapter from AdapterManager, then each fusionSdkPay generates a bill
 * number and notify URL, shows the progress dialog and calls the adapter's pay. The adapter
 * reports back through BaseAdapter's after-pay methods, which close that dialog.
 */
package com.oblelio.fusionsdk.fspyment;

import android.app.Activity;

import com.oblelio.fusionsdk.adapter.AdapterManager;
import com.oblelio.fusionsdk.adapter.IAdapter;
import com.oblelio.fusionsdk.constant.JyMiYue;
import com.oblelio.fusionsdk.entity.FsOrderInfo;
import com.oblelio.fusionsdk.entity.FsPayParams;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.oblelio.fusionsdk.helper.FusionConfigHelper;
import com.oblelio.fusionsdk.util.LoadingProgressDialog;

import java.util.Random;

/**
 * Turns the game's pay params into a fusion order and hands it to the adapter that init created.
 */
public class PayManagement {
    private static final Random random = new Random();
    private static IAdapter adapter;

    public static void createManagement(Activity activity) {
        // The adapter is read once, so this has to run after AdapterManager.initAdapter; a later
        // initAdapter is not seen until this runs again.
        adapter = AdapterManager.getAdapter();
    }

    public static void fusionSdkPay(Activity activity, String sdkName, FsPayParams fsPayParams, GameRoleInfo gameRoleInfo) {
        FsOrderInfo fsOrderInfo = new FsOrderInfo();
        // nextInt(10000) gives 0 to 9999 and %04d pads it, so 7 becomes "0007" and the suffix is
        // always four digits.
        fsOrderInfo.setFsBillNo("FS" + System.currentTimeMillis() + String.format("%04d", random.nextInt(10000)));
        fsOrderInfo.setFsNotifyUrl(JyMiYue.FS_SDK_URL + "pay/notify/" + sdkName);
        fsOrderInfo.setGoodsId(fsPayParams.getGoodsId());
        fsOrderInfo.setGoodsName(fsPayParams.getGoodsName());
        fsOrderInfo.setGoodsDesc(fsPayParams.getGoodsDesc());
        fsOrderInfo.setGoodsCount(fsPayParams.getGoodsCount());
        fsOrderInfo.setPayMoney(fsPayParams.getPayMoney());
        fsOrderInfo.setExchangeGoldRate(fsPayParams.getExchangeGoldRate());
        fsOrderInfo.setCpExt(fsPayParams.getCpExt());
        LoadingProgressDialog.getInstance().showProgressDialog(activity);
        adapter.pay(activity, fsOrderInfo, gameRoleInfo, FusionConfigHelper.getInstance().getSdkConfig());
    }
}
