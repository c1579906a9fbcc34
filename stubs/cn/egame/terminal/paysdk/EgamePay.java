package cn.egame.terminal.paysdk;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for China Telecom billing, which is not to be had: it keeps the parameters of the last
 * payment, and every payment fails unless a test's own call to payNext made the next one paid.
 */
public class EgamePay {
	private static final String TAG = "Telecom billing stand-in";
	private static boolean paidNext;
	public static Map<String, String> lastParams;

	public static void payNext() {
		paidNext = true;
	}

	public static void init(Context context) {
		Log.d(TAG, "init " + context.getPackageName());
	}

	public static void pay(Context context, Map<String, String> params, EgamePayListener listener) {
		boolean paid = paidNext;
		paidNext = false;
		lastParams = params;
		Log.d(TAG, "pay " + params + ": " + (paid ? "paid" : "not paid"));
		if (paid) {
			listener.paySuccess(params);
		} else {
			listener.payFailed(params, -1);
		}
	}
}
