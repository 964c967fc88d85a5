/*
 * Drives the market's LP_Recharge on a freshly launched app and checks what reaches the channel's
 * billing stub and the logs. Every test starts with TestApp.launch, which also resets Payment.paid
 * to false, so the stub answers unpaid unless a test sets it. The order the stub keeps in
 * Payment.getInstance().order is read back to check how the adapter maps the script's JSON onto
 * the channel's order.
 */
package com.oblelio.fusionsdk.fspyment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;

import com.oblelio.fusionsdk.TestApp;
import com.oblelio.fusionsdk.constant.JyMiYue;
import com.quicksdk.Payment;
import com.quicksdk.entity.OrderInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RechargeTest {
    /**
     * Recharge request as the scripts send it; %s takes payMoney, so one template serves both
     * price points below.
     */
    private static final String RECHARGE = "{\"goodsId\":\"g60\",\"goodsName\":\"60钻石\",\"goodsCount\":3,"
            + "\"payMoney\":%s,\"exchangeGoldRate\":10,\"cpExt\":\"ext1\",\"roleID\":\"r1\",\"serverID\":7}";

    @Test
    public void unpaidAnswerReachesOnPayFailedAndPaidOneDoesNot() {
        TestApp.launch();
        TestApp.market().LP_Recharge(String.format(RECHARGE, "6"));

        // The stub answers onFailed with the message unpaid, which the failure log must carry
        // exactly once, and the progress dialog shown for the order must already be dismissed.
        assertEquals(1, TestApp.logs("FUSION LOG", "订单支付失败 4-1unpaid"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, TestApp.logs("FusionSDK", "ThirdComponentsUtil pay, goodsId = g60"));

        // Paid stays true only until the next launch resets it. With a paid answer no further
        // failure line appears, while the third-party pay log counts both attempts.
        Payment.paid = true;
        TestApp.market().LP_Recharge(String.format(RECHARGE, "6"));
        assertEquals(1, TestApp.logs("FUSION LOG", "订单支付失败"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, TestApp.logs("FusionSDK", "ThirdComponentsUtil pay"));
    }

    @Test
    public void orderReachingTheChannelFollowsTheAdapterRules() {
        TestApp.launch();
        TestApp.market().LP_Recharge(String.format(RECHARGE, "6"));

        // The expected values match payMoney 6 times exchangeGoldRate 10 = 60 for count and 6
        // divided by goodsCount 3 = 2.0 for price; amount keeps the full 6, and the numeric
        // serverID 7 arrives as the string "7".
        OrderInfo order = Payment.getInstance().order;
        assertEquals("钻石", order.goodsName);
        assertEquals(60, order.count);
        assertEquals(2.0, order.price, 0);
        assertEquals(6.0, order.amount, 0);
        assertEquals("g60", order.goodsID);
        assertEquals("ext1", order.extrasParams);
        assertEquals(JyMiYue.FS_SDK_URL + "pay/notify/quicksdk", order.callbackUrl);
        assertTrue(order.cpOrderID.startsWith("FS"));
        assertEquals("7", Payment.getInstance().roleInfo.serverID);

        // A payMoney of 18 is expected to map to a named pack sold as a single unit rather than to
        // a count of diamonds.
        TestApp.market().LP_Recharge(String.format(RECHARGE, "18"));
        order = Payment.getInstance().order;
        assertEquals("至尊成长礼包", order.goodsName);
        assertEquals(1, order.count);
    }

    @Test
    public void rechargeWithBadJsonIsLoggedAndPaysNothing() {
        TestApp.launch();
        // Before may be an order left from launch or null; assertSame shows that the truncated
        // JSON never reached Payment.pay.
        OrderInfo before = Payment.getInstance().order;
        TestApp.market().LP_Recharge("{\"goodsId\":");

        assertSame(before, Payment.getInstance().order);
        assertEquals(1, TestApp.logs("FusionSdkUtils", "pay: bad json"));
    }
}
