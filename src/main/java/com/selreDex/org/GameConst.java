package com.selreDex.org;

/**
 * Values shared between the activity and the game.
 */
public class GameConst {
	// The Umeng channel, set by MineTo.onCreate from the manifest meta-data UMENG_CHANNEL.
	public static String CUR_CHANNEL;
}
