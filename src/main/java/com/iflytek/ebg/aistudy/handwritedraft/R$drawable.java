/*
 * Holds a table of named int constants under the class name R$drawable, one value per name, which
 * other code reads only by field reference; there are no methods, no mutable state and no call
 * order to respect. Every field is a static final int set from an int literal, so each is a
 * compile-time constant that javac copies into any class using it, and reading one does not load
 * or initialize this class. The names fall into prefix groups such as abc_, bg_, hp_ic_key_,
 * ic_keyboard_, kb_ and notification_. They are declared in plain character order, and their
 * values rise in that same order but with irregular gaps.
 */
package com.iflytek.ebg.aistudy.handwritedraft;

/**
 * Declared final, and given only a private constructor, so it can be neither subclassed nor
 * instantiated from outside; it serves purely as a namespace for the static fields. The $ is an
 * ordinary Java identifier character here, so callers write R$drawable.name using the whole class
 * name.
 */
public final class R$drawable {

    /**
     * First and smallest value in the table, 2131230727. Each later field is strictly larger than
     * the one declared before it, so the values are distinct and sorted in declaration order,
     * though nothing in the class relies on that.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;

    /**
     * Because these are constant variables, javac copies the literal into every caller's bytecode.
     * Editing a value here changes nothing in classes already compiled against the old one until
     * they are recompiled too.
     */
    public static final int abc_action_bar_item_background_material = 2131230728;

    /**
     * As constant expressions these fields are legal case labels in a switch over an int. Since
     * every value in the class is distinct, a switch that names several of them never hits a
     * duplicate-label error.
     */
    public static final int abc_btn_borderless_material = 2131230729;

    public static final int abc_btn_check_material = 2131230730;

    /**
     * After abc_btn_check_material (2131230730) comes 2131230732, not 2131230731, and no field
     * here holds 2131230731. Adding 1 to one constant does not reliably give the next one, so each
     * value has to be taken by its name.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;

    public static final int abc_btn_colored_material = 2131230734;

    public static final int abc_btn_default_mtrl_shape = 2131230735;

    public static final int abc_btn_radio_material = 2131230736;

    /**
     * Same skip as the check pair: abc_btn_radio_material is 2131230736 and this field is
     * 2131230738, so no field in the class holds 2131230737.
     */
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;

    /**
     * The 00001 and 00012 suffixes are part of the names only; the two values, 2131230740 and
     * 2131230741, are simply consecutive and carry no numeric link to those suffixes.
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

    /**
     * Closes the abc_ run, which from 2131230738 up to here rises by exactly 1 per field
     * (2131230812 - 2131230738 = 74 steps for 75 fields).
     */
    public static final int abc_vector_test = 2131230812;

    /**
     * First large gap: 2131230836 - 2131230812 = 24 after abc_vector_test. From here on the values
     * still rise, but no longer one step at a time.
     */
    public static final int ai_draft_tool_save = 2131230836;

    /**
     * The next gap is larger still, 2131231002 - 2131230836 = 166. The spacing between neighbours
     * carries no meaning the class exposes.
     */
    public static final int arrow_right = 2131231002;

    /**
     * Within the bg_ group the values skip irregularly (2131231031, 2131231033, 2131231035,
     * 2131231038, 2131231039, 2131231047), so the group cannot be walked as a numeric range.
     */
    public static final int bg_catalog_shadow = 2131231031;

    public static final int bg_common_dialog = 2131231033;

    public static final int bg_custom_toast = 2131231035;

    public static final int bg_draft_tag = 2131231038;

    public static final int bg_draft_tools = 2131231039;

    public static final int bg_finger = 2131231047;

    public static final int bg_hand_write_keyboard = 2131231049;

    /**
     * From bg_kb_finger through bg_keyboard_type the values happen to be consecutive: eight fields
     * from 2131231051 to 2131231058. The class offers no way to rely on that run, so callers still
     * pick each one by name.
     */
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

    /**
     * In plain character order "analysis" sorts before "indecator", so this field takes
     * 2131231079, just below bg_question_num_indecator at 2131231080. The spelling is kept exactly
     * as declared, since callers must use it verbatim.
     */
    public static final int bg_question_num_analysis_indecator_selector = 2131231079;

    public static final int bg_question_num_indecator = 2131231080;

    public static final int bg_question_num_indecator_selector = 2131231081;

    public static final int bg_redo = 2131231085;

    public static final int bg_undo = 2131231105;

    public static final int btn_back_selector = 2131231117;

    /**
     * btn_color_1 to btn_color_3 sit at 2131231127 to 2131231129. The digit suffix is never read
     * by anything in the class, so a caller wanting colour N must choose the field explicitly;
     * there is no lookup from N to a value.
     */
    public static final int btn_color_1 = 2131231127;

    public static final int btn_color_2 = 2131231128;

    public static final int btn_color_3 = 2131231129;

    public static final int btn_nav_back = 2131231133;

    public static final int btn_nav_back_pre = 2131231134;

    public static final int btn_photograph = 2131231135;

    /**
     * This pair (2131231159 and 2131231160) differs only by the _selected suffix; the plain name
     * sorts first and so takes the lower value.
     */
    public static final int catalog_ic_stroke_circle_gray = 2131231159;

    public static final int catalog_ic_stroke_circle_gray_selected = 2131231160;

    public static final int corners_bg = 2131231172;

    public static final int crop_image_menu_flip = 2131231177;

    public static final int crop_image_menu_rotate_left = 2131231178;

    public static final int crop_image_menu_rotate_right = 2131231179;

    public static final int cursor_left = 2131231181;

    public static final int cursor_right = 2131231182;

    public static final int default_system_bar_tint_drawable = 2131231193;

    public static final int draft_option_icon_normal = 2131231222;

    public static final int drag_head_corners_bg = 2131231223;

    /**
     * framelib_crop_ok through framelib_icon_take_pic_confirm form an unbroken run of ten fields,
     * 2131231241 to 2131231250.
     */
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
     * hp_ic_key_0 through hp_ic_key_9 take 2131231256 through 2131231265, one per digit in
     * ascending order. For example, hp_ic_key_4 is 2131231256 + 4 = 2131231260. That arithmetic
     * matches only because of how the literals were written, so a digit-to-field mapping by name
     * does not depend on it.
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
     * In plain character order "del" sorts after the digits, so it directly follows hp_ic_key_9 at
     * 2131231266 instead of sitting among the operator keys that come after it.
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

    /**
     * hp_ic_key_plus (2131231275) ends the hp_ic_key_ group. The run from hide_keyboard at
     * 2131231253 through hw_plugin_key_board_input_bg at 2131231276 is unbroken across three
     * different prefixes.
     */
    public static final int hp_ic_key_plus = 2131231275;

    public static final int hw_plugin_key_board_input_bg = 2131231276;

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

    public static final int ic_fingert_nor_x1 = 2131231309;

    public static final int ic_fingert_pre_x1 = 2131231310;

    public static final int ic_gif = 2131231311;

    /**
     * ic_keyboard_0 through ic_keyboard_z form the longest unbroken run in the class. It has 110
     * fields valued 2131231316 through 2131231425, and 2131231425 - 2131231316 + 1 = 110.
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

    /**
     * Several ic_keyboard_ names come in _default/_press pairs. In each pair the _default name
     * sorts first and so takes the lower of two consecutive values, for example 2131231336 and
     * 2131231337 here.
     */
    public static final int ic_keyboard_capslock_big_default = 2131231336;

    public static final int ic_keyboard_capslock_big_press = 2131231337;

    public static final int ic_keyboard_capslock_small_default = 2131231338;

    public static final int ic_keyboard_capslock_small_press = 2131231339;

    public static final int ic_keyboard_clear = 2131231340;

    public static final int ic_keyboard_cos = 2131231341;

    public static final int ic_keyboard_cot = 2131231342;

    /**
     * degree, degreec and degreef sort as prefix-extended strings: the shorter name comes first,
     * at 2131231343, followed by 2131231344 and 2131231345.
     */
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
     * ic_keyboard_sqrt (2131231413) precedes ic_keyboard_sqrt_2 (2131231414) because a string that
     * is a prefix of another sorts first. The same rule places ic_keyboard_phi before
     * ic_keyboard_phi2 and ic_keyboard_pir before ic_keyboard_pir2.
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

    /**
     * After ic_keyboard_z (2131231425) the next value is 2131231433, a gap of 8, so this field
     * does not continue the keyboard run.
     */
    public static final int ic_network_error = 2131231433;

    public static final int ic_photo_camera_white_24dp = 2131231436;

    public static final int ic_pinyin_bg = 2131231437;

    public static final int ic_pinyin_unselect = 2131231438;

    public static final int ic_play_circle_outline_white_48dp = 2131231439;

    /**
     * The radio_off and radio_on pair takes 2131231441 and 2131231442, and 2131231440 is held by
     * no field in the class.
     */
    public static final int ic_preview_radio_off = 2131231441;

    public static final int ic_preview_radio_on = 2131231442;

    public static final int ic_right = 2131231444;

    public static final int ic_switch_module = 2131231446;

    public static final int ic_wrong = 2131231448;

    public static final int icon_back_black = 2131231450;

    public static final int icon_clear = 2131231459;

    public static final int icon_close = 2131231460;

    public static final int icon_close_draft = 2131231461;

    public static final int icon_draft = 2131231467;

    public static final int icon_draft_move = 2131231468;

    public static final int icon_example = 2131231472;

    public static final int icon_finger = 2131231474;

    public static final int icon_finger_selected = 2131231475;

    public static final int icon_keyboard_nor_x1 = 2131231485;

    public static final int icon_keyboard_pre_x1 = 2131231486;

    public static final int icon_open_right = 2131231494;

    public static final int icon_pen = 2131231495;

    public static final int icon_pen_selected = 2131231496;

    /**
     * icon_redo and icon_undo each pair with an _unable form that directly follows it: 2131231508
     * then 2131231509, and 2131231522 then 2131231523.
     */
    public static final int icon_redo = 2131231508;

    public static final int icon_redo_unable = 2131231509;

    public static final int icon_return = 2131231512;

    public static final int icon_return_black = 2131231513;

    public static final int icon_return_black_pre = 2131231514;

    public static final int icon_return_pre = 2131231515;

    public static final int icon_undo = 2131231522;

    public static final int icon_undo_unable = 2131231523;

    public static final int img_common_tip = 2131231529;

    public static final int img_en_key_nor = 2131231530;

    public static final int img_en_key_sel = 2131231531;

    public static final int imgs_blank_shadow = 2131231532;

    public static final int iv_clear_ch_blank = 2131231535;

    /**
     * kb_can_finish sorts before kb_cannot_finish because '_' comes before 'n' in character order.
     * Names beginning kb_, key_ and keyboard_key_ share one unbroken run from 2131231583 to
     * 2131231630, which is 48 fields.
     */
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

    public static final int kb_icon_redo = 2131231604;

    public static final int kb_icon_redo_unable = 2131231605;

    public static final int kb_icon_undo = 2131231606;

    public static final int kb_icon_undo_unable = 2131231607;

    /**
     * Each key_ name appears as a _nor/_pre pair, with _nor sorting first. Examples are
     * key_black_nor 2131231608 and key_black_pre 2131231609, through key_up_nor 2131231622 and
     * key_up_pre 2131231623.
     */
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

    /**
     * notification_action_background through notify_panel_notification_icon_bg form a run of
     * twelve consecutive values, 2131231680 to 2131231691.
     */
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

    public static final int practice_caltlog_tab = 2131231703;

    public static final int sample_footer_loading = 2131231729;

    public static final int sample_footer_loading_progress = 2131231730;

    /**
     * selector_cn_finish_bg sorts before selector_composition_keyboard_bg because '_' precedes
     * 'o'. The three selector_ fields take 2131231743 to 2131231745.
     */
    public static final int selector_cn_finish_bg = 2131231743;

    public static final int selector_cn_keyboard_page_bg = 2131231744;

    public static final int selector_composition_keyboard_bg = 2131231745;

    /**
     * self_catalog_selected, self_catalog_selector and self_catalog_unselected, followed by the
     * three self_ic_arrow fields, occupy 2131231785 to 2131231790 without a gap.
     */
    public static final int self_catalog_selected = 2131231785;

    public static final int self_catalog_selector = 2131231786;

    public static final int self_catalog_unselected = 2131231787;

    public static final int self_ic_arrow = 2131231788;

    public static final int self_ic_arrow_down = 2131231789;

    public static final int self_ic_arrow_up = 2131231790;

    public static final int shadow = 2131231799;

    /**
     * The eight shape_ fields run unbroken from 2131231804 to 2131231811, after a gap of 5
     * following shadow at 2131231799.
     */
    public static final int shape_clear_blank_gray_bg = 2131231804;

    public static final int shape_clear_blank_origin_bg = 2131231805;

    public static final int shape_cn_page_normal_circle_bg = 2131231806;

    public static final int shape_cn_page_press_circle_bg = 2131231807;

    public static final int shape_en_tool_circle_bg = 2131231808;

    public static final int shape_hw_gray_disenable_bg = 2131231809;

    public static final int shape_hw_origin_enable_bg = 2131231810;

    public static final int shape_hw_white_circle_bg = 2131231811;

    public static final int sign_nav_grade = 2131231832;

    public static final int spot_corners_bg = 2131231836;

    public static final int tooltip_frame_dark = 2131231857;

    public static final int tooltip_frame_light = 2131231858;

    /**
     * tv_border_even, tv_border_first_row and tv_border_odd hold the three highest values,
     * 2131231860 to 2131231862. A name sorting after them would need a value above 2131231862 to
     * keep the rising order, though Java itself enforces no ordering or uniqueness on these
     * literals.
     */
    public static final int tv_border_even = 2131231860;

    public static final int tv_border_first_row = 2131231861;

    public static final int tv_border_odd = 2131231862;

    /**
     * This is the only constructor, and it is private. `new R$drawable()` compiles only inside
     * this class, and no subclass could call super(), so no instance ever exists.
     */
    private R$drawable() {
    }
}
