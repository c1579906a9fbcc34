/*
 * Launches MineTo through Start with chosen SIM data and checks what onCreate leaves in static
 * fields, the carrier picked from the IMSI prefix, the analytics call log and the game view's EGL
 * setup. Statics outlive a launch, so each check reads them right after its own launch.
 */
package com.MineTo.org.yyh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.view.ViewGroup;

import com.selreDex.org.GameConst;
import com.selreDex.org.GamePay;
import com.selreDex.org.IAPListener;
import com.umeng.analytics.MobclickAgent;
import com.unicom.dcLoader.Utils;

import java.util.Arrays;
import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * What the app and MineTo do as Robolectric starts them from the manifest.
 */
@RunWith(RobolectricTestRunner.class)
public class MineToTest {
	private static final String UNICOM = "460011234567890";

	/**
	 * The call log and the online property outlive a test; clearing them starts each test with an
	 * empty log and no online tabrole.
	 */
	@Before
	public void reset() {
		MobclickAgent.calls.clear();
		System.clearProperty("umeng.online.tabrole");
	}

	@Test
	public void appStartInitializesUnicom() {
		// No activity is launched here: Robolectric's creation of the app already gave the Unicom
		// stub the Application and a listener.
		assertSame(RuntimeEnvironment.getApplication(), Utils.getInstances().initContext);
		assertTrue(Utils.getInstances().initListener != null);
	}

	@Test
	public void carrierComesFromTheImsiPrefix() throws Exception {
		// Paired by position: 46000, 46002 and 46007 give 1, 46001 gives 2, 46003 gives 3, and
		// 46009 or no IMSI give -1.
		String[] imsis = { "460001", "460021", "460071", UNICOM, "460031", "460091", null };
		int[] payTypes = { 1, 1, 1, 2, 3, -1, -1 };
		for (int i = 0; i < imsis.length; i++) {
			MineTo activity = Start.launch(imsis[i], null).get();
			assertEquals(imsis[i], payTypes[i], MineTo.payType);
			assertSame(activity, IAPListener.context);
		}
		assertTrue(GamePay.mListener != null);
	}

	@Test
	public void channelAndOnlineTabrole() throws Exception {
		Start.launch(UNICOM, null);
		assertEquals("MineTo", GameConst.CUR_CHANNEL);
		// With no online value, tabrole falls back to 3; an empty or non-numeric value does too,
		// while 5 is taken.
		assertEquals(3, MineTo.tabrole);
		assertTrue(MobclickAgent.calls.containsAll(Arrays.asList("init channel MineTo", "updateOnlineConfig {}")));
		// Each property is set before its launch because updateOnlineConfig reads it during
		// onCreate.
		System.setProperty("umeng.online.tabrole", "");
		Start.launch(UNICOM, null);
		assertEquals(3, MineTo.tabrole);
		System.setProperty("umeng.online.tabrole", "5");
		Start.launch(UNICOM, null);
		assertEquals(5, MineTo.tabrole);
		System.setProperty("umeng.online.tabrole", "2 roles");
		Start.launch(UNICOM, null);
		assertEquals(3, MineTo.tabrole);
	}

	@Test
	public void deviceIdentity() throws Exception {
		Start.launch(UNICOM, "13800000000");
		assertEquals(UNICOM, MineTo.DeviceID);
		assertEquals("1.0", MineTo.VersionName);
		assertEquals(Build.MODEL, MineTo.phoneMode);
		assertEquals("13800000000", MineTo.phoneNum);
		Start.launch(null, null);
		// With no IMSI, DeviceID is a random UUID; fromString throws if it is not one.
		UUID.fromString(MineTo.DeviceID);
	}

	@Test
	public void versionNameIsEmptyWhenNone() throws Exception {
		MineTo activity = Start.launch(UNICOM, null).get();
		// A null versionName in the package info comes back as an empty string.
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).versionName = null;
		assertEquals("", MineTo.getAppVersionName(activity));
	}

	@Test
	public void signatureFingerprint() throws Exception {
		MineTo activity = Start.launch(UNICOM, null).get();
		// the MD5 of cert.der read as a UTF-8 string (surefire runs with file.encoding=UTF-8)
		assertEquals("d3edae4d6a34b4049a342a1d75d34340", MineTo.Encode);
		assertEquals("900150983cd24fb0d6963f7d28e17f72", activity.makeMD5("abc"));
	}

	@Test
	public void gameViewHasStencilConfig() throws Exception {
		MineTo activity = Start.launch(UNICOM, null).get();
		Object view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(view instanceof Cocos2dxGLSurfaceView);
		// Reads private fields of the framework's config chooser by name; the expected sizes mean
		// RGB 5-6-5, no alpha, 16-bit depth and 8-bit stencil.
		Object chooser = ReflectionHelpers.getField(view, "mEGLConfigChooser");
		int[] sizes = new int[6];
		String[] names = { "mRedSize", "mGreenSize", "mBlueSize", "mAlphaSize", "mDepthSize", "mStencilSize" };
		for (int i = 0; i < 6; i++) {
			sizes[i] = (Integer) ReflectionHelpers.getField(chooser, names[i]);
		}
		assertEquals("[5, 6, 5, 0, 16, 8]", Arrays.toString(sizes));
	}

	@Test
	public void sessionAnalytics() throws Exception {
		ActivityController<MineTo> activity = Start.launch(UNICOM, null);
		activity.pause();
		assertEquals(Arrays.asList("onResume", "onPause"),
				MobclickAgent.calls.subList(MobclickAgent.calls.size() - 2, MobclickAgent.calls.size()));
	}
}
