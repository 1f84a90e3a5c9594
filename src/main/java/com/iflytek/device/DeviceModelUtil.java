/*
 * Answers device questions: the screen height in pixels, cached after the first successful read,
 * and whether the model string from DeviceInfo equals one of several fixed names.
 */
package com.iflytek.device;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.iflytek.easytrans.device.DeviceInfo;

/**
 * 当前设备型号
 */
public class DeviceModelUtil {

  /* 屏幕高度 */
  private static int screenHeight;


  public static int getScreenHeight(Context context){
    // Zero means not read yet. If the window service is missing, nothing is cached, the call
    // returns 0, and the next call tries again.
    if (screenHeight <= 0) {
      WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
      DisplayMetrics displayMetrics = new DisplayMetrics();
      if (windowManager != null) {
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
      }
    }
    return screenHeight;
  }

  public static String getDeviceModel(Context context){
    return DeviceInfo.getModel(context);
  }

  /**
   * 当前设备是否是CB—X1
   */
  public static boolean isCbX1(Context context) {
    // TextUtils.equals is null-safe and exact, so a null model yields false and letter case must
    // match.
    return TextUtils.equals(getDeviceModel(context),"CB-X1");
}
  /**
   * 当前设备是否是CB—X2
   */
  public static boolean isCbX2(Context context) {
      return TextUtils.equals(getDeviceModel(context),"CB-X2");
  }

  /**
   * 当前设备是否是CB—Q1
   */
  public static boolean isCbQ1(Context context) {
    return TextUtils.equals(getDeviceModel(context),"CB-Q1");
  }
  /**
   * 当前设备是否是CB—Z1
   */
  public static boolean isCbZ1(Context context) {
    return TextUtils.equals(getDeviceModel(context),"CB-Z1");
  }

  /**
   * 当前设备是否是CB—X2、Q1 或 Z1
   */
  public static boolean isCbX2OrQ1OrZ1(Context context) {
      // Each helper asks DeviceInfo for the model again. Unlike the screen height, the model is
      // not cached.
      return isCbX2(context) || isCbQ1(context) || isCbZ1(context);
  }

  /**
   * 当前设备是否是CB—X2、Q1
   */
  public static boolean isCbX2OrQ1(Context context) {
    return isCbX2(context) || isCbQ1(context);
  }
}
