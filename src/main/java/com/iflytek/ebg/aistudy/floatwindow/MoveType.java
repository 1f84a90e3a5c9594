/*
 * Integer codes for movement modes; only fixed is package-private, and the others are public.
 */
package com.iflytek.ebg.aistudy.floatwindow;

public class MoveType {
    static final int fixed = 0;
    public static final int inactive = 1;
    public static final int active = 2;
    public static final int slide = 3;
    public static final int back = 4;
}
