/*
 * Table of drawable resource ids as public static final int constants, with no methods and no
 * state. Across the whole file the values rise in the same order as the names sort alphabetically,
 * so an entry's place by name and its place by value agree. Because the fields are compile-time
 * constants, Java copies each value into every class that uses it, so a changed value reaches only
 * callers that are recompiled.
 */
package com.iflytek.printer.resources;

/**
 * Drawable resource ids
 */
public final class DrawableIds {

    /**
     * The abc_ entries run without gaps, each one more than the previous, from 0x7f080007 here to
     * 0x7f08005c at abc_vector_test; for example, abc_btn_borderless_material at 0x7f080009 is two
     * above this entry and also two names later.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;
    /**
     * Since the values strictly increase, no two are equal, so any of them can serve together as
     * case labels; Java rejects a switch that has two equal constant labels.
     */
    public static final int abc_action_bar_item_background_material = 0x7f080008;
    public static final int abc_btn_borderless_material = 0x7f080009;
    public static final int abc_btn_check_material = 0x7f08000a;
    /**
     * Each _anim variant sits directly after its base name and takes the next value, as 0x7f08000a
     * and 0x7f08000b show here.
     */
    public static final int abc_btn_check_material_anim = 0x7f08000b;
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000c;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000d;
    public static final int abc_btn_colored_material = 0x7f08000e;
    public static final int abc_btn_default_mtrl_shape = 0x7f08000f;
    public static final int abc_btn_radio_material = 0x7f080010;
    public static final int abc_btn_radio_material_anim = 0x7f080011;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080012;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080013;
    /**
     * The numeric suffixes are part of the names, and these two entries take the adjacent values
     * 0x7f080014 and 0x7f080015.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080014;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080015;
    public static final int abc_cab_background_internal_bg = 0x7f080016;
    public static final int abc_cab_background_top_material = 0x7f080017;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f080018;
    public static final int abc_control_background_material = 0x7f080019;
    public static final int abc_dialog_material_background = 0x7f08001a;
    public static final int abc_edit_text_material = 0x7f08001b;
    public static final int abc_ic_ab_back_material = 0x7f08001c;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001d;
    public static final int abc_ic_clear_material = 0x7f08001e;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001f;
    public static final int abc_ic_go_search_api_material = 0x7f080020;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080021;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080022;
    public static final int abc_ic_menu_overflow_material = 0x7f080023;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080024;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080025;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080026;
    public static final int abc_ic_search_api_material = 0x7f080027;
    public static final int abc_ic_star_black_16dp = 0x7f080028;
    public static final int abc_ic_star_black_36dp = 0x7f080029;
    public static final int abc_ic_star_black_48dp = 0x7f08002a;
    public static final int abc_ic_star_half_black_16dp = 0x7f08002b;
    public static final int abc_ic_star_half_black_36dp = 0x7f08002c;
    public static final int abc_ic_star_half_black_48dp = 0x7f08002d;
    public static final int abc_ic_voice_search_api_material = 0x7f08002e;
    public static final int abc_item_background_holo_dark = 0x7f08002f;
    public static final int abc_item_background_holo_light = 0x7f080030;
    public static final int abc_list_divider_material = 0x7f080031;
    public static final int abc_list_divider_mtrl_alpha = 0x7f080032;
    public static final int abc_list_focused_holo = 0x7f080033;
    public static final int abc_list_longpressed_holo = 0x7f080034;
    public static final int abc_list_pressed_holo_dark = 0x7f080035;
    public static final int abc_list_pressed_holo_light = 0x7f080036;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080037;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f080038;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f080039;
    public static final int abc_list_selector_disabled_holo_light = 0x7f08003a;
    public static final int abc_list_selector_holo_dark = 0x7f08003b;
    public static final int abc_list_selector_holo_light = 0x7f08003c;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003d;
    public static final int abc_popup_background_mtrl_mult = 0x7f08003e;
    public static final int abc_ratingbar_indicator_material = 0x7f08003f;
    public static final int abc_ratingbar_material = 0x7f080040;
    public static final int abc_ratingbar_small_material = 0x7f080041;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080042;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080043;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080044;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080045;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080046;
    public static final int abc_seekbar_thumb_material = 0x7f080047;
    public static final int abc_seekbar_tick_mark_material = 0x7f080048;
    public static final int abc_seekbar_track_material = 0x7f080049;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f08004a;
    public static final int abc_spinner_textfield_background_material = 0x7f08004b;
    public static final int abc_switch_thumb_material = 0x7f08004c;
    public static final int abc_switch_track_mtrl_alpha = 0x7f08004d;
    public static final int abc_tab_indicator_material = 0x7f08004e;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004f;
    public static final int abc_text_cursor_material = 0x7f080050;
    public static final int abc_text_select_handle_left_mtrl_dark = 0x7f080051;
    public static final int abc_text_select_handle_left_mtrl_light = 0x7f080052;
    public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080053;
    public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080054;
    public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080055;
    public static final int abc_text_select_handle_right_mtrl_light = 0x7f080056;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080057;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f080058;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080059;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08005a;
    public static final int abc_textfield_search_material = 0x7f08005b;
    public static final int abc_vector_test = 0x7f08005c;
    /**
     * The gapless run ends above: this entry jumps from 0x7f08005c to 0x7f08011e, a step of 194,
     * so the values in between are not listed here. From this point on, entries that are
     * neighbours by name are often not neighbours by value.
     */
    public static final int bbuton_danger_rounded = 0x7f08011e;
    /**
     * The bg_ values are spread out, for example 0x7f080123 and then 0x7f08013c, a step of 25;
     * only the negative and positive button entries are adjacent.
     */
    public static final int bg_bottom_custom_dialog = 0x7f080123;
    public static final int bg_dialog_negative_btn = 0x7f08013c;
    public static final int bg_dialog_positive_btn = 0x7f08013d;
    public static final int bg_middle_custom_dialog = 0x7f08015e;
    public static final int bg_title_custom_dialog = 0x7f08017d;
    /**
     * Each normal, pressed and selector trio takes three consecutive values: 0x7f08018f to
     * 0x7f080191 here, and 0x7f08019a to 0x7f08019c for btn_confirm.
     */
    public static final int btn_cancel_normal = 0x7f08018f;
    public static final int btn_cancel_pressed = 0x7f080190;
    public static final int btn_cancel_selector = 0x7f080191;
    /**
     * The four checkbox entries take consecutive values 0x7f080193 to 0x7f080196, and each
     * _animation name comes right after the entry whose name it extends.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f080193;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080194;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f080195;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080196;
    public static final int btn_confirm_normal = 0x7f08019a;
    public static final int btn_confirm_pressed = 0x7f08019b;
    public static final int btn_confirm_selector = 0x7f08019c;
    /**
     * The same pattern holds for radio, 0x7f0801a0 to 0x7f0801a3, and the two radiobutton entries
     * continue the run at 0x7f0801a4 and 0x7f0801a5.
     */
    public static final int btn_radio_off_mtrl = 0x7f0801a0;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0801a1;
    public static final int btn_radio_on_mtrl = 0x7f0801a2;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0801a3;
    public static final int btn_radiobutton_no = 0x7f0801a4;
    public static final int btn_radiobutton_on = 0x7f0801a5;
    /**
     * The nine custom_dialog_ entries are consecutive in name order, from 0x7f0801cf to
     * 0x7f0801d7.
     */
    public static final int custom_dialog_background = 0x7f0801cf;
    public static final int custom_dialog_cancel = 0x7f0801d0;
    public static final int custom_dialog_checkbox = 0x7f0801d1;
    public static final int custom_dialog_child_list_bg = 0x7f0801d2;
    public static final int custom_dialog_expandlist_arrow_down = 0x7f0801d3;
    public static final int custom_dialog_expandlist_arrow_up = 0x7f0801d4;
    public static final int custom_dialog_list_bg = 0x7f0801d5;
    public static final int custom_dialog_ok = 0x7f0801d6;
    public static final int custom_dialog_window = 0x7f0801d7;
    public static final int dialog_tip_bg = 0x7f0801e2;
    /**
     * The five ic_checkbox entries are consecutive, from 0x7f080236 to 0x7f08023a.
     */
    public static final int ic_checkbox = 0x7f080236;
    public static final int ic_checkbox_disable = 0x7f080237;
    public static final int ic_checkbox_on = 0x7f080238;
    public static final int ic_checkbox_on_pressed = 0x7f080239;
    public static final int ic_checkbox_pressed = 0x7f08023a;
    /**
     * The notification_ and notify_ entries form one run of twelve consecutive values, 0x7f0803c0
     * to 0x7f0803cb.
     */
    public static final int notification_action_background = 0x7f0803c0;
    public static final int notification_bg = 0x7f0803c1;
    public static final int notification_bg_low = 0x7f0803c2;
    public static final int notification_bg_low_normal = 0x7f0803c3;
    public static final int notification_bg_low_pressed = 0x7f0803c4;
    public static final int notification_bg_normal = 0x7f0803c5;
    public static final int notification_bg_normal_pressed = 0x7f0803c6;
    public static final int notification_icon_background = 0x7f0803c7;
    public static final int notification_template_icon_bg = 0x7f0803c8;
    public static final int notification_template_icon_low_bg = 0x7f0803c9;
    public static final int notification_tile_bg = 0x7f0803ca;
    public static final int notify_panel_notification_icon_bg = 0x7f0803cb;
    /**
     * These entries are mostly separated by gaps, for example 0x7f0803e1 and then 0x7f0803ec, a
     * step of 11; only the two setting_ entries, 0x7f080435 and 0x7f080436, are adjacent.
     */
    public static final int progress_rotate = 0x7f0803e1;
    public static final int radio_button_selector = 0x7f0803ec;
    public static final int setting_theme_detail_back_img = 0x7f080435;
    public static final int setting_title_ic = 0x7f080436;
    public static final int superscript_bg = 0x7f08045f;
    public static final int tooltip_frame_dark = 0x7f080471;
    public static final int tooltip_frame_light = 0x7f080472;
    /**
     * transparent closes the table with its highest value, 0x7f080473, directly after the two
     * tooltip entries.
     */
    public static final int transparent = 0x7f080473;
}
