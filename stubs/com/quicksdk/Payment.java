/* Stand-in for the channel SDK (QuickSDK): its billing. It answers unpaid unless a test sets paid. */
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public class Payment {
    private static final Payment instance = new Payment();

    /** Set only by a test: the next payments succeed. */
    public static boolean paid;

    /** The last order and role that reached the channel. */
    public OrderInfo order;
    public GameRoleInfo roleInfo;

    public static Payment getInstance() {
        return instance;
    }

    public void pay(Activity activity, OrderInfo order, GameRoleInfo roleInfo) {
        this.order = order;
        this.roleInfo = roleInfo;
        if (paid) {
            QuickSDK.getInstance().payNotifier.onSuccess("Q" + order.cpOrderID, order.cpOrderID, order.extrasParams);
        } else {
            QuickSDK.getInstance().payNotifier.onFailed(order.cpOrderID, "unpaid", "");
        }
    }
}
