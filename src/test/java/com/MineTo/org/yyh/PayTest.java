/*
 * Launches MineTo on each carrier's SIM, orders as the game would, and checks the player's dialog
 * text and the OderFinish calls ShadowGameJni records. A billing stub's nextResult or payNext sets
 * only the next payment; after it the default unpaid answer returns.
 */
package com.MineTo.org.yyh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.egame.terminal.paysdk.EgamePay;

import com.selreDex.org.GamePay;
import com.selreDex.org.IAPListener;
import com.selreDex.org.UMGame;
import com.umeng.analytics.MobclickAgent;
import com.unicom.dcLoader.Utils;

import java.util.Arrays;

import mm.purchasesdk.Purchase;

import org.cocos2dx.lib.ShadowGameJni;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The game's orders through GamePay.mListener and IAPHandler to each carrier's SDK,
 * what the player is shown, and the game's analytics.
 */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

	@Before
	public void reset() {
		ShadowGameJni.calls.clear();
		MobclickAgent.calls.clear();
	}

	/**
	 * Throws if no dialog has been shown; a result that shows no dialog leaves the previous text.
	 */
	private static String shown() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void unicomOrderGoesThroughTheHandler() throws Exception {
		Start.launch("460011234567890", null);
		GamePay.mListener.order(6, 0);
		// A Unicom order waits for the main looper to run the message IAPListener posted.
		assertEquals(0, ShadowGameJni.calls.size());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("订购失败：005", shown());
		Utils.nextResult(1);
		Start.order(1);
		assertEquals("订购成功：001", shown());
		// Code 4 is neither paid nor failed: no dialog and no OderFinish follow, so the earlier
		// text stays the latest.
		Utils.nextResult(4);
		Start.order(2);
		assertEquals("订购成功：001", shown());
		assertEquals(Arrays.asList("OderFinish(6, 0)", "OderFinish(1, 1)"), ShadowGameJni.calls);
	}

	@Test
	public void mmOrder() throws Exception {
		Start.launch("460001234567890", null);
		assertEquals("初始化成功(100)", shown());
		// 104 counts as paid; the next order gets the default 401 and fails with null after the
		// colon.
		Purchase.nextResult(104);
		Start.order(9);
		assertEquals("订购成功：30000882874309", shown());
		Start.order(2);
		assertEquals("订购失败：null", shown());
		assertEquals(Arrays.asList("OderFinish(9, 1)", "OderFinish(2, 0)"), ShadowGameJni.calls);
	}

	@Test
	public void mmInitResult() throws Exception {
		Start.launch("460001234567890", null);
		// Fakes MM's init answer: after 400 the next order fails with nothing after the colon, and
		// 100 sets payType to 1 even on a Unicom launch.
		GamePay.mListener.onInitFinish(400);
		Start.order(3);
		assertEquals("订购失败：", shown());
		assertEquals(Arrays.asList("OderFinish(3, 0)"), ShadowGameJni.calls);
		Start.launch("460011234567890", null);
		GamePay.mListener.onInitFinish(100);
		assertEquals(1, MineTo.payType);
	}

	@Test
	public void telecomOrderNamesTheTool() throws Exception {
		Start.launch("460031234567890", null);
		EgamePay.payNext();
		Start.order(6);
		assertEquals("订购成功：5134324", shown());
		// Each index passes its own alias and description; payNext paid only order 6.
		assertEquals("5134324 金币", EgamePay.lastParams.get("toolsAlias") + " " + EgamePay.lastParams.get("toolsDesc"));
		Start.order(7);
		assertEquals("订购失败：5134325", shown());
		assertEquals("角色", EgamePay.lastParams.get("toolsDesc"));
		Start.order(1);
		assertEquals("钻石", EgamePay.lastParams.get("toolsDesc"));
		assertEquals(Arrays.asList("OderFinish(6, 1)", "OderFinish(7, 0)", "OderFinish(1, 0)"), ShadowGameJni.calls);
	}

	@Test
	public void noCarrierFailsAtOnce() throws Exception {
		Start.launch(null, null);
		// With no carrier, OderFinish comes at once, with no looper idle.
		GamePay.mListener.order(4, 0);
		assertEquals(Arrays.asList("OderFinish(4, 0)"), ShadowGameJni.calls);
	}

	@Test
	public void paycodeLookupsKeepTheLastMatch() {
		assertEquals(9, IAPListener.getLTPayCodeIndex("000"));
		assertEquals(8, IAPListener.getDXPayCodeIndex("5134326"));
		assertEquals(3, IAPListener.getMMPayCodeIndex("30000882874303"));
		// An unknown MM paycode gives 0.
		assertEquals(0, IAPListener.getMMPayCodeIndex("none"));
	}

	@Test
	public void gameAnalytics() throws Exception {
		// Set before launch, as the stub copies online values during onCreate, so red is still
		// served after the property is cleared.
		System.setProperty("umeng.online.skin", "red");
		Start.launch(null, null);
		System.clearProperty("umeng.online.skin");
		MobclickAgent.calls.clear();
		UMGame.clickAgentOnEvent("shop", "open");
		UMGame.clickAgentStartLevel("1");
		UMGame.clickAgentFailLevel("1");
		UMGame.clickAgentFinishLevel("2");
		UMGame.clickAgentGamePay(6, 60, 1);
		// Its second argument becomes the item name, hence 12 with no decimal.
		UMGame.clickAgentGamePay2(4, 12, 1, 4, 1);
		UMGame.clickAgentGameBuy("sword", 2, 10);
		UMGame.clickAgentGameUse("sword", 1, 10);
		assertEquals("red", UMGame.getConfigParams("skin"));
		assertEquals(Arrays.asList("onEvent shop open", "startLevel 1", "failLevel 1", "finishLevel 2",
				"pay 6.0 60.0 1", "pay 4.0 12 1 4.0 1", "buy sword 2 10.0", "use sword 1 10.0",
				"getConfigParams skin = red"), MobclickAgent.calls);
	}
}
