/*
 * Holds a flat table of named int identifiers and nothing else. There are no methods, no mutable
 * state and no call order, since every member is a public static final int with a literal
 * initializer. Each member is therefore a compile-time constant that Java copies into any class
 * compiled against it, so a changed value takes effect in that class only after it is recompiled
 * too. Names run in character order, and the values rise strictly in that same order, so no two
 * members share a value.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse;

/**
 * Being final, the class cannot be subclassed, so this table is the complete set of members. With
 * no declared constructor, the compiler supplies a public no-argument one, but an instance carries
 * no fields of its own. Every member is static and is reached through the class name alone.
 */
public final class ResourceIds {
    /**
     * Capitals come before lower-case letters in character order, so the names starting with an
     * upper-case letter, ALT through SYM, open the table. The mixed-case CropOverlayView and
     * ImageView_image sort in among them for the same reason. Consecutive names are not
     * consecutive values: ALT is 2131296256 and CTRL is 2131296261, a step of five.
     */
    public static final int ALT = 2131296256;
    public static final int CTRL = 2131296261;
    /**
     * CropOverlayView and CropProgressBar are one apart (2131296264, 2131296265), while CTRL
     * before them is three lower. Spacing varies from pair to pair, so only a lookup by name gives
     * a value.
     */
    public static final int CropOverlayView = 2131296264;
    public static final int CropProgressBar = 2131296265;
    public static final int FUNCTION = 2131296268;
    public static final int ImageView_image = 2131296273;
    public static final int META = 2131296274;
    public static final int SHIFT = 2131296283;
    public static final int SYM = 2131296287;
    public static final int accessibility_action_clickable_span = 2131296297;
    /**
     * This group is sorted as text, so its numeric suffixes do not follow numeric order. _0 is
     * 2131296298, _1 is 2131296299, _10 is 2131296300, and _2 appears only at 2131296310. The
     * value for index N therefore cannot be derived as the _0 value plus N.
     */
    public static final int accessibility_custom_action_0 = 2131296298;
    public static final int accessibility_custom_action_1 = 2131296299;
    public static final int accessibility_custom_action_10 = 2131296300;
    public static final int accessibility_custom_action_11 = 2131296301;
    public static final int accessibility_custom_action_12 = 2131296302;
    public static final int accessibility_custom_action_13 = 2131296303;
    public static final int accessibility_custom_action_14 = 2131296304;
    public static final int accessibility_custom_action_15 = 2131296305;
    public static final int accessibility_custom_action_16 = 2131296306;
    public static final int accessibility_custom_action_17 = 2131296307;
    public static final int accessibility_custom_action_18 = 2131296308;
    public static final int accessibility_custom_action_19 = 2131296309;
    /**
     * _2 (2131296310) follows _19 (2131296309) directly, and _3 (2131296321) follows _29 in the
     * same way. The sequence in this group runs 0, 1, 10 to 19, 2, 20 to 29, 3, 30, 31, then 4 to
     * 9.
     */
    public static final int accessibility_custom_action_2 = 2131296310;
    public static final int accessibility_custom_action_20 = 2131296311;
    public static final int accessibility_custom_action_21 = 2131296312;
    public static final int accessibility_custom_action_22 = 2131296313;
    public static final int accessibility_custom_action_23 = 2131296314;
    public static final int accessibility_custom_action_24 = 2131296315;
    public static final int accessibility_custom_action_25 = 2131296316;
    public static final int accessibility_custom_action_26 = 2131296317;
    public static final int accessibility_custom_action_27 = 2131296318;
    public static final int accessibility_custom_action_28 = 2131296319;
    public static final int accessibility_custom_action_29 = 2131296320;
    public static final int accessibility_custom_action_3 = 2131296321;
    public static final int accessibility_custom_action_30 = 2131296322;
    /**
     * _31 closes the top of the suffix range. The group covers every index from _0 to _31, which
     * is thirty-two members on consecutive values from 2131296298 to 2131296329.
     */
    public static final int accessibility_custom_action_31 = 2131296323;
    public static final int accessibility_custom_action_4 = 2131296324;
    public static final int accessibility_custom_action_5 = 2131296325;
    public static final int accessibility_custom_action_6 = 2131296326;
    public static final int accessibility_custom_action_7 = 2131296327;
    public static final int accessibility_custom_action_8 = 2131296328;
    public static final int accessibility_custom_action_9 = 2131296329;
    /**
     * action0 sorts ahead of action_bar because a digit comes before an underscore in character
     * order. The underscore in turn sorts after digits and capitals but before lower-case letters.
     */
    public static final int action0 = 2131296332;
    public static final int action_bar = 2131296333;
    public static final int action_bar_activity_content = 2131296334;
    public static final int action_bar_container = 2131296335;
    public static final int action_bar_root = 2131296336;
    public static final int action_bar_spinner = 2131296337;
    public static final int action_bar_subtitle = 2131296338;
    public static final int action_bar_title = 2131296339;
    public static final int action_container = 2131296341;
    public static final int action_context_bar = 2131296342;
    public static final int action_divider = 2131296343;
    public static final int action_image = 2131296344;
    public static final int action_menu_divider = 2131296345;
    public static final int action_menu_presenter = 2131296346;
    public static final int action_mode_bar = 2131296347;
    public static final int action_mode_bar_stub = 2131296348;
    public static final int action_mode_close_button = 2131296349;
    public static final int action_text = 2131296350;
    public static final int actions = 2131296351;
    public static final int activity_chooser_view_content = 2131296352;
    /**
     * Between add (2131296353) and album_cover (2131296366) the step is thirteen. Adding one to a
     * known id does not yield the next member's value.
     */
    public static final int add = 2131296353;
    public static final int album_cover = 2131296366;
    public static final int album_media_count = 2131296367;
    public static final int album_name = 2131296368;
    public static final int alertTitle = 2131296369;
    public static final int alignBounds = 2131296371;
    public static final int alignMargins = 2131296372;
    public static final int always = 2131296375;
    public static final int async = 2131296414;
    public static final int beginning = 2131296439;
    public static final int blocking = 2131296442;
    public static final int bottom = 2131296444;
    public static final int bottom_toolbar = 2131296455;
    public static final int buttonPanel = 2131296483;
    public static final int button_apply = 2131296484;
    public static final int button_back = 2131296485;
    public static final int button_preview = 2131296486;
    public static final int camera_preview = 2131296494;
    public static final int cancel_action = 2131296497;
    public static final int center = 2131296514;
    public static final int centerCrop = 2131296515;
    public static final int centerInside = 2131296516;
    public static final int ch_sv = 2131296521;
    /**
     * check_view (2131296543) sorts before checkbox (2131296544) because the underscore precedes
     * the letter b. This is the same rule that places action_bar after action0.
     */
    public static final int check_view = 2131296543;
    public static final int checkbox = 2131296544;
    public static final int checked = 2131296546;
    public static final int chronometer = 2131296560;
    public static final int collapseActionView = 2131296591;
    public static final int container = 2131296612;
    /**
     * All values are distinct constant expressions, so any mix of these members can serve as case
     * labels in one switch without a duplicate-label compile error.
     */
    public static final int content = 2131296614;
    public static final int contentPanel = 2131296615;
    /**
     * cropImageView (2131296632) and crop_image_view (2131296640) are separate members with
     * separate values, as is CropOverlayView near the top. Spelling alone decides which value a
     * caller gets, and the three are not interchangeable.
     */
    public static final int cropImageView = 2131296632;
    public static final int crop_image_menu_crop = 2131296634;
    public static final int crop_image_menu_flip = 2131296635;
    public static final int crop_image_menu_flip_horizontally = 2131296636;
    public static final int crop_image_menu_flip_vertically = 2131296637;
    public static final int crop_image_menu_rotate_left = 2131296638;
    public static final int crop_image_menu_rotate_right = 2131296639;
    public static final int crop_image_view = 2131296640;
    public static final int custom = 2131296650;
    public static final int customPanel = 2131296651;
    public static final int decor_content_parent = 2131296686;
    public static final int default_activity_button = 2131296687;
    public static final int disableHome = 2131296699;
    public static final int edit_query = 2131296721;
    public static final int empty_view = 2131296722;
    /**
     * en_hold_keyboard_vew (2131296723) and hold_keyboard_vew (2131296839) are distinct constants.
     * They keep the spelling shown, and that spelling must be matched exactly where they are
     * referenced.
     */
    public static final int en_hold_keyboard_vew = 2131296723;
    public static final int end = 2131296725;
    public static final int end_padder = 2131296726;
    public static final int expand_activities_button = 2131296746;
    public static final int expanded_menu = 2131296747;
    public static final int fill_status_view = 2131296759;
    public static final int fitCenter = 2131296763;
    public static final int fl_confirm = 2131296770;
    public static final int fl_content = 2131296771;
    public static final int fl_keyboard_card_photo = 2131296776;
    public static final int fly_container = 2131296793;
    public static final int forever = 2131296797;
    public static final int frame_content = 2131296802;
    public static final int framelib_root_layout = 2131296803;
    public static final int gif = 2131296811;
    public static final int glide_custom_view_target_tag = 2131296812;
    public static final int group_divider = 2131296826;
    public static final int gv_keyboard = 2131296832;
    public static final int hand_write_plate = 2131296833;
    public static final int hand_write_scroll_view = 2131296834;
    public static final int hand_write_view = 2131296835;
    public static final int hint = 2131296838;
    public static final int hold_keyboard_vew = 2131296839;
    public static final int home = 2131296840;
    public static final int homeAsUp = 2131296841;
    public static final int horizontal = 2131296843;
    /**
     * The hp_ prefixed members run on consecutive values from 2131296844 to 2131296848. hw_bg then
     * jumps to 2131296857.
     */
    public static final int hp_ch_blank = 2131296844;
    public static final int hp_fl_keyboard_card_container = 2131296845;
    public static final int hp_iv_closekeyboard = 2131296846;
    public static final int hp_kb_primaryx_keyboard = 2131296847;
    public static final int hp_pinyin_blank = 2131296848;
    public static final int hw_bg = 2131296857;
    public static final int icon = 2131296863;
    public static final int icon_group = 2131296865;
    public static final int ifRoom = 2131296867;
    public static final int image = 2131296870;
    public static final int image_view = 2131296878;
    public static final int info = 2131296884;
    public static final int input_keywebview = 2131296887;
    public static final int italic = 2131296892;
    public static final int item_touch_helper_previous_elevation = 2131296897;
    public static final int iv_add_image = 2131296900;
    public static final int iv_blank_shadow = 2131296922;
    public static final int iv_camera = 2131296923;
    public static final int iv_camera_close = 2131296924;
    public static final int iv_cancel = 2131296925;
    public static final int iv_clear = 2131296928;
    public static final int iv_clear_ch = 2131296929;
    public static final int iv_clear_pinyin = 2131296931;
    public static final int iv_confirm_image = 2131296937;
    public static final int iv_crop_ok = 2131296943;
    public static final int iv_finger = 2131296951;
    public static final int iv_finger_input = 2131296952;
    /**
     * Members ending in _x1 are independent constants, one above their unsuffixed partners. For
     * example, iv_finger_input is 2131296952 and iv_finger_input_x1 is 2131296953, but that
     * spacing is a result of sort order and is not a rule to compute with.
     */
    public static final int iv_finger_input_x1 = 2131296953;
    public static final int iv_hide = 2131296961;
    public static final int iv_input_type = 2131296965;
    public static final int iv_keyboard_input = 2131296968;
    public static final int iv_keyboard_input_x1 = 2131296969;
    public static final int iv_menu_item = 2131296972;
    public static final int iv_ok = 2131296979;
    public static final int iv_pen = 2131296982;
    public static final int iv_pen_input = 2131296983;
    public static final int iv_re_take = 2131296991;
    public static final int iv_return = 2131296997;
    public static final int iv_rotate = 2131296999;
    /**
     * iv_select_pic is 2131297002 and keyboard is 2131297027. The values cross from the 2131296
     * thousands into the 2131297 thousands here while the name order simply continues.
     */
    public static final int iv_select_pic = 2131297002;
    public static final int keyboard = 2131297027;
    public static final int keyboard_key_fl = 2131297028;
    public static final int keyboard_key_fl_out = 2131297029;
    public static final int keyboard_key_iv = 2131297030;
    public static final int keyboard_key_ll = 2131297031;
    public static final int keyboard_line_iv = 2131297032;
    public static final int keyboard_line_iv2 = 2131297033;
    public static final int keyboard_line_vertical_iv = 2131297034;
    public static final int keyboard_menu_item = 2131297035;
    public static final int layout = 2131297047;
    public static final int layout_ch_blank = 2131297050;
    public static final int layout_ch_keyboard = 2131297051;
    public static final int layout_pinyin_blank = 2131297054;
    public static final int layout_pinyin_keyboard = 2131297055;
    public static final int left = 2131297060;
    /**
     * line1 (2131297073) and line3 (2131297074) sit one apart even though their suffixes differ by
     * two. Suffix digits carry no arithmetic meaning for the values.
     */
    public static final int line1 = 2131297073;
    public static final int line3 = 2131297074;
    public static final int listMode = 2131297078;
    public static final int list_item = 2131297079;
    public static final int ll_clear_blank = 2131297088;
    /**
     * ll_input_type and ll_input_type_x1 are consecutive (2131297099, 2131297100). The suffixed
     * name sorts after the plain one because the plain name ends first.
     */
    public static final int ll_input_type = 2131297099;
    public static final int ll_input_type_x1 = 2131297100;
    public static final int ll_keyboard_key_type = 2131297101;
    public static final int ll_menu = 2131297106;
    public static final int ll_right_menu = 2131297118;
    public static final int lv_keyboard_type = 2131297150;
    public static final int lv_question_number = 2131297151;
    public static final int main_keyboard_view = 2131297156;
    public static final int media_actions = 2131297162;
    public static final int media_thumbnail = 2131297165;
    public static final int message = 2131297166;
    public static final int middle = 2131297170;
    public static final int multiply = 2131297216;
    public static final int never = 2131297234;
    public static final int none = 2131297241;
    public static final int normal = 2131297242;
    public static final int notification_background = 2131297243;
    public static final int notification_main_column = 2131297244;
    public static final int notification_main_column_container = 2131297245;
    public static final int off = 2131297249;
    public static final int on = 2131297252;
    public static final int onTouch = 2131297255;
    public static final int original = 2131297265;
    public static final int originalLayout = 2131297266;
    public static final int oval = 2131297274;
    public static final int pager = 2131297276;
    public static final int panel_root = 2131297279;
    public static final int parentPanel = 2131297284;
    public static final int photo_view = 2131297296;
    public static final int primary_formula_keyboard_view = 2131297320;
    /**
     * progress_circular and progress_horizontal are adjacent values, but code that tells them
     * apart must compare against each constant, not against a range.
     */
    public static final int progress_circular = 2131297343;
    public static final int progress_horizontal = 2131297344;
    public static final int pvp_photo = 2131297351;
    public static final int radio = 2131297392;
    public static final int rectangle = 2131297396;
    public static final int recyclerview = 2131297399;
    public static final int right = 2131297414;
    public static final int right_icon = 2131297417;
    public static final int right_side = 2131297421;
    public static final int rl_camera = 2131297429;
    public static final int rl_take_photo = 2131297443;
    public static final int rl_tool_menu = 2131297445;
    public static final int rootView = 2131297448;
    public static final int screen = 2131297478;
    public static final int scrollIndicatorDown = 2131297480;
    public static final int scrollIndicatorUp = 2131297481;
    /**
     * scrollView (2131297482) and scrollview (2131297485) differ only in letter case. Java
     * identifiers are case-sensitive, so both coexist, and a slip in case silently selects the
     * other value instead of failing to compile.
     */
    public static final int scrollView = 2131297482;
    public static final int scrollview = 2131297485;
    public static final int search_badge = 2131297493;
    public static final int search_bar = 2131297494;
    public static final int search_button = 2131297495;
    public static final int search_close_btn = 2131297496;
    public static final int search_edit_frame = 2131297497;
    public static final int search_go_btn = 2131297499;
    public static final int search_mag_icon = 2131297504;
    public static final int search_plate = 2131297508;
    public static final int search_src_text = 2131297512;
    public static final int search_voice_btn = 2131297513;
    public static final int select_dialog_listview = 2131297520;
    public static final int selected_album = 2131297522;
    /**
     * shortcut (2131297535) through showTitle (2131297538) are four consecutive values. That run
     * holds only because no other name sorts between them.
     */
    public static final int shortcut = 2131297535;
    public static final int showCustom = 2131297536;
    public static final int showHome = 2131297537;
    public static final int showTitle = 2131297538;
    public static final int size = 2131297543;
    public static final int spacer = 2131297554;
    public static final int split = 2131297560;
    public static final int split_action_bar = 2131297561;
    public static final int split_view = 2131297562;
    /**
     * src_atop, src_in and src_over are consecutive (2131297570 to 2131297572) and, like every
     * member, plain ints. Nothing here ties them to any particular meaning beyond their names.
     */
    public static final int src_atop = 2131297570;
    public static final int src_in = 2131297571;
    public static final int src_over = 2131297572;
    public static final int start = 2131297576;
    public static final int status_bar_latest_event_content = 2131297582;
    public static final int submenuarrow = 2131297591;
    public static final int submit_area = 2131297592;
    public static final int tabMode = 2131297597;
    public static final int table_data_view = 2131297599;
    public static final int table_header_view = 2131297600;
    public static final int tableview = 2131297601;
    /**
     * The tag_ members are ints like the rest and can be used wherever an int identifier is
     * expected. tag_first (2131297610) and tag_second (2131297615) are five apart, not adjacent.
     */
    public static final int tag_accessibility_actions = 2131297602;
    public static final int tag_accessibility_clickable_spans = 2131297603;
    public static final int tag_accessibility_heading = 2131297604;
    public static final int tag_accessibility_pane_title = 2131297605;
    public static final int tag_first = 2131297610;
    public static final int tag_screen_reader_focusable = 2131297614;
    public static final int tag_second = 2131297615;
    public static final int tag_transition_group = 2131297618;
    public static final int tag_unhandled_key_event_manager = 2131297619;
    public static final int tag_unhandled_key_listeners = 2131297620;
    /**
     * text is 2131297629 and text2 is 2131297630. The suffix 2 does not mean a second copy of the
     * same value.
     */
    public static final int text = 2131297629;
    public static final int text2 = 2131297630;
    public static final int textSpacerNoButtons = 2131297631;
    public static final int textSpacerNoTitle = 2131297632;
    public static final int time = 2131297661;
    public static final int title = 2131297663;
    public static final int titleDividerNoCustom = 2131297664;
    public static final int title_template = 2131297676;
    public static final int toolbar = 2131297683;
    public static final int top = 2131297684;
    public static final int topPanel = 2131297685;
    public static final int top_toolbar = 2131297688;
    /**
     * The tv_ members begin at 2131297715 and rise with name order to tv_tip at 2131297850. Gaps
     * between them range from one to several dozen.
     */
    public static final int tv_backspace = 2131297715;
    public static final int tv_cn_question_number = 2131297721;
    /**
     * tv_daish_jihe (2131297738) and tv_daishu (2131297739) are consecutive and sort by their
     * characters as written: after the shared prefix, the underscore in the first precedes the
     * letter u in the second.
     */
    public static final int tv_daish_jihe = 2131297738;
    public static final int tv_daishu = 2131297739;
    public static final int tv_finish = 2131297755;
    public static final int tv_jihe = 2131297773;
    public static final int tv_keyboard_type = 2131297775;
    public static final int tv_last_subject = 2131297778;
    public static final int tv_menu_item = 2131297783;
    public static final int tv_next = 2131297788;
    public static final int tv_page_info = 2131297800;
    public static final int tv_pinyin_question_number = 2131297801;
    public static final int tv_question_number = 2131297816;
    public static final int tv_text = 2131297848;
    public static final int tv_tip = 2131297850;
    /**
     * unchecked (2131297878) and checked (2131296546) are unrelated values far apart in the table.
     * Neither can be obtained from the other.
     */
    public static final int unchecked = 2131297878;
    public static final int uniform = 2131297879;
    public static final int up = 2131297881;
    public static final int useLogo = 2131297883;
    public static final int vertical = 2131297922;
    public static final int video_duration = 2131297925;
    public static final int video_play_button = 2131297927;
    public static final int view_focus = 2131297938;
    public static final int withText = 2131297978;
    /**
     * wrap_content, at 2131297983, is the largest value and the last name in character order.
     * Every value is positive and below Integer.MAX_VALUE (2147483647), so all fit an int without
     * overflow or sign change.
     */
    public static final int wrap_content = 2131297983;
}
