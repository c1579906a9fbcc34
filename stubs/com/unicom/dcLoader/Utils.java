package com.unicom.dcLoader;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for China Unicom billing, which is not to be had: it keeps what initSDK was given, and
 * every payment answers failed (2) unless a test's own call to nextResult set the code of the
 * next one.
 */
public class Utils {
	private static final String TAG = "Unicom billing stand-in";
	private static Utils instance = new Utils();
	private static int next = 2;
	public Context initContext;
	public UnipayPayResultListener initListener;

	public interface UnipayPayResultListener {
		void PayResult(String paycode, int resultCode, int flag, String resultmsg);
	}

	public static Utils getInstances() {
		return instance;
	}

	public static void nextResult(int code) {
		next = code;
	}

	public void initSDK(Context context, UnipayPayResultListener listener) {
		initContext = context;
		initListener = listener;
		Log.d(TAG, "initSDK " + context.getPackageName());
	}

	public void pay(Context context, String paycode, UnipayPayResultListener listener) {
		int code = next;
		next = 2;
		String msg = code == 1 ? "paid" : "not paid";
		Log.d(TAG, "pay " + paycode + ": " + code + " " + msg);
		listener.PayResult(paycode, code, 0, msg);
	}
}
