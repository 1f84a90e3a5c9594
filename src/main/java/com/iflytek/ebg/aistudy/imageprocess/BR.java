/*
 * Declares two public int constants: _all is 0 and title is 1.
 */
package com.iflytek.ebg.aistudy.imageprocess;

public class BR {
    public static final int _all = 0;

    public static final int title = 1;
}
