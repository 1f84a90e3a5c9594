/*
 * Gathers string resource ids from the app's generated R class under fixed names in this package.
 * Each field copies the R.string id of the same name, so a string that is missing from the
 * resources stops this class from compiling. The class holds only these int ids and cannot be
 * instantiated.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse;

import com.iflytek.printer.R;

/**
 * Ids of the strings that the keyboard and formula views use, taken from the app's resources.
 */
public final class StringIds {
    /**
     * Each value is an id that must be resolved through a context's resources to get the text. The
     * text then follows the device locale.
     */
    public static final int crop_image_activity_no_permissions = R.string.crop_image_activity_no_permissions;
    public static final int formula_handwrite = R.string.formula_handwrite;
    public static final int formula_hide = R.string.formula_hide;
    public static final int formula_keyboard = R.string.formula_keyboard;
    public static final int formula_menu_confirm = R.string.formula_menu_confirm;
    public static final int formula_menu_left = R.string.formula_menu_left;
    public static final int formula_menu_right = R.string.formula_menu_right;
    public static final int formula_photo = R.string.formula_photo;
    public static final int hand_write_clear = R.string.hand_write_clear;
    public static final int hand_write_figure_touch_mode = R.string.hand_write_figure_touch_mode;
    public static final int hand_write_finish = R.string.hand_write_finish;
    public static final int hand_write_full_screen = R.string.hand_write_full_screen;
    public static final int hand_write_half_screen = R.string.hand_write_half_screen;
    public static final int hand_write_pen_touch_mode = R.string.hand_write_pen_touch_mode;
    public static final int hand_write_recognizing = R.string.hand_write_recognizing;
    public static final int hand_write_redo = R.string.hand_write_redo;
    public static final int hand_write_undo = R.string.hand_write_undo;
    public static final int hw_please_write = R.string.hw_please_write;
    public static final int hw_question_num = R.string.hw_question_num;
    public static final int next_space = R.string.next_space;
    public static final int pre_space = R.string.pre_space;
    public static final int primary_formula = R.string.primary_formula;

    /**
     * The constructor is private because the class only groups constants.
     */
    private StringIds() {
    }
}
