/*
 * Holds one int constant per view or option name, gathered in a final class that cannot be
 * instantiated. Other code reads them as R$id.name wherever an int identifier is expected. Because
 * each field is static, final and set from a literal, it is a compile-time constant: the Java
 * compiler copies the number into every class that uses it. A changed value therefore reaches a
 * caller only after that caller is recompiled too. The class keeps no state and its methods need
 * no particular order of calls, since it has no methods.
 */
package com.pelnono.base;

/**
 * Turns off every compiler warning for the class, so unused or oddly named constants such as
 * useLogo or tv_hasNewFeedback_tip produce no warning noise.
 */
@SuppressWarnings("all")
public final class R$id {
    /**
     * A private constructor with an empty body means no instance can be created outside the class,
     * and the class is final, so it cannot be subclassed either. All access goes through the
     * static fields. Adding instance fields or methods here would serve no purpose, because no
     * object of this type can ever exist.
     */
    private R$id() {
    }

    /**
     * FixedBehind (2131296264) and FixedFront (2131296265) differ by exactly one. That is a
     * coincidence of this listing, not a rule. Elsewhere in the class neighbouring names are often
     * several apart, for example LOGO 2131296267 and MatchLayout 2131296270. Callers must refer to
     * each field by name and never reach a sibling by adding or subtracting from a known value.
     */
    public static final int FixedBehind = 2131296264;

    public static final int FixedFront = 2131296265;

    /**
     * LOGO and useLogo are separate constants with different values: 2131296267 here and
     * 2131297680 near the end. Exact spelling and case decide which one a caller gets.
     */
    public static final int LOGO = 2131296267;

    public static final int MatchLayout = 2131296270;

    public static final int SWITCH = 2131296277;

    /**
     * Java names are case-sensitive, so Scale (2131296279) and scale (2131297284) are two distinct
     * fields with different values. Swapping one for the other still compiles but yields a
     * different number, and so a different match at run time.
     */
    public static final int Scale = 2131296279;

    /**
     * TEXT (2131296280) and text (2131297395) are likewise unrelated values despite sharing
     * letters. Code that compares against one will not match the other.
     */
    public static final int TEXT = 2131296280;

    public static final int Translate = 2131296283;

    public static final int accessibility_action_clickable_span = 2131296285;

    /**
     * The numeric suffix of accessibility_custom_action_N does not map linearly to its value,
     * because the fields follow text order (0, 1, 10, 11 and so on), not number order. For
     * example, action_0 is 2131296286, and adding 2 gives 2131296288, which is
     * accessibility_custom_action_10, not _2 (2131296298). Any loop over these ids must index an
     * explicit array of the fields instead of doing arithmetic.
     */
    public static final int accessibility_custom_action_0 = 2131296286;

    public static final int accessibility_custom_action_1 = 2131296287;

    /**
     * Value 2131296288 sits directly after _1 (2131296287). This confirms that _10 through _19
     * come between _1 and _2 in value order.
     */
    public static final int accessibility_custom_action_10 = 2131296288;

    public static final int accessibility_custom_action_11 = 2131296289;

    public static final int accessibility_custom_action_12 = 2131296290;

    public static final int accessibility_custom_action_13 = 2131296291;

    public static final int accessibility_custom_action_14 = 2131296292;

    public static final int accessibility_custom_action_15 = 2131296293;

    public static final int accessibility_custom_action_16 = 2131296294;

    public static final int accessibility_custom_action_17 = 2131296295;

    public static final int accessibility_custom_action_18 = 2131296296;

    public static final int accessibility_custom_action_19 = 2131296297;

    /**
     * accessibility_custom_action_2 is 2131296298, ten above _1. The ten fields _10 to _19 fill
     * the values in between.
     */
    public static final int accessibility_custom_action_2 = 2131296298;

    public static final int accessibility_custom_action_20 = 2131296299;

    public static final int accessibility_custom_action_21 = 2131296300;

    public static final int accessibility_custom_action_22 = 2131296301;

    public static final int accessibility_custom_action_23 = 2131296302;

    public static final int accessibility_custom_action_24 = 2131296303;

    public static final int accessibility_custom_action_25 = 2131296304;

    public static final int accessibility_custom_action_26 = 2131296305;

    public static final int accessibility_custom_action_27 = 2131296306;

    public static final int accessibility_custom_action_28 = 2131296307;

    public static final int accessibility_custom_action_29 = 2131296308;

    /**
     * _3 (2131296309) follows _30? No: it follows _29 (2131296308), and _30 (2131296310) comes
     * after it. So two-digit suffixes starting with 2 sit between _2 and _3, and _30 and _31 sit
     * between _3 and _4.
     */
    public static final int accessibility_custom_action_3 = 2131296309;

    public static final int accessibility_custom_action_30 = 2131296310;

    public static final int accessibility_custom_action_31 = 2131296311;

    public static final int accessibility_custom_action_4 = 2131296312;

    public static final int accessibility_custom_action_5 = 2131296313;

    public static final int accessibility_custom_action_6 = 2131296314;

    public static final int accessibility_custom_action_7 = 2131296315;

    public static final int accessibility_custom_action_8 = 2131296316;

    public static final int accessibility_custom_action_9 = 2131296317;

    /**
     * action (2131296318) and action0 (2131296319) are different fields one apart. A trailing
     * digit in a name does not make a field part of a numbered series with the same stem.
     */
    public static final int action = 2131296318;

    public static final int action0 = 2131296319;

    public static final int action_bar = 2131296320;

    public static final int action_bar_activity_content = 2131296321;

    public static final int action_bar_container = 2131296322;

    public static final int action_bar_root = 2131296323;

    public static final int action_bar_spinner = 2131296324;

    public static final int action_bar_subtitle = 2131296325;

    public static final int action_bar_title = 2131296326;

    public static final int action_container = 2131296328;

    public static final int action_context_bar = 2131296329;

    public static final int action_divider = 2131296330;

    public static final int action_image = 2131296332;

    public static final int action_item_llyt = 2131296333;

    public static final int action_menu_divider = 2131296335;

    public static final int action_menu_presenter = 2131296336;

    public static final int action_mode_bar = 2131296337;

    public static final int action_mode_bar_stub = 2131296338;

    public static final int action_mode_close_button = 2131296339;

    public static final int action_text = 2131296342;

    public static final int actions = 2131296343;

    public static final int activityRootView = 2131296344;

    public static final int activity_chooser_view_content = 2131296345;

    public static final int add = 2131296350;

    public static final int alertTitle = 2131296354;

    public static final int allsize_textview = 2131296356;

    /**
     * always (2131296357) and never (2131297097) are plain int values with no ordering meaning.
     * Code must compare them for equality only, never with less-than or greater-than, to decide
     * behaviour.
     */
    public static final int always = 2131296357;

    public static final int app_avatar = 2131296358;

    public static final int appsize_textview = 2131296362;

    public static final int async = 2131296374;

    public static final int auto = 2131296375;

    /**
     * The base-prefixed names (baseContent through base_snack_bar) mix camelCase and snake_case.
     * Since the compiler matches names exactly, baseContent and a hypothetical base_content would
     * be two different fields.
     */
    public static final int baseContent = 2131296382;

    public static final int baseEmptyView = 2131296383;

    public static final int baseRecyclerView = 2131296384;

    public static final int baseRefreshLayout = 2131296385;

    public static final int baseToolbar = 2131296386;

    public static final int baseWebView = 2131296388;

    public static final int base_bottom_tool_bar = 2131296389;

    public static final int base_second_tool_bar = 2131296390;

    public static final int base_snack_bar = 2131296391;

    public static final int baseline = 2131296392;

    public static final int beginning = 2131296393;

    public static final int blocking = 2131296394;

    public static final int bottom = 2131296396;

    public static final int btn_bottom_tool_bar = 2131296405;

    public static final int buttonPanel = 2131296416;

    public static final int cancel_action = 2131296422;

    public static final int cancel_bg = 2131296423;

    public static final int cancel_button = 2131296424;

    public static final int cancel_imageview = 2131296425;

    public static final int center = 2131296438;

    public static final int checkbox = 2131296450;

    public static final int checked = 2131296451;

    public static final int chip = 2131296452;

    public static final int chip_group = 2131296453;

    public static final int chronometer = 2131296454;

    public static final int circle = 2131296455;

    public static final int clear_text = 2131296463;

    public static final int collapseActionView = 2131296467;

    public static final int column = 2131296469;

    public static final int column_reverse = 2131296470;

    public static final int confirm_button = 2131296473;

    public static final int container = 2131296478;

    public static final int content = 2131296479;

    public static final int contentPanel = 2131296480;

    public static final int content_layout = 2131296482;

    public static final int content_textview = 2131296483;

    public static final int coordinator = 2131296484;

    public static final int custom = 2131296487;

    public static final int customPanel = 2131296488;

    public static final int cut = 2131296489;

    public static final int dataBinding = 2131296491;

    public static final int date_picker_actions = 2131296492;

    public static final int decor_content_parent = 2131296498;

    public static final int default_activity_button = 2131296499;

    public static final int design_bottom_sheet = 2131296501;

    public static final int design_menu_item_action_area = 2131296502;

    public static final int design_menu_item_action_area_stub = 2131296503;

    public static final int design_menu_item_text = 2131296504;

    public static final int design_navigation_view = 2131296505;

    public static final int dialog_button = 2131296507;

    public static final int dialog_pop_cancel = 2131296508;

    public static final int dialog_pop_confirm = 2131296509;

    public static final int dialog_pop_hint = 2131296510;

    public static final int dialog_pop_title = 2131296511;

    public static final int disableHome = 2131296514;

    public static final int divider = 2131296516;

    public static final int download_info_progress = 2131296519;

    public static final int dropdown_menu = 2131296524;

    public static final int edit_query = 2131296532;

    public static final int emptyViewIcon = 2131296538;

    public static final int emptyViewLoadFailed = 2131296539;

    public static final int emptyViewLoading = 2131296540;

    public static final int emptyViewNetworkUnavailable = 2131296541;

    public static final int emptyViewNoData = 2131296542;

    public static final int emptyViewTip = 2131296543;

    public static final int enable_service_text = 2131296544;

    public static final int end = 2131296545;

    public static final int end_padder = 2131296546;

    public static final int et_common_folder_name = 2131296553;

    public static final int et_validation_psw = 2131296570;

    public static final int expand_activities_button = 2131296595;

    public static final int expanded_menu = 2131296598;

    public static final int fade = 2131296600;

    public static final int fill = 2131296602;

    public static final int filled = 2131296605;

    public static final int filter_chip = 2131296608;

    public static final int fixed = 2131296612;

    public static final int fl_base = 2131296615;

    public static final int flex_end = 2131296617;

    public static final int flex_start = 2131296618;

    public static final int forever = 2131296622;

    public static final int fragment_container_view_tag = 2131296626;

    public static final int frameLayout = 2131296627;

    public static final int ghost_view = 2131296631;

    public static final int glide_custom_view_target_tag = 2131296634;

    public static final int gone = 2131296635;

    public static final int group_divider = 2131296636;

    public static final int head_back = 2131296641;

    public static final int head_back_avatarlly = 2131296642;

    public static final int head_back_rlly = 2131296643;

    public static final int head_bg = 2131296644;

    public static final int head_bottom_line = 2131296645;

    public static final int head_right_list = 2131296646;

    public static final int head_sub_title = 2131296647;

    public static final int head_title = 2131296648;

    public static final int hms_message_text = 2131296651;

    public static final int hms_progress_bar = 2131296652;

    public static final int hms_progress_text = 2131296653;

    public static final int home = 2131296654;

    public static final int homeAsUp = 2131296655;

    public static final int horizontal = 2131296656;

    public static final int icon = 2131296661;

    public static final int icon_bottom_menu_drawable = 2131296669;

    public static final int icon_group = 2131296670;

    public static final int ifRoom = 2131296679;

    public static final int ift_common_row_right = 2131296680;

    public static final int image = 2131296682;

    public static final int info = 2131296718;

    public static final int invisible = 2131296723;

    public static final int italic = 2131296724;

    public static final int itemView = 2131296725;

    public static final int item_action = 2131296726;

    public static final int item_action_name = 2131296727;

    public static final int item_action_right = 2131296728;

    public static final int item_action_split = 2131296729;

    public static final int item_avatar = 2131296730;

    public static final int item_flex_layout = 2131296731;

    public static final int item_label_rlly = 2131296732;

    public static final int item_logo = 2131296734;

    public static final int item_pop_list_common_tx = 2131296736;

    public static final int item_sub_title = 2131296740;

    public static final int item_title = 2131296743;

    public static final int item_touch_helper_previous_elevation = 2131296744;

    public static final int iv_bottom_menu_drawable = 2131296749;

    public static final int iv_common_cell_row_logo = 2131296759;

    public static final int iv_common_cell_row_style_logo = 2131296760;

    public static final int iv_icon = 2131296767;

    public static final int iv_share_icon = 2131296803;

    public static final int iv_share_qr_icon = 2131296804;

    public static final int iv_share_qr_user_avatar = 2131296805;

    public static final int label_board_iv = 2131296818;

    public static final int label_board_tx = 2131296819;

    public static final int labeled = 2131296821;

    public static final int largeLabel = 2131296822;

    public static final int left = 2131296840;

    /**
     * line1 (2131296843) and line3 (2131296844) are adjacent in value, so the digit in the name
     * says nothing about its distance from other fields.
     */
    public static final int line1 = 2131296843;

    public static final int line3 = 2131296844;

    public static final int listMode = 2131296849;

    public static final int list_item = 2131296850;

    public static final int ll_baseContent_container = 2131296864;

    public static final int ll_bottom_menu_container = 2131296870;

    public static final int ll_bottom_menu_parent_container = 2131296871;

    public static final int ll_common_cell_container = 2131296889;

    public static final int ll_custom_toast = 2131296900;

    public static final int ll_custom_toast_box = 2131296901;

    public static final int ll_edit_container = 2131296904;

    public static final int ll_item = 2131296927;

    /**
     * ll_pop_item (2131296989) is listed before ll_popBox (2131296988) but holds the larger value.
     * This is the one place in the class where listing order and value order disagree. So code
     * must not assume the fields appear sorted by value.
     */
    public static final int ll_pop_item = 2131296989;

    /**
     * Apart from the ll_pop_item and ll_popBox pair, values rise strictly from top to bottom, and
     * that pair differs by one. As a result, no two constants in this class share a value, so a
     * switch statement may use any of them as case labels without a duplicate-label compile error.
     */
    public static final int ll_popBox = 2131296988;

    public static final int ll_qr_container = 2131296998;

    public static final int masked = 2131297038;

    public static final int media_actions = 2131297039;

    public static final int message = 2131297047;

    public static final int middle = 2131297048;

    public static final int mini = 2131297050;

    public static final int month_grid = 2131297062;

    public static final int month_navigation_bar = 2131297063;

    public static final int month_navigation_fragment_toggle = 2131297064;

    public static final int month_navigation_next = 2131297065;

    public static final int month_navigation_previous = 2131297066;

    public static final int month_title = 2131297067;

    public static final int mtrl_calendar_day_selector_frame = 2131297068;

    public static final int mtrl_calendar_days_of_week = 2131297069;

    public static final int mtrl_calendar_frame = 2131297070;

    public static final int mtrl_calendar_selection_frame = 2131297071;

    public static final int mtrl_calendar_text_input_frame = 2131297072;

    public static final int mtrl_calendar_viewpager = 2131297073;

    public static final int mtrl_calendar_year_selector_frame = 2131297074;

    public static final int mtrl_card_checked_layer_id = 2131297075;

    public static final int mtrl_child_content_container = 2131297076;

    public static final int mtrl_internal_children_alpha_tag = 2131297077;

    public static final int mtrl_picker_fullscreen = 2131297078;

    public static final int mtrl_picker_header = 2131297079;

    public static final int mtrl_picker_header_selection_text = 2131297080;

    public static final int mtrl_picker_header_title_and_selection = 2131297081;

    public static final int mtrl_picker_header_toggle = 2131297082;

    public static final int mtrl_picker_text_input_date = 2131297083;

    public static final int mtrl_picker_text_input_range_end = 2131297084;

    public static final int mtrl_picker_text_input_range_start = 2131297085;

    public static final int mtrl_picker_title_text = 2131297086;

    public static final int multiply = 2131297088;

    public static final int name_layout = 2131297093;

    public static final int name_textview = 2131297094;

    public static final int navigation_header_container = 2131297095;

    /**
     * none (2131297099) is an ordinary identifier value like the others, not a sentinel. Absence
     * of an id must be signalled some other way than by comparing with this field.
     */
    public static final int never = 2131297097;

    public static final int none = 2131297099;

    public static final int normal = 2131297100;

    public static final int notification_background = 2131297101;

    public static final int notification_main_column = 2131297102;

    public static final int notification_main_column_container = 2131297103;

    public static final int nowrap = 2131297104;

    public static final int off = 2131297105;

    public static final int on = 2131297106;

    public static final int onAttachStateChangeListener = 2131297107;

    public static final int onDateChanged = 2131297108;

    public static final int outline = 2131297116;

    public static final int packed = 2131297118;

    public static final int parallax = 2131297119;

    public static final int parent = 2131297120;

    public static final int parentPanel = 2131297121;

    public static final int parent_matrix = 2131297122;

    public static final int password_toggle = 2131297123;

    public static final int percent = 2131297125;

    public static final int pin = 2131297128;

    public static final int pop_common_list = 2131297129;

    public static final int pop_list_common_cancel = 2131297130;

    public static final int pop_list_common_title = 2131297131;

    public static final int progressBar = 2131297136;

    public static final int progress_circular = 2131297137;

    public static final int progress_horizontal = 2131297138;

    public static final int radio = 2131297141;

    public static final int rectangle = 2131297154;

    public static final int right = 2131297172;

    public static final int right_head_iv = 2131297173;

    public static final int right_head_line = 2131297174;

    public static final int right_head_tx = 2131297175;

    public static final int right_icon = 2131297176;

    public static final int right_side = 2131297177;

    public static final int rl_add_custom_layout = 2131297179;

    public static final int rl_bottom_tool_bar_container = 2131297182;

    public static final int rl_common_cell_row_style_container = 2131297191;

    public static final int rl_common_cell_row_style_switch = 2131297192;

    public static final int rl_item_flex_container = 2131297212;

    public static final int rl_share_custom_container = 2131297225;

    public static final int rlv_bottom_tool_bar = 2131297231;

    public static final int rlv_pop_menus = 2131297239;

    public static final int rlv_share_grid_menu = 2131297241;

    public static final int rounded = 2131297243;

    public static final int row = 2131297244;

    public static final int row_reverse = 2131297245;

    public static final int save_image_matrix = 2131297281;

    public static final int save_non_transition_alpha = 2131297282;

    public static final int save_scale_type = 2131297283;

    /**
     * scale is the lower-case counterpart of Scale near the top of the class. At 2131297284 it is
     * far from Scale's 2131296279, illustrating that similar names carry unrelated values.
     */
    public static final int scale = 2131297284;

    public static final int screen = 2131297286;

    public static final int scrollIndicatorDown = 2131297288;

    public static final int scrollIndicatorUp = 2131297289;

    public static final int scrollView = 2131297290;

    public static final int scroll_layout = 2131297291;

    public static final int scrollable = 2131297292;

    public static final int search_badge = 2131297294;

    public static final int search_bar = 2131297295;

    public static final int search_button = 2131297296;

    public static final int search_close_btn = 2131297298;

    public static final int search_edit_frame = 2131297299;

    public static final int search_go_btn = 2131297300;

    public static final int search_mag_icon = 2131297304;

    public static final int search_plate = 2131297305;

    public static final int search_src_text = 2131297306;

    public static final int search_voice_btn = 2131297307;

    public static final int select_dialog_listview = 2131297310;

    public static final int selected = 2131297312;

    public static final int shortcut = 2131297313;

    public static final int showCustom = 2131297314;

    public static final int showHome = 2131297315;

    public static final int showTitle = 2131297316;

    public static final int size_layout = 2131297319;

    public static final int slide = 2131297321;

    public static final int smallLabel = 2131297324;

    public static final int snackbar_action = 2131297327;

    public static final int snackbar_text = 2131297328;

    public static final int space_around = 2131297331;

    public static final int space_between = 2131297332;

    public static final int space_evenly = 2131297333;

    public static final int spacer = 2131297334;

    public static final int spinnerImageView = 2131297336;

    public static final int split_action_bar = 2131297338;

    public static final int spread = 2131297339;

    public static final int spread_inside = 2131297340;

    public static final int src_atop = 2131297341;

    public static final int src_in = 2131297342;

    public static final int src_over = 2131297343;

    public static final int srl_classics_arrow = 2131297344;

    public static final int srl_classics_center = 2131297345;

    public static final int srl_classics_progress = 2131297346;

    public static final int srl_classics_title = 2131297347;

    public static final int srl_classics_update = 2131297348;

    public static final int start = 2131297350;

    public static final int status_bar_latest_event_content = 2131297351;

    public static final int stretch = 2131297353;

    public static final int submenuarrow = 2131297357;

    public static final int submit_area = 2131297358;

    public static final int sw_cell_row_changer = 2131297366;

    public static final int tabMode = 2131297385;

    public static final int tag_accessibility_actions = 2131297386;

    public static final int tag_accessibility_clickable_spans = 2131297387;

    public static final int tag_accessibility_heading = 2131297388;

    public static final int tag_accessibility_pane_title = 2131297389;

    public static final int tag_screen_reader_focusable = 2131297390;

    public static final int tag_transition_group = 2131297391;

    public static final int tag_unhandled_key_event_manager = 2131297392;

    public static final int tag_unhandled_key_listeners = 2131297393;

    /**
     * text (2131297395) and text2 (2131297396) are consecutive, but text2 is its own field.
     * Because of the compile-time copying described above, renumbering either one affects only
     * callers that are rebuilt.
     */
    public static final int text = 2131297395;

    public static final int text2 = 2131297396;

    public static final int textSpacerNoButtons = 2131297398;

    public static final int textSpacerNoTitle = 2131297399;

    public static final int textWatcher = 2131297401;

    public static final int text_input_end_icon = 2131297402;

    public static final int text_input_start_icon = 2131297403;

    public static final int textinput_counter = 2131297404;

    public static final int textinput_error = 2131297405;

    public static final int textinput_helper_text = 2131297406;

    public static final int third_app_dl_progress_text = 2131297409;

    public static final int third_app_dl_progressbar = 2131297410;

    public static final int third_app_warn_text = 2131297411;

    public static final int time = 2131297414;

    /**
     * title (2131297417) is distinct from alertTitle, action_bar_title, head_title and item_title.
     * Each is a separate constant, and matching on one never matches the others.
     */
    public static final int title = 2131297417;

    public static final int titleDividerNoCustom = 2131297418;

    public static final int title_template = 2131297419;

    public static final int top = 2131297427;

    public static final int topPanel = 2131297428;

    public static final int touch_outside = 2131297431;

    public static final int transition_current_scene = 2131297432;

    public static final int transition_layout_save = 2131297433;

    public static final int transition_position = 2131297434;

    public static final int transition_scene_layoutid_cache = 2131297435;

    public static final int transition_transform = 2131297436;

    public static final int tv_bar_pack_up = 2131297449;

    public static final int tv_bottom_menu_text = 2131297455;

    public static final int tv_common_cell_required_sign = 2131297477;

    public static final int tv_common_cell_row_desc = 2131297478;

    public static final int tv_common_cell_row_label = 2131297479;

    public static final int tv_common_cell_row_style_text = 2131297480;

    public static final int tv_common_flex = 2131297481;

    public static final int tv_common_folder_name_length = 2131297482;

    public static final int tv_dialog_cancel = 2131297500;

    public static final int tv_dialog_confirm = 2131297501;

    public static final int tv_dialog_content = 2131297502;

    public static final int tv_dialog_title = 2131297503;

    public static final int tv_hasNewFeedback_tip = 2131297529;

    public static final int tv_input_filter_tip = 2131297534;

    public static final int tv_num_tip = 2131297587;

    public static final int tv_pop_text = 2131297595;

    public static final int tv_pop_title = 2131297596;

    public static final int tv_share_cancel = 2131297623;

    public static final int tv_share_name = 2131297624;

    public static final int tv_share_qr_tip = 2131297625;

    public static final int tv_share_qr_user_desc = 2131297626;

    public static final int tv_share_qr_user_name = 2131297627;

    public static final int tv_share_title = 2131297629;

    public static final int tv_text = 2131297637;

    public static final int tv_validation_error_tip = 2131297665;

    public static final int tv_validation_submit = 2131297666;

    /**
     * checked (2131296451), unchecked (2131297676) and selected (2131297312) are three unrelated
     * values. They cannot be combined with bitwise or arithmetic operations to express states,
     * only compared one at a time.
     */
    public static final int unchecked = 2131297676;

    public static final int uniform = 2131297677;

    public static final int unlabeled = 2131297678;

    public static final int up = 2131297679;

    public static final int useLogo = 2131297680;

    public static final int v_bottom_menu_bottom_line = 2131297681;

    public static final int v_bottom_menu_line = 2131297682;

    public static final int v_bottom_menu_top_line = 2131297683;

    public static final int v_line = 2131297684;

    public static final int version_layout = 2131297685;

    public static final int version_textview = 2131297686;

    public static final int vertical = 2131297687;

    public static final int view_line = 2131297693;

    public static final int view_offset_helper = 2131297694;

    public static final int view_share_menus = 2131297697;

    public static final int visible = 2131297699;

    public static final int visible_removing_fragment_view_tag = 2131297700;

    public static final int withText = 2131297707;

    public static final int wrap = 2131297708;

    /**
     * wrap_content (2131297709) is just another identifier here. Its name does not make it a size
     * or layout measurement, and it should not be used in size arithmetic.
     */
    public static final int wrap_content = 2131297709;

    /**
     * wrap_reverse, at 2131297710, is the largest value in the class. A new field added later
     * would change nothing for existing callers unless they are recompiled, and its value must
     * stay unique so that switch statements over these constants keep compiling.
     */
    public static final int wrap_reverse = 2131297710;
}
