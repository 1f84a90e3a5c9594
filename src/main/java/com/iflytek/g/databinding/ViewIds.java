/*
 * Holds a flat table of int constants that the binding classes use as view ids. Each Impl class
 * puts one of them into a SparseIntArray, which maps a view id to a slot in the bindings array
 * that mapBindings fills. Fields are declared in ASCII order of their names, and their values rise
 * strictly down that order, so no two fields share a value. Most fields are compile-time
 * constants; twelve are blank finals that get their values in the static initializer at the end.
 */
package com.iflytek.g.databinding;

/**
 * Declared final so it can't be subclassed. It still has Java's implicit public no-argument
 * constructor, but the shown code only reads its static fields, as in ViewIds.title_view.
 */
public final class ViewIds {
  /**
   * A static final int set from a literal is a compile-time constant, so javac copies its value
   * into every class that reads it. Changing a value here does not reach those classes until they
   * are recompiled too.
   */
  public static final int accordion = 2131296330;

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

  public static final int add = 2131296353;

  public static final int alertTitle = 2131296369;

  /**
   * Blank final: its value is set in the static block below, so it is not a compile-time constant.
   * A read from another class goes through the field at run time and first causes ViewIds to be
   * initialized. For the same reason it can't be used as a switch case label.
   * TitleArrowBindingImpl uses it as the key for its slot 2.
   */
  public static final int arrow_view;

  public static final int async = 2131296414;

  public static final int blocking = 2131296442;

  public static final int bottom = 2131296444;

  public static final int buttonPanel = 2131296483;

  public static final int cancel_action = 2131296497;

  public static final int center = 2131296514;

  /**
   * Blank final like arrow_view; its value comes from the static block.
   */
  public static final int chapter_recycler_view;

  public static final int checkbox = 2131296544;

  public static final int chronometer = 2131296560;

  public static final int circle = 2131296564;

  public static final int content = 2131296614;

  public static final int contentPanel = 2131296615;

  public static final int custom = 2131296650;

  public static final int customPanel = 2131296651;

  public static final int dash = 2131296681;

  public static final int dataBinding = 2131296682;

  public static final int decor_content_parent = 2131296686;

  public static final int default_activity_button = 2131296687;

  public static final int depth = 2131296690;

  public static final int edit_query = 2131296721;

  public static final int end = 2131296725;

  public static final int end_padder = 2131296726;

  public static final int expand_activities_button = 2131296746;

  public static final int expanded_menu = 2131296747;

  public static final int forever = 2131296797;

  public static final int fragment_container_linear_layout = 2131296801;

  public static final int gone = 2131296814;

  public static final int group_divider = 2131296826;

  public static final int home = 2131296840;

  public static final int icon = 2131296863;

  public static final int icon_group = 2131296865;

  public static final int image = 2131296870;

  public static final int info = 2131296884;

  public static final int invisible = 2131296891;

  public static final int italic = 2131296892;

  public static final int item_touch_helper_previous_elevation = 2131296897;

  /**
   * Blank final that ImageTitleBindingImpl uses as the key for slot 1, which that class casts to
   * its ImageView.
   */
  public static final int iv;

  public static final int left = 2131297060;

  public static final int left_layout;

  public static final int line1 = 2131297073;

  public static final int line3 = 2131297074;

  public static final int listMode = 2131297078;

  public static final int list_item = 2131297079;

  public static final int media_actions = 2131297162;

  public static final int message = 2131297166;

  public static final int multi_page = 2131297213;

  public static final int multi_page_overlap = 2131297214;

  public static final int multi_page_scale = 2131297215;

  public static final int multiply = 2131297216;

  public static final int none = 2131297241;

  public static final int normal = 2131297242;

  public static final int notification_background = 2131297243;

  public static final int notification_main_column = 2131297244;

  public static final int notification_main_column_container = 2131297245;

  public static final int onAttachStateChangeListener = 2131297253;

  public static final int onDateChanged = 2131297254;

  public static final int parentPanel = 2131297284;

  public static final int progress_circular = 2131297343;

  public static final int progress_horizontal = 2131297344;

  /**
   * This field and the next three publish_ fields are blank finals assigned in the static block.
   * Refer to each by its exact name as declared.
   */
  public static final int publish_recycler_view;

  public static final int publish_vol_layout;

  public static final int publish_volume_layot;

  public static final int publish_volume_tv;

  public static final int radio = 2131297392;

  public static final int right = 2131297414;

  public static final int right_icon = 2131297417;

  public static final int right_side = 2131297421;

  public static final int right_top_line = 2131297423;

  public static final int rl_indicator;

  public static final int round_rect = 2131297454;

  public static final int scale_in = 2131297474;

  public static final int screen = 2131297478;

  public static final int scrollIndicatorDown = 2131297480;

  public static final int scrollIndicatorUp = 2131297481;

  public static final int scrollView = 2131297482;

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

  public static final int shortcut = 2131297535;

  public static final int smooth = 2131297546;

  public static final int spacer = 2131297554;

  public static final int split_action_bar = 2131297561;

  public static final int src_atop = 2131297570;

  public static final int src_in = 2131297571;

  public static final int src_over = 2131297572;

  public static final int stack = 2131297574;

  public static final int start = 2131297576;

  public static final int status_bar_latest_event_content = 2131297582;

  public static final int submenuarrow = 2131297591;

  public static final int submit_area = 2131297592;

  public static final int tabMode = 2131297597;

  public static final int tag_transition_group = 2131297618;

  public static final int tag_unhandled_key_event_manager = 2131297619;

  public static final int tag_unhandled_key_listeners = 2131297620;

  public static final int text = 2131297629;

  public static final int text2 = 2131297630;

  public static final int textSpacerNoButtons = 2131297631;

  public static final int textSpacerNoTitle = 2131297632;

  public static final int textWatcher = 2131297634;

  public static final int time = 2131297661;

  /**
   * A separate constant from title_view, and a lower value. Every Impl class shown finds its title
   * view through title_view, not through this field.
   */
  public static final int title = 2131297663;

  public static final int titleDividerNoCustom = 2131297664;

  public static final int title_layout = 2131297669;

  public static final int title_template = 2131297676;

  /**
   * Blank final used as a key by every Impl class shown. The two catalog bindings and
   * TitleArrowBindingImpl map it to slot 1, and ImageTitleBindingImpl maps it to slot 2.
   */
  public static final int title_view;

  public static final int top = 2131297684;

  public static final int topPanel = 2131297685;

  public static final int uniform = 2131297879;

  public static final int up = 2131297881;

  public static final int view_sep_line_1 = 2131297954;

  public static final int view_sep_line_2 = 2131297955;

  public static final int visible = 2131297964;

  public static final int volume_recycler_view;

  public static final int vp_main;

  /**
   * Last entry in the ascending order. An entry added with a larger value belongs after this one
   * to keep that order.
   */
  public static final int wrap_content = 2131297983;

  static {
    // Java requires each of the twelve blank finals declared above to be assigned exactly once in
    // a static initializer, so dropping or repeating a line here is a compile error. The values
    // still follow the ascending order of the table: for example, arrow_view falls between
    // alertTitle and async.
    arrow_view = 2131296412;
    chapter_recycler_view = 2131296535;
    iv = 2131296898;
    left_layout = 2131297064;
    publish_recycler_view = 2131297347;
    publish_vol_layout = 2131297348;
    publish_volume_layot = 2131297349;
    publish_volume_tv = 2131297350;
    rl_indicator = 2131297432;
    title_view = 2131297680;
    volume_recycler_view = 2131297967;
    vp_main = 2131297969;
  }
}
