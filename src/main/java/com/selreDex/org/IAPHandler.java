/*
 * The handler is bound to the main looper, so a message sent from any thread is handled there.
 * Code 10004 hands the order string to sendOrder. Codes 10000, 10010 and 10005 show the init
 * result or an order's outcome through MineTo.dm, and other codes are dropped.
 */
package com.selreDex.org;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.MineTo.org.yyh.MineTo;

/**
 * Receives the messages of IAPListener on the main thread.
 */
public class IAPHandler extends Handler {

	public IAPHandler() {
		super(Looper.getMainLooper());
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 10004: //订购
			GamePay.mListener.sendOrder((String) msg.obj);
			break;
		case 10000: //MM初始化结果
			MineTo.dm.showMessage((String) msg.obj);
			break;
		case 10010: //订购成功
			MineTo.dm.showMessage("订购成功：" + msg.obj);
			break;
		case 10005: //订购失败
			MineTo.dm.showMessage("订购失败：" + msg.obj);
			break;
		default:
			break;
		}
	}
}
