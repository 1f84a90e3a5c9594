/*
 * Gathers layout resource ids from the app's generated R class under fixed names in this package.
 * Each field copies the R.layout id of the same name, so a layout that is missing from the
 * resources stops this class from compiling. The class holds only these int ids and is never
 * instantiated.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse;

import com.iflytek.printer.R;

/**
 * Ids of the layouts that the keyboard and formula views use, taken from the app's resources.
 */
public final class LayoutRes {
    /**
     * Each value is a resource id, not a view, and must be inflated against a context that has
     * these resources before it can be used.
     */
    public static final int activity_preview_image = R.layout.activity_preview_image;
    public static final int formula_keyboard_view = R.layout.formula_keyboard_view;
    public static final int hp_composite_keyboard = R.layout.hp_composite_keyboard;
    public static final int hw_chinese_keyboard = R.layout.hw_chinese_keyboard;
    public static final int hw_pinyin_keyboard = R.layout.hw_pinyin_keyboard;
    public static final int hw_plugin_custom_keyboard_view = R.layout.hw_plugin_custom_keyboard_view;
    public static final int hw_plugin_en_keyboard_view = R.layout.hw_plugin_en_keyboard_view;
    public static final int hw_plugin_keyboard_menu_item_view = R.layout.hw_plugin_keyboard_menu_item_view;
    public static final int hw_plugin_main_keyboard_view = R.layout.hw_plugin_main_keyboard_view;
    public static final int hw_plugin_primary_key_item_view = R.layout.hw_plugin_primary_key_item_view;
    public static final int item_ch_blank_view = R.layout.item_ch_blank_view;
    public static final int item_pinyin_blank_view = R.layout.item_pinyin_blank_view;
    public static final int keyboard_activity_camera_land = R.layout.keyboard_activity_camera_land;
    public static final int keyboard_activity_crop_image = R.layout.keyboard_activity_crop_image;
    public static final int layout_keyboard_card_english = R.layout.layout_keyboard_card_english;
    public static final int layout_keyboard_card_photo = R.layout.layout_keyboard_card_photo;
    public static final int primary_formula_keyboard_view = R.layout.primary_formula_keyboard_view;
    public static final int view_hand_wirte_keyboard = R.layout.view_hand_wirte_keyboard;

    /**
     * The constructor is private because the class only groups constants.
     */
    private LayoutRes() {
    }
}
