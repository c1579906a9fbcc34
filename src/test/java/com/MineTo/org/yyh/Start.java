/*
 * Fakes a phone, lets Robolectric build MineTo from the manifest, then orders as the game engine
 * would. It idles the main looper after each step so posted messages and dialogs happen before
 * returning. MineToTest and PayTest use its helpers; its own test takes the SIM and a comma list
 * of order indexes from system properties and prints each new dialog.
 */
package com.MineTo.org.yyh;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.Signature;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.selreDex.org.GamePay;

import java.io.InputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTelephonyManager;

/**
 * The start: runs the app in Robolectric, its Android host, then plays the game engine's part.
 * mvn -q test -Dtest=Start -Drobolectric.logging=stdout -Dimsi=IMSI -Dline=NUMBER -Dorders=1,6
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	/**
	 * As a phone would: gives the package its signing certificate and the SIM its IMSI and number.
	 */
	static void phone(String imsi, String line) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Must come before the launch, which reads the signature into MineTo.Encode; without
		// cert.der, in is null and readAllBytes throws.
		try (InputStream in = Start.class.getResourceAsStream("/cert.der")) {
			shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
					new Signature[] { new Signature(in.readAllBytes()) };
		}
		ShadowTelephonyManager sim = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
		// A null IMSI leaves no subscriber id, which MineTo takes as no carrier.
		sim.setSubscriberId(imsi);
		sim.setLine1Number(line);
	}

	/**
	 * Lets Robolectric create MineTo from the manifest on a phone with that SIM, and runs what it posted.
	 */
	static ActivityController<MineTo> launch(String imsi, String line) throws Exception {
		phone(imsi, line);
		ActivityController<MineTo> activity = Robolectric.buildActivity(MineTo.class).create().start().resume();
		// Runs what create posted, such as the MM init dialog.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	// The game engine's order; the Java side does not use the price.
	static void order(int index) {
		GamePay.mListener.order(index, 0);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void start() throws Exception {
		ActivityController<MineTo> activity = launch(System.getProperty("imsi"), System.getProperty("line"));
		int shown = showDialogs(0);
		for (String index : System.getProperty("orders", "").split(",")) {
			// Blank entries are skipped; a non-numeric one throws NumberFormatException.
			if (!index.trim().isEmpty()) {
				order(Integer.parseInt(index.trim()));
				shown = showDialogs(shown);
			}
		}
		activity.pause();
	}

	// Prints the text of each dialog shown to the player since the first `from`.
	private static int showDialogs(int from) {
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		// Each dialog must be an AlertDialog; the count returned lets the next call print only
		// later ones.
		for (Dialog dialog : dialogs.subList(from, dialogs.size())) {
			System.out.println("dialog to the player: " + shadowOf((AlertDialog) dialog).getMessage());
		}
		return dialogs.size();
	}
}
