/*
 * Maps view id names to their integer ids as public static final int fields, one per id, with the
 * resource name in each trailing comment. The values act as keys for calls such as findViewById,
 * setId and setTag, so each one has to equal the id the build assigns to that name. Java inlines
 * these compile-time constants into every class that reads them, so a changed value reaches a
 * reader only after that reader is rebuilt.
 */
package cn.jzvd;

/**
 * Final with only static constants, so instances would carry no state.
 */
public final class ad {

    /**
     * Example: view.findViewById(ad.duration_image_tip) searches view and its descendants for
     * 2131296713 and returns a match, or null when none carries that id, so a caller must handle
     * null.
     */
    public static final int duration_image_tip = 2131296713 /*R.id.duration_image_tip */;

    public static final int brightness_progressbar = 2131296457 /*R.id.brightness_progressbar */;

    public static final int text2 = 2131297630 /*R.id.text2 */;

    public static final int parentPanel = 2131297284 /*R.id.parentPanel */;

    public static final int list_item = 2131297079 /*R.id.list_item */;

    public static final int iv_complete_play = 2131296936 /*R.id.iv_complete_play */;

    public static final int info = 2131296884 /*R.id.info */;

    public static final int contentPanel = 2131296615 /*R.id.contentPanel */;

    /**
     * none, normal, forever, uniform and similar names are ids like the rest. If two views in one
     * subtree share an id, findViewById returns only one of them, so each id should appear once
     * per hierarchy.
     */
    public static final int none = 2131297241 /*R.id.none */;

    public static final int tv_duration = 2131297745 /*R.id.tv_duration */;

    public static final int replay_text = 2131297406 /*R.id.replay_text */;

    /**
     * Names like bottom, top, left, right, start and end are plain ids here; 2131296444 is just a
     * key and says nothing about where a view sits.
     */
    public static final int bottom = 2131296444 /*R.id.bottom */;

    public static final int normal = 2131297242 /*R.id.normal */;

    public static final int rl_full_bottom = 2131297431 /*R.id.rl_full_bottom */;

    public static final int iv_loading = 2131296971 /*R.id.iv_loading */;

    public static final int speed_name = 2131297557 /*R.id.speed_name */;

    public static final int customPanel = 2131296651 /*R.id.customPanel */;

    public static final int search_mag_icon = 2131297504 /*R.id.search_mag_icon */;

    public static final int expand_activities_button = 2131296746 /*R.id.expand_activities_button */;

    public static final int select_dialog_listview = 2131297520 /*R.id.select_dialog_listview */;

    public static final int iv_error_back = 2131296947 /*R.id.iv_error_back */;

    public static final int title_template = 2131297676 /*R.id.title_template */;

    public static final int action_container = 2131296341 /*R.id.action_container */;

    public static final int loading = 2131297136 /*R.id.loading */;

    /**
     * jz_tiny_id (2131297026) and jz_fullscreen_id (2131297025) are adjacent values. View.setId
     * accepts any int, so a view built in code can be given one of them and found again with
     * findViewById.
     */
    public static final int jz_tiny_id = 2131297026 /*R.id.jz_tiny_id */;

    public static final int submit_area = 2131297592 /*R.id.submit_area */;

    public static final int back = 2131296425 /*R.id.back */;

    public static final int start_layout = 2131297579 /*R.id.start_layout */;

    public static final int sv_speed = 2131297596 /*R.id.sv_speed */;

    public static final int edit_query = 2131296721 /*R.id.edit_query */;

    public static final int current = 2131296649 /*R.id.current */;

    public static final int group_divider = 2131296826 /*R.id.group_divider */;

    public static final int action_mode_close_button = 2131296349 /*R.id.action_mode_close_button */;

    public static final int volume_image_tip = 2131297965 /*R.id.volume_image_tip */;

    public static final int video_item = 2131297926 /*R.id.video_item */;

    public static final int split_action_bar = 2131297561 /*R.id.split_action_bar */;

    public static final int action_menu_presenter = 2131296346 /*R.id.action_menu_presenter */;

    public static final int title = 2131297663 /*R.id.title */;

    public static final int tv_speed_mini = 2131297837 /*R.id.tv_speed_mini */;

    public static final int iv_error_icon = 2131296948 /*R.id.iv_error_icon */;

    public static final int icon_group = 2131296865 /*R.id.icon_group */;

    /**
     * text (2131297629) and text2 (2131297630) are different ids; the digit in the name does not
     * index into anything.
     */
    public static final int text = 2131297629 /*R.id.text */;

    public static final int up = 2131297881 /*R.id.up */;

    public static final int jz_fullscreen_id = 2131297025 /*R.id.jz_fullscreen_id */;

    public static final int bottom_progress = 2131296452 /*R.id.bottom_progress */;

    public static final int iv_fullscreen_mini = 2131296956 /*R.id.iv_fullscreen_mini */;

    public static final int custom = 2131296650 /*R.id.custom */;

    public static final int search_voice_btn = 2131297513 /*R.id.search_voice_btn */;

    public static final int total = 2131297690 /*R.id.total */;

    public static final int btn_try_again = 2131296475 /*R.id.btn_try_again */;

    public static final int action_bar_subtitle = 2131296338 /*R.id.action_bar_subtitle */;

    public static final int image = 2131296870 /*R.id.image */;

    public static final int video_quality_wrapper_area = 2131297928 /*R.id.video_quality_wrapper_area */;

    public static final int battery_time_layout = 2131296436 /*R.id.battery_time_layout */;

    public static final int default_activity_button = 2131296687 /*R.id.default_activity_button */;

    public static final int clarity = 2131296580 /*R.id.clarity */;

    public static final int media_listview = 2131297163 /*R.id.media_listview */;

    public static final int action_bar_title = 2131296339 /*R.id.action_bar_title */;

    public static final int iv_fullscreen = 2131296955 /*R.id.iv_fullscreen */;

    public static final int top = 2131297684 /*R.id.top */;

    public static final int right = 2131297414 /*R.id.right */;

    public static final int thumb = 2131297656 /*R.id.thumb */;

    public static final int video_current_time = 2131297924 /*R.id.video_current_time */;

    public static final int listMode = 2131297078 /*R.id.listMode */;

    public static final int bottom_seek_progress = 2131296453 /*R.id.bottom_seek_progress */;

    public static final int tv_current = 2131297737 /*R.id.tv_current */;

    public static final int search_go_btn = 2131297499 /*R.id.search_go_btn */;

    public static final int search_button = 2131297495 /*R.id.search_button */;

    public static final int expanded_menu = 2131296747 /*R.id.expanded_menu */;

    /**
     * A lookup of surface_container only succeeds in a hierarchy inflated from a layout that
     * declares this id, or one where it was set in code; otherwise the result is null.
     */
    public static final int surface_container = 2131297593 /*R.id.surface_container */;

    public static final int retry_btn = 2131297409 /*R.id.retry_btn */;

    public static final int fullscreen = 2131296807 /*R.id.fullscreen */;

    public static final int scrollIndicatorDown = 2131297480 /*R.id.scrollIndicatorDown */;

    public static final int right_side = 2131297421 /*R.id.right_side */;

    public static final int duration_progressbar = 2131296714 /*R.id.duration_progressbar */;

    public static final int alertTitle = 2131296369 /*R.id.alertTitle */;

    public static final int search_badge = 2131297493 /*R.id.search_badge */;

    public static final int layout_bottom = 2131297049 /*R.id.layout_bottom */;

    public static final int battery_level = 2131296435 /*R.id.battery_level */;

    /**
     * tv_speed and tv_speed_mini are separate ids (2131297836 and 2131297837), so a view found by
     * one is not found by the other.
     */
    public static final int tv_speed = 2131297836 /*R.id.tv_speed */;

    public static final int tv_volume = 2131297870 /*R.id.tv_volume */;

    public static final int action_menu_divider = 2131296345 /*R.id.action_menu_divider */;

    public static final int screen = 2131297478 /*R.id.screen */;

    public static final int iv_play = 2131296984 /*R.id.iv_play */;

    public static final int message = 2131297166 /*R.id.message */;

    public static final int forever = 2131296797 /*R.id.forever */;

    public static final int shortcut = 2131297535 /*R.id.shortcut */;

    public static final int submenuarrow = 2131297591 /*R.id.submenuarrow */;

    public static final int search_close_btn = 2131297496 /*R.id.search_close_btn */;

    public static final int scrollIndicatorUp = 2131297481 /*R.id.scrollIndicatorUp */;

    public static final int chronometer = 2131296560 /*R.id.chronometer */;

    public static final int iv_play_next = 2131296986 /*R.id.iv_play_next */;

    public static final int blocking = 2131296442 /*R.id.blocking */;

    public static final int scrollView = 2131297482 /*R.id.scrollView */;

    public static final int spacer = 2131297554 /*R.id.spacer */;

    public static final int search_src_text = 2131297512 /*R.id.search_src_text */;

    public static final int search_edit_frame = 2131297497 /*R.id.search_edit_frame */;

    public static final int tabMode = 2131297597 /*R.id.tabMode */;

    public static final int topPanel = 2131297685 /*R.id.topPanel */;

    public static final int action_divider = 2131296343 /*R.id.action_divider */;

    public static final int volume_progressbar = 2131297966 /*R.id.volume_progressbar */;

    public static final int time = 2131297661 /*R.id.time */;

    public static final int layout_top = 2131297059 /*R.id.layout_top */;

    public static final int activity_chooser_view_content = 2131296352 /*R.id.activity_chooser_view_content */;

    public static final int add = 2131296353 /*R.id.add */;

    public static final int back_tiny = 2131296429 /*R.id.back_tiny */;

    public static final int retry_layout = 2131297410 /*R.id.retry_layout */;

    public static final int tv_brightness = 2131297716 /*R.id.tv_brightness */;

    public static final int search_plate = 2131297508 /*R.id.search_plate */;

    public static final int buttonPanel = 2131296483 /*R.id.buttonPanel */;

    /**
     * The action_bar block runs through consecutive values 2131296333 to 2131296337, followed by
     * action_context_bar. The values are individual keys, not a range to iterate.
     */
    public static final int action_bar = 2131296333 /*R.id.action_bar */;

    public static final int action_bar_activity_content = 2131296334 /*R.id.action_bar_activity_content */;

    public static final int action_bar_container = 2131296335 /*R.id.action_bar_container */;

    public static final int action_bar_root = 2131296336 /*R.id.action_bar_root */;

    public static final int action_bar_spinner = 2131296337 /*R.id.action_bar_spinner */;

    public static final int action_context_bar = 2131296342 /*R.id.action_context_bar */;

    public static final int action_image = 2131296344 /*R.id.action_image */;

    public static final int action_mode_bar = 2131296347 /*R.id.action_mode_bar */;

    public static final int action_mode_bar_stub = 2131296348 /*R.id.action_mode_bar_stub */;

    public static final int action_text = 2131296350 /*R.id.action_text */;

    public static final int actions = 2131296351 /*R.id.actions */;

    public static final int async = 2131296414 /*R.id.async */;

    public static final int checkbox = 2131296544 /*R.id.checkbox */;

    public static final int content = 2131296614 /*R.id.content */;

    public static final int decor_content_parent = 2131296686 /*R.id.decor_content_parent */;

    public static final int end = 2131296725 /*R.id.end */;

    public static final int home = 2131296840 /*R.id.home */;

    public static final int icon = 2131296863 /*R.id.icon */;

    public static final int italic = 2131296892 /*R.id.italic */;

    public static final int iv_back = 2131296912 /*R.id.iv_back */;

    public static final int iv_play_mini = 2131296985 /*R.id.iv_play_mini */;

    public static final int iv_play_pre = 2131296987 /*R.id.iv_play_pre */;

    public static final int left = 2131297060 /*R.id.left */;

    public static final int line1 = 2131297073 /*R.id.line1 */;

    public static final int line3 = 2131297074 /*R.id.line3 */;

    public static final int multiply = 2131297216 /*R.id.multiply */;

    public static final int notification_background = 2131297243 /*R.id.notification_background */;

    public static final int notification_main_column = 2131297244 /*R.id.notification_main_column */;

    public static final int notification_main_column_container = 2131297245 /*R.id.notification_main_column_container */;

    public static final int progress_circular = 2131297343 /*R.id.progress_circular */;

    public static final int progress_horizontal = 2131297344 /*R.id.progress_horizontal */;

    public static final int radio = 2131297392 /*R.id.radio */;

    public static final int right_icon = 2131297417 /*R.id.right_icon */;

    public static final int search_bar = 2131297494 /*R.id.search_bar */;

    public static final int src_atop = 2131297570 /*R.id.src_atop */;

    public static final int src_in = 2131297571 /*R.id.src_in */;

    public static final int src_over = 2131297572 /*R.id.src_over */;

    public static final int start = 2131297576 /*R.id.start */;

    /**
     * tag_ ids can also key View.setTag(int, Object), which accepts only resource ids and throws
     * IllegalArgumentException for others. A made-up int in place of 2131297618 would fail there.
     */
    public static final int tag_transition_group = 2131297618 /*R.id.tag_transition_group */;

    public static final int tag_unhandled_key_event_manager = 2131297619 /*R.id.tag_unhandled_key_event_manager */;

    public static final int tag_unhandled_key_listeners = 2131297620 /*R.id.tag_unhandled_key_listeners */;

    public static final int textSpacerNoButtons = 2131297631 /*R.id.textSpacerNoButtons */;

    public static final int textSpacerNoTitle = 2131297632 /*R.id.textSpacerNoTitle */;

    public static final int titleDividerNoCustom = 2131297664 /*R.id.titleDividerNoCustom */;

    public static final int tv_error_tip = 2131297747 /*R.id.tv_error_tip */;

    public static final int tv_failed_reason = 2131297750 /*R.id.tv_failed_reason */;

    public static final int tv_title = 2131297857 /*R.id.tv_title */;

    public static final int uniform = 2131297879 /*R.id.uniform */;

    /**
     * This is an id named wrap_content, not the size value ViewGroup.LayoutParams.WRAP_CONTENT
     * (-2). The two are unrelated and must not be swapped.
     */
    public static final int wrap_content = 2131297983 /*R.id.wrap_content */;
}
