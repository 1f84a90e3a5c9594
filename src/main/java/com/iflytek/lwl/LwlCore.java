/*
 * isSoLoaded returns false on every call, and the class keeps no state.
 */
package com.iflytek.lwl;

public class LwlCore {

	public static boolean isSoLoaded() {
			return false;
	}
}
