/*
 * Keeps one lazily built DisplayConfig in a static field, filled from the default display's
 * density, width and height. It also provides helpers to scale a value between two screen sizes
 * and to hex-encode an MD5 digest. The first context passed to getDisplayConfig or initDisplay
 * fixes the values; later calls return the cached object.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.config.DisplayConfig;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DisplayUtils2 {

	public static DisplayConfig displayConfig;

	public static int scaleValue(float baseValue, int oH, int oW, int dH, int dW) {
		// The result is truncated toward zero: base 7 with scale 1.5 gives 10.5, returned as 10.
		return (int) (baseValue * getScale(oH, oW, dH, dW));
	}

	/**
	 * Averages oW/dW and oH/dH. E.g. oH=1920, oW=1080, dH=1280, dW=720 gives (1.5+1.5)/2 =
	 * 1.5.
	 */
	public static float getScale(int oH, int oW, int dH, int dW) {
		float a = Math.min(oH, oW);
		float b = Math.max(oH, oW);
		return ((float) oW / dW + (float) oH / dH) / 2;
	}

	public static void initDisplay(Context context) {
		displayConfig = DisplayUtils2.getDisplayConfig(context);
	}
	
	public static DisplayConfig getDisplayConfig(Context context) {
		if (displayConfig == null) {
			displayConfig = new DisplayConfig();
			WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			
			DisplayMetrics metric = new DisplayMetrics();
			windowManager.getDefaultDisplay().getMetrics(metric);
			displayConfig.designDensity = metric.densityDpi;
			displayConfig.designWidth = windowManager.getDefaultDisplay()
					.getWidth();
			displayConfig.designHeight = windowManager.getDefaultDisplay()
					.getHeight();
		}
		return displayConfig;
	}
	
	private static byte[] md5digest(String val) {
		MessageDigest md5;
		try {
			md5 = MessageDigest.getInstance("MD5");
			md5.update(val.getBytes());
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return new byte[16];
		}
		return md5.digest();
	}

	public static String md5Hex(String val) {
		return new String(toHex(md5digest(val)));
	}
	
	public static String toHex(byte bytes[]) {
		if (bytes == null) {
			return "";
		}
		// Produces two lowercase digits per byte, high nibble first; null input yields an empty
		// string.
		StringBuffer sb = new StringBuffer(bytes.length * 2);
		for (int i = 0; i < bytes.length; i++) {
			appendHexByte(sb, bytes[i]);
		}
		return sb.toString();
	}
	
	private static final String digits = "0123456789abcdef";
	
	private static void appendHexByte(StringBuffer sb, byte b) {
		// Masking with 0x0f undoes sign extension: byte -1 shifts to -1, masks to 15, and the byte
		// prints as ff.
		sb.append(digits.charAt((b >> 4) & 0x0f));
		sb.append(digits.charAt(b & 0x0f));
	}
}
