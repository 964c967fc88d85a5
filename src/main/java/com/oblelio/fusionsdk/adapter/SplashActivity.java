/*
 * Shows QuickSDK's splash on a black background. When the splash ends, it launches the game
 * activity named by the FS_GAME_ACTIVITY_NAME manifest meta-data, or the default class name when
 * that key is absent. The splash finishes whether or not the launch succeeds.
 */
package com.oblelio.fusionsdk.adapter;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;

import com.oblelio.fusionsdk.util.JyLog;
import com.quicksdk.QuickSdkSplashActivity;

public class SplashActivity extends QuickSdkSplashActivity {
	/**
	 * 返回设置的背景色
	 *
	 * @return int颜色值(Color.XXX)
	 */
	@Override
	public int getBackgroundColor() {
		return Color.BLACK;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * 显示完毕<br>
	 * 在这里写跳转的自己的游戏界面
	 */
	@Override
	public void onSplashStop() {
		//读取配置跳转至游戏Activity
		String appActivity = "org.cocos2dx.lua.AppActivity";
		try {
			PackageManager pm = getPackageManager();
			ApplicationInfo applicationInfo= pm.getApplicationInfo(
					getPackageName(), PackageManager.GET_META_DATA);
			String activityName = applicationInfo.metaData.getString("FS_GAME_ACTIVITY_NAME");
			if (activityName != null) {
				appActivity = activityName;
			}
			Intent intent = new Intent();
			intent.setClassName(getApplicationContext(), appActivity);
			// NEW_TASK is needed because the activity is started from the application context
			// rather than from an activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			getApplicationContext().startActivity(intent);
		} catch (PackageManager.NameNotFoundException e) {
			JyLog.e("未找到对应游戏Activity类:" + appActivity, e);
		} finally {
			finish();
		}
	}
}
