package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Umeng analytics: each call is logged and kept, in order, in calls. The online
 * parameters come from the Java system properties umeng.online.<key>, this machine's stand-in for
 * the online console.
 */
public class MobclickAgent {
	public static final List<String> calls = new ArrayList<String>();
	private static final Map<String, String> online = new HashMap<String, String>();

	public static void record(String call) {
		calls.add(call);
		Log.d("Umeng", call);
	}

	public static void onResume(Context context) {
		record("onResume");
	}

	public static void onPause(Context context) {
		record("onPause");
	}

	public static void onEvent(Context context, String id, String label) {
		record("onEvent " + id + " " + label);
	}

	public static void updateOnlineConfig(Context context) {
		online.clear();
		for (String name : System.getProperties().stringPropertyNames()) {
			if (name.startsWith("umeng.online.")) {
				online.put(name.substring("umeng.online.".length()), System.getProperty(name));
			}
		}
		record("updateOnlineConfig " + online);
	}

	public static String getConfigParams(Context context, String key) {
		record("getConfigParams " + key + " = " + online.get(key));
		return online.get(key);
	}
}
