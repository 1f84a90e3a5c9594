/*
 * Holds a single table of named int constants and nothing else. Every field is a public static
 * final int set from a literal, so each name is bound to one value at compile time, and no method
 * computes or changes anything. The constants are the only state, and no initialization order
 * needs to be respected. The private constructor keeps the class from being instantiated, so every
 * use goes through the class name and treats a field as an opaque key.
 */
package com.iflytek.cbg.aistudy.lib_biz_question;

/**
 * The class is final and has only static members, so it cannot be extended and carries no
 * per-object data. Because each field is a constant variable, Java inlines its value into any code
 * that references it. A caller built against one value therefore keeps that number until the
 * caller itself is rebuilt, even if the literal here is edited.
 */
public final class R$drawable {
  /**
   * From this field to the last, values rise strictly in declaration order, and the names also run
   * in ASCII order. This field, 2131230727, is the smallest value and wrong_cause_dlg_bg,
   * 2131231880, is the largest: a span of 1153 across all declarations.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
  
  public static final int abc_action_bar_item_background_material = 2131230728;
  
  /**
   * The field type is plain int, so the compiler only checks that some int is passed where one of
   * these is expected. Nothing ties a value to this class, and any integer, or a constant from
   * another table, is accepted just as readily.
   */
  public static final int abc_btn_borderless_material = 2131230729;
  
  public static final int abc_btn_check_material = 2131230730;
  
  /**
   * Neighbouring values are not always one apart. abc_btn_check_material is 2131230730 and this
   * field is 2131230732, a step of 2, so one constant must not be derived from another by adding
   * 1.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;
  
  public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;
  
  /**
   * The values are fixed literals that never change at run time, so any thread can read any field
   * without locking or ordering concerns.
   */
  public static final int abc_btn_colored_material = 2131230734;
  
  public static final int abc_btn_default_mtrl_shape = 2131230735;
  
  public static final int abc_btn_radio_material = 2131230736;
  
  /**
   * The name suffixes _000 and _015 bear no relation to the numbers. This field is 2131230738 and
   * the next is 2131230739, a difference of 1, not 15.
   */
  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;
  
  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;
  
  /**
   * Likewise, _00001 and _00012 differ by 11 in their names, yet the values 2131230740 and
   * 2131230741 differ by 1. Only the field reference gives the right value.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740;
  
  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741;
  
  public static final int abc_cab_background_internal_bg = 2131230742;
  
  public static final int abc_cab_background_top_material = 2131230743;
  
  public static final int abc_cab_background_top_mtrl_alpha = 2131230744;
  
  public static final int abc_control_background_material = 2131230745;
  
  public static final int abc_dialog_material_background = 2131230746;
  
  public static final int abc_edit_text_material = 2131230747;
  
  public static final int abc_ic_ab_back_material = 2131230748;
  
  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;
  
  public static final int abc_ic_clear_material = 2131230750;
  
  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230751;
  
  public static final int abc_ic_go_search_api_material = 2131230752;
  
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;
  
  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230754;
  
  public static final int abc_ic_menu_overflow_material = 2131230755;
  
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;
  
  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230757;
  
  public static final int abc_ic_menu_share_mtrl_alpha = 2131230758;
  
  public static final int abc_ic_search_api_material = 2131230759;
  
  public static final int abc_ic_star_black_16dp = 2131230760;
  
  public static final int abc_ic_star_black_36dp = 2131230761;
  
  public static final int abc_ic_star_black_48dp = 2131230762;
  
  public static final int abc_ic_star_half_black_16dp = 2131230763;
  
  public static final int abc_ic_star_half_black_36dp = 2131230764;
  
  public static final int abc_ic_star_half_black_48dp = 2131230765;
  
  public static final int abc_ic_voice_search_api_material = 2131230766;
  
  public static final int abc_item_background_holo_dark = 2131230767;
  
  public static final int abc_item_background_holo_light = 2131230768;
  
  public static final int abc_list_divider_material = 2131230769;
  
  public static final int abc_list_divider_mtrl_alpha = 2131230770;
  
  public static final int abc_list_focused_holo = 2131230771;
  
  public static final int abc_list_longpressed_holo = 2131230772;
  
  public static final int abc_list_pressed_holo_dark = 2131230773;
  
  public static final int abc_list_pressed_holo_light = 2131230774;
  
  public static final int abc_list_selector_background_transition_holo_dark = 2131230775;
  
  public static final int abc_list_selector_background_transition_holo_light = 2131230776;
  
  public static final int abc_list_selector_disabled_holo_dark = 2131230777;
  
  public static final int abc_list_selector_disabled_holo_light = 2131230778;
  
  public static final int abc_list_selector_holo_dark = 2131230779;
  
  public static final int abc_list_selector_holo_light = 2131230780;
  
  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230781;
  
  public static final int abc_popup_background_mtrl_mult = 2131230782;
  
  public static final int abc_ratingbar_indicator_material = 2131230783;
  
  public static final int abc_ratingbar_material = 2131230784;
  
  public static final int abc_ratingbar_small_material = 2131230785;
  
  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230786;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230787;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230788;
  
  public static final int abc_scrubber_primary_mtrl_alpha = 2131230789;
  
  public static final int abc_scrubber_track_mtrl_alpha = 2131230790;
  
  public static final int abc_seekbar_thumb_material = 2131230791;
  
  public static final int abc_seekbar_tick_mark_material = 2131230792;
  
  public static final int abc_seekbar_track_material = 2131230793;
  
  public static final int abc_spinner_mtrl_am_alpha = 2131230794;
  
  public static final int abc_spinner_textfield_background_material = 2131230795;
  
  public static final int abc_switch_thumb_material = 2131230796;
  
  public static final int abc_switch_track_mtrl_alpha = 2131230797;
  
  public static final int abc_tab_indicator_material = 2131230798;
  
  public static final int abc_tab_indicator_mtrl_alpha = 2131230799;
  
  public static final int abc_text_cursor_material = 2131230800;
  
  public static final int abc_text_select_handle_left_mtrl_dark = 2131230801;
  
  public static final int abc_text_select_handle_left_mtrl_light = 2131230802;
  
  public static final int abc_text_select_handle_middle_mtrl_dark = 2131230803;
  
  public static final int abc_text_select_handle_middle_mtrl_light = 2131230804;
  
  public static final int abc_text_select_handle_right_mtrl_dark = 2131230805;
  
  public static final int abc_text_select_handle_right_mtrl_light = 2131230806;
  
  public static final int abc_textfield_activated_mtrl_alpha = 2131230807;
  
  public static final int abc_textfield_default_mtrl_alpha = 2131230808;
  
  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230809;
  
  public static final int abc_textfield_search_default_mtrl_alpha = 2131230810;
  
  public static final int abc_textfield_search_material = 2131230811;
  
  public static final int abc_vector_test = 2131230812;
  
  /**
   * Every value lies between 2131230727 and 2131231880, well under Integer.MAX_VALUE (2147483647),
   * leaving 16251767 of headroom above the largest. Each one is therefore a positive int and stays
   * positive when compared or widened to long.
   */
  public static final int ai_add_image_bg = 2131230813;
  
  public static final int ai_add_pic_placeholder = 2131230814;
  
  public static final int ai_analysis_title_tag = 2131230815;
  
  public static final int ai_bg_cancel_selector = 2131230816;
  
  public static final int ai_bg_confirm_dialog = 2131230817;
  
  public static final int ai_bg_confirm_selector = 2131230818;
  
  /**
   * These four names share a prefix and take the consecutive values 2131230819 to 2131230822. A
   * longer name sorts directly after its shorter prefix: the plain name first, then _primary,
   * _selector and _selector_primary.
   */
  public static final int ai_bg_main_question_num_indecator = 2131230819;
  
  public static final int ai_bg_main_question_num_indecator_primary = 2131230820;
  
  public static final int ai_bg_main_question_num_indecator_selector = 2131230821;
  
  public static final int ai_bg_main_question_num_indecator_selector_primary = 2131230822;
  
  public static final int ai_bg_question_num_analysis_indecator_selector = 2131230823;
  
  public static final int ai_bg_question_num_indecator = 2131230824;
  
  public static final int ai_bg_question_num_indecator_selector = 2131230825;
  
  public static final int ai_btn_analysis_next_question = 2131230826;
  
  public static final int ai_btn_analysis_next_question_disabled = 2131230827;
  
  public static final int ai_btn_analysis_next_question_enabled = 2131230828;
  
  public static final int ai_btn_analysis_next_question_subq_blue_enabled = 2131230829;
  
  public static final int ai_btn_blue_nor = 2131230830;
  
  public static final int ai_btn_blue_pre = 2131230831;
  
  public static final int ai_btn_grey_nor = 2131230832;
  
  public static final int ai_btn_grey_pre = 2131230833;
  
  public static final int ai_btn_jieti_video = 2131230834;
  
  public static final int ai_dialog_pop_bg = 2131230835;
  
  public static final int ai_draft_tool_save = 2131230836;
  
  public static final int ai_empty_latex_bg = 2131230837;
  
  public static final int ai_empty_picture_bg = 2131230838;
  
  /**
   * All fields are constant variables and no two values repeat, because the sequence rises
   * strictly. Any subset of them can therefore serve as case labels in one switch without a
   * duplicate-label compile error.
   */
  public static final int ai_ic_collect_selector = 2131230839;
  
  public static final int ai_icon_collect_no = 2131230840;
  
  public static final int ai_icon_collect_yes = 2131230841;
  
  public static final int ai_item_add_pic = 2131230842;
  
  public static final int ai_item_default_pic = 2131230843;
  
  public static final int ai_item_remove_pic = 2131230844;
  
  public static final int ai_pic_pop_quetion = 2131230845;
  
  public static final int ai_prac_qnum_fold = 2131230846;
  
  public static final int ai_prac_qnum_unfold = 2131230847;
  
  public static final int ai_practice_time = 2131230848;
  
  public static final int ai_qview_add_handwrite = 2131230849;
  
  public static final int ai_qview_add_photo = 2131230850;
  
  public static final int ai_qview_analysis_defult_video = 2131230851;
  
  public static final int ai_qview_analysis_video_play = 2131230852;
  
  public static final int ai_qview_answer_half_right_bg = 2131230853;
  
  public static final int ai_qview_answer_wrong_bg = 2131230854;
  
  public static final int ai_qview_bg_anwser_tip = 2131230855;
  
  public static final int ai_qview_bg_btn_report_blue = 2131230856;
  
  public static final int ai_qview_bg_btn_similar = 2131230857;
  
  public static final int ai_qview_bg_common_dialog = 2131230858;
  
  public static final int ai_qview_bg_correct_feedback_bg = 2131230859;
  
  public static final int ai_qview_bg_delete = 2131230860;
  
  public static final int ai_qview_bg_delete_primary = 2131230861;
  
  public static final int ai_qview_bg_eraser = 2131230862;
  
  public static final int ai_qview_bg_eraser_primary = 2131230863;
  
  public static final int ai_qview_bg_finger = 2131230864;
  
  public static final int ai_qview_bg_finger_primary = 2131230865;
  
  public static final int ai_qview_bg_finger_primary_oval = 2131230866;
  
  public static final int ai_qview_bg_finger_primary_x1 = 2131230867;
  
  public static final int ai_qview_bg_invalid_answer_head = 2131230868;
  
  public static final int ai_qview_bg_keyboard_primary = 2131230869;
  
  public static final int ai_qview_bg_keyboard_primary_x1 = 2131230870;
  
  public static final int ai_qview_bg_pen = 2131230871;
  
  public static final int ai_qview_bg_pen_primary = 2131230872;
  
  public static final int ai_qview_bg_photo = 2131230873;
  
  public static final int ai_qview_bg_practice_btn = 2131230874;
  
  public static final int ai_qview_bg_prc_animation = 2131230875;
  
  public static final int ai_qview_bg_question = 2131230876;
  
  public static final int ai_qview_bg_redo = 2131230877;
  
  public static final int ai_qview_bg_redo_primary = 2131230878;
  
  public static final int ai_qview_bg_result_bottom = 2131230879;
  
  public static final int ai_qview_bg_result_top = 2131230880;
  
  public static final int ai_qview_bg_result_white = 2131230881;
  
  public static final int ai_qview_bg_two_finger_guide = 2131230882;
  
  public static final int ai_qview_bg_undo = 2131230883;
  
  public static final int ai_qview_bg_undo_primary = 2131230884;
  
  public static final int ai_qview_btn_similar = 2131230885;
  
  public static final int ai_qview_common_button_bg = 2131230886;
  
  public static final int ai_qview_common_button_bg_primary = 2131230887;
  
  public static final int ai_qview_continue_add_photo = 2131230888;
  
  public static final int ai_qview_correct_feedback = 2131230889;
  
  public static final int ai_qview_correct_has_feedback = 2131230890;
  
  public static final int ai_qview_dialog_white_bg = 2131230891;
  
  public static final int ai_qview_fillblank_border = 2131230892;
  
  public static final int ai_qview_fillblank_card_bg_selector = 2131230893;
  
  public static final int ai_qview_fillblank_card_selected = 2131230894;
  
  public static final int ai_qview_fillblank_card_unselect = 2131230895;
  
  public static final int ai_qview_fillblank_right_border = 2131230896;
  
  public static final int ai_qview_fillblank_wrong_border = 2131230897;
  
  public static final int ai_qview_ic_cancel_gray_primary = 2131230898;
  
  public static final int ai_qview_ic_cancel_nor_primary = 2131230899;
  
  public static final int ai_qview_ic_cancel_sel_primary = 2131230900;
  
  public static final int ai_qview_ic_clear_nor_primary = 2131230901;
  
  public static final int ai_qview_ic_clear_pre_primary = 2131230902;
  
  public static final int ai_qview_ic_eraser_nor_primary = 2131230903;
  
  public static final int ai_qview_ic_eraser_sel_primary = 2131230904;
  
  public static final int ai_qview_ic_finger_oval_nor = 2131230905;
  
  public static final int ai_qview_ic_finger_oval_sel = 2131230906;
  
  /**
   * ai_qview_ic_hearing is 2131230907, and the suffixed _01 to _04 follow as 2131230908 to
   * 2131230911, i.e. base + 1 to base + 4. That arithmetic holds only for these literals as
   * written, while direct field references stay correct whatever the numbers are.
   */
  public static final int ai_qview_ic_hearing = 2131230907;
  
  public static final int ai_qview_ic_hearing_01 = 2131230908;
  
  public static final int ai_qview_ic_hearing_02 = 2131230909;
  
  public static final int ai_qview_ic_hearing_03 = 2131230910;
  
  public static final int ai_qview_ic_hearing_04 = 2131230911;
  
  public static final int ai_qview_ic_lock = 2131230912;
  
  public static final int ai_qview_ic_nav_back_primary = 2131230913;
  
  public static final int ai_qview_ic_prev_gray_primay = 2131230914;
  
  public static final int ai_qview_ic_prev_nor_primay = 2131230915;
  
  public static final int ai_qview_ic_prev_pre_primay = 2131230916;
  
  /**
   * ai_qview_ic_sound, _01 and _02 take 2131230917, 2131230918 and 2131230919. This is the same
   * base-then-suffix pattern, with the unsuffixed name first.
   */
  public static final int ai_qview_ic_sound = 2131230917;
  
  public static final int ai_qview_ic_sound_01 = 2131230918;
  
  public static final int ai_qview_ic_sound_02 = 2131230919;
  
  public static final int ai_qview_ic_tool_keyboard_nor_primary = 2131230920;
  
  public static final int ai_qview_ic_tool_keyboard_nor_primary_x1 = 2131230921;
  
  public static final int ai_qview_ic_tool_keyboard_unable_primary = 2131230922;
  
  public static final int ai_qview_ic_tool_keyboard_unable_primary_x1 = 2131230923;
  
  public static final int ai_qview_icon_answer_detail_tag = 2131230924;
  
  public static final int ai_qview_icon_cancel_grey = 2131230925;
  
  public static final int ai_qview_icon_cancel_nor = 2131230926;
  
  public static final int ai_qview_icon_cancel_pre = 2131230927;
  
  public static final int ai_qview_icon_check_bg_bottom = 2131230928;
  
  public static final int ai_qview_icon_check_half_right = 2131230929;
  
  public static final int ai_qview_icon_check_right = 2131230930;
  
  public static final int ai_qview_icon_check_wrong = 2131230931;
  
  public static final int ai_qview_icon_clear = 2131230932;
  
  public static final int ai_qview_icon_clear_pre = 2131230933;
  
  public static final int ai_qview_icon_content_click = 2131230934;
  
  public static final int ai_qview_icon_def_xff = 2131230935;
  
  public static final int ai_qview_icon_del_disable = 2131230936;
  
  public static final int ai_qview_icon_del_nor = 2131230937;
  
  public static final int ai_qview_icon_eraser_disable = 2131230938;
  
  public static final int ai_qview_icon_eraser_nor = 2131230939;
  
  public static final int ai_qview_icon_eraser_sel = 2131230940;
  
  public static final int ai_qview_icon_feedback = 2131230941;
  
  public static final int ai_qview_icon_feel = 2131230942;
  
  public static final int ai_qview_icon_fillblank_card_open = 2131230943;
  
  public static final int ai_qview_icon_fillblank_card_pen = 2131230944;
  
  public static final int ai_qview_icon_fillblank_card_up = 2131230945;
  
  public static final int ai_qview_icon_finger_nor = 2131230946;
  
  public static final int ai_qview_icon_finger_nor_primary = 2131230947;
  
  public static final int ai_qview_icon_finger_nor_primary_x1 = 2131230948;
  
  public static final int ai_qview_icon_finger_pre = 2131230949;
  
  public static final int ai_qview_icon_finger_sel_primary = 2131230950;
  
  public static final int ai_qview_icon_finger_sel_primary_x1 = 2131230951;
  
  public static final int ai_qview_icon_has_feedback = 2131230952;
  
  public static final int ai_qview_icon_mask_left = 2131230953;
  
  public static final int ai_qview_icon_mask_right = 2131230954;
  
  public static final int ai_qview_icon_pen_nor = 2131230955;
  
  public static final int ai_qview_icon_pen_nor_primary = 2131230956;
  
  public static final int ai_qview_icon_pen_pre = 2131230957;
  
  public static final int ai_qview_icon_pen_sel_primary = 2131230958;
  
  public static final int ai_qview_icon_photo_nor = 2131230959;
  
  public static final int ai_qview_icon_photo_sel = 2131230960;
  
  public static final int ai_qview_icon_pop_cross = 2131230961;
  
  public static final int ai_qview_icon_prev_grey = 2131230962;
  
  public static final int ai_qview_icon_prev_nor = 2131230963;
  
  public static final int ai_qview_icon_prev_pre = 2131230964;
  
  public static final int ai_qview_icon_q_unanswer = 2131230965;
  
  public static final int ai_qview_icon_q_uncheck = 2131230966;
  
  public static final int ai_qview_icon_report = 2131230967;
  
  public static final int ai_qview_icon_report_blue = 2131230968;
  
  public static final int ai_qview_icon_time = 2131230969;
  
  /**
   * This field (2131230970) comes before ai_qview_icon_unfeedback (2131230971) because '_' (95)
   * sorts below 'f' (102). The two names differ by one underscore but are separate constants with
   * separate values, so a comparison against one never matches the other.
   */
  public static final int ai_qview_icon_un_feedback = 2131230970;
  
  public static final int ai_qview_icon_unfeedback = 2131230971;
  
  public static final int ai_qview_icon_xff = 2131230972;
  
  public static final int ai_qview_jz_play_normal = 2131230973;
  
  public static final int ai_qview_jz_play_pressed = 2131230974;
  
  public static final int ai_qview_practice_btn_checkmap = 2131230975;
  
  public static final int ai_qview_q_answer_right = 2131230976;
  
  public static final int ai_qview_q_no_answer = 2131230977;
  
  public static final int ai_qview_question_hearing_animation = 2131230978;
  
  public static final int ai_qview_question_left_bg_primary = 2131230979;
  
  public static final int ai_qview_question_play_animation = 2131230980;
  
  public static final int ai_qview_question_right_bg_primary = 2131230981;
  
  public static final int ai_qview_qvideo_bottom_bar_back = 2131230982;
  
  public static final int ai_qview_qvideo_top_bar_back = 2131230983;
  
  public static final int ai_qview_report_text_primary = 2131230984;
  
  public static final int ai_qview_reprot_text = 2131230985;
  
  public static final int ai_qview_right_option_bg = 2131230986;
  
  public static final int ai_qview_right_selector_option_bg = 2131230987;
  
  public static final int ai_qview_shadow_line = 2131230988;
  
  public static final int ai_qview_simple_index_bg = 2131230989;
  
  public static final int ai_qview_wrong_option_bg = 2131230990;
  
  public static final int ai_qview_wrong_selector_option_bg = 2131230991;
  
  /**
   * This field is 2131230992 and aibg_analysis_study is 2131230993. At the third character, '_'
   * (95) sorts below 'b' (98), so every ai_ name precedes every aibg_ name.
   */
  public static final int ai_toast_collect_selector = 2131230992;
  
  public static final int aibg_analysis_study = 2131230993;
  
  public static final int aibg_subq_pager = 2131230994;
  
  /**
   * The value jumps from 2131230994 to 2131231002 here, a step of 8. A range test such as id >=
   * first && id <= last therefore accepts numbers that name no field in this class; comparing
   * against the specific fields is the only membership test the constants support.
   */
  public static final int arrow_right = 2131231002;
  
  public static final int bg_all_corner_px24 = 2131231008;
  
  public static final int bg_answer_dialog = 2131231009;
  
  public static final int bg_blue_button = 2131231010;
  
  public static final int bg_btn_refresh_selector = 2131231014;
  
  public static final int bg_btn_retry = 2131231015;
  
  public static final int bg_catalog_shadow = 2131231031;
  
  public static final int bg_common_dialog = 2131231033;
  
  public static final int bg_custom_toast = 2131231035;
  
  public static final int bg_draft_tag = 2131231038;
  
  public static final int bg_draft_tools = 2131231039;
  
  public static final int bg_eraser_size_seletor = 2131231046;
  
  public static final int bg_finger = 2131231047;
  
  public static final int bg_float_play_complete = 2131231048;
  
  public static final int bg_hand_write_keyboard = 2131231049;
  
  public static final int bg_jz_bottom = 2131231050;
  
  public static final int bg_kb_finger = 2131231051;
  
  public static final int bg_kb_pen = 2131231052;
  
  public static final int bg_kb_redo = 2131231053;
  
  public static final int bg_kb_undo = 2131231054;
  
  public static final int bg_key_del = 2131231055;
  
  public static final int bg_keyboard_key_blue = 2131231056;
  
  public static final int bg_keyboard_key_gray = 2131231057;
  
  public static final int bg_keyboard_type = 2131231058;
  
  public static final int bg_no_judgement = 2131231072;
  
  public static final int bg_pen = 2131231073;
  
  public static final int bg_practice_left_layout = 2131231074;
  
  public static final int bg_prepare_title_left_tag = 2131231075;
  
  public static final int bg_question = 2131231077;
  
  public static final int bg_question_bottom = 2131231078;
  
  public static final int bg_question_num_analysis_indecator_selector = 2131231079;
  
  public static final int bg_question_num_indecator = 2131231080;
  
  public static final int bg_question_num_indecator_selector = 2131231081;
  
  public static final int bg_question_top = 2131231082;
  
  public static final int bg_rect_round_px20 = 2131231083;
  
  public static final int bg_rectangle_f9f9f9 = 2131231084;
  
  public static final int bg_redo = 2131231085;
  
  public static final int bg_report_page_question_index_normal = 2131231087;
  
  public static final int bg_report_page_question_index_selected = 2131231088;
  
  public static final int bg_right_corner_px24 = 2131231089;
  
  public static final int bg_round_rect_white_10 = 2131231090;
  
  public static final int bg_sub_question_left = 2131231092;
  
  public static final int bg_sub_question_middle = 2131231093;
  
  public static final int bg_sub_question_right = 2131231094;
  
  public static final int bg_tab_left_selector = 2131231095;
  
  public static final int bg_tab_right_seletor = 2131231096;
  
  public static final int bg_tab_selector = 2131231097;
  
  public static final int bg_top_answer_feel_feedback = 2131231102;
  
  public static final int bg_tv_correct_error = 2131231103;
  
  public static final int bg_tv_ok = 2131231104;
  
  public static final int bg_undo = 2131231105;
  
  public static final int bg_white_12dp_corner = 2131231107;
  
  public static final int blue_rectangle_checked = 2131231113;
  
  public static final int bottom_bg = 2131231114;
  
  public static final int btn_back_selector = 2131231117;
  
  public static final int btn_bsxl_enabled = 2131231118;
  
  public static final int btn_check = 2131231122;
  
  public static final int btn_color_1 = 2131231127;
  
  public static final int btn_color_2 = 2131231128;
  
  public static final int btn_color_3 = 2131231129;
  
  public static final int btn_nav_back = 2131231133;
  
  public static final int btn_nav_back_pre = 2131231134;
  
  public static final int btn_photograph = 2131231135;
  
  public static final int btn_refresh = 2131231142;
  
  public static final int btn_refresh_pre = 2131231143;
  
  public static final int candidate_pop_bg = 2131231154;
  
  public static final int candidate_pop_bg_top = 2131231155;
  
  public static final int catalog_ic_stroke_circle_gray = 2131231159;
  
  public static final int catalog_ic_stroke_circle_gray_selected = 2131231160;
  
  public static final int collection_selector = 2131231169;
  
  public static final int corners_bg = 2131231172;
  
  public static final int crop_image_menu_flip = 2131231177;
  
  public static final int crop_image_menu_rotate_left = 2131231178;
  
  public static final int crop_image_menu_rotate_right = 2131231179;
  
  public static final int cursor_left = 2131231181;
  
  public static final int cursor_right = 2131231182;
  
  public static final int default_system_bar_tint_drawable = 2131231193;
  
  public static final int dot_control_layer = 2131231220;
  
  public static final int draft_option_icon_normal = 2131231222;
  
  public static final int drag_head_corners_bg = 2131231223;
  
  public static final int feedback_success = 2131231239;
  
  public static final int feedback_type_selector = 2131231240;
  
  public static final int framelib_crop_ok = 2131231241;
  
  public static final int framelib_ic_btn_photo_normal = 2131231242;
  
  public static final int framelib_ic_btn_photo_pre = 2131231243;
  
  public static final int framelib_ic_btn_photo_selector = 2131231244;
  
  public static final int framelib_ic_rotate = 2131231245;
  
  public static final int framelib_icon_album = 2131231246;
  
  public static final int framelib_icon_switch_camera = 2131231247;
  
  public static final int framelib_icon_take_pic_again = 2131231248;
  
  public static final int framelib_icon_take_pic_cancel = 2131231249;
  
  public static final int framelib_icon_take_pic_confirm = 2131231250;
  
  public static final int hide_keyboard = 2131231253;
  
  public static final int hp_ic_en_key_done = 2131231254;
  
  public static final int hp_ic_en_key_next = 2131231255;
  
  /**
   * hp_ic_key_0 to hp_ic_key_9 run contiguously from 2131231256 to 2131231265. For example,
   * hp_ic_key_0 + 7 = 2131231263, which equals hp_ic_key_7.
   */
  public static final int hp_ic_key_0 = 2131231256;
  
  public static final int hp_ic_key_1 = 2131231257;
  
  public static final int hp_ic_key_2 = 2131231258;
  
  public static final int hp_ic_key_3 = 2131231259;
  
  public static final int hp_ic_key_4 = 2131231260;
  
  public static final int hp_ic_key_5 = 2131231261;
  
  public static final int hp_ic_key_6 = 2131231262;
  
  public static final int hp_ic_key_7 = 2131231263;
  
  public static final int hp_ic_key_8 = 2131231264;
  
  public static final int hp_ic_key_9 = 2131231265;
  
  /**
   * After the digits, del, divide, dot, equal, frac, less, minus, more, mutilpy and plus take
   * 2131231266 to 2131231275 purely in name order. Their sequence groups nothing beyond that
   * ordering.
   */
  public static final int hp_ic_key_del = 2131231266;
  
  public static final int hp_ic_key_divide = 2131231267;
  
  public static final int hp_ic_key_dot = 2131231268;
  
  public static final int hp_ic_key_equal = 2131231269;
  
  public static final int hp_ic_key_frac = 2131231270;
  
  public static final int hp_ic_key_less = 2131231271;
  
  public static final int hp_ic_key_minus = 2131231272;
  
  public static final int hp_ic_key_more = 2131231273;
  
  public static final int hp_ic_key_mutilpy = 2131231274;
  
  public static final int hp_ic_key_plus = 2131231275;
  
  public static final int hw_plugin_key_board_input_bg = 2131231276;
  
  public static final int ic_answer_correct = 2131231277;
  
  public static final int ic_answer_wrong = 2131231278;
  
  public static final int ic_arrow_drop_down_white_24dp = 2131231279;
  
  public static final int ic_arrow_left = 2131231280;
  
  public static final int ic_bandui = 2131231281;
  
  public static final int ic_ch_blank = 2131231282;
  
  public static final int ic_ch_left_page = 2131231283;
  
  public static final int ic_ch_right_page = 2131231284;
  
  public static final int ic_check_white_18dp = 2131231285;
  
  public static final int ic_clear_draft = 2131231291;
  
  public static final int ic_default = 2131231292;
  
  public static final int ic_draft_eraser_nor = 2131231293;
  
  public static final int ic_draft_eraser_sel = 2131231294;
  
  public static final int ic_empty = 2131231295;
  
  public static final int ic_empty_zhihu = 2131231296;
  
  public static final int ic_en_clear = 2131231297;
  
  public static final int ic_en_finger_nor = 2131231298;
  
  public static final int ic_en_finger_pre = 2131231299;
  
  public static final int ic_en_pen_nor = 2131231300;
  
  public static final int ic_en_pen_pre = 2131231301;
  
  public static final int ic_en_retract = 2131231302;
  
  public static final int ic_error = 2131231303;
  
  public static final int ic_exception = 2131231304;
  
  public static final int ic_fail = 2131231305;
  
  public static final int ic_feed_back = 2131231306;
  
  public static final int ic_feedback = 2131231307;
  
  public static final int ic_fingert_nor_x1 = 2131231309;
  
  public static final int ic_fingert_pre_x1 = 2131231310;
  
  public static final int ic_gif = 2131231311;
  
  public static final int ic_half_right = 2131231312;
  
  public static final int ic_has_chrld_question_selected = 2131231313;
  
  public static final int ic_has_chrld_question_unselect = 2131231314;
  
  public static final int ic_iflytek = 2131231315;
  
  /**
   * ic_keyboard_0 to ic_keyboard_9 span 2131231316 to 2131231325, so ic_keyboard_0 + 9 =
   * ic_keyboard_9. The run continues straight into ic_keyboard_abs at 2131231326, so a test for
   * the digit fields must stop at ic_keyboard_9 explicitly.
   */
  public static final int ic_keyboard_0 = 2131231316;
  
  public static final int ic_keyboard_1 = 2131231317;
  
  public static final int ic_keyboard_2 = 2131231318;
  
  public static final int ic_keyboard_3 = 2131231319;
  
  public static final int ic_keyboard_4 = 2131231320;
  
  public static final int ic_keyboard_5 = 2131231321;
  
  public static final int ic_keyboard_6 = 2131231322;
  
  public static final int ic_keyboard_7 = 2131231323;
  
  public static final int ic_keyboard_8 = 2131231324;
  
  public static final int ic_keyboard_9 = 2131231325;
  
  public static final int ic_keyboard_abs = 2131231326;
  
  public static final int ic_keyboard_alpha = 2131231327;
  
  public static final int ic_keyboard_angle = 2131231328;
  
  public static final int ic_keyboard_arccos = 2131231329;
  
  public static final int ic_keyboard_arccot = 2131231330;
  
  public static final int ic_keyboard_arcsin = 2131231331;
  
  public static final int ic_keyboard_arctan = 2131231332;
  
  public static final int ic_keyboard_backspace = 2131231333;
  
  public static final int ic_keyboard_braces = 2131231334;
  
  public static final int ic_keyboard_bracket = 2131231335;
  
  public static final int ic_keyboard_capslock_big_default = 2131231336;
  
  public static final int ic_keyboard_capslock_big_press = 2131231337;
  
  public static final int ic_keyboard_capslock_small_default = 2131231338;
  
  public static final int ic_keyboard_capslock_small_press = 2131231339;
  
  public static final int ic_keyboard_clear = 2131231340;
  
  public static final int ic_keyboard_cos = 2131231341;
  
  public static final int ic_keyboard_cot = 2131231342;
  
  public static final int ic_keyboard_degree = 2131231343;
  
  public static final int ic_keyboard_degreec = 2131231344;
  
  public static final int ic_keyboard_degreef = 2131231345;
  
  public static final int ic_keyboard_delete_default = 2131231346;
  
  public static final int ic_keyboard_delete_press = 2131231347;
  
  public static final int ic_keyboard_divide = 2131231348;
  
  public static final int ic_keyboard_divideby = 2131231349;
  
  public static final int ic_keyboard_dot = 2131231350;
  
  public static final int ic_keyboard_ee = 2131231351;
  
  public static final int ic_keyboard_en2num_default = 2131231352;
  
  public static final int ic_keyboard_en2num_press = 2131231353;
  
  public static final int ic_keyboard_enter_default = 2131231354;
  
  public static final int ic_keyboard_enter_press = 2131231355;
  
  public static final int ic_keyboard_epsilon = 2131231356;
  
  public static final int ic_keyboard_equal = 2131231357;
  
  public static final int ic_keyboard_eta = 2131231358;
  
  /**
   * ic_keyboard_exp (2131231359), exp2 (2131231360) and expsubscript (2131231361) show a bare name
   * sorting before its extensions. '2' (50) also sorts before 's' (115).
   */
  public static final int ic_keyboard_exp = 2131231359;
  
  public static final int ic_keyboard_exp2 = 2131231360;
  
  public static final int ic_keyboard_expsubscript = 2131231361;
  
  public static final int ic_keyboard_factorial = 2131231362;
  
  public static final int ic_keyboard_fba_tokeyboard = 2131231363;
  
  public static final int ic_keyboard_fba_toskeyboard = 2131231364;
  
  public static final int ic_keyboard_frac = 2131231365;
  
  public static final int ic_keyboard_g = 2131231366;
  
  public static final int ic_keyboard_gama = 2131231367;
  
  public static final int ic_keyboard_ge = 2131231368;
  
  public static final int ic_keyboard_greater = 2131231369;
  
  public static final int ic_keyboard_inf = 2131231370;
  
  public static final int ic_keyboard_int = 2131231371;
  
  public static final int ic_keyboard_kg = 2131231372;
  
  public static final int ic_keyboard_km = 2131231373;
  
  public static final int ic_keyboard_lambda = 2131231374;
  
  public static final int ic_keyboard_le = 2131231375;
  
  public static final int ic_keyboard_left = 2131231376;
  
  public static final int ic_keyboard_less = 2131231377;
  
  public static final int ic_keyboard_lg = 2131231378;
  
  public static final int ic_keyboard_lim = 2131231379;
  
  public static final int ic_keyboard_ln = 2131231380;
  
  public static final int ic_keyboard_log = 2131231381;
  
  public static final int ic_keyboard_m = 2131231382;
  
  public static final int ic_keyboard_maohao = 2131231383;
  
  public static final int ic_keyboard_maxdelta = 2131231384;
  
  public static final int ic_keyboard_mindelta = 2131231385;
  
  public static final int ic_keyboard_minus = 2131231386;
  
  public static final int ic_keyboard_mu = 2131231387;
  
  public static final int ic_keyboard_multiply = 2131231388;
  
  public static final int ic_keyboard_n = 2131231389;
  
  public static final int ic_keyboard_next_default = 2131231390;
  
  public static final int ic_keyboard_next_press = 2131231391;
  
  public static final int ic_keyboard_num2en_default = 2131231392;
  
  public static final int ic_keyboard_num2en_press = 2131231393;
  
  public static final int ic_keyboard_parallel = 2131231394;
  
  public static final int ic_keyboard_paren = 2131231395;
  
  public static final int ic_keyboard_percent = 2131231396;
  
  public static final int ic_keyboard_permil = 2131231397;
  
  public static final int ic_keyboard_phi = 2131231398;
  
  public static final int ic_keyboard_phi2 = 2131231399;
  
  public static final int ic_keyboard_pi = 2131231400;
  
  public static final int ic_keyboard_pir = 2131231401;
  
  public static final int ic_keyboard_pir2 = 2131231402;
  
  public static final int ic_keyboard_plus = 2131231403;
  
  public static final int ic_keyboard_pm = 2131231404;
  
  public static final int ic_keyboard_prime = 2131231405;
  
  public static final int ic_keyboard_retract_nor = 2131231406;
  
  public static final int ic_keyboard_right = 2131231407;
  
  public static final int ic_keyboard_same = 2131231408;
  
  public static final int ic_keyboard_second = 2131231409;
  
  public static final int ic_keyboard_simequal = 2131231410;
  
  public static final int ic_keyboard_similar = 2131231411;
  
  public static final int ic_keyboard_sin = 2131231412;
  
  /**
   * ic_keyboard_sqrt is 2131231413 and ic_keyboard_sqrt_2 is 2131231414. They are adjacent only
   * because of name order.
   */
  public static final int ic_keyboard_sqrt = 2131231413;
  
  public static final int ic_keyboard_sqrt_2 = 2131231414;
  
  public static final int ic_keyboard_subscript = 2131231415;
  
  public static final int ic_keyboard_sum = 2131231416;
  
  public static final int ic_keyboard_tan = 2131231417;
  
  public static final int ic_keyboard_theta = 2131231418;
  
  public static final int ic_keyboard_u = 2131231419;
  
  public static final int ic_keyboard_unequal = 2131231420;
  
  public static final int ic_keyboard_vector = 2131231421;
  
  public static final int ic_keyboard_vertical = 2131231422;
  
  public static final int ic_keyboard_x = 2131231423;
  
  public static final int ic_keyboard_y = 2131231424;
  
  public static final int ic_keyboard_z = 2131231425;
  
  public static final int ic_network_error = 2131231433;
  
  public static final int ic_photo_camera_white_24dp = 2131231436;
  
  public static final int ic_pinyin_bg = 2131231437;
  
  public static final int ic_pinyin_unselect = 2131231438;
  
  public static final int ic_play_circle_outline_white_48dp = 2131231439;
  
  public static final int ic_point_blue = 2131231440;
  
  public static final int ic_preview_radio_off = 2131231441;
  
  public static final int ic_preview_radio_on = 2131231442;
  
  public static final int ic_right = 2131231444;
  
  public static final int ic_sv_bar = 2131231445;
  
  public static final int ic_switch_module = 2131231446;
  
  public static final int ic_wc_invalid = 2131231447;
  
  public static final int ic_wrong = 2131231448;
  
  public static final int icon_analysis_video = 2131231449;
  
  public static final int icon_back_black = 2131231450;
  
  public static final int icon_back_disable = 2131231451;
  
  public static final int icon_back_nor = 2131231452;
  
  public static final int icon_backwrd_selector = 2131231453;
  
  public static final int icon_big_check = 2131231454;
  
  public static final int icon_big_cross = 2131231455;
  
  public static final int icon_btn_dingzheng = 2131231456;
  
  public static final int icon_chongbo = 2131231457;
  
  public static final int icon_ckzskp = 2131231458;
  
  public static final int icon_clear = 2131231459;
  
  public static final int icon_close = 2131231460;
  
  public static final int icon_close_draft = 2131231461;
  
  public static final int icon_collect_gray = 2131231462;
  
  public static final int icon_collect_selector = 2131231463;
  
  public static final int icon_collect_yew = 2131231464;
  
  public static final int icon_collent_grey = 2131231465;
  
  public static final int icon_collent_yel = 2131231466;
  
  public static final int icon_draft = 2131231467;
  
  public static final int icon_draft_move = 2131231468;
  
  public static final int icon_eraser_nor = 2131231469;
  
  public static final int icon_eraser_sel = 2131231470;
  
  public static final int icon_eraser_selector = 2131231471;
  
  public static final int icon_example = 2131231472;
  
  public static final int icon_feedback = 2131231473;
  
  public static final int icon_finger = 2131231474;
  
  public static final int icon_finger_selected = 2131231475;
  
  public static final int icon_fold_close = 2131231476;
  
  public static final int icon_fold_open = 2131231477;
  
  public static final int icon_forward_selector = 2131231478;
  
  public static final int icon_frozen_pop_top = 2131231479;
  
  public static final int icon_full = 2131231480;
  
  public static final int icon_full_small = 2131231481;
  
  public static final int icon_half = 2131231482;
  
  public static final int icon_half_disable = 2131231483;
  
  public static final int icon_half_small = 2131231484;
  
  public static final int icon_keyboard_nor_x1 = 2131231485;
  
  public static final int icon_keyboard_pre_x1 = 2131231486;
  
  public static final int icon_left_cross = 2131231487;
  
  public static final int icon_lock = 2131231488;
  
  public static final int icon_nav_back = 2131231489;
  
  public static final int icon_nav_time = 2131231490;
  
  public static final int icon_next_disable = 2131231491;
  
  public static final int icon_next_nor = 2131231492;
  
  public static final int icon_next_unit = 2131231493;
  
  public static final int icon_open_right = 2131231494;
  
  public static final int icon_pen = 2131231495;
  
  public static final int icon_pen_selected = 2131231496;
  
  public static final int icon_pic_nav_back = 2131231497;
  
  public static final int icon_play_small = 2131231498;
  
  public static final int icon_playagain = 2131231499;
  
  public static final int icon_player_next = 2131231500;
  
  public static final int icon_player_next_disable = 2131231501;
  
  public static final int icon_player_play = 2131231502;
  
  public static final int icon_player_pre = 2131231503;
  
  public static final int icon_player_pre_disable = 2131231504;
  
  public static final int icon_player_stop = 2131231505;
  
  public static final int icon_player_stop_small = 2131231506;
  
  public static final int icon_previous_unit = 2131231507;
  
  public static final int icon_redo = 2131231508;
  
  public static final int icon_redo_unable = 2131231509;
  
  public static final int icon_report_page_question_index_check_new = 2131231510;
  
  public static final int icon_report_page_question_index_crosss_new = 2131231511;
  
  public static final int icon_return = 2131231512;
  
  public static final int icon_return_black = 2131231513;
  
  public static final int icon_return_black_pre = 2131231514;
  
  public static final int icon_return_pre = 2131231515;
  
  public static final int icon_rozen = 2131231516;
  
  public static final int icon_shadow_pop = 2131231517;
  
  public static final int icon_tick = 2131231518;
  
  public static final int icon_toolbar_back = 2131231519;
  
  public static final int icon_triangle = 2131231520;
  
  public static final int icon_try_agin = 2131231521;
  
  public static final int icon_undo = 2131231522;
  
  public static final int icon_undo_unable = 2131231523;
  
  public static final int icon_unlock = 2131231524;
  
  public static final int icon_useful_blue = 2131231525;
  
  public static final int icon_useful_grey = 2131231526;
  
  public static final int icon_useless_blue = 2131231527;
  
  public static final int icon_useless_grey = 2131231528;
  
  public static final int img_common_tip = 2131231529;
  
  public static final int img_en_key_nor = 2131231530;
  
  public static final int img_en_key_sel = 2131231531;
  
  public static final int imgs_blank_shadow = 2131231532;
  
  public static final int item_error = 2131231533;
  
  public static final int item_error_small = 2131231534;
  
  public static final int iv_clear_ch_blank = 2131231535;
  
  public static final int jz_add_volume = 2131231536;
  
  public static final int jz_back_normal = 2131231537;
  
  public static final int jz_back_pressed = 2131231538;
  
  public static final int jz_back_tiny_normal = 2131231539;
  
  public static final int jz_back_tiny_pressed = 2131231540;
  
  public static final int jz_backward_icon = 2131231541;
  
  /**
   * The battery fields follow character order, not numeric order: _10 = 2131231542, _100 =
   * 2131231543, _30 = 2131231544, _50 = 2131231545, _70 = 2131231546, _90 = 2131231547. Stepping
   * from _10 by one value gives _100, not _30, so a suffix must be mapped to a field by name, not
   * by arithmetic on the value.
   */
  public static final int jz_battery_level_10 = 2131231542;
  
  public static final int jz_battery_level_100 = 2131231543;
  
  public static final int jz_battery_level_30 = 2131231544;
  
  public static final int jz_battery_level_50 = 2131231545;
  
  public static final int jz_battery_level_70 = 2131231546;
  
  public static final int jz_battery_level_90 = 2131231547;
  
  public static final int jz_bottom_bg = 2131231548;
  
  public static final int jz_bottom_progress = 2131231549;
  
  public static final int jz_bottom_seek_progress = 2131231550;
  
  public static final int jz_bottom_seek_thumb = 2131231551;
  
  public static final int jz_brightness_video = 2131231552;
  
  public static final int jz_clarity_popwindow_bg = 2131231553;
  
  public static final int jz_click_back_selector = 2131231554;
  
  public static final int jz_click_back_tiny_selector = 2131231555;
  
  public static final int jz_click_pause_selector = 2131231556;
  
  public static final int jz_click_play_selector = 2131231557;
  
  public static final int jz_click_replay_selector = 2131231558;
  
  public static final int jz_click_share_selector = 2131231559;
  
  public static final int jz_close_volume = 2131231560;
  
  public static final int jz_dialog_progress = 2131231561;
  
  public static final int jz_dialog_progress_bg = 2131231562;
  
  public static final int jz_enlarge = 2131231563;
  
  public static final int jz_forward_icon = 2131231564;
  
  public static final int jz_loading = 2131231565;
  
  public static final int jz_loading_bg = 2131231566;
  
  public static final int jz_pause_normal = 2131231567;
  
  public static final int jz_pause_pressed = 2131231568;
  
  public static final int jz_play_normal = 2131231569;
  
  public static final int jz_play_pressed = 2131231570;
  
  public static final int jz_restart_normal = 2131231571;
  
  public static final int jz_restart_pressed = 2131231572;
  
  public static final int jz_seek_thumb_normal = 2131231573;
  
  public static final int jz_seek_thumb_pressed = 2131231574;
  
  public static final int jz_share_normal = 2131231575;
  
  public static final int jz_share_pressed = 2131231576;
  
  public static final int jz_shrink = 2131231577;
  
  public static final int jz_title_bg = 2131231578;
  
  public static final int jz_volume_icon = 2131231579;
  
  public static final int jz_volume_progress_bg = 2131231580;
  
  /**
   * jz_volume_progress_bg (2131231580) is followed by jzv_bottom_progress (2131231581) because '_'
   * (95) sorts below 'v' (118). All jz_ names therefore precede all jzv_ names.
   */
  public static final int jzv_bottom_progress = 2131231581;
  
  public static final int jzv_bottom_seek_progress = 2131231582;
  
  public static final int kb_can_finish = 2131231583;
  
  public static final int kb_cannot_finish = 2131231584;
  
  public static final int kb_finish = 2131231585;
  
  public static final int kb_hw_clear = 2131231586;
  
  public static final int kb_hw_finger = 2131231587;
  
  public static final int kb_hw_full_screen = 2131231588;
  
  public static final int kb_hw_half_screen = 2131231589;
  
  public static final int kb_hw_pen = 2131231590;
  
  public static final int kb_icon_backspace = 2131231591;
  
  public static final int kb_icon_blank = 2131231592;
  
  public static final int kb_icon_cap_lock = 2131231593;
  
  public static final int kb_icon_cap_locked = 2131231594;
  
  public static final int kb_icon_clear = 2131231595;
  
  public static final int kb_icon_eng = 2131231596;
  
  public static final int kb_icon_finger = 2131231597;
  
  public static final int kb_icon_finger_selected = 2131231598;
  
  public static final int kb_icon_finish = 2131231599;
  
  public static final int kb_icon_next = 2131231600;
  
  public static final int kb_icon_num = 2131231601;
  
  public static final int kb_icon_pen = 2131231602;
  
  public static final int kb_icon_pen_selected = 2131231603;
  
  /**
   * kb_icon_redo, redo_unable, undo and undo_unable take 2131231604 to 2131231607 in that order.
   * Each bare name sits directly before its suffixed partner.
   */
  public static final int kb_icon_redo = 2131231604;
  
  public static final int kb_icon_redo_unable = 2131231605;
  
  public static final int kb_icon_undo = 2131231606;
  
  public static final int kb_icon_undo_unable = 2131231607;
  
  public static final int key_black_nor = 2131231608;
  
  public static final int key_black_pre = 2131231609;
  
  public static final int key_del_nor = 2131231610;
  
  public static final int key_del_pre = 2131231611;
  
  public static final int key_eng_nor = 2131231612;
  
  public static final int key_eng_pre = 2131231613;
  
  public static final int key_letter_blue_nor = 2131231614;
  
  public static final int key_letter_blue_pre = 2131231615;
  
  public static final int key_next_nor = 2131231616;
  
  public static final int key_next_pre = 2131231617;
  
  public static final int key_number_nor = 2131231618;
  
  public static final int key_number_pre = 2131231619;
  
  public static final int key_retract_nor = 2131231620;
  
  public static final int key_retract_pre = 2131231621;
  
  public static final int key_up_nor = 2131231622;
  
  public static final int key_up_pre = 2131231623;
  
  public static final int keyboard_key_blue = 2131231624;
  
  public static final int keyboard_key_blue_pressed = 2131231625;
  
  public static final int keyboard_key_gray = 2131231626;
  
  public static final int keyboard_key_gray_pressed = 2131231627;
  
  public static final int keyboard_key_type_selector = 2131231628;
  
  public static final int keyboard_key_white = 2131231629;
  
  public static final int keyboard_key_white_pressed = 2131231630;
  
  public static final int layer_bottom_seek_progress = 2131231632;
  
  public static final int layerlist_ratingbar = 2131231633;
  
  public static final int libpic_btn_back_selector = 2131231635;
  
  public static final int libpic_btn_nav_back = 2131231636;
  
  public static final int libpic_btn_nav_back_pre = 2131231637;
  
  /**
   * libpic_crop_ok (2131231638) and framelib_crop_ok (2131231241) share a name tail but hold
   * different values. They are not interchangeable in comparisons or switch labels.
   */
  public static final int libpic_crop_ok = 2131231638;
  
  public static final int libpic_ic_btn_photo_normal = 2131231639;
  
  public static final int libpic_ic_btn_photo_pre = 2131231640;
  
  public static final int libpic_ic_btn_photo_selector = 2131231641;
  
  public static final int libpic_ic_rotate = 2131231642;
  
  public static final int libpic_icon_album = 2131231643;
  
  public static final int libpic_icon_switch_camera = 2131231644;
  
  public static final int libpic_icon_take_pic_again = 2131231645;
  
  public static final int libpic_icon_take_pic_cancel = 2131231646;
  
  public static final int libpic_icon_take_pic_confirm = 2131231647;
  
  public static final int libqview_bg_confirm_dialog = 2131231648;
  
  public static final int libqview_bg_dialog = 2131231649;
  
  public static final int libqview_bg_primary_confirm_dialog = 2131231650;
  
  /**
   * cancel is 2131231651, cancel2 2131231652, cancel2_pre 2131231653 and cancel_pre 2131231654.
   * Because '2' (50) sorts below '_' (95), cancel and cancel_pre are three apart, and the confirm
   * fields below repeat the same 1655 to 1658 layout.
   */
  public static final int libqview_btn_cancel = 2131231651;
  
  public static final int libqview_btn_cancel2 = 2131231652;
  
  public static final int libqview_btn_cancel2_pre = 2131231653;
  
  public static final int libqview_btn_cancel_pre = 2131231654;
  
  public static final int libqview_btn_confirm = 2131231655;
  
  public static final int libqview_btn_confirm2 = 2131231656;
  
  public static final int libqview_btn_confirm2_pre = 2131231657;
  
  public static final int libqview_btn_confirm_pre = 2131231658;
  
  public static final int libqview_btn_low_primary_cancel_selector = 2131231659;
  
  public static final int libqview_btn_low_primary_confirm_selector = 2131231660;
  
  public static final int libqview_btn_primary_cancel_selector = 2131231661;
  
  public static final int libqview_btn_primary_confirm_selector = 2131231662;
  
  public static final int libqview_ic_low_primary_dialog_confirm = 2131231663;
  
  public static final int logo = 2131231670;
  
  public static final int notification_action_background = 2131231680;
  
  public static final int notification_bg = 2131231681;
  
  public static final int notification_bg_low = 2131231682;
  
  public static final int notification_bg_low_normal = 2131231683;
  
  public static final int notification_bg_low_pressed = 2131231684;
  
  public static final int notification_bg_normal = 2131231685;
  
  public static final int notification_bg_normal_pressed = 2131231686;
  
  public static final int notification_icon_background = 2131231687;
  
  public static final int notification_template_icon_bg = 2131231688;
  
  public static final int notification_template_icon_low_bg = 2131231689;
  
  public static final int notification_tile_bg = 2131231690;
  
  public static final int notify_panel_notification_icon_bg = 2131231691;
  
  public static final int panduan_false = 2131231696;
  
  public static final int panduan_true = 2131231697;
  
  public static final int practice_caltlog_tab = 2131231703;
  
  public static final int primary_common_back = 2131231704;
  
  public static final int qi_qview_bg_reanswer_bg = 2131231714;
  
  public static final int qnum_bg_no_judgement = 2131231715;
  
  public static final int qnum_bg_question_num_analysis_indecator_selector = 2131231716;
  
  public static final int qnum_bg_question_num_indecator = 2131231717;
  
  public static final int qnum_bg_question_num_indecator_selector = 2131231718;
  
  public static final int qnum_ic_bandui = 2131231719;
  
  public static final int qnum_ic_right = 2131231720;
  
  public static final int qnum_ic_wrong = 2131231721;
  
  public static final int retry_bg = 2131231726;
  
  public static final int round_corners_rect_bg = 2131231728;
  
  public static final int sample_footer_loading = 2131231729;
  
  public static final int sample_footer_loading_progress = 2131231730;
  
  public static final int scrollbar_vertical_track = 2131231732;
  
  public static final int segmented_left_black = 2131231734;
  
  public static final int segmented_left_white = 2131231735;
  
  public static final int segmented_right_black = 2131231736;
  
  public static final int segmented_right_white = 2131231737;
  
  public static final int selector_cn_finish_bg = 2131231743;
  
  public static final int selector_cn_keyboard_page_bg = 2131231744;
  
  public static final int selector_composition_keyboard_bg = 2131231745;
  
  public static final int selector_option_bg = 2131231747;
  
  public static final int selector_report_page_question_index = 2131231748;
  
  public static final int self_bg_bottom_round_rect_white_24 = 2131231749;
  
  public static final int self_bg_practice_btn = 2131231750;
  
  public static final int self_bg_round_rect_selected_blue = 2131231751;
  
  public static final int self_bg_round_rect_white_24 = 2131231752;
  
  public static final int self_bg_selfcheck_and_nextview = 2131231753;
  
  /**
   * Each self_btn_* set runs blue_enabled, blue_normal, blue_pressed, disabled in ASCII order. For
   * example, complete is 2131231754 to 2131231757. The next_question_orange set has only three
   * fields (2131231774 to 2131231776), so a fixed stride of 4 between sets breaks there.
   */
  public static final int self_btn_complete_blue_enabled = 2131231754;
  
  public static final int self_btn_complete_blue_normal = 2131231755;
  
  public static final int self_btn_complete_blue_pressed = 2131231756;
  
  public static final int self_btn_complete_disabled = 2131231757;
  
  public static final int self_btn_gotocheck_blue_enabled = 2131231758;
  
  public static final int self_btn_gotocheck_blue_normal = 2131231759;
  
  public static final int self_btn_gotocheck_blue_pressed = 2131231760;
  
  public static final int self_btn_gotocheck_disabled = 2131231761;
  
  public static final int self_btn_jiaojuan_analysis_blue_enabled = 2131231762;
  
  public static final int self_btn_jiaojuan_analysis_blue_normal = 2131231763;
  
  public static final int self_btn_jiaojuan_analysis_blue_pressed = 2131231764;
  
  public static final int self_btn_jiaojuan_analysis_disabled = 2131231765;
  
  public static final int self_btn_jiaojuan_report_blue_enabled = 2131231766;
  
  public static final int self_btn_jiaojuan_report_blue_normal = 2131231767;
  
  public static final int self_btn_jiaojuan_report_blue_pressed = 2131231768;
  
  public static final int self_btn_jiaojuan_report_disabled = 2131231769;
  
  public static final int self_btn_next_question_blue_enabled = 2131231770;
  
  public static final int self_btn_next_question_blue_normal = 2131231771;
  
  public static final int self_btn_next_question_blue_pressed = 2131231772;
  
  public static final int self_btn_next_question_disabled = 2131231773;
  
  public static final int self_btn_next_question_orange_enabled = 2131231774;
  
  public static final int self_btn_next_question_orange_normal = 2131231775;
  
  public static final int self_btn_next_question_orange_pressed = 2131231776;
  
  public static final int self_btn_next_subq_blue_enabled = 2131231777;
  
  public static final int self_btn_next_subq_blue_normal = 2131231778;
  
  public static final int self_btn_next_subq_blue_pressed = 2131231779;
  
  public static final int self_btn_next_subq_disabled = 2131231780;
  
  public static final int self_btn_submit_blue_enabled = 2131231781;
  
  public static final int self_btn_submit_blue_normal = 2131231782;
  
  public static final int self_btn_submit_blue_pressed = 2131231783;
  
  public static final int self_btn_submit_disabled = 2131231784;
  
  public static final int self_catalog_selected = 2131231785;
  
  public static final int self_catalog_selector = 2131231786;
  
  public static final int self_catalog_unselected = 2131231787;
  
  public static final int self_ic_arrow = 2131231788;
  
  public static final int self_ic_arrow_down = 2131231789;
  
  public static final int self_ic_arrow_up = 2131231790;
  
  public static final int self_practice_bg_round_rect_checked = 2131231791;
  
  public static final int self_practice_ic_bandui = 2131231792;
  
  public static final int self_practice_ic_right = 2131231793;
  
  public static final int self_practice_ic_wrong = 2131231794;
  
  public static final int self_useful_selector = 2131231795;
  
  public static final int self_useless_selector = 2131231796;
  
  public static final int shadow = 2131231799;
  
  public static final int shape_btn_next_bg = 2131231803;
  
  public static final int shape_clear_blank_gray_bg = 2131231804;
  
  public static final int shape_clear_blank_origin_bg = 2131231805;
  
  public static final int shape_cn_page_normal_circle_bg = 2131231806;
  
  public static final int shape_cn_page_press_circle_bg = 2131231807;
  
  public static final int shape_en_tool_circle_bg = 2131231808;
  
  public static final int shape_hw_gray_disenable_bg = 2131231809;
  
  public static final int shape_hw_origin_enable_bg = 2131231810;
  
  public static final int shape_hw_white_circle_bg = 2131231811;
  
  public static final int shape_index_learned = 2131231812;
  
  public static final int shape_index_learning = 2131231813;
  
  public static final int shape_index_unlearn = 2131231814;
  
  public static final int shape_indicator = 2131231815;
  
  public static final int shape_option_icon_normal = 2131231816;
  
  public static final int shape_option_icon_selected = 2131231817;
  
  public static final int shape_question_index_decoration = 2131231820;
  
  public static final int shape_small_gray_circle = 2131231821;
  
  public static final int shape_small_green_circle = 2131231822;
  
  public static final int shape_wc_confirm_bg = 2131231823;
  
  public static final int shape_wc_normal_bg = 2131231824;
  
  public static final int sign_correct = 2131231828;
  
  public static final int sign_error = 2131231829;
  
  /**
   * sign_leve_01 and sign_leve_02 are 2131231830 and 2131231831. They stay adjacent only because
   * no other name sorts between them.
   */
  public static final int sign_leve_01 = 2131231830;
  
  public static final int sign_leve_02 = 2131231831;
  
  public static final int sign_nav_grade = 2131231832;
  
  public static final int speed_bg = 2131231835;
  
  public static final int spot_corners_bg = 2131231836;
  
  public static final int strengthening_tip = 2131231838;
  
  public static final int toast_collect_nor = 2131231852;
  
  public static final int toast_collect_sel = 2131231853;
  
  public static final int toast_style = 2131231854;
  
  public static final int tooltip_frame_dark = 2131231857;
  
  public static final int tooltip_frame_light = 2131231858;
  
  /**
   * tv_border_even (2131231860), tv_border_first_row (2131231861) and tv_border_odd (2131231862)
   * follow name order. first_row sits between the other two.
   */
  public static final int tv_border_even = 2131231860;
  
  public static final int tv_border_first_row = 2131231861;
  
  public static final int tv_border_odd = 2131231862;
  
  /**
   * The views_ fields (2131231864 to 2131231873) repeat the tails of earlier names such as
   * catalog_ic_stroke_circle_gray (2131231159). Each still has its own value, so code must
   * reference the exact field it means.
   */
  public static final int views_bg_catalog_shadow = 2131231864;
  
  public static final int views_catalog_ic_arrow = 2131231865;
  
  public static final int views_catalog_ic_arrow_down = 2131231866;
  
  public static final int views_catalog_ic_arrow_up = 2131231867;
  
  public static final int views_catalog_ic_stroke_circle_gray = 2131231868;
  
  public static final int views_catalog_ic_stroke_circle_gray_selected = 2131231869;
  
  public static final int views_catalog_icon_open_right = 2131231870;
  
  public static final int views_catalog_selected = 2131231871;
  
  public static final int views_catalog_selector = 2131231872;
  
  public static final int views_catalog_unselected = 2131231873;
  
  /**
   * This field (2131231876) lies far from blue_rectangle_checked (2131231113) because placement
   * follows the name alone. A difference of 763 says nothing about how the two relate.
   */
  public static final int white_rectangel_unchecked = 2131231876;
  
  public static final int wrong_cause_dlg_bg = 2131231880;
  
  /**
   * With this private constructor and the final modifier, no instance or subclass can be created
   * from outside. The class serves only as a namespace for the constants above.
   */
  private R$drawable() {}
}
