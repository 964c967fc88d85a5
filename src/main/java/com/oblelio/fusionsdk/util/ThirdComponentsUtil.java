/*
 * Gives one shared entry point to optional components. Init, pay and role submission only write
 * the values they are given to the SDK log. Local notifications are posted through the system
 * NotificationManager on one fixed channel.
 */
package com.oblelio.fusionsdk.util;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import com.oblelio.fusionsdk.entity.FsPayParams;
import com.oblelio.fusionsdk.entity.GameRoleInfo;

/**
 * Third-party components: no statistics component is in this app, so its events are logged;
 * local notifications are posted through Android.
 */
public class ThirdComponentsUtil {
    private static final String CHANNEL_ID = "fusion_local";
    private static ThirdComponentsUtil instance = new ThirdComponentsUtil();

    public static ThirdComponentsUtil getInstance() {
        return instance;
    }

    public void init(Activity activity, String channelTag) {
        JyLog.i("ThirdComponentsUtil init, channel_tag = " + channelTag);
    }

    public void pay(Activity activity, FsPayParams fsPayParams) {
        // The goods ID and the money are read from the pay params here, so a null fsPayParams
        // throws.
        JyLog.i("ThirdComponentsUtil pay, goodsId = " + fsPayParams.getGoodsId() + ", payMoney = " + fsPayParams.getPayMoney());
    }

    public void submitGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo) {
        JyLog.i("ThirdComponentsUtil submitGameRoleInfo, dataType = " + gameRoleInfo.getDataType());
    }

    public void addLocalNotification(Activity activity, String title, String content, String tag) {
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel again with an ID that already exists updates that channel and adds no
        // new one, so calling this before every notification does no harm.
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "通知", NotificationManager.IMPORTANCE_DEFAULT));
        Notification notification = new Notification.Builder(activity, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(title)
                .setContentText(content)
                .build();
        // The notification is keyed by its tag together with the fixed id 0. A later call with the
        // same tag replaces the earlier notification, and different tags appear side by side.
        manager.notify(tag, 0, notification);
    }
}
