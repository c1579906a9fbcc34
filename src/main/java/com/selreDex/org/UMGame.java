/*
 * Thin static wrappers that log each call and forward it to the Umeng MobclickAgent and
 * UMGameAgent analytics calls. setContext stores the MineTo that clickAgentOnEvent and
 * getConfigParams pass along, so it must be called before those two. The level, pay, buy and use
 * wrappers pass no context.
 */
package com.selreDex.org;

import android.util.Log;

import com.MineTo.org.yyh.MineTo;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

public class UMGame {

	
	/**
	 * Static, so the last MineTo given to setContext is shared by every caller.
	 */
	private static MineTo context;
	
	
	public static void setContext(MineTo _context) {
		context = _context;
	}
	
	
    public static void  clickAgentOnEvent(String  event_id, String  label){  
    	Log.d("cocos2d-x debug info", "event_id="+event_id+", label="+label);
        MobclickAgent.onEvent(context,  event_id, label);  
    }  
    
    public static void clickAgentStartLevel(String _level) {
    	Log.d("UMGameAgent.startLevel", ",level="+_level);
    	UMGameAgent.startLevel(_level);
    }
    
    public static void clickAgentFailLevel(String _level) {
    	Log.d("UMGameAgent.failLevel", ",level="+_level);
    	UMGameAgent.failLevel(_level);
    }

    public static void clickAgentFinishLevel(String _level) {
    	Log.d("UMGameAgent.finishLevel", ",level="+_level);
    	UMGameAgent.finishLevel(_level);
    }
    //充值
    public static void clickAgentGamePay(double money,double coin,int source) {
    	Log.d("UMGameAgent.GamePay="+money, ",coin=="+coin+",source=="+source);
    	UMGameAgent.pay(money, coin, source);
    }
    public static void clickAgentGamePay2(double money,int item,int number,double price,int source) {
    	Log.d("UMGameAgent.GamePay="+money, ",item=="+item+",number=="+number+",source=="+source);
    	// item is sent as its decimal string, so item 12 goes out as "12".
    	UMGameAgent.pay(money, item+"", number, price, source);
    }
    /**付费游戏中购买道具信息统计*/
    public static void clickAgentGameBuy(String itemname,int number, double price)
    {
    	Log.d("UMGameAgent.GameBuy="+itemname, ",bnum=="+number+",price=="+price);
    	UMGameAgent.buy(itemname,number,price);
    }
    public static void clickAgentGameUse(String itemname,int number, double price)
    {
    	Log.d("UMGameAgent.GameBuy="+itemname, ",bnum=="+number+",price=="+price);
    	UMGameAgent.use(itemname,number,price);
    }
    
    
	/**
	 * Returns the value MobclickAgent holds for key, looked up through the stored context.
	 */
	public static String getConfigParams(String key) {
    	return MobclickAgent.getConfigParams(context, key);
    	
    }
}
