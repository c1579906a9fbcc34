/*
 * Routes the game's in-app purchases to one of three carrier billing SDKs, picked by the static
 * MineTo.payType. The constructor initialises the SDK for the current pay type. order turns a
 * product index into that carrier's pay code and posts it to the handler as message 10004.
 * sendOrder turns a pay code back into an index, stores it in curPayIndex and starts the SDK
 * payment. Each SDK callback then reports the outcome twice: to GameJni.OderFinish with
 * curPayIndex and 1 or 0, and to the handler as 10010 on success or 10005 otherwise, with context,
 * handler and Purchase static and shared by all instances.
 */
package com.selreDex.org;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.MineTo.org.yyh.MineTo;
import com.unicom.dcLoader.Utils;

import java.util.HashMap;
import java.util.Map;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class IAPListener implements OnPurchaseListener{
	private final String TAG ="cocos2d-x debug info";
	private static final String APPID="YOUR_MM_APP_ID";
	private static final String APPKEY="YOUR_MM_APP_KEY";
	public static MineTo context;
	public static IAPHandler iapHandler;
	/**
	 * The three pay code tables share one product index with an empty string at slot 0, so real
	 * products start at 1; index 3, for example, maps to 30000882874303 here, 003 in LT_PAYCODES
	 * and 5134322 in DX_PAYCODES.
	 */
	public static final String MM_PAYCODES[] = {"", "30000882874301","30000882874302","30000882874303","30000882874304","30000882874305","30000882874306","30000882874307","30000882874308",
		"30000882874309"};

	/**
	 * The code 000 sits at both index 5 and index 9, and getLTPayCodeIndex keeps the last match,
	 * so an order of 000 resolves to 9.
	 */
	public static final String[] LT_PAYCODES = {"", "001","002","003","004","000","005","006","007",
		"000"};

	/**
	 * Holds nine entries against ten in the other two tables, so only indices 0 to 8 exist in all
	 * three.
	 */
	public static final String[] DX_PAYCODES = {"", "5134320","5134321","5134322","5134323","0","5134324","5134325",
		"5134326"};
	public static final String MM_PAYCODE_BUY20D_RMB200 ="30000882874301";
	public static final String MM_PAYCODE_BUY50D_RMB500 ="30000882874302";
	public static final String MM_PAYCODE_BUY100D_RMB1000 ="30000882874303";
	public static final String MM_PAYCODE_BUY150D_RMB1500 ="30000882874304";
	public static final String MM_PAYCODE_BUYGIFT_RMB001 ="30000882874305";
	public static final String MM_PAYCODE_BUY150000C_RMB1500 ="30000882874306";
	public static final String MM_PAYCODE_BUYROLE2_RMB400 ="30000882874307";
	public static final String MM_PAYCODE_BUYNEWGIFT_RMB600 ="30000882874308";
	public static final String MM_PAYCODE_GIFTONE_RMB1500 ="30000882874309";
	
	public static final String LT_PAYCODE_BUY20D_RMB200 ="001";
	public static final String LT_PAYCODE_BUY50D_RMB500 ="002";
	public static final String LT_PAYCODE_BUY100D_RMB1000 ="003";
	public static final String LT_PAYCODE_BUY150D_RMB1500 ="004";
	public static final String LT_PAYCODE_BUY300D_RMB3000 ="000";
	public static final String LT_PAYCODE_BUYGIFT_RMB001 ="000";
	public static final String LT_PAYCODE_BUY150000C_RMB1500 ="005";
	public static final String LT_PAYCODE_BUYROLE2_RMB400 ="006";
	public static final String LT_PAYCODE_BUYNEWGIFT_RMB600 ="007";
	
	public static final String DX_PAYCODE_BUY20D_RMB200 ="5134320";
	public static final String DX_PAYCODE_BUY50D_RMB500 ="5134321";
	public static final String DX_PAYCODE_BUY100D_RMB1000 ="5134322";
	public static final String DX_PAYCODE_BUY150D_RMB1500 ="5134323";
	public static final String DX_PAYCODE_BUYGIFT_RMB001 ="0";
	public static final String DX_PAYCODE_BUY150000C_RMB1500 ="5134324";
	public static final String DX_PAYCODE_BUYROLE2_RMB400 ="5134325";
	public static final String DX_PAYCODE_BUYNEWGIFT_RMB600 ="5134326";
	
	/**
	 * Written only by onInitFinish, true just when the mm SDK reports code 100; sendOrder checks
	 * it before calling purchase.order.
	 */
	boolean initResult;
	/**
	 * Filled only by mmInit, so it stays null unless the pay type at construction was
	 * PAYTYPE_YIDONG.
	 */
	public static Purchase purchase;
	/**
	 * The context must be a MineTo. Each construction replaces the static context and handler
	 * shared by every instance.
	 */
	public IAPListener(Context context, IAPHandler iapHandler)
	{
	
        IAPListener.context = (MineTo) context;
        IAPListener.iapHandler = iapHandler;
        Log.d(TAG, "pay type is == "+MineTo.payType);
        // Only the SDK for the pay type current at construction is initialised; changing payType
        // later does not initialise another one.
        if (MineTo.payType == MineTo.PAYTYPE_YIDONG) {
        	mmInit();
		} else if (MineTo.payType == MineTo.PAYTYPE_DIANXIN) {
			DXinit();
		} else if(MineTo.payType == MineTo.PAYTYPE_LIANTONG)
		{
			UnicomInit();
		}
		
	}
	
	/**
	 * index picks the entry from the current pay type's table; with none of the three pay types
	 * the game is told at once that the order failed and nothing is posted.
	 */
	public void order(int index, int price)
	{
		// 10004: ordering message for the handler
		if (MineTo.payType == MineTo.PAYTYPE_YIDONG) {
			Log.d(TAG, "order = " + MM_PAYCODES[index]);
			iapHandler.sendMessage(Message.obtain(iapHandler,
					10004, MM_PAYCODES[index]));
		} else if (MineTo.payType == MineTo.PAYTYPE_LIANTONG) {
			Log.d(TAG, "order = " + LT_PAYCODES[index]);
			iapHandler.sendMessage(Message.obtain(iapHandler,
					10004, LT_PAYCODES[index]));
		} else if (MineTo.payType == MineTo.PAYTYPE_DIANXIN) {
			Log.d(TAG, "order = " + DX_PAYCODES[index]);
			iapHandler.sendMessage(Message.obtain(iapHandler,
					10004, DX_PAYCODES[index]));
		}else
		{
			GameJni.OderFinish(index, 0);
		}
	}
	/**
	 * Index of the order in progress, set by sendOrder and read by each payment callback when it
	 * fires, so it must still name the product when the result arrives.
	 */
	int curPayIndex;
	/**
	 * order is a pay code string; a code missing from the table resolves to index 0.
	 */
	public void sendOrder(String order){
		Log.d(TAG, "context.payType = " + MineTo.payType);
		if(MineTo.payType == MineTo.PAYTYPE_YIDONG)
		{
			// Without a successful mm init the order fails at once through message 10005 and
			// OderFinish with 0, and no payment is started.
			if(initResult){
				curPayIndex = getMMPayCodeIndex(order);
				purchase.order(context, MM_PAYCODES[curPayIndex], GamePay.mListener);
			}else{
				curPayIndex = getMMPayCodeIndex(order);
				iapHandler.sendMessage(Message.obtain(iapHandler,
						10005, ""));
				GameJni.OderFinish(curPayIndex, 0);
			}
		}else if(MineTo.payType == MineTo.PAYTYPE_DIANXIN){
	        curPayIndex = getDXPayCodeIndex(order);
			DXSend(order);
			}
		else if(MineTo.payType == MineTo.PAYTYPE_LIANTONG)
		{			
			curPayIndex = getLTPayCodeIndex(order);
			UnicomSend();
		}else
		{
			// Any other pay type fails the order immediately, using the mm table only to find the
			// index.
			curPayIndex = getMMPayCodeIndex(order);
			GameJni.OderFinish(curPayIndex, 0);
			
		}
	}
	/**
	 * Scans the whole table and keeps the last match, so 30000882874305 gives 5; a code not found,
	 * including null, gives 0, the empty slot.
	 */
	public static int getMMPayCodeIndex(String order){
		int index=0;
		 for (int i = 0; i < MM_PAYCODES.length; i++) {
			if (MM_PAYCODES[i].equals(order)) {
				index = i;
			}
		}
		 return index;
	}
///mm
	public void mmInit()
	{
		// setAppInfo and init are wrapped separately, so a failure in the first is only printed
		// and init is still tried; init answers through onInitFinish on this listener.
		purchase = Purchase.getInstance();          //get single instance
		 try {
		    purchase.setAppInfo(APPID, APPKEY, 1);
		    } catch (Exception e1) {
		    e1.printStackTrace();
		    }
		    try {
		    purchase.init(context, this);           
		    } catch (Exception e) {
		    e.printStackTrace();
		    }
	}

	 
	@Override
	public void onAfterApply() {
		
	}

	@Override
	public void onAfterDownload() {
		
	}

	@Override
	public void onBeforeApply() {
		
	}

	@Override
	public void onBeforeDownload() {
		
	}
	
    @Override
    public void onBillingFinish(int code, HashMap arg1) {
	    Log.d(TAG, "billing finish, status code = " + code);
	    String result = "订购结果：订购成功";
	    String paycode = null;
	    // Codes 102, 104 and 1001 count as success; Paycode and TradeID from arg1 only extend the
	    // result text, while the Paycode value also goes out with message 10010.
	    if(code == 102 || code == 104 || code == 1001){
		    if (arg1 != null) {
		    paycode = (String) arg1.get("Paycode");
		    if (paycode != null && paycode.trim().length() != 0) {
		     result += (",Paycode:" + paycode);
		    }
		
		    String tradeID = (String) arg1.get("TradeID");
		    if (tradeID != null && tradeID.trim().length() != 0) {
		     result += (",tradeid:" + tradeID);
		    }
		    }
		    // 10010: purchase success
		    iapHandler.sendMessage(Message.obtain(iapHandler, 10010, paycode));
	        GameJni.OderFinish(curPayIndex, 1);
	    } else {
	    // paycode is still null on this branch, so this log and message 10005 carry null.
	    Log.d(TAG, "paycode" + paycode);
	    result = "订购结果：" + Purchase.getReason(code);
	    // 10005: purchase finished without success
	    iapHandler.sendMessage(Message.obtain(iapHandler, 10005, paycode));
	    GameJni.OderFinish(curPayIndex, 0);
	    
	    }
	    // result is only printed here and is not sent to the handler or the game.
	    System.out.println("onBillingFinish" + result);
    }
	@Override
	public void onInitFinish(int code) {
		    Log.d(TAG, "MM Init finish, status code = " + code);
		    // Message 10000 with the reason text is sent for every code, before initResult is
		    // decided.
		    Message message = iapHandler.obtainMessage(
		     10000);
		    String result = "初始化成功" + Purchase.getReason(code);
		    message.obj = result;
		    message.sendToTarget();
		    // Only code 100 marks the init as successful, and success also forces payType to
		    // PAYTYPE_YIDONG.
		    initResult = false;
		    switch (code) {
			    case 100:
			    initResult = true;
			}
			if(initResult){
				MineTo.payType = MineTo.PAYTYPE_YIDONG;
			}
	}

	@Override
	public void onQueryFinish(int code, HashMap arg1) {
		
	}

	@Override
	public void onUnsubscribeFinish(int code) {
		
	}
	//liantong-----------
	public static int getLTPayCodeIndex(String order){
		// Same last-match scan as getMMPayCodeIndex, run over LT_PAYCODES.
		int index=0;
		 for (int i = 0; i < LT_PAYCODES.length; i++) {
			if (LT_PAYCODES[i].equals(order)) {
				index = i;
			}
		}
		 return index;
	}
	public void UnicomInit()
	{
		 // No setup is done on this path beyond logging; UnicomSend calls Utils directly.
		 Log.d(TAG, "UnicomInit");
	}
	public void UnicomSend()
	{
		// The pay code comes from curPayIndex, which sendOrder sets just before calling this.
		Utils.getInstances().pay(context, LT_PAYCODES[curPayIndex], new Utils.UnipayPayResultListener() {
            /**
             * paycode 计费代码，resultmsg，支付返回信息
             */
            @Override
            public void PayResult(String paycode, int resultCode, int flag, String resultmsg) {
                // 1 is success, 2 failure and 3 cancel; any other resultCode neither calls
                // OderFinish nor posts a message.
                switch (resultCode) {
                case 1: //支付成功
                	Log.d(TAG, "pay ok--flag2 = " + flag);
                    GameJni.OderFinish(curPayIndex, 1);
                    iapHandler.sendMessage(Message.obtain(iapHandler, 10010, LT_PAYCODES[curPayIndex]));
                    break;
                case 2: //支付失败
                	Log.d(TAG, "pay fail--flag2 = " + flag);
                    GameJni.OderFinish(curPayIndex, 0);
                	iapHandler.sendMessage(Message.obtain(iapHandler, 10005, LT_PAYCODES[curPayIndex]));
                	break;
                case 3: //支付取消
                	Log.d(TAG, "pay canel--flag2 = " + flag);
                    GameJni.OderFinish(curPayIndex, 0);
                	 iapHandler.sendMessage(Message.obtain(iapHandler, 10005, LT_PAYCODES[curPayIndex]));
                break;
                default:
                break;
                }
            }
        });

	}
	
	
	//dian xin  ---------------
	public static int getDXPayCodeIndex(String order){
		// Same last-match scan over DX_PAYCODES, so an order of 0 matches the entry at index 5.
		int index=0;
		 for (int i = 0; i < DX_PAYCODES.length; i++) {
			if (DX_PAYCODES[i].equals(order)) {
				index = i;
			}
		}
		 return index;
	}
	public void DXinit()
	{
		 EgamePay.init(context);
	}
	public void DXSend(String order)
	{
		HashMap<String, String> payParams = new HashMap<String, String>();
		 // The code is read from curPayIndex, not from the order parameter, so sendOrder must set
		 // the index first.
		 String payCode = DX_PAYCODES[curPayIndex];
		 Log.d(TAG, "DX  payCode111  == "+payCode);
		 
		 // 物品代码
		 payParams.put("toolsAlias", payCode);
		 
		 // 物品名称
		 if (curPayIndex==6) {
			 // Indices 6 and 7 get their own item text; every other index, including 0, gets the
			 // third text.
			 payParams.put("toolsDesc", "金币");
		 } else if(curPayIndex==7){
			 payParams.put("toolsDesc", "角色");
		 }else {
			 payParams.put("toolsDesc", "钻石");
		 }
		 
		 // Each outcome first calls OderFinish, then posts 10010 on success or 10005 on failure or
		 // cancel, carrying the DX pay code.
		 EgamePay.pay(context, payParams, new EgamePayListener(){
		 	@Override
		 	public void paySuccess(Map<String, String> params) {
		 		Log.d(TAG, "DX paySuccess  == "+params);
                GameJni.OderFinish(curPayIndex, 1);
		 		iapHandler.sendMessage(Message.obtain(iapHandler, 10010, DX_PAYCODES[curPayIndex]));
		 	}
		 	@Override
		 	public void payFailed(Map<String, String> params, int arg1) {
		 		Log.d(TAG, "DX payFailed  == "+params);
		 		Log.d(TAG, "DX arg1  == "+arg1);
		 		GameJni.OderFinish(curPayIndex, 0);
		 		iapHandler.sendMessage(Message.obtain(iapHandler, 10005, DX_PAYCODES[curPayIndex]));
		 	}
		 	@Override
		 	public void payCancel(Map<String, String> params) {
		 		Log.d(TAG, "DX payCancel  == "+params);
		 		GameJni.OderFinish(curPayIndex, 0);
		 		iapHandler.sendMessage(Message.obtain(iapHandler, 10005, DX_PAYCODES[curPayIndex]));
		 	}
		 	});
		
		
	}
	

}
