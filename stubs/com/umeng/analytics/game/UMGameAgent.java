/*
 * Records each game analytics call as text through MobclickAgent.record, where the real
 * UMGameAgent sends level, payment and item events to Umeng's servers.
 */
package com.umeng.analytics.game;

import android.content.Context;
import android.content.pm.PackageManager;

import com.umeng.analytics.MobclickAgent;

/**
 * Stand-in for Umeng's game analytics: records and logs each call through MobclickAgent, which
 * also serves its online parameters.
 */
public class UMGameAgent extends MobclickAgent {

	// Umeng reports the channel that the manifest meta-data UMENG_CHANNEL names.
	public static void init(Context context) {
		String channel = null;
		try {
			channel = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData.getString("UMENG_CHANNEL");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		record("init channel " + channel);
	}

	public static void startLevel(String level) {
		record("startLevel " + level);
	}

	public static void failLevel(String level) {
		record("failLevel " + level);
	}

	public static void finishLevel(String level) {
		record("finishLevel " + level);
	}

	public static void pay(double money, double coin, int source) {
		record("pay " + money + " " + coin + " " + source);
	}

	public static void pay(double money, String item, int number, double price, int source) {
		record("pay " + money + " " + item + " " + number + " " + price + " " + source);
	}

	public static void buy(String item, int number, double price) {
		record("buy " + item + " " + number + " " + price);
	}

	public static void use(String item, int number, double price) {
		record("use " + item + " " + number + " " + price);
	}
}
