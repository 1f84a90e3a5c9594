package com.iflytek.framelib;

/**
 * Binding variable ids of this module's layouts. Id 0 stands for all variables at once.
 */
public class BR {
  public static final int _all = 0;

  public static final int title = 1;
}
