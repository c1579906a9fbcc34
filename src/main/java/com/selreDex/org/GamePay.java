/*
 * Keeps the activity and one IAPListener in statics; setContext must run before any order, and
 * each call replaces both.
 */
package com.selreDex.org;

import com.MineTo.org.yyh.MineTo;

/**
 * Holds the purchase listener the game orders through: GamePay.mListener.order(index, price).
 */
public class GamePay {
	public static MineTo context;
	public static IAPListener mListener;

	/**
	 * Creates the listener, which initializes the SDK of the carrier in MineTo.payType.
	 */
	public static void setContext(MineTo _context) {
		context = _context;
		mListener = new IAPListener(context, new IAPHandler());
	}
}
