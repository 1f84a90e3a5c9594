/*
 * Sorts touch input into pen or finger by comparing the reporting input device's name exactly
 * against two fixed lists of names.
 */
package com.iflytek.ebg.aistudy.handwrite.view.model;

import android.view.InputDevice;
import android.view.MotionEvent;

import com.iflytek.ebg.aistudy.handwrite.view.plate.TouchMode;

public class DeviceName {
	/**
	 * Names must match exactly, including case, and a device whose name is in neither list is
	 * classed as UNKNOWN.
	 */
	public static final String[] PEN = { "Elan Touchscreen Pen", "elan_pen" ,"huawei,ts_pen", "goodix_ts,pen"};
	public static final String[] FINGER = { "Elan Touchscreen Finger", "elan_ts" , "input_mt_wrapper", "goodix_ts"};

	public static boolean isPen(MotionEvent event) {
		InputDevice inputDevice = event.getDevice();
		if (inputDevice == null) {
			return false;
		}
		return isPen(inputDevice.getName());
	}

	public static boolean isFinger(MotionEvent event) {
		InputDevice inputDevice = event.getDevice();
		if (inputDevice == null) {
			return false;
		}
		return isFinger(inputDevice.getName());
	}

	/**
	 * The pen check runs first, so a name that appeared in both lists would be reported as PEN.
	 */
	public static TouchMode getTouchMode(MotionEvent event) {
		if (event == null) {
			return TouchMode.UNKNOWN;
		}

		// 无输入设备信息时无法判断触摸类型
		if (event.getDevice() == null) {
			return TouchMode.UNKNOWN;
		}

		if (isPen(event)) {
			return TouchMode.PEN;
		} else if (isFinger(event)) {
			return TouchMode.FINGER;
		}

		return TouchMode.UNKNOWN;
	}

	/**
	 * A null name returns false, because String.equals(null) is false for every entry.
	 */
	public static boolean isPen(String name) {
		for (String penName : PEN) {
			if (penName.equals(name)) {
				return true;
			}
		}
		return false;
	}

	public static boolean isFinger(String name) {
		for (String fingerName : FINGER) {
			if (fingerName.equals(name)) {
				return true;
			}
		}
		return false;
	}
}
