package mm.purchasesdk;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

/**
 * Stand-in for China Mobile MM billing, which is not to be had: init succeeds (100) once the app
 * info is set; every order answers unpaid (401) unless a test's own call to nextResult set the
 * code of the next one.
 */
public class Purchase {
	private static final String TAG = "MM billing stand-in";
	private static final int UNPAID = 401;
	private static Purchase instance = new Purchase();
	private static int next = UNPAID;
	private String appId;

	public static Purchase getInstance() {
		return instance;
	}

	public static void nextResult(int code) {
		next = code;
	}

	public static String getReason(int code) {
		switch (code) {
		case 100:
			return "(100)";
		case 102:
		case 104:
		case 1001:
			return "paid (" + code + ")";
		case UNPAID:
			return "not paid (401)";
		default:
			return "failed (" + code + ")";
		}
	}

	public void setAppInfo(String appId, String appKey, int mode) {
		this.appId = appId;
	}

	public void init(Context context, OnPurchaseListener listener) {
		int code = appId == null ? 400 : 100;
		Log.d(TAG, "init " + appId + ": " + getReason(code));
		listener.onInitFinish(code);
	}

	public void order(Context context, String paycode, OnPurchaseListener listener) {
		int code = next;
		next = UNPAID;
		Log.d(TAG, "order " + paycode + ": " + getReason(code));
		HashMap<String, String> result = new HashMap<String, String>();
		result.put("Paycode", paycode);
		listener.onBillingFinish(code, result);
	}
}
