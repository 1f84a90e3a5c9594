/*
 * Maps drawable resource names to their integer ids as public static final int fields, one field
 * per drawable, with the matching resource name in each trailing comment. The class has no methods
 * and no state. Reading a field yields a number that Android resource calls such as
 * setImageResource or getDrawable resolve to an image. Every value has to equal the id the build
 * gives that drawable, or the name loads the wrong image or none.
 */
package cn.jzvd;

/**
 * Final and made only of static constants, so there is nothing to subclass and nothing an instance
 * could hold.
 */
public final class ac {

    /**
     * Example: imageView.setImageResource(ac.jz_click_play_selector) passes 2131231557. The
     * framework finds the drawable by that number alone, so the field name plays no part once the
     * code is built.
     */
    public static final int jz_click_play_selector = 2131231557 /*R.drawable.jz_click_play_selector */;

    public static final int jz_click_pause_selector = 2131231556 /*R.drawable.jz_click_pause_selector */;

    public static final int jz_click_replay_selector = 2131231558 /*R.drawable.jz_click_replay_selector */;

    public static final int speed_bg = 2131231835 /*R.drawable.speed_bg */;

    /**
     * Java inlines compile-time constants like this one into every class that reads them. After
     * changing 2131231504 here, each reading class must be rebuilt, or it keeps using the old
     * number.
     */
    public static final int icon_player_pre_disable = 2131231504 /*R.drawable.icon_player_pre_disable */;

    public static final int icon_player_play = 2131231502 /*R.drawable.icon_player_play */;

    public static final int icon_player_next_disable = 2131231501 /*R.drawable.icon_player_next_disable */;

    /**
     * jz_back_pressed (2131231538) and jz_back_normal near the end of the class (2131231537) are
     * separate fields. Swapping their values would swap which image each name loads, and nothing
     * here would notice.
     */
    public static final int jz_back_pressed = 2131231538 /*R.drawable.jz_back_pressed */;

    public static final int bottom_bg = 2131231114 /*R.drawable.bottom_bg */;

    public static final int icon_full_small = 2131231481 /*R.drawable.icon_full_small */;

    public static final int icon_half_small = 2131231484 /*R.drawable.icon_half_small */;

    /**
     * item_error and item_error_small hold separate values (2131231533 and 2131231534 happen to be
     * adjacent). Nothing links them, so changing one does not change the other.
     */
    public static final int item_error = 2131231533 /*R.drawable.item_error */;

    public static final int jz_restart_pressed = 2131231572 /*R.drawable.jz_restart_pressed */;

    public static final int jz_dialog_progress = 2131231561 /*R.drawable.jz_dialog_progress */;

    public static final int jz_seek_thumb_normal = 2131231573 /*R.drawable.jz_seek_thumb_normal */;

    public static final int icon_play_small = 2131231498 /*R.drawable.icon_play_small */;

    public static final int jz_bottom_progress = 2131231549 /*R.drawable.jz_bottom_progress */;

    /**
     * jz_battery_level_70 is one of six battery ids, with suffixes 10, 30, 50, 70, 90 and 100; see
     * jz_battery_level_10 for how the set is bounded.
     */
    public static final int jz_battery_level_70 = 2131231546 /*R.drawable.jz_battery_level_70 */;

    public static final int jz_volume_icon = 2131231579 /*R.drawable.jz_volume_icon */;

    public static final int item_error_small = 2131231534 /*R.drawable.item_error_small */;

    public static final int jz_enlarge = 2131231563 /*R.drawable.jz_enlarge */;

    public static final int jz_clarity_popwindow_bg = 2131231553 /*R.drawable.jz_clarity_popwindow_bg */;

    public static final int jz_bottom_seek_progress = 2131231550 /*R.drawable.jz_bottom_seek_progress */;

    public static final int icon_unlock = 2131231524 /*R.drawable.icon_unlock */;

    public static final int jz_play_normal = 2131231569 /*R.drawable.jz_play_normal */;

    public static final int retry_bg = 2131231726 /*R.drawable.retry_bg */;

    public static final int jz_volume_progress_bg = 2131231580 /*R.drawable.jz_volume_progress_bg */;

    public static final int jz_click_back_tiny_selector = 2131231555 /*R.drawable.jz_click_back_tiny_selector */;

    public static final int icon_playagain = 2131231499 /*R.drawable.icon_playagain */;

    public static final int jz_battery_level_50 = 2131231545 /*R.drawable.jz_battery_level_50 */;

    public static final int icon_half = 2131231482 /*R.drawable.icon_half */;

    public static final int jz_restart_normal = 2131231571 /*R.drawable.jz_restart_normal */;

    public static final int jz_share_normal = 2131231575 /*R.drawable.jz_share_normal */;

    public static final int jz_click_share_selector = 2131231559 /*R.drawable.jz_click_share_selector */;

    public static final int jz_title_bg = 2131231578 /*R.drawable.jz_title_bg */;

    public static final int jz_pause_normal = 2131231567 /*R.drawable.jz_pause_normal */;

    /**
     * No field exists for any other battery step, so a caller picking a battery image from a
     * percentage has to map it onto these six suffixes. For example, a reading of 60 has no id of
     * its own.
     */
    public static final int jz_battery_level_10 = 2131231542 /*R.drawable.jz_battery_level_10 */;

    public static final int jz_backward_icon = 2131231541 /*R.drawable.jz_backward_icon */;

    public static final int icon_player_stop = 2131231505 /*R.drawable.icon_player_stop */;

    public static final int jz_dialog_progress_bg = 2131231562 /*R.drawable.jz_dialog_progress_bg */;

    public static final int jz_battery_level_100 = 2131231543 /*R.drawable.jz_battery_level_100 */;

    public static final int jz_play_pressed = 2131231570 /*R.drawable.jz_play_pressed */;

    public static final int icon_full = 2131231480 /*R.drawable.icon_full */;

    public static final int icon_player_stop_small = 2131231506 /*R.drawable.icon_player_stop_small */;

    public static final int icon_lock = 2131231488 /*R.drawable.icon_lock */;

    public static final int dot_control_layer = 2131231220 /*R.drawable.dot_control_layer */;

    public static final int btn_refresh_pre = 2131231143 /*R.drawable.btn_refresh_pre */;

    /**
     * If the build holds no drawable with this value, Resources.getDrawable throws
     * Resources.NotFoundException. A stale id therefore fails only when the image is loaded, not
     * when this class is built.
     */
    public static final int jz_loading = 2131231565 /*R.drawable.jz_loading */;

    public static final int jz_bottom_seek_thumb = 2131231551 /*R.drawable.jz_bottom_seek_thumb */;

    public static final int jz_loading_bg = 2131231566 /*R.drawable.jz_loading_bg */;

    public static final int icon_half_disable = 2131231483 /*R.drawable.icon_half_disable */;

    public static final int icon_player_next = 2131231500 /*R.drawable.icon_player_next */;

    public static final int jz_seek_thumb_pressed = 2131231574 /*R.drawable.jz_seek_thumb_pressed */;

    public static final int icon_try_agin = 2131231521 /*R.drawable.icon_try_agin */;

    public static final int jz_brightness_video = 2131231552 /*R.drawable.jz_brightness_video */;

    public static final int jz_share_pressed = 2131231576 /*R.drawable.jz_share_pressed */;

    public static final int jz_battery_level_30 = 2131231544 /*R.drawable.jz_battery_level_30 */;

    public static final int jz_add_volume = 2131231536 /*R.drawable.jz_add_volume */;

    public static final int jz_battery_level_90 = 2131231547 /*R.drawable.jz_battery_level_90 */;

    /**
     * jz_click_back_selector (2131231554) and jz_click_back_tiny_selector (2131231555) differ by
     * one in value. A one-digit slip would silently pick the neighbour rather than fail.
     */
    public static final int jz_click_back_selector = 2131231554 /*R.drawable.jz_click_back_selector */;

    public static final int icon_nav_back = 2131231489 /*R.drawable.icon_nav_back */;

    public static final int jz_back_tiny_normal = 2131231539 /*R.drawable.jz_back_tiny_normal */;

    public static final int jz_back_tiny_pressed = 2131231540 /*R.drawable.jz_back_tiny_pressed */;

    public static final int icon_player_pre = 2131231503 /*R.drawable.icon_player_pre */;

    public static final int btn_refresh = 2131231142 /*R.drawable.btn_refresh */;

    public static final int jz_close_volume = 2131231560 /*R.drawable.jz_close_volume */;

    public static final int jz_bottom_bg = 2131231548 /*R.drawable.jz_bottom_bg */;

    public static final int jz_shrink = 2131231577 /*R.drawable.jz_shrink */;

    public static final int jz_forward_icon = 2131231564 /*R.drawable.jz_forward_icon */;


    /**
     * From here on the fields carry abc_, notification_, notify_ and tooltip_ names as well as a
     * few jz_ and other names. The abc_ values lie between 2131230727 and 2131230812, a separate
     * range from the jz_ and icon_ values above, but the same matching rule applies.
     */
    public static final int abc_textfield_default_mtrl_alpha = 2131230808 /*R.drawable.abc_textfield_default_mtrl_alpha */;

    public static final int tooltip_frame_dark = 2131231857 /*R.drawable.tooltip_frame_dark */;

    public static final int abc_switch_thumb_material = 2131230796 /*R.drawable.abc_switch_thumb_material */;

    public static final int abc_ic_star_black_48dp = 2131230762 /*R.drawable.abc_ic_star_black_48dp */;

    public static final int notification_icon_background = 2131231687 /*R.drawable.notification_icon_background */;

    public static final int abc_ic_star_half_black_36dp = 2131230764 /*R.drawable.abc_ic_star_half_black_36dp */;

    public static final int abc_ratingbar_indicator_material = 2131230783 /*R.drawable.abc_ratingbar_indicator_material */;

    public static final int abc_list_selector_background_transition_holo_dark = 2131230775 /*R.drawable.abc_list_selector_background_transition_holo_dark */;

    public static final int abc_switch_track_mtrl_alpha = 2131230797 /*R.drawable.abc_switch_track_mtrl_alpha */;

    public static final int abc_seekbar_track_material = 2131230793 /*R.drawable.abc_seekbar_track_material */;

    public static final int abc_ratingbar_material = 2131230784 /*R.drawable.abc_ratingbar_material */;

    public static final int abc_scrubber_primary_mtrl_alpha = 2131230789 /*R.drawable.abc_scrubber_primary_mtrl_alpha */;

    public static final int abc_item_background_holo_light = 2131230768 /*R.drawable.abc_item_background_holo_light */;

    /**
     * The _000 and _015 endings belong to the resource names. The ids of
     * abc_btn_radio_to_on_mtrl_000 and abc_btn_radio_to_on_mtrl_015 are 2131230738 and 2131230739.
     */
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738 /*R.drawable.abc_btn_radio_to_on_mtrl_000 */;

    public static final int abc_btn_colored_material = 2131230734 /*R.drawable.abc_btn_colored_material */;

    public static final int abc_list_focused_holo = 2131230771 /*R.drawable.abc_list_focused_holo */;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230788 /*R.drawable.abc_scrubber_control_to_pressed_mtrl_005 */;

    public static final int abc_list_divider_material = 2131230769 /*R.drawable.abc_list_divider_material */;

    public static final int abc_btn_borderless_material = 2131230729 /*R.drawable.abc_btn_borderless_material */;

    public static final int abc_popup_background_mtrl_mult = 2131230782 /*R.drawable.abc_popup_background_mtrl_mult */;

    public static final int abc_item_background_holo_dark = 2131230767 /*R.drawable.abc_item_background_holo_dark */;

    public static final int abc_textfield_search_material = 2131230811 /*R.drawable.abc_textfield_search_material */;

    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230786 /*R.drawable.abc_scrubber_control_off_mtrl_alpha */;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230757 /*R.drawable.abc_ic_menu_selectall_mtrl_alpha */;

    public static final int abc_list_selector_disabled_holo_light = 2131230778 /*R.drawable.abc_list_selector_disabled_holo_light */;

    public static final int abc_ic_search_api_material = 2131230759 /*R.drawable.abc_ic_search_api_material */;

    public static final int abc_btn_radio_material = 2131230736 /*R.drawable.abc_btn_radio_material */;

    public static final int abc_list_longpressed_holo = 2131230772 /*R.drawable.abc_list_longpressed_holo */;

    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727 /*R.drawable.abc_ab_share_pack_mtrl_alpha */;

    public static final int notification_tile_bg = 2131231690 /*R.drawable.notification_tile_bg */;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230753 /*R.drawable.abc_ic_menu_copy_mtrl_am_alpha */;

    public static final int abc_cab_background_top_material = 2131230743 /*R.drawable.abc_cab_background_top_material */;

    public static final int abc_btn_check_material = 2131230730 /*R.drawable.abc_btn_check_material */;

    /**
     * Likewise, _00001 and _00012 are name endings, not numbers the code uses; the ids are
     * 2131230740 and 2131230741.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740 /*R.drawable.abc_btn_switch_to_on_mtrl_00001 */;

    public static final int abc_seekbar_tick_mark_material = 2131230792 /*R.drawable.abc_seekbar_tick_mark_material */;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230809 /*R.drawable.abc_textfield_search_activated_mtrl_alpha */;

    /**
     * The notification_ fields sit between 2131231680 and 2131231691 together with
     * notify_panel_notification_icon_bg, each with its own value.
     */
    public static final int notification_action_background = 2131231680 /*R.drawable.notification_action_background */;

    public static final int abc_btn_default_mtrl_shape = 2131230735 /*R.drawable.abc_btn_default_mtrl_shape */;

    public static final int abc_list_selector_background_transition_holo_light = 2131230776 /*R.drawable.abc_list_selector_background_transition_holo_light */;

    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230754 /*R.drawable.abc_ic_menu_cut_mtrl_alpha */;

    public static final int notification_template_icon_low_bg = 2131231689 /*R.drawable.notification_template_icon_low_bg */;

    public static final int abc_list_pressed_holo_dark = 2131230773 /*R.drawable.abc_list_pressed_holo_dark */;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131230733 /*R.drawable.abc_btn_check_to_on_mtrl_015 */;

    public static final int abc_ratingbar_small_material = 2131230785 /*R.drawable.abc_ratingbar_small_material */;

    public static final int abc_dialog_material_background = 2131230746 /*R.drawable.abc_dialog_material_background */;

    public static final int abc_list_divider_mtrl_alpha = 2131230770 /*R.drawable.abc_list_divider_mtrl_alpha */;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230787 /*R.drawable.abc_scrubber_control_to_pressed_mtrl_000 */;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230751 /*R.drawable.abc_ic_commit_search_api_mtrl_alpha */;

    public static final int abc_cab_background_top_mtrl_alpha = 2131230744 /*R.drawable.abc_cab_background_top_mtrl_alpha */;

    public static final int notification_template_icon_bg = 2131231688 /*R.drawable.notification_template_icon_bg */;

    public static final int abc_textfield_activated_mtrl_alpha = 2131230807 /*R.drawable.abc_textfield_activated_mtrl_alpha */;

    public static final int abc_ic_star_black_36dp = 2131230761 /*R.drawable.abc_ic_star_black_36dp */;

    public static final int abc_ic_go_search_api_material = 2131230752 /*R.drawable.abc_ic_go_search_api_material */;

    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749 /*R.drawable.abc_ic_arrow_drop_right_black_24dp */;

    public static final int abc_list_pressed_holo_light = 2131230774 /*R.drawable.abc_list_pressed_holo_light */;

    public static final int notification_bg_normal = 2131231685 /*R.drawable.notification_bg_normal */;

    public static final int abc_spinner_mtrl_am_alpha = 2131230794 /*R.drawable.abc_spinner_mtrl_am_alpha */;

    public static final int abc_text_cursor_material = 2131230800 /*R.drawable.abc_text_cursor_material */;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741 /*R.drawable.abc_btn_switch_to_on_mtrl_00012 */;

    public static final int abc_text_select_handle_left_mtrl_dark = 2131230801 /*R.drawable.abc_text_select_handle_left_mtrl_dark */;

    public static final int notification_bg_normal_pressed = 2131231686 /*R.drawable.notification_bg_normal_pressed */;

    public static final int abc_text_select_handle_left_mtrl_light = 2131230802 /*R.drawable.abc_text_select_handle_left_mtrl_light */;

    public static final int abc_vector_test = 2131230812 /*R.drawable.abc_vector_test */;

    public static final int abc_ic_voice_search_api_material = 2131230766 /*R.drawable.abc_ic_voice_search_api_material */;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230781 /*R.drawable.abc_menu_hardkey_panel_mtrl_mult */;

    public static final int notification_bg_low = 2131231682 /*R.drawable.notification_bg_low */;

    public static final int abc_ic_menu_share_mtrl_alpha = 2131230758 /*R.drawable.abc_ic_menu_share_mtrl_alpha */;

    public static final int notification_bg_low_pressed = 2131231684 /*R.drawable.notification_bg_low_pressed */;

    public static final int abc_control_background_material = 2131230745 /*R.drawable.abc_control_background_material */;

    public static final int abc_edit_text_material = 2131230747 /*R.drawable.abc_edit_text_material */;

    public static final int abc_ic_ab_back_material = 2131230748 /*R.drawable.abc_ic_ab_back_material */;

    public static final int notification_bg_low_normal = 2131231683 /*R.drawable.notification_bg_low_normal */;

    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230803 /*R.drawable.abc_text_select_handle_middle_mtrl_dark */;

    /**
     * notification_bg, notification_bg_low and notification_bg_normal are separate ids from their
     * _normal and _pressed variants. A value typed into the wrong field would load a different
     * variant.
     */
    public static final int notification_bg = 2131231681 /*R.drawable.notification_bg */;

    public static final int abc_text_select_handle_middle_mtrl_light = 2131230804 /*R.drawable.abc_text_select_handle_middle_mtrl_light */;

    public static final int abc_ic_star_half_black_16dp = 2131230763 /*R.drawable.abc_ic_star_half_black_16dp */;

    public static final int abc_action_bar_item_background_material = 2131230728 /*R.drawable.abc_action_bar_item_background_material */;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230756 /*R.drawable.abc_ic_menu_paste_mtrl_am_alpha */;

    public static final int abc_seekbar_thumb_material = 2131230791 /*R.drawable.abc_seekbar_thumb_material */;

    public static final int abc_tab_indicator_material = 2131230798 /*R.drawable.abc_tab_indicator_material */;

    public static final int abc_ic_star_half_black_48dp = 2131230765 /*R.drawable.abc_ic_star_half_black_48dp */;

    public static final int abc_list_selector_holo_light = 2131230780 /*R.drawable.abc_list_selector_holo_light */;

    public static final int abc_text_select_handle_right_mtrl_dark = 2131230805 /*R.drawable.abc_text_select_handle_right_mtrl_dark */;

    public static final int abc_list_selector_holo_dark = 2131230779 /*R.drawable.abc_list_selector_holo_dark */;

    public static final int tooltip_frame_light = 2131231858 /*R.drawable.tooltip_frame_light */;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739 /*R.drawable.abc_btn_radio_to_on_mtrl_015 */;

    public static final int notify_panel_notification_icon_bg = 2131231691 /*R.drawable.notify_panel_notification_icon_bg */;

    public static final int abc_ic_menu_overflow_material = 2131230755 /*R.drawable.abc_ic_menu_overflow_material */;

    public static final int abc_btn_check_to_on_mtrl_000 = 2131230732 /*R.drawable.abc_btn_check_to_on_mtrl_000 */;

    public static final int abc_text_select_handle_right_mtrl_light = 2131230806 /*R.drawable.abc_text_select_handle_right_mtrl_light */;

    public static final int abc_tab_indicator_mtrl_alpha = 2131230799 /*R.drawable.abc_tab_indicator_mtrl_alpha */;

    public static final int abc_list_selector_disabled_holo_dark = 2131230777 /*R.drawable.abc_list_selector_disabled_holo_dark */;

    public static final int abc_cab_background_internal_bg = 2131230742 /*R.drawable.abc_cab_background_internal_bg */;

    public static final int abc_scrubber_track_mtrl_alpha = 2131230790 /*R.drawable.abc_scrubber_track_mtrl_alpha */;

    public static final int abc_ic_star_black_16dp = 2131230760 /*R.drawable.abc_ic_star_black_16dp */;

    public static final int abc_ic_clear_material = 2131230750 /*R.drawable.abc_ic_clear_material */;

    public static final int abc_spinner_textfield_background_material = 2131230795 /*R.drawable.abc_spinner_textfield_background_material */;

    public static final int abc_textfield_search_default_mtrl_alpha = 2131230810 /*R.drawable.abc_textfield_search_default_mtrl_alpha */;

    /**
     * bg_btn_refresh_selector (2131231014) lies outside both the abc_ range and the jz_ range, but
     * its value must still match the build's id for that name.
     */
    public static final int bg_btn_refresh_selector = 2131231014 /*R.drawable.bg_btn_refresh_selector */;

    public static final int jz_back_normal = 2131231537 /*R.drawable.jz_back_normal */;

    public static final int jz_pause_pressed = 2131231568 /*R.drawable.jz_pause_pressed */;

    /**
     * layer_bottom_seek_progress (2131231632) is a separate id from jz_bottom_seek_progress
     * (2131231550), and the two names must not be swapped.
     */
    public static final int layer_bottom_seek_progress = 2131231632 /*R.drawable.layer_bottom_seek_progress */;

}
