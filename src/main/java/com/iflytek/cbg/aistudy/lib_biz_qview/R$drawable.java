/*
 * Holds a fixed table of named int constants, one per drawable name, so code can name a resource
 * instead of writing a literal number. Each field is a public static final int set from a hex
 * literal. That makes it a compile-time constant, which Java copies into any class that refers to
 * it, so a changed value reaches such a class only when that class is recompiled as well. The
 * class has no methods, no mutable state and no instances. The values share the prefix 0x7f07 and
 * rise down the list as the names run in sorted order, which keeps each name paired with its own
 * value.
 */
package com.iflytek.cbg.aistudy.lib_biz_qview;

/**
 * The class is final and its only constructor is private, so it can be neither subclassed nor
 * instantiated. Its 707 fields are read statically through the class name, for example
 * R$drawable.ic_empty, and code should use those names rather than copying the literals, since
 * only this class ties a name to its value.
 */
public final class R$drawable {

    /**
     * 0x7f070007 is 0x7f070000 + 7, that is 2131165184 + 7 = 2131165191 in decimal. The leading
     * byte 0x7f is below 0x80, so this value and the others are positive ints and compare the same
     * whether treated as signed or unsigned.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070007;
    public static final int abc_action_bar_item_background_material = 0x7f070008;
    public static final int abc_btn_borderless_material = 0x7f070009;
    public static final int abc_btn_check_material = 0x7f07000a;
    /**
     * Values are not contiguous: the entry above holds 0x7f07000a and this one holds 0x7f07000c.
     * Stepping from one field's value to the next by adding 1 would land on a number no field here
     * holds.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07000c;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07000d;
    public static final int abc_btn_colored_material = 0x7f07000e;
    public static final int abc_btn_default_mtrl_shape = 0x7f07000f;
    public static final int abc_btn_radio_material = 0x7f070010;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070012;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070013;
    /**
     * The digit runs at the ends of these two names are part of the identifiers only. Their
     * values, 0x7f070014 and 0x7f070015, are simply adjacent, so the digits in a name tell nothing
     * about its value.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070014;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070015;
    public static final int abc_cab_background_internal_bg = 0x7f070016;
    public static final int abc_cab_background_top_material = 0x7f070017;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f070018;
    public static final int abc_control_background_material = 0x7f070019;
    public static final int abc_dialog_material_background = 0x7f07001a;
    public static final int abc_edit_text_material = 0x7f07001b;
    public static final int abc_ic_ab_back_material = 0x7f07001c;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07001d;
    public static final int abc_ic_clear_material = 0x7f07001e;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f07001f;
    public static final int abc_ic_go_search_api_material = 0x7f070020;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070021;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070022;
    public static final int abc_ic_menu_overflow_material = 0x7f070023;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070024;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070025;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070026;
    public static final int abc_ic_search_api_material = 0x7f070027;
    /**
     * The order follows the names as text: star_black_16dp, 36dp and 48dp take 0x28 to 0x2a, and
     * the star_half entries take 0x2b to 0x2d. This is because "black" sorts before "half", not
     * because sizes are grouped.
     */
    public static final int abc_ic_star_black_16dp = 0x7f070028;
    public static final int abc_ic_star_black_36dp = 0x7f070029;
    public static final int abc_ic_star_black_48dp = 0x7f07002a;
    public static final int abc_ic_star_half_black_16dp = 0x7f07002b;
    public static final int abc_ic_star_half_black_36dp = 0x7f07002c;
    public static final int abc_ic_star_half_black_48dp = 0x7f07002d;
    public static final int abc_ic_voice_search_api_material = 0x7f07002e;
    public static final int abc_item_background_holo_dark = 0x7f07002f;
    public static final int abc_item_background_holo_light = 0x7f070030;
    public static final int abc_list_divider_material = 0x7f070031;
    public static final int abc_list_divider_mtrl_alpha = 0x7f070032;
    public static final int abc_list_focused_holo = 0x7f070033;
    public static final int abc_list_longpressed_holo = 0x7f070034;
    public static final int abc_list_pressed_holo_dark = 0x7f070035;
    public static final int abc_list_pressed_holo_light = 0x7f070036;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f070037;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f070038;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f070039;
    public static final int abc_list_selector_disabled_holo_light = 0x7f07003a;
    public static final int abc_list_selector_holo_dark = 0x7f07003b;
    public static final int abc_list_selector_holo_light = 0x7f07003c;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f07003d;
    public static final int abc_popup_background_mtrl_mult = 0x7f07003e;
    public static final int abc_ratingbar_indicator_material = 0x7f07003f;
    public static final int abc_ratingbar_material = 0x7f070040;
    public static final int abc_ratingbar_small_material = 0x7f070041;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f070042;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f070043;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f070044;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f070045;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f070046;
    public static final int abc_seekbar_thumb_material = 0x7f070047;
    public static final int abc_seekbar_tick_mark_material = 0x7f070048;
    public static final int abc_seekbar_track_material = 0x7f070049;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f07004a;
    public static final int abc_spinner_textfield_background_material = 0x7f07004b;
    public static final int abc_switch_thumb_material = 0x7f07004c;
    public static final int abc_switch_track_mtrl_alpha = 0x7f07004d;
    public static final int abc_tab_indicator_material = 0x7f07004e;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f07004f;
    public static final int abc_text_cursor_material = 0x7f070050;
    public static final int abc_text_select_handle_left_mtrl_dark = 0x7f070051;
    public static final int abc_text_select_handle_left_mtrl_light = 0x7f070052;
    public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f070053;
    public static final int abc_text_select_handle_middle_mtrl_light = 0x7f070054;
    public static final int abc_text_select_handle_right_mtrl_dark = 0x7f070055;
    public static final int abc_text_select_handle_right_mtrl_light = 0x7f070056;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f070057;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f070058;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070059;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f07005a;
    public static final int abc_textfield_search_material = 0x7f07005b;
    /**
     * This is the last abc_ entry, at 0x7f07005c, and the first ai_ entry below follows at
     * 0x7f07005d, so the abc_ block runs from 0x07 to 0x5c in the low bytes.
     */
    public static final int abc_vector_test = 0x7f07005c;
    public static final int ai_add_image_bg = 0x7f07005d;
    public static final int ai_add_pic_placeholder = 0x7f07005e;
    public static final int ai_analysis_title_tag = 0x7f07005f;
    /**
     * 0x7f070063 is 2131165184 + 99 = 2131165283. A decimal of that size seen in a debugger can be
     * matched back to this name by subtracting 2131165184 and writing the rest in hex.
     */
    public static final int ai_bg_main_question_num_indecator = 0x7f070063;
    public static final int ai_bg_main_question_num_indecator_primary = 0x7f070064;
    public static final int ai_bg_main_question_num_indecator_selector = 0x7f070065;
    public static final int ai_bg_main_question_num_indecator_selector_primary = 0x7f070066;
    public static final int ai_bg_question_num_analysis_indecator_selector = 0x7f070067;
    /**
     * Three fields have nearly the same name: ai_bg_question_num_indecator (0x7f070068),
     * bg_question_num_indecator (0x7f070168) and qnum_bg_question_num_indecator (0x7f0703e5). They
     * are separate constants with different values, so changing the prefix in a reference picks a
     * different resource.
     */
    public static final int ai_bg_question_num_indecator = 0x7f070068;
    public static final int ai_bg_question_num_indecator_selector = 0x7f070069;
    public static final int ai_btn_jieti_video = 0x7f070072;
    public static final int ai_draft_tool_save = 0x7f070074;
    public static final int ai_empty_latex_bg = 0x7f070075;
    public static final int ai_empty_picture_bg = 0x7f070076;
    public static final int ai_icon_collect_no = 0x7f070078;
    public static final int ai_icon_collect_yes = 0x7f070079;
    public static final int ai_item_add_pic = 0x7f07007a;
    public static final int ai_item_default_pic = 0x7f07007b;
    public static final int ai_item_remove_pic = 0x7f07007c;
    /**
     * The ai_qview_ entries run from here, at 0x7f070081, down to
     * ai_qview_wrong_selector_option_bg at 0x7f07010f.
     */
    public static final int ai_qview_add_handwrite = 0x7f070081;
    public static final int ai_qview_add_photo = 0x7f070082;
    public static final int ai_qview_analysis_defult_video = 0x7f070083;
    public static final int ai_qview_analysis_video_play = 0x7f070084;
    public static final int ai_qview_answer_half_right_bg = 0x7f070085;
    public static final int ai_qview_answer_wrong_bg = 0x7f070086;
    public static final int ai_qview_bg_anwser_tip = 0x7f070087;
    public static final int ai_qview_bg_common_dialog = 0x7f07008a;
    public static final int ai_qview_bg_correct_feedback_bg = 0x7f07008b;
    public static final int ai_qview_bg_delete = 0x7f07008c;
    public static final int ai_qview_bg_delete_primary = 0x7f07008d;
    public static final int ai_qview_bg_eraser = 0x7f07008e;
    public static final int ai_qview_bg_eraser_primary = 0x7f07008f;
    public static final int ai_qview_bg_finger = 0x7f070090;
    public static final int ai_qview_bg_finger_primary = 0x7f070091;
    public static final int ai_qview_bg_finger_primary_oval = 0x7f070092;
    /**
     * Names that differ only by an _x1 or _oval ending still hold their own values. Here _oval is
     * 0x7f070092 and _x1 is 0x7f070093, so the two cannot stand in for each other.
     */
    public static final int ai_qview_bg_finger_primary_x1 = 0x7f070093;
    public static final int ai_qview_bg_invalid_answer_head = 0x7f070094;
    public static final int ai_qview_bg_keyboard_primary = 0x7f070095;
    public static final int ai_qview_bg_keyboard_primary_x1 = 0x7f070096;
    public static final int ai_qview_bg_pen = 0x7f070097;
    public static final int ai_qview_bg_pen_primary = 0x7f070098;
    public static final int ai_qview_bg_photo = 0x7f070099;
    public static final int ai_qview_bg_question = 0x7f07009c;
    public static final int ai_qview_bg_redo = 0x7f07009d;
    public static final int ai_qview_bg_redo_primary = 0x7f07009e;
    public static final int ai_qview_bg_two_finger_guide = 0x7f0700a2;
    public static final int ai_qview_bg_undo = 0x7f0700a3;
    public static final int ai_qview_bg_undo_primary = 0x7f0700a4;
    public static final int ai_qview_btn_similar = 0x7f0700a5;
    public static final int ai_qview_common_button_bg = 0x7f0700a6;
    public static final int ai_qview_common_button_bg_primary = 0x7f0700a7;
    public static final int ai_qview_continue_add_photo = 0x7f0700a8;
    public static final int ai_qview_correct_feedback = 0x7f0700a9;
    public static final int ai_qview_correct_has_feedback = 0x7f0700aa;
    public static final int ai_qview_dialog_white_bg = 0x7f0700ab;
    public static final int ai_qview_fillblank_border = 0x7f0700ac;
    public static final int ai_qview_fillblank_card_bg_selector = 0x7f0700ad;
    public static final int ai_qview_fillblank_card_selected = 0x7f0700ae;
    public static final int ai_qview_fillblank_card_unselect = 0x7f0700af;
    public static final int ai_qview_fillblank_right_border = 0x7f0700b0;
    public static final int ai_qview_fillblank_wrong_border = 0x7f0700b1;
    public static final int ai_qview_ic_cancel_gray_primary = 0x7f0700b2;
    public static final int ai_qview_ic_cancel_nor_primary = 0x7f0700b3;
    public static final int ai_qview_ic_cancel_sel_primary = 0x7f0700b4;
    public static final int ai_qview_ic_clear_nor_primary = 0x7f0700b5;
    public static final int ai_qview_ic_clear_pre_primary = 0x7f0700b6;
    public static final int ai_qview_ic_eraser_nor_primary = 0x7f0700b7;
    public static final int ai_qview_ic_eraser_sel_primary = 0x7f0700b8;
    public static final int ai_qview_ic_finger_oval_nor = 0x7f0700b9;
    public static final int ai_qview_ic_finger_oval_sel = 0x7f0700ba;
    public static final int ai_qview_ic_hearing = 0x7f0700bb;
    /**
     * The four numbered entries happen to be consecutive, 0x7f0700bc to 0x7f0700bf, so hearing_01
     * + 3 equals hearing_04 today. Nothing in the class fixes that spacing, so code that walks
     * such a series should list the fields by name.
     */
    public static final int ai_qview_ic_hearing_01 = 0x7f0700bc;
    public static final int ai_qview_ic_hearing_02 = 0x7f0700bd;
    public static final int ai_qview_ic_hearing_03 = 0x7f0700be;
    public static final int ai_qview_ic_hearing_04 = 0x7f0700bf;
    public static final int ai_qview_ic_lock = 0x7f0700c0;
    /**
     * These three names end in "primay", while nearby names end in "primary". A reference must
     * match the declared spelling exactly, or it will not compile.
     */
    public static final int ai_qview_ic_prev_gray_primay = 0x7f0700c2;
    public static final int ai_qview_ic_prev_nor_primay = 0x7f0700c3;
    public static final int ai_qview_ic_prev_pre_primay = 0x7f0700c4;
    public static final int ai_qview_ic_sound = 0x7f0700c5;
    public static final int ai_qview_ic_sound_01 = 0x7f0700c6;
    public static final int ai_qview_ic_sound_02 = 0x7f0700c7;
    public static final int ai_qview_ic_tool_keyboard_nor_primary = 0x7f0700c8;
    public static final int ai_qview_ic_tool_keyboard_nor_primary_x1 = 0x7f0700c9;
    public static final int ai_qview_ic_tool_keyboard_unable_primary = 0x7f0700ca;
    public static final int ai_qview_ic_tool_keyboard_unable_primary_x1 = 0x7f0700cb;
    public static final int ai_qview_icon_answer_detail_tag = 0x7f0700cc;
    public static final int ai_qview_icon_cancel_grey = 0x7f0700cd;
    public static final int ai_qview_icon_cancel_nor = 0x7f0700ce;
    public static final int ai_qview_icon_cancel_pre = 0x7f0700cf;
    public static final int ai_qview_icon_check_bg_bottom = 0x7f0700d0;
    public static final int ai_qview_icon_check_half_right = 0x7f0700d1;
    public static final int ai_qview_icon_check_right = 0x7f0700d2;
    public static final int ai_qview_icon_check_wrong = 0x7f0700d3;
    public static final int ai_qview_icon_clear = 0x7f0700d4;
    public static final int ai_qview_icon_clear_pre = 0x7f0700d5;
    public static final int ai_qview_icon_content_click = 0x7f0700d6;
    /**
     * The del, eraser and finger icon groups sit in plain name order. For example, del_disable is
     * 0x7f0700d8 and del_nor is 0x7f0700d9, because "disable" sorts before "nor".
     */
    public static final int ai_qview_icon_del_disable = 0x7f0700d8;
    public static final int ai_qview_icon_del_nor = 0x7f0700d9;
    public static final int ai_qview_icon_eraser_disable = 0x7f0700da;
    public static final int ai_qview_icon_eraser_nor = 0x7f0700db;
    public static final int ai_qview_icon_eraser_sel = 0x7f0700dc;
    public static final int ai_qview_icon_fillblank_card_open = 0x7f0700df;
    public static final int ai_qview_icon_fillblank_card_pen = 0x7f0700e0;
    public static final int ai_qview_icon_fillblank_card_up = 0x7f0700e1;
    public static final int ai_qview_icon_finger_nor = 0x7f0700e2;
    public static final int ai_qview_icon_finger_nor_primary = 0x7f0700e3;
    public static final int ai_qview_icon_finger_nor_primary_x1 = 0x7f0700e4;
    public static final int ai_qview_icon_finger_pre = 0x7f0700e5;
    public static final int ai_qview_icon_finger_sel_primary = 0x7f0700e6;
    public static final int ai_qview_icon_finger_sel_primary_x1 = 0x7f0700e7;
    public static final int ai_qview_icon_has_feedback = 0x7f0700e8;
    public static final int ai_qview_icon_pen_nor = 0x7f0700eb;
    public static final int ai_qview_icon_pen_nor_primary = 0x7f0700ec;
    public static final int ai_qview_icon_pen_pre = 0x7f0700ed;
    public static final int ai_qview_icon_pen_sel_primary = 0x7f0700ee;
    public static final int ai_qview_icon_photo_nor = 0x7f0700ef;
    public static final int ai_qview_icon_photo_sel = 0x7f0700f0;
    public static final int ai_qview_icon_prev_grey = 0x7f0700f2;
    public static final int ai_qview_icon_prev_nor = 0x7f0700f3;
    public static final int ai_qview_icon_prev_pre = 0x7f0700f4;
    public static final int ai_qview_icon_q_unanswer = 0x7f0700f5;
    public static final int ai_qview_icon_q_uncheck = 0x7f0700f6;
    public static final int ai_qview_icon_time = 0x7f0700f9;
    public static final int ai_qview_icon_un_feedback = 0x7f0700fa;
    public static final int ai_qview_icon_xff = 0x7f0700fc;
    public static final int ai_qview_jz_play_normal = 0x7f0700fd;
    public static final int ai_qview_jz_play_pressed = 0x7f0700fe;
    /**
     * 0x7f070100 is the first value here whose low two hex digits pass 0xff: it is 0x7f070000 +
     * 256 = 2131165440. It follows 0x7f0700fe, so this is another point where one value is
     * skipped.
     */
    public static final int ai_qview_q_answer_right = 0x7f070100;
    public static final int ai_qview_q_no_answer = 0x7f070101;
    public static final int ai_qview_question_hearing_animation = 0x7f070102;
    public static final int ai_qview_question_left_bg_primary = 0x7f070103;
    public static final int ai_qview_question_play_animation = 0x7f070104;
    public static final int ai_qview_question_right_bg_primary = 0x7f070105;
    public static final int ai_qview_right_option_bg = 0x7f07010a;
    public static final int ai_qview_right_selector_option_bg = 0x7f07010b;
    public static final int ai_qview_shadow_line = 0x7f07010c;
    public static final int ai_qview_simple_index_bg = 0x7f07010d;
    public static final int ai_qview_wrong_option_bg = 0x7f07010e;
    public static final int ai_qview_wrong_selector_option_bg = 0x7f07010f;
    /**
     * The aibg_ names sort after every ai_ name because '_' is 0x5F and 'b' is 0x62 in character
     * order. The sort is by character code, so an underscore does not group a prefix ahead of
     * longer words.
     */
    public static final int aibg_analysis_study = 0x7f070111;
    public static final int aibg_subq_pager = 0x7f070112;
    public static final int arrow_right = 0x7f07011a;
    public static final int bg_catalog_shadow = 0x7f070137;
    public static final int bg_common_dialog = 0x7f070139;
    public static final int bg_custom_toast = 0x7f07013b;
    public static final int bg_draft_tag = 0x7f07013e;
    public static final int bg_draft_tools = 0x7f07013f;
    public static final int bg_eraser_size_seletor = 0x7f070146;
    public static final int bg_finger = 0x7f070147;
    public static final int bg_hand_write_keyboard = 0x7f070149;
    public static final int bg_kb_finger = 0x7f07014b;
    public static final int bg_kb_pen = 0x7f07014c;
    public static final int bg_kb_redo = 0x7f07014d;
    public static final int bg_kb_undo = 0x7f07014e;
    public static final int bg_key_del = 0x7f07014f;
    public static final int bg_keyboard_key_blue = 0x7f070150;
    public static final int bg_keyboard_key_gray = 0x7f070151;
    public static final int bg_keyboard_type = 0x7f070152;
    /**
     * bg_no_judgement (0x7f070160) and qnum_bg_no_judgement (0x7f0703e3) are distinct fields with
     * distinct values, as with the question_num names above.
     */
    public static final int bg_no_judgement = 0x7f070160;
    public static final int bg_pen = 0x7f070161;
    public static final int bg_question = 0x7f070165;
    public static final int bg_question_bottom = 0x7f070166;
    public static final int bg_question_num_analysis_indecator_selector = 0x7f070167;
    /**
     * This value, 0x7f070168, is exactly 0x100 (256) above ai_bg_question_num_indecator at
     * 0x7f070068. That is only where the sort order put them; the two are not linked.
     */
    public static final int bg_question_num_indecator = 0x7f070168;
    public static final int bg_question_num_indecator_selector = 0x7f070169;
    public static final int bg_question_top = 0x7f07016a;
    public static final int bg_redo = 0x7f07016d;
    public static final int bg_sub_question_left = 0x7f070174;
    public static final int bg_sub_question_middle = 0x7f070175;
    public static final int bg_sub_question_right = 0x7f070176;
    public static final int bg_tab_left_selector = 0x7f070177;
    /**
     * The spellings "seletor" and "selector" on neighbouring lines each belong to their own field.
     * Both sort within the bg_tab_ group by exact character order.
     */
    public static final int bg_tab_right_seletor = 0x7f070178;
    public static final int bg_tab_selector = 0x7f070179;
    public static final int bg_undo = 0x7f070181;
    public static final int blue_rectangle_checked = 0x7f070189;
    public static final int btn_back_selector = 0x7f07018d;
    public static final int btn_check = 0x7f070192;
    /**
     * btn_color_1 to btn_color_3 hold 0x7f070197 to 0x7f070199, in the order of their final digit.
     */
    public static final int btn_color_1 = 0x7f070197;
    public static final int btn_color_2 = 0x7f070198;
    public static final int btn_color_3 = 0x7f070199;
    public static final int btn_nav_back = 0x7f07019d;
    public static final int btn_nav_back_pre = 0x7f07019e;
    public static final int btn_photograph = 0x7f07019f;
    public static final int candidate_pop_bg = 0x7f0701b2;
    public static final int candidate_pop_bg_top = 0x7f0701b3;
    public static final int catalog_ic_stroke_circle_gray = 0x7f0701b7;
    public static final int catalog_ic_stroke_circle_gray_selected = 0x7f0701b8;
    public static final int collection_selector = 0x7f0701c1;
    public static final int corners_bg = 0x7f0701c4;
    public static final int crop_image_menu_flip = 0x7f0701c9;
    public static final int crop_image_menu_rotate_left = 0x7f0701ca;
    public static final int crop_image_menu_rotate_right = 0x7f0701cb;
    public static final int cursor_left = 0x7f0701cd;
    public static final int cursor_right = 0x7f0701ce;
    public static final int default_system_bar_tint_drawable = 0x7f0701d9;
    public static final int draft_option_icon_normal = 0x7f0701f6;
    public static final int drag_head_corners_bg = 0x7f0701f7;
    public static final int feedback_type_selector = 0x7f070208;
    /**
     * The framelib_ entries here and the libpic_ entries further down share the same endings but
     * not the same values. For example, framelib_crop_ok is 0x7f070209 and libpic_crop_ok is
     * 0x7f070396, so changing the prefix changes the resource.
     */
    public static final int framelib_crop_ok = 0x7f070209;
    public static final int framelib_ic_btn_photo_normal = 0x7f07020a;
    public static final int framelib_ic_btn_photo_pre = 0x7f07020b;
    public static final int framelib_ic_btn_photo_selector = 0x7f07020c;
    public static final int framelib_ic_rotate = 0x7f07020d;
    public static final int framelib_icon_album = 0x7f07020e;
    public static final int framelib_icon_switch_camera = 0x7f07020f;
    public static final int framelib_icon_take_pic_again = 0x7f070210;
    public static final int framelib_icon_take_pic_cancel = 0x7f070211;
    public static final int framelib_icon_take_pic_confirm = 0x7f070212;
    public static final int hide_keyboard = 0x7f070215;
    public static final int hp_ic_en_key_done = 0x7f070216;
    public static final int hp_ic_en_key_next = 0x7f070217;
    /**
     * hp_ic_key_0 to hp_ic_key_9 fill 0x7f070218 to 0x7f070221, which is 2131165720 to 2131165729
     * in decimal, because the ten digit names sort together ahead of the word names that follow.
     */
    public static final int hp_ic_key_0 = 0x7f070218;
    public static final int hp_ic_key_1 = 0x7f070219;
    public static final int hp_ic_key_2 = 0x7f07021a;
    public static final int hp_ic_key_3 = 0x7f07021b;
    public static final int hp_ic_key_4 = 0x7f07021c;
    public static final int hp_ic_key_5 = 0x7f07021d;
    public static final int hp_ic_key_6 = 0x7f07021e;
    public static final int hp_ic_key_7 = 0x7f07021f;
    public static final int hp_ic_key_8 = 0x7f070220;
    public static final int hp_ic_key_9 = 0x7f070221;
    public static final int hp_ic_key_del = 0x7f070222;
    public static final int hp_ic_key_divide = 0x7f070223;
    public static final int hp_ic_key_dot = 0x7f070224;
    public static final int hp_ic_key_equal = 0x7f070225;
    public static final int hp_ic_key_frac = 0x7f070226;
    public static final int hp_ic_key_less = 0x7f070227;
    public static final int hp_ic_key_minus = 0x7f070228;
    public static final int hp_ic_key_more = 0x7f070229;
    public static final int hp_ic_key_mutilpy = 0x7f07022a;
    public static final int hp_ic_key_plus = 0x7f07022b;
    public static final int hw_plugin_key_board_input_bg = 0x7f07022c;
    public static final int ic_arrow_drop_down_white_24dp = 0x7f07022f;
    public static final int ic_arrow_left = 0x7f070230;
    public static final int ic_bandui = 0x7f070231;
    public static final int ic_ch_blank = 0x7f070232;
    public static final int ic_ch_left_page = 0x7f070233;
    public static final int ic_ch_right_page = 0x7f070234;
    public static final int ic_check_white_18dp = 0x7f070235;
    public static final int ic_clear_draft = 0x7f07023b;
    public static final int ic_default = 0x7f07023c;
    public static final int ic_draft_eraser_nor = 0x7f07023d;
    public static final int ic_draft_eraser_sel = 0x7f07023e;
    public static final int ic_empty = 0x7f07023f;
    public static final int ic_empty_zhihu = 0x7f070240;
    public static final int ic_en_clear = 0x7f070241;
    public static final int ic_en_finger_nor = 0x7f070242;
    public static final int ic_en_finger_pre = 0x7f070243;
    public static final int ic_en_pen_nor = 0x7f070244;
    public static final int ic_en_pen_pre = 0x7f070245;
    public static final int ic_en_retract = 0x7f070246;
    public static final int ic_error = 0x7f070247;
    public static final int ic_exception = 0x7f070248;
    public static final int ic_fail = 0x7f070249;
    public static final int ic_feed_back = 0x7f07024a;
    public static final int ic_feedback = 0x7f07024b;
    public static final int ic_fingert_nor_x1 = 0x7f07024d;
    public static final int ic_fingert_pre_x1 = 0x7f07024e;
    public static final int ic_gif = 0x7f07024f;
    public static final int ic_half_right = 0x7f070250;
    public static final int ic_has_chrld_question_selected = 0x7f070251;
    public static final int ic_has_chrld_question_unselect = 0x7f070252;
    /**
     * The second digit series, ic_keyboard_0 to ic_keyboard_9, holds 0x7f070254 to 0x7f07025d. It
     * is kept apart from the hp_ic_key_ series by its prefix.
     */
    public static final int ic_keyboard_0 = 0x7f070254;
    public static final int ic_keyboard_1 = 0x7f070255;
    public static final int ic_keyboard_2 = 0x7f070256;
    public static final int ic_keyboard_3 = 0x7f070257;
    public static final int ic_keyboard_4 = 0x7f070258;
    public static final int ic_keyboard_5 = 0x7f070259;
    public static final int ic_keyboard_6 = 0x7f07025a;
    public static final int ic_keyboard_7 = 0x7f07025b;
    public static final int ic_keyboard_8 = 0x7f07025c;
    public static final int ic_keyboard_9 = 0x7f07025d;
    public static final int ic_keyboard_abs = 0x7f07025e;
    public static final int ic_keyboard_alpha = 0x7f07025f;
    public static final int ic_keyboard_angle = 0x7f070260;
    public static final int ic_keyboard_arccos = 0x7f070261;
    public static final int ic_keyboard_arccot = 0x7f070262;
    public static final int ic_keyboard_arcsin = 0x7f070263;
    public static final int ic_keyboard_arctan = 0x7f070264;
    public static final int ic_keyboard_backspace = 0x7f070265;
    public static final int ic_keyboard_braces = 0x7f070266;
    public static final int ic_keyboard_bracket = 0x7f070267;
    /**
     * The _default and _press pairs in this group take adjacent values, for example 0x7f070268 and
     * 0x7f070269. This adjacency comes only from "default" sorting before "press".
     */
    public static final int ic_keyboard_capslock_big_default = 0x7f070268;
    public static final int ic_keyboard_capslock_big_press = 0x7f070269;
    public static final int ic_keyboard_capslock_small_default = 0x7f07026a;
    public static final int ic_keyboard_capslock_small_press = 0x7f07026b;
    public static final int ic_keyboard_clear = 0x7f07026c;
    public static final int ic_keyboard_cos = 0x7f07026d;
    public static final int ic_keyboard_cot = 0x7f07026e;
    public static final int ic_keyboard_degree = 0x7f07026f;
    public static final int ic_keyboard_degreec = 0x7f070270;
    public static final int ic_keyboard_degreef = 0x7f070271;
    public static final int ic_keyboard_delete_default = 0x7f070272;
    public static final int ic_keyboard_delete_press = 0x7f070273;
    public static final int ic_keyboard_divide = 0x7f070274;
    public static final int ic_keyboard_divideby = 0x7f070275;
    public static final int ic_keyboard_dot = 0x7f070276;
    public static final int ic_keyboard_ee = 0x7f070277;
    public static final int ic_keyboard_en2num_default = 0x7f070278;
    public static final int ic_keyboard_en2num_press = 0x7f070279;
    public static final int ic_keyboard_enter_default = 0x7f07027a;
    public static final int ic_keyboard_enter_press = 0x7f07027b;
    public static final int ic_keyboard_epsilon = 0x7f07027c;
    public static final int ic_keyboard_equal = 0x7f07027d;
    public static final int ic_keyboard_eta = 0x7f07027e;
    public static final int ic_keyboard_exp = 0x7f07027f;
    public static final int ic_keyboard_exp2 = 0x7f070280;
    public static final int ic_keyboard_expsubscript = 0x7f070281;
    public static final int ic_keyboard_factorial = 0x7f070282;
    public static final int ic_keyboard_fba_tokeyboard = 0x7f070283;
    public static final int ic_keyboard_fba_toskeyboard = 0x7f070284;
    public static final int ic_keyboard_frac = 0x7f070285;
    public static final int ic_keyboard_g = 0x7f070286;
    public static final int ic_keyboard_gama = 0x7f070287;
    public static final int ic_keyboard_ge = 0x7f070288;
    public static final int ic_keyboard_greater = 0x7f070289;
    public static final int ic_keyboard_inf = 0x7f07028a;
    public static final int ic_keyboard_int = 0x7f07028b;
    public static final int ic_keyboard_kg = 0x7f07028c;
    public static final int ic_keyboard_km = 0x7f07028d;
    public static final int ic_keyboard_lambda = 0x7f07028e;
    public static final int ic_keyboard_le = 0x7f07028f;
    public static final int ic_keyboard_left = 0x7f070290;
    public static final int ic_keyboard_less = 0x7f070291;
    public static final int ic_keyboard_lg = 0x7f070292;
    public static final int ic_keyboard_lim = 0x7f070293;
    public static final int ic_keyboard_ln = 0x7f070294;
    public static final int ic_keyboard_log = 0x7f070295;
    public static final int ic_keyboard_m = 0x7f070296;
    public static final int ic_keyboard_maohao = 0x7f070297;
    public static final int ic_keyboard_maxdelta = 0x7f070298;
    public static final int ic_keyboard_mindelta = 0x7f070299;
    public static final int ic_keyboard_minus = 0x7f07029a;
    public static final int ic_keyboard_mu = 0x7f07029b;
    public static final int ic_keyboard_multiply = 0x7f07029c;
    public static final int ic_keyboard_n = 0x7f07029d;
    public static final int ic_keyboard_next_default = 0x7f07029e;
    public static final int ic_keyboard_next_press = 0x7f07029f;
    public static final int ic_keyboard_num2en_default = 0x7f0702a0;
    public static final int ic_keyboard_num2en_press = 0x7f0702a1;
    public static final int ic_keyboard_parallel = 0x7f0702a2;
    public static final int ic_keyboard_paren = 0x7f0702a3;
    public static final int ic_keyboard_percent = 0x7f0702a4;
    public static final int ic_keyboard_permil = 0x7f0702a5;
    public static final int ic_keyboard_phi = 0x7f0702a6;
    public static final int ic_keyboard_phi2 = 0x7f0702a7;
    public static final int ic_keyboard_pi = 0x7f0702a8;
    public static final int ic_keyboard_pir = 0x7f0702a9;
    public static final int ic_keyboard_pir2 = 0x7f0702aa;
    public static final int ic_keyboard_plus = 0x7f0702ab;
    public static final int ic_keyboard_pm = 0x7f0702ac;
    public static final int ic_keyboard_prime = 0x7f0702ad;
    public static final int ic_keyboard_retract_nor = 0x7f0702ae;
    public static final int ic_keyboard_right = 0x7f0702af;
    public static final int ic_keyboard_same = 0x7f0702b0;
    public static final int ic_keyboard_second = 0x7f0702b1;
    public static final int ic_keyboard_simequal = 0x7f0702b2;
    public static final int ic_keyboard_similar = 0x7f0702b3;
    public static final int ic_keyboard_sin = 0x7f0702b4;
    public static final int ic_keyboard_sqrt = 0x7f0702b5;
    public static final int ic_keyboard_sqrt_2 = 0x7f0702b6;
    public static final int ic_keyboard_subscript = 0x7f0702b7;
    public static final int ic_keyboard_sum = 0x7f0702b8;
    public static final int ic_keyboard_tan = 0x7f0702b9;
    public static final int ic_keyboard_theta = 0x7f0702ba;
    public static final int ic_keyboard_u = 0x7f0702bb;
    public static final int ic_keyboard_unequal = 0x7f0702bc;
    public static final int ic_keyboard_vector = 0x7f0702bd;
    public static final int ic_keyboard_vertical = 0x7f0702be;
    public static final int ic_keyboard_x = 0x7f0702bf;
    public static final int ic_keyboard_y = 0x7f0702c0;
    public static final int ic_keyboard_z = 0x7f0702c1;
    /**
     * Values jump from 0x7f0702c1 to 0x7f0702c9 here, a gap of 8, which again shows that
     * neighbouring names need not hold neighbouring numbers.
     */
    public static final int ic_network_error = 0x7f0702c9;
    public static final int ic_photo_camera_white_24dp = 0x7f0702cc;
    public static final int ic_pinyin_bg = 0x7f0702cd;
    public static final int ic_pinyin_unselect = 0x7f0702ce;
    public static final int ic_play_circle_outline_white_48dp = 0x7f0702cf;
    public static final int ic_preview_radio_off = 0x7f0702d1;
    public static final int ic_preview_radio_on = 0x7f0702d2;
    public static final int ic_right = 0x7f0702d4;
    public static final int ic_sv_bar = 0x7f0702d5;
    public static final int ic_switch_module = 0x7f0702d6;
    public static final int ic_wrong = 0x7f0702d8;
    public static final int icon_analysis_video = 0x7f0702d9;
    public static final int icon_back_black = 0x7f0702da;
    public static final int icon_back_disable = 0x7f0702db;
    public static final int icon_back_nor = 0x7f0702dc;
    public static final int icon_backwrd_selector = 0x7f0702dd;
    public static final int icon_clear = 0x7f0702e3;
    public static final int icon_close = 0x7f0702e4;
    public static final int icon_close_draft = 0x7f0702e5;
    /**
     * icon_collect_gray (0x7f0702e6), icon_collect_yew (0x7f0702e8), icon_collent_grey
     * (0x7f0702e9) and icon_collent_yel (0x7f0702ea) are four separate fields. One letter's
     * difference in a reference selects a different value.
     */
    public static final int icon_collect_gray = 0x7f0702e6;
    public static final int icon_collect_selector = 0x7f0702e7;
    public static final int icon_collect_yew = 0x7f0702e8;
    public static final int icon_collent_grey = 0x7f0702e9;
    public static final int icon_collent_yel = 0x7f0702ea;
    public static final int icon_draft = 0x7f0702eb;
    public static final int icon_draft_move = 0x7f0702ec;
    public static final int icon_eraser_nor = 0x7f0702ed;
    public static final int icon_eraser_sel = 0x7f0702ee;
    public static final int icon_eraser_selector = 0x7f0702ef;
    public static final int icon_example = 0x7f0702f0;
    public static final int icon_finger = 0x7f0702f2;
    public static final int icon_finger_selected = 0x7f0702f3;
    public static final int icon_forward_selector = 0x7f0702f6;
    public static final int icon_keyboard_nor_x1 = 0x7f0702fd;
    public static final int icon_keyboard_pre_x1 = 0x7f0702fe;
    public static final int icon_nav_back = 0x7f070301;
    public static final int icon_next_disable = 0x7f070303;
    public static final int icon_next_nor = 0x7f070304;
    public static final int icon_open_right = 0x7f070306;
    public static final int icon_pen = 0x7f070307;
    public static final int icon_pen_selected = 0x7f070308;
    public static final int icon_pic_nav_back = 0x7f070309;
    /**
     * icon_redo and icon_redo_unable (0x7f070314 and 0x7f070315) are distinct from kb_icon_redo
     * and kb_icon_redo_unable (0x7f070374 and 0x7f070375) further down.
     */
    public static final int icon_redo = 0x7f070314;
    public static final int icon_redo_unable = 0x7f070315;
    public static final int icon_return = 0x7f070318;
    public static final int icon_return_black = 0x7f070319;
    public static final int icon_return_black_pre = 0x7f07031a;
    public static final int icon_return_pre = 0x7f07031b;
    public static final int icon_triangle = 0x7f070320;
    public static final int icon_undo = 0x7f070322;
    public static final int icon_undo_unable = 0x7f070323;
    public static final int icon_useful_blue = 0x7f070325;
    public static final int icon_useful_grey = 0x7f070326;
    public static final int icon_useless_blue = 0x7f070327;
    public static final int icon_useless_grey = 0x7f070328;
    public static final int img_common_tip = 0x7f070329;
    public static final int img_en_key_nor = 0x7f07032a;
    public static final int img_en_key_sel = 0x7f07032b;
    public static final int imgs_blank_shadow = 0x7f07032c;
    public static final int iv_clear_ch_blank = 0x7f07032f;
    /**
     * The kb_ entries span 0x7f07035f to 0x7f070377, after a gap from 0x7f07032f above.
     */
    public static final int kb_can_finish = 0x7f07035f;
    public static final int kb_cannot_finish = 0x7f070360;
    public static final int kb_finish = 0x7f070361;
    public static final int kb_hw_clear = 0x7f070362;
    public static final int kb_hw_finger = 0x7f070363;
    public static final int kb_hw_full_screen = 0x7f070364;
    public static final int kb_hw_half_screen = 0x7f070365;
    public static final int kb_hw_pen = 0x7f070366;
    public static final int kb_icon_backspace = 0x7f070367;
    public static final int kb_icon_blank = 0x7f070368;
    public static final int kb_icon_cap_lock = 0x7f070369;
    public static final int kb_icon_cap_locked = 0x7f07036a;
    public static final int kb_icon_clear = 0x7f07036b;
    public static final int kb_icon_eng = 0x7f07036c;
    public static final int kb_icon_finger = 0x7f07036d;
    public static final int kb_icon_finger_selected = 0x7f07036e;
    public static final int kb_icon_finish = 0x7f07036f;
    public static final int kb_icon_next = 0x7f070370;
    public static final int kb_icon_num = 0x7f070371;
    public static final int kb_icon_pen = 0x7f070372;
    public static final int kb_icon_pen_selected = 0x7f070373;
    public static final int kb_icon_redo = 0x7f070374;
    public static final int kb_icon_redo_unable = 0x7f070375;
    public static final int kb_icon_undo = 0x7f070376;
    public static final int kb_icon_undo_unable = 0x7f070377;
    /**
     * The key_ entries come in _nor and _pre pairs with adjacent values, from 0x7f070378 up to
     * 0x7f070387.
     */
    public static final int key_black_nor = 0x7f070378;
    public static final int key_black_pre = 0x7f070379;
    public static final int key_del_nor = 0x7f07037a;
    public static final int key_del_pre = 0x7f07037b;
    public static final int key_eng_nor = 0x7f07037c;
    public static final int key_eng_pre = 0x7f07037d;
    public static final int key_letter_blue_nor = 0x7f07037e;
    public static final int key_letter_blue_pre = 0x7f07037f;
    public static final int key_next_nor = 0x7f070380;
    public static final int key_next_pre = 0x7f070381;
    public static final int key_number_nor = 0x7f070382;
    public static final int key_number_pre = 0x7f070383;
    public static final int key_retract_nor = 0x7f070384;
    public static final int key_retract_pre = 0x7f070385;
    public static final int key_up_nor = 0x7f070386;
    public static final int key_up_pre = 0x7f070387;
    /**
     * keyboard_key_blue (0x7f070388) is a separate constant from bg_keyboard_key_blue (0x7f070150)
     * above.
     */
    public static final int keyboard_key_blue = 0x7f070388;
    public static final int keyboard_key_blue_pressed = 0x7f070389;
    public static final int keyboard_key_gray = 0x7f07038a;
    public static final int keyboard_key_gray_pressed = 0x7f07038b;
    public static final int keyboard_key_type_selector = 0x7f07038c;
    public static final int keyboard_key_white = 0x7f07038d;
    public static final int keyboard_key_white_pressed = 0x7f07038e;
    public static final int layerlist_ratingbar = 0x7f070391;
    public static final int libpic_btn_back_selector = 0x7f070393;
    public static final int libpic_btn_nav_back = 0x7f070394;
    public static final int libpic_btn_nav_back_pre = 0x7f070395;
    public static final int libpic_crop_ok = 0x7f070396;
    public static final int libpic_ic_btn_photo_normal = 0x7f070397;
    public static final int libpic_ic_btn_photo_pre = 0x7f070398;
    public static final int libpic_ic_btn_photo_selector = 0x7f070399;
    public static final int libpic_ic_rotate = 0x7f07039a;
    public static final int libpic_icon_album = 0x7f07039b;
    public static final int libpic_icon_switch_camera = 0x7f07039c;
    public static final int libpic_icon_take_pic_again = 0x7f07039d;
    public static final int libpic_icon_take_pic_cancel = 0x7f07039e;
    public static final int libpic_icon_take_pic_confirm = 0x7f07039f;
    /**
     * The sixteen libqview_ entries fill 0x7f0703a0 to 0x7f0703af with no value skipped.
     */
    public static final int libqview_bg_confirm_dialog = 0x7f0703a0;
    public static final int libqview_bg_dialog = 0x7f0703a1;
    public static final int libqview_bg_primary_confirm_dialog = 0x7f0703a2;
    public static final int libqview_btn_cancel = 0x7f0703a3;
    public static final int libqview_btn_cancel2 = 0x7f0703a4;
    public static final int libqview_btn_cancel2_pre = 0x7f0703a5;
    public static final int libqview_btn_cancel_pre = 0x7f0703a6;
    public static final int libqview_btn_confirm = 0x7f0703a7;
    public static final int libqview_btn_confirm2 = 0x7f0703a8;
    public static final int libqview_btn_confirm2_pre = 0x7f0703a9;
    public static final int libqview_btn_confirm_pre = 0x7f0703aa;
    public static final int libqview_btn_low_primary_cancel_selector = 0x7f0703ab;
    public static final int libqview_btn_low_primary_confirm_selector = 0x7f0703ac;
    public static final int libqview_btn_primary_cancel_selector = 0x7f0703ad;
    public static final int libqview_btn_primary_confirm_selector = 0x7f0703ae;
    public static final int libqview_ic_low_primary_dialog_confirm = 0x7f0703af;
    /**
     * The notification_ and notify_ names run from 0x7f0703c0 to 0x7f0703cb in one unbroken block,
     * since "notification" sorts before "notify".
     */
    public static final int notification_action_background = 0x7f0703c0;
    public static final int notification_bg = 0x7f0703c1;
    public static final int notification_bg_low = 0x7f0703c2;
    public static final int notification_bg_low_normal = 0x7f0703c3;
    public static final int notification_bg_low_pressed = 0x7f0703c4;
    public static final int notification_bg_normal = 0x7f0703c5;
    public static final int notification_bg_normal_pressed = 0x7f0703c6;
    public static final int notification_icon_background = 0x7f0703c7;
    public static final int notification_template_icon_bg = 0x7f0703c8;
    public static final int notification_template_icon_low_bg = 0x7f0703c9;
    public static final int notification_tile_bg = 0x7f0703ca;
    public static final int notify_panel_notification_icon_bg = 0x7f0703cb;
    /**
     * "false" sorts before "true", so panduan_false gets 0x7f0703d0 and panduan_true gets
     * 0x7f0703d1.
     */
    public static final int panduan_false = 0x7f0703d0;
    public static final int panduan_true = 0x7f0703d1;
    public static final int practice_caltlog_tab = 0x7f0703d7;
    /**
     * This lone qi_ entry sorts between practice_ and qnum_ by character order, at 0x7f0703e2.
     */
    public static final int qi_qview_bg_reanswer_bg = 0x7f0703e2;
    public static final int qnum_bg_no_judgement = 0x7f0703e3;
    public static final int qnum_bg_question_num_analysis_indecator_selector = 0x7f0703e4;
    public static final int qnum_bg_question_num_indecator = 0x7f0703e5;
    public static final int qnum_bg_question_num_indecator_selector = 0x7f0703e6;
    /**
     * qnum_ic_bandui, qnum_ic_right and qnum_ic_wrong (0x7f0703e7 to 0x7f0703e9) are distinct from
     * ic_bandui, ic_right and ic_wrong (0x7f070231, 0x7f0702d4 and 0x7f0702d8). They are also
     * distinct from the self_practice_ic_ trio at 0x7f070430 to 0x7f070432.
     */
    public static final int qnum_ic_bandui = 0x7f0703e7;
    public static final int qnum_ic_right = 0x7f0703e8;
    public static final int qnum_ic_wrong = 0x7f0703e9;
    public static final int sample_footer_loading = 0x7f0703f1;
    public static final int sample_footer_loading_progress = 0x7f0703f2;
    public static final int scrollbar_vertical_track = 0x7f0703f4;
    public static final int segmented_left_black = 0x7f0703f6;
    public static final int segmented_left_white = 0x7f0703f7;
    public static final int segmented_right_black = 0x7f0703f8;
    public static final int segmented_right_white = 0x7f0703f9;
    public static final int selector_cn_finish_bg = 0x7f0703ff;
    public static final int selector_cn_keyboard_page_bg = 0x7f070400;
    public static final int selector_composition_keyboard_bg = 0x7f070401;
    public static final int selector_option_bg = 0x7f070403;
    public static final int self_bg_round_rect_selected_blue = 0x7f070407;
    public static final int self_bg_selfcheck_and_nextview = 0x7f070409;
    /**
     * Each self_btn_ group sorts its blue_ names before its plain disabled name because 'b' comes
     * before 'd'. For example, complete_blue_enabled, normal and pressed take 0x7f07040a to
     * 0x7f07040c, and complete_disabled takes 0x7f07040d.
     */
    public static final int self_btn_complete_blue_enabled = 0x7f07040a;
    public static final int self_btn_complete_blue_normal = 0x7f07040b;
    public static final int self_btn_complete_blue_pressed = 0x7f07040c;
    public static final int self_btn_complete_disabled = 0x7f07040d;
    public static final int self_btn_gotocheck_blue_enabled = 0x7f07040e;
    public static final int self_btn_gotocheck_blue_normal = 0x7f07040f;
    public static final int self_btn_gotocheck_blue_pressed = 0x7f070410;
    public static final int self_btn_gotocheck_disabled = 0x7f070411;
    public static final int self_btn_jiaojuan_analysis_blue_enabled = 0x7f070412;
    public static final int self_btn_jiaojuan_analysis_blue_normal = 0x7f070413;
    public static final int self_btn_jiaojuan_analysis_blue_pressed = 0x7f070414;
    public static final int self_btn_jiaojuan_analysis_disabled = 0x7f070415;
    public static final int self_btn_jiaojuan_report_blue_enabled = 0x7f070416;
    public static final int self_btn_jiaojuan_report_blue_normal = 0x7f070417;
    public static final int self_btn_jiaojuan_report_blue_pressed = 0x7f070418;
    public static final int self_btn_jiaojuan_report_disabled = 0x7f070419;
    public static final int self_btn_next_question_blue_enabled = 0x7f07041a;
    public static final int self_btn_next_question_blue_normal = 0x7f07041b;
    public static final int self_btn_next_question_blue_pressed = 0x7f07041c;
    public static final int self_btn_next_question_disabled = 0x7f07041d;
    /**
     * The orange group has enabled, normal and pressed entries only, so it takes three values,
     * 0x7f07041e to 0x7f070420, before the next_subq group begins.
     */
    public static final int self_btn_next_question_orange_enabled = 0x7f07041e;
    public static final int self_btn_next_question_orange_normal = 0x7f07041f;
    public static final int self_btn_next_question_orange_pressed = 0x7f070420;
    public static final int self_btn_next_subq_blue_enabled = 0x7f070421;
    public static final int self_btn_next_subq_blue_normal = 0x7f070422;
    public static final int self_btn_next_subq_blue_pressed = 0x7f070423;
    public static final int self_btn_next_subq_disabled = 0x7f070424;
    public static final int self_btn_submit_blue_enabled = 0x7f070425;
    public static final int self_btn_submit_blue_normal = 0x7f070426;
    public static final int self_btn_submit_blue_pressed = 0x7f070427;
    public static final int self_btn_submit_disabled = 0x7f070428;
    /**
     * self_catalog_ names (0x7f070429 to 0x7f07042b) do not share values with the views_catalog_
     * names near the end of the list.
     */
    public static final int self_catalog_selected = 0x7f070429;
    public static final int self_catalog_selector = 0x7f07042a;
    public static final int self_catalog_unselected = 0x7f07042b;
    public static final int self_ic_arrow = 0x7f07042c;
    public static final int self_ic_arrow_down = 0x7f07042d;
    public static final int self_ic_arrow_up = 0x7f07042e;
    public static final int self_practice_bg_round_rect_checked = 0x7f07042f;
    public static final int self_practice_ic_bandui = 0x7f070430;
    public static final int self_practice_ic_right = 0x7f070431;
    public static final int self_practice_ic_wrong = 0x7f070432;
    public static final int self_useful_selector = 0x7f070433;
    public static final int self_useless_selector = 0x7f070434;
    public static final int shadow = 0x7f070437;
    public static final int shape_clear_blank_gray_bg = 0x7f07043c;
    public static final int shape_clear_blank_origin_bg = 0x7f07043d;
    public static final int shape_cn_page_normal_circle_bg = 0x7f07043e;
    public static final int shape_cn_page_press_circle_bg = 0x7f07043f;
    public static final int shape_en_tool_circle_bg = 0x7f070440;
    public static final int shape_hw_gray_disenable_bg = 0x7f070441;
    public static final int shape_hw_origin_enable_bg = 0x7f070442;
    public static final int shape_hw_white_circle_bg = 0x7f070443;
    public static final int shape_option_icon_normal = 0x7f070448;
    public static final int shape_option_icon_selected = 0x7f070449;
    /**
     * sign_correct and sign_error precede sign_leve_01 and sign_leve_02 by text order, taking
     * 0x7f070454 to 0x7f070457.
     */
    public static final int sign_correct = 0x7f070454;
    public static final int sign_error = 0x7f070455;
    public static final int sign_leve_01 = 0x7f070456;
    public static final int sign_leve_02 = 0x7f070457;
    public static final int sign_nav_grade = 0x7f070458;
    public static final int spot_corners_bg = 0x7f07045c;
    public static final int tooltip_frame_dark = 0x7f070471;
    public static final int tooltip_frame_light = 0x7f070472;
    /**
     * In text order "first_row" falls between "even" and "odd", so it holds the middle value,
     * 0x7f070475.
     */
    public static final int tv_border_even = 0x7f070474;
    public static final int tv_border_first_row = 0x7f070475;
    public static final int tv_border_odd = 0x7f070476;
    /**
     * The ten views_catalog_ entries fill 0x7f070478 to 0x7f070481 with no value skipped.
     */
    public static final int views_bg_catalog_shadow = 0x7f070478;
    public static final int views_catalog_ic_arrow = 0x7f070479;
    public static final int views_catalog_ic_arrow_down = 0x7f07047a;
    public static final int views_catalog_ic_arrow_up = 0x7f07047b;
    public static final int views_catalog_ic_stroke_circle_gray = 0x7f07047c;
    public static final int views_catalog_ic_stroke_circle_gray_selected = 0x7f07047d;
    public static final int views_catalog_icon_open_right = 0x7f07047e;
    public static final int views_catalog_selected = 0x7f07047f;
    public static final int views_catalog_selector = 0x7f070480;
    public static final int views_catalog_unselected = 0x7f070481;
    /**
     * This last value, 0x7f070484, is 2131165184 + 1156 = 2131166340. The first field is
     * 0x7f070007, so the range spans 1150 possible values, of which these 707 fields use 707.
     */
    public static final int white_rectangel_unchecked = 0x7f070484;

    /**
     * Being private and the class's only constructor, this prevents `new R$drawable()` from
     * outside. Since the class also has no methods, it serves only as a holder for its static
     * fields.
     */
    private R$drawable() {}
}
