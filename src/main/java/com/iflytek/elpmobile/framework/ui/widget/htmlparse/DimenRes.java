/*
 * Holds a flat table of named int constants and nothing else: there are no methods, no changing
 * state and no behavior. Every field is public static final with a literal initializer, so each is
 * a compile-time constant that the Java compiler copies into any class that reads it. Editing a
 * value here has no effect on an already compiled caller until that caller is rebuilt. The values
 * rise strictly in declaration order and no two are equal, so each constant maps to exactly one
 * number and each number back to one constant. Nothing needs to be constructed or called before a
 * value is read.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse;

/**
 * 尺寸标示
 *
 */
public final class DimenRes {
    /**
     * Starts a run of 78 constants whose values step by exactly one, from 2131165226 here to
     * 2131165303 at abc_text_size_title_material_toolbar. Every number in that range is taken, so
     * a new member inserted among them cannot reuse a value from the range without breaking the
     * rule that values are distinct.
     */
    public static final int abc_action_bar_content_inset_material = 2131165226;
    public static final int abc_action_bar_content_inset_with_nav = 2131165227;
    public static final int abc_action_bar_default_height_material = 2131165228;
    public static final int abc_action_bar_default_padding_end_material = 2131165229;
    public static final int abc_action_bar_default_padding_start_material = 2131165230;
    public static final int abc_action_bar_elevation_material = 2131165231;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131165232;
    public static final int abc_action_bar_overflow_padding_end_material = 2131165233;
    public static final int abc_action_bar_overflow_padding_start_material = 2131165234;
    public static final int abc_action_bar_stacked_max_height = 2131165235;
    public static final int abc_action_bar_stacked_tab_max_width = 2131165236;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165237;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131165238;
    public static final int abc_action_button_min_height_material = 2131165239;
    public static final int abc_action_button_min_width_material = 2131165240;
    public static final int abc_action_button_min_width_overflow_material = 2131165241;
    public static final int abc_alert_dialog_button_bar_height = 2131165242;
    public static final int abc_alert_dialog_button_dimen = 2131165243;
    public static final int abc_button_inset_horizontal_material = 2131165244;
    public static final int abc_button_inset_vertical_material = 2131165245;
    public static final int abc_button_padding_horizontal_material = 2131165246;
    public static final int abc_button_padding_vertical_material = 2131165247;
    public static final int abc_cascading_menus_min_smallest_width = 2131165248;
    public static final int abc_config_prefDialogWidth = 2131165249;
    public static final int abc_control_corner_material = 2131165250;
    public static final int abc_control_inset_material = 2131165251;
    public static final int abc_control_padding_material = 2131165252;
    public static final int abc_dialog_corner_radius_material = 2131165253;
    public static final int abc_dialog_fixed_height_major = 2131165254;
    public static final int abc_dialog_fixed_height_minor = 2131165255;
    public static final int abc_dialog_fixed_width_major = 2131165256;
    public static final int abc_dialog_fixed_width_minor = 2131165257;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165258;
    public static final int abc_dialog_list_padding_top_no_title = 2131165259;
    public static final int abc_dialog_min_width_major = 2131165260;
    public static final int abc_dialog_min_width_minor = 2131165261;
    public static final int abc_dialog_padding_material = 2131165262;
    public static final int abc_dialog_padding_top_material = 2131165263;
    public static final int abc_dialog_title_divider_material = 2131165264;
    public static final int abc_disabled_alpha_material_dark = 2131165265;
    public static final int abc_disabled_alpha_material_light = 2131165266;
    public static final int abc_dropdownitem_icon_width = 2131165267;
    public static final int abc_dropdownitem_text_padding_left = 2131165268;
    public static final int abc_dropdownitem_text_padding_right = 2131165269;
    public static final int abc_edit_text_inset_bottom_material = 2131165270;
    public static final int abc_edit_text_inset_horizontal_material = 2131165271;
    public static final int abc_edit_text_inset_top_material = 2131165272;
    public static final int abc_floating_window_z = 2131165273;
    public static final int abc_list_item_height_large_material = 2131165274;
    public static final int abc_list_item_height_material = 2131165275;
    public static final int abc_list_item_height_small_material = 2131165276;
    public static final int abc_list_item_padding_horizontal_material = 2131165277;
    public static final int abc_panel_menu_list_width = 2131165278;
    public static final int abc_progress_bar_height_material = 2131165279;
    public static final int abc_search_view_preferred_height = 2131165280;
    public static final int abc_search_view_preferred_width = 2131165281;
    public static final int abc_seekbar_track_background_height_material = 2131165282;
    public static final int abc_seekbar_track_progress_height_material = 2131165283;
    public static final int abc_select_dialog_padding_start_material = 2131165284;
    public static final int abc_switch_padding = 2131165285;
    public static final int abc_text_size_body_1_material = 2131165286;
    public static final int abc_text_size_body_2_material = 2131165287;
    public static final int abc_text_size_button_material = 2131165288;
    public static final int abc_text_size_caption_material = 2131165289;
    public static final int abc_text_size_display_1_material = 2131165290;
    public static final int abc_text_size_display_2_material = 2131165291;
    public static final int abc_text_size_display_3_material = 2131165292;
    public static final int abc_text_size_display_4_material = 2131165293;
    public static final int abc_text_size_headline_material = 2131165294;
    public static final int abc_text_size_large_material = 2131165295;
    public static final int abc_text_size_medium_material = 2131165296;
    public static final int abc_text_size_menu_header_material = 2131165297;
    public static final int abc_text_size_menu_material = 2131165298;
    public static final int abc_text_size_small_material = 2131165299;
    public static final int abc_text_size_subhead_material = 2131165300;
    public static final int abc_text_size_subtitle_material_toolbar = 2131165301;
    public static final int abc_text_size_title_material = 2131165302;
    public static final int abc_text_size_title_material_toolbar = 2131165303;
    /**
     * The run above ends at 2131165303 and this value is 2131165306, so the ascending order holds
     * but the step is no longer one. Gaps like this recur through the rest of the table; nothing
     * in the class depends on the gaps being empty or filled.
     */
    public static final int album_item_height = 2131165306;
    /**
     * Seven consecutive values, 2131165320 to 2131165326, reached by a step of 14 from
     * album_item_height.
     */
    public static final int compat_button_inset_horizontal_material = 2131165320;
    public static final int compat_button_inset_vertical_material = 2131165321;
    public static final int compat_button_padding_horizontal_material = 2131165322;
    public static final int compat_button_padding_vertical_material = 2131165323;
    public static final int compat_control_corner_material = 2131165324;
    public static final int compat_notification_large_icon_max_height = 2131165325;
    public static final int compat_notification_large_icon_max_width = 2131165326;
    /**
     * 2131165332 stands alone; the pair below resumes at 2131165379, a jump of 47.
     */
    public static final int default_gap = 2131165332;
    /**
     * Two consecutive values, 2131165379 and 2131165380.
     */
    public static final int disabled_alpha_material_dark = 2131165379;
    public static final int disabled_alpha_material_light = 2131165380;
    /**
     * The jump here is the largest among the lower values: 2131165795 minus 2131165380 is 415.
     * Only the order and distinctness of the values matter within this class, not how far apart
     * they are.
     */
    public static final int en_hand_write_kb_half_height = 2131165795;
    /**
     * These three values, 2131165805 to 2131165807, continue without a gap into the nine members
     * starting at formula_key_height. Together they form one run of twelve, ending at 2131165816.
     */
    public static final int fastscroll_default_thickness = 2131165805;
    public static final int fastscroll_margin = 2131165806;
    public static final int fastscroll_minimum_range = 2131165807;
    public static final int formula_key_height = 2131165808;
    public static final int formula_key_padding = 2131165809;
    public static final int formula_one_line = 2131165810;
    public static final int formula_sub_type_height = 2131165811;
    public static final int formula_sub_type_textsize = 2131165812;
    public static final int formula_type_height = 2131165813;
    public static final int formula_type_textsize = 2131165814;
    public static final int formula_webview_margin = 2131165815;
    public static final int formula_webview_min_height = 2131165816;
    /**
     * Starts a run of sixteen consecutive values, 2131165818 through 2131165833 at
     * junior_formula_height, after skipping a single value.
     */
    public static final int hand_write_kb_half_height = 2131165818;
    public static final int highlight_alpha_material_colored = 2131165819;
    public static final int highlight_alpha_material_dark = 2131165820;
    public static final int highlight_alpha_material_light = 2131165821;
    public static final int hint_alpha_material_dark = 2131165822;
    public static final int hint_alpha_material_light = 2131165823;
    public static final int hint_pressed_alpha_material_dark = 2131165824;
    public static final int hint_pressed_alpha_material_light = 2131165825;
    public static final int htmltextview_fillblank_index_font_size = 2131165826;
    public static final int htmltextview_table_text_font_size = 2131165827;
    public static final int hw_plugin_edit_view_max_h = 2131165828;
    public static final int hw_plugin_edit_view_min_h = 2131165829;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165830;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131165831;
    public static final int item_touch_helper_swipe_escape_velocity = 2131165832;
    public static final int junior_formula_height = 2131165833;
    /**
     * 2131165836 is isolated, and the four members after it resume at 2131165838. Short runs and
     * single values mix here, yet each value is still greater than the one declared before it.
     */
    public static final int keyboard_bg_padding = 2131165836;
    public static final int left_formula_keyboard_type_width = 2131165838;
    public static final int left_keyboard_type_left_margin = 2131165839;
    public static final int left_keyboard_type_right_margin = 2131165840;
    public static final int left_keyboard_type_width = 2131165841;
    /**
     * Ten consecutive values, 2131165855 to 2131165864.
     */
    public static final int max_panel_height = 2131165855;
    public static final int media_grid_size = 2131165856;
    public static final int media_grid_spacing = 2131165857;
    public static final int menu_item_height = 2131165858;
    public static final int menu_item_image_height = 2131165859;
    public static final int menu_item_padding = 2131165860;
    public static final int menu_item_text_margin = 2131165861;
    public static final int menu_item_text_size = 2131165862;
    public static final int min_keyboard_height = 2131165863;
    public static final int min_panel_height = 2131165864;
    /**
     * Fifteen consecutive values, from 2131165915 to 2131165929. This is the last run before the
     * spacing widens.
     */
    public static final int notification_action_icon_size = 2131165915;
    public static final int notification_action_text_size = 2131165916;
    public static final int notification_big_circle_margin = 2131165917;
    public static final int notification_content_margin_start = 2131165918;
    public static final int notification_large_icon_height = 2131165919;
    public static final int notification_large_icon_width = 2131165920;
    public static final int notification_main_column_padding_top = 2131165921;
    public static final int notification_media_narrow_margin = 2131165922;
    public static final int notification_right_icon_size = 2131165923;
    public static final int notification_right_side_padding_top = 2131165924;
    public static final int notification_small_icon_background_padding = 2131165925;
    public static final int notification_small_icon_size_as_large = 2131165926;
    public static final int notification_subtext_size = 2131165927;
    public static final int notification_top_pad = 2131165928;
    public static final int notification_top_pad_large_text = 2131165929;
    /**
     * From here the steps grow large: 2131165933, then 2131166044 on the next member, a step of
     * 111. The values do not follow the numbers inside these names. For example, px60 holds
     * 2131167024, which is larger than px140's 2131166377, so no value can be worked out from its
     * name.
     */
    public static final int px100 = 2131165933;
    public static final int px110 = 2131166044;
    public static final int px138 = 2131166354;
    public static final int px140 = 2131166377;
    public static final int px60 = 2131167024;
    public static final int px84 = 2131167290;
    public static final int px88 = 2131167334;
    public static final int px90 = 2131167357;
    /**
     * Two consecutive values, 2131167579 and 2131167580.
     */
    public static final int question_num_left_margin = 2131167579;
    public static final int question_num_textsize = 2131167580;
    /**
     * The last run has eight consecutive values, 2131167640 to 2131167647. Any constant appended
     * after tooltip_y_offset_touch must exceed 2131167647 to keep the values ascending and
     * distinct.
     */
    public static final int tooltip_corner_radius = 2131167640;
    public static final int tooltip_horizontal_padding = 2131167641;
    public static final int tooltip_margin = 2131167642;
    public static final int tooltip_precise_anchor_extra_offset = 2131167643;
    public static final int tooltip_precise_anchor_threshold = 2131167644;
    public static final int tooltip_vertical_padding = 2131167645;
    public static final int tooltip_y_offset_non_touch = 2131167646;
    public static final int tooltip_y_offset_touch = 2131167647;
}
