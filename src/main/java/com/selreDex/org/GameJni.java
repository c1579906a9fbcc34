package com.selreDex.org;

/**
 * Calls into the game engine; the native side is implemented by the game's C++ library.
 */
public class GameJni {
	// Tells the game that the order for product index ended: result 1 paid, 0 not paid.
	public static native void OderFinish(int index, int result);
}
