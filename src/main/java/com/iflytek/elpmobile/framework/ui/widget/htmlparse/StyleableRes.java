/*
 * Gathers the styleable attribute sets and attribute indexes of four custom views in one place.
 * Each int[] field is an attribute set to pass to obtainStyledAttributes, and each int field named
 * after it is the index of one attribute in the TypedArray that call returns.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse;

import com.iflytek.printer.R;

/**
 * Ids of the styleable attributes that the keyboard and formula views use, taken from the app's resources.
 */
public final class StyleableRes {
    public static final int[] CompositeXKeyboard = R.styleable.CompositeXKeyboard;
    public static final int CompositeXKeyboard_keyboard_width = R.styleable.CompositeXKeyboard_keyboard_width;
    public static final int[] KeyWebView = R.styleable.KeyWebView;
    public static final int KeyWebView_viewMaxHeight = R.styleable.KeyWebView_viewMaxHeight;
    public static final int KeyWebView_viewMinHeight = R.styleable.KeyWebView_viewMinHeight;
    public static final int[] LaTexShowView = R.styleable.LaTexShowView;
    public static final int LaTexShowView_clickZoom = R.styleable.LaTexShowView_clickZoom;
    public static final int LaTexShowView_maxImgSize = R.styleable.LaTexShowView_maxImgSize;
    public static final int[] MainKeyboardView = R.styleable.MainKeyboardView;
    public static final int MainKeyboardView_handwrite_board_height = R.styleable.MainKeyboardView_handwrite_board_height;

    /**
     * Holds only constants, so no instances are made.
     */
    private StyleableRes() {
    }
}
