package org.cocos2dx.lib;

import android.util.Log;

import com.selreDex.org.GameJni;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the game engine's native side of GameJni, a Robolectric shadow registered in
 * robolectric.properties: it logs each call and keeps it, in order, for a test to read.
 */
@Implements(GameJni.class)
public class ShadowGameJni {
	public static final List<String> calls = new ArrayList<String>();

	@Implementation
	protected static void OderFinish(int index, int result) {
		String call = "OderFinish(" + index + ", " + result + ")";
		calls.add(call);
		Log.d("cocos2d-x engine", call);
	}
}
