/*
 * Declares a set of named int constants, one per field, held in a final class that has only a
 * private constructor, so callers read the values through the class name and never through an
 * instance. Every field is a static final int with a literal initializer, which makes each one a
 * compile-time constant under the Java language rules: code that reads one gets the number copied
 * into its own compiled class, and a changed value here reaches that code only once it is
 * recompiled as well. The values climb in step with the field names in ordinal, case-sensitive
 * string order, with some numbers skipped and one declaration placed out of that order. Look
 * values up by name rather than by arithmetic on neighbouring values.
 */
package com.pelnono.imbase;

/**
 * The class is final and its only constructor is private, so it can neither be subclassed nor
 * instantiated from outside. Each field can serve as a switch case label, because each is a
 * constant expression. No two fields share a value: every value is larger than the one declared
 * before it, and the single out-of-place declaration fits between its neighbours. Duplicate case
 * labels therefore cannot arise when switching over these constants.
 */
public final class R$id {
  /**
   * First and smallest value in the sequence. Names that begin with an upper-case letter come
   * first because ordinal order puts 'A' to 'Z' (65 to 90) before '_' (95) and 'a' to 'z' (97 to
   * 122). For example, BLOCK is 2131296257, Translate is 2131296283 and _tv_name follows at
   * 2131296284, just ahead of the lower-case names.
   */
  public static final int BLOCK = 2131296257;
  
  public static final int BOTH = 2131296258;
  
  /**
   * BOTTOM (2131296259) and the lower-case bottom (2131296396) are separate fields with different
   * values. Java identifiers are case-sensitive, so writing one in place of the other compiles
   * cleanly but yields a different number.
   */
  public static final int BOTTOM = 2131296259;
  
  /**
   * The sequence skips 2131296260 between BOTTOM and FILL, so no field in this class holds that
   * value. FILL (2131296261) is also distinct from the lower-case fill (2131296602).
   */
  public static final int FILL = 2131296261;
  
  /**
   * FULL sorts ahead of FixedBehind because 'U' (85) is lower than 'i' (105) in ordinal order.
   * After FULL at 2131296262, the value 2131296263 is skipped and FixedBehind takes 2131296264.
   */
  public static final int FULL = 2131296262;
  
  public static final int FixedBehind = 2131296264;
  
  public static final int FixedFront = 2131296265;
  
  /**
   * LEFT (2131296266) and left (2131296840) differ only in case and carry unrelated values; pick
   * the one whose exact spelling the caller needs.
   */
  public static final int LEFT = 2131296266;
  
  /**
   * LOGO takes 2131296267, the next value after LEFT, because no name sorts between them in
   * ordinal order.
   */
  public static final int LOGO = 2131296267;
  
  /**
   * MIN sorts ahead of MatchLayout because 'I' (73) is lower than 'a' (97). The value 2131296268
   * is skipped before MIN at 2131296269. A separate lower-case min holds 2131297049.
   */
  public static final int MIN = 2131296269;
  
  public static final int MatchLayout = 2131296270;
  
  /**
   * NONE (2131296271) and none (2131297099) are two different constants.
   */
  public static final int NONE = 2131296271;
  
  /**
   * NORMAL (2131296272) and normal (2131297100) are two different constants.
   */
  public static final int NORMAL = 2131296272;
  
  /**
   * RIGHT (2131296273) and right (2131297172) are two different constants.
   */
  public static final int RIGHT = 2131296273;
  
  public static final int SELECT = 2131296274;
  
  /**
   * The sequence skips 2131296275 between SELECT (2131296274) and STROKE (2131296276).
   */
  public static final int STROKE = 2131296276;
  
  public static final int SWITCH = 2131296277;
  
  /**
   * Scale comes after SWITCH because 'W' (87) is lower than 'c' (99). The value 2131296278 is
   * skipped just before it. Scale (2131296279) and the lower-case scale (2131297284) are separate
   * fields.
   */
  public static final int Scale = 2131296279;
  
  public static final int TEXT = 2131296280;
  
  /**
   * TOP (2131296281) and top (2131297427) are separate fields. TOP also sorts before TRIANGLE and
   * Translate because 'O' (79) is lower than 'R' (82), and 'R' is lower than 'r' (114).
   */
  public static final int TOP = 2131296281;
  
  public static final int TRIANGLE = 2131296282;
  
  public static final int Translate = 2131296283;
  
  /**
   * A leading underscore places this name after every upper-case name and before every lower-case
   * one, so its value 2131296284 sits right at the boundary between the two groups.
   */
  public static final int _tv_name = 2131296284;
  
  public static final int accessibility_action_clickable_span = 2131296285;
  
  /**
   * The numbered accessibility_custom_action_ fields follow string order, not numeric order. _0 is
   * 2131296286, _1 is 2131296287, then _10 through _19 take 2131296288 to 2131296297, and only
   * then does _2 get 2131296298. Adding n to the _0 value therefore does not give action n: adding
   * 2 lands on _10, not _2.
   */
  public static final int accessibility_custom_action_0 = 2131296286;
  
  public static final int accessibility_custom_action_1 = 2131296287;
  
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
   * _2 takes 2131296298 because "2" sorts after every "1x" name. The "2x" names _20 to _29 then
   * follow at 2131296299 to 2131296308.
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
   * _3 (2131296309) comes after _29 (2131296308). _30 and _31 follow at 2131296310 and 2131296311,
   * and then _4 continues at 2131296312.
   */
  public static final int accessibility_custom_action_3 = 2131296309;
  
  public static final int accessibility_custom_action_30 = 2131296310;
  
  public static final int accessibility_custom_action_31 = 2131296311;
  
  public static final int accessibility_custom_action_4 = 2131296312;
  
  public static final int accessibility_custom_action_5 = 2131296313;
  
  public static final int accessibility_custom_action_6 = 2131296314;
  
  public static final int accessibility_custom_action_7 = 2131296315;
  
  public static final int accessibility_custom_action_8 = 2131296316;
  
  /**
   * _9 closes the series at 2131296317. The series runs without a gap from 2131296286 to
   * 2131296317, which is 32 values, one for each name from _0 to _31.
   */
  public static final int accessibility_custom_action_9 = 2131296317;
  
  /**
   * action (2131296318), action0 (2131296319) and action_bar (2131296320) appear in that order
   * because a name that is a prefix of another sorts first, and the digit '0' (48) sorts before
   * '_' (95).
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
  
  public static final int action_btn = 2131296327;
  
  public static final int action_container = 2131296328;
  
  public static final int action_context_bar = 2131296329;
  
  public static final int action_divider = 2131296330;
  
  public static final int action_done = 2131296331;
  
  public static final int action_image = 2131296332;
  
  public static final int action_item_llyt = 2131296333;
  
  public static final int action_llyt = 2131296334;
  
  public static final int action_menu_divider = 2131296335;
  
  public static final int action_menu_presenter = 2131296336;
  
  public static final int action_mode_bar = 2131296337;
  
  public static final int action_mode_bar_stub = 2131296338;
  
  public static final int action_mode_close_button = 2131296339;
  
  public static final int action_name = 2131296340;
  
  public static final int action_rlly = 2131296341;
  
  public static final int action_text = 2131296342;
  
  public static final int actions = 2131296343;
  
  /**
   * activityRootView (2131296344) and activity_rootview (2131296346) are distinct constants that
   * differ in case and underscores. activity_chooser_view_content falls between them because 'R'
   * (82) sorts before '_' (95), and '_' sorts before 'r' (114).
   */
  public static final int activityRootView = 2131296344;
  
  public static final int activity_chooser_view_content = 2131296345;
  
  public static final int activity_rootview = 2131296346;
  
  public static final int ad_full_id = 2131296347;
  
  public static final int ad_small_id = 2131296348;
  
  public static final int ad_time = 2131296349;
  
  public static final int add = 2131296350;
  
  public static final int adjust_height = 2131296351;
  
  public static final int adjust_width = 2131296352;
  
  public static final int agreement = 2131296353;
  
  public static final int alertTitle = 2131296354;
  
  /**
   * The sequence skips 2131296355 between alertTitle (2131296354) and allsize_textview
   * (2131296356).
   */
  public static final int allsize_textview = 2131296356;
  
  public static final int always = 2131296357;
  
  public static final int app_avatar = 2131296358;
  
  public static final int app_video_brightness = 2131296359;
  
  public static final int app_video_brightness_box = 2131296360;
  
  public static final int app_video_brightness_icon = 2131296361;
  
  public static final int appsize_textview = 2131296362;
  
  public static final int are_fontsize_preview = 2131296363;
  
  public static final int are_fontsize_seekbar = 2131296364;
  
  public static final int are_image_select_from_internet = 2131296365;
  
  public static final int are_image_select_from_internet_layout = 2131296366;
  
  public static final int are_image_select_from_local = 2131296367;
  
  public static final int are_image_select_insert = 2131296368;
  
  public static final int are_image_select_internet_image_url = 2131296369;
  
  public static final int are_image_select_radio_group = 2131296370;
  
  public static final int are_scrollview = 2131296371;
  
  public static final int are_toolbar = 2131296372;
  
  public static final int asp_setting_change_evn = 2131296373;
  
  public static final int async = 2131296374;
  
  public static final int auto = 2131296375;
  
  public static final int autoFocus = 2131296376;
  
  public static final int auto_focus = 2131296377;
  
  public static final int back = 2131296378;
  
  public static final int back_tiny = 2131296379;
  
  public static final int bar = 2131296380;
  
  /**
   * The sequence skips 2131296381 between bar (2131296380) and baseContent (2131296382).
   */
  public static final int baseContent = 2131296382;
  
  public static final int baseEmptyView = 2131296383;
  
  public static final int baseRecyclerView = 2131296384;
  
  public static final int baseRefreshLayout = 2131296385;
  
  public static final int baseToolbar = 2131296386;
  
  public static final int baseViewPager = 2131296387;
  
  public static final int baseWebView = 2131296388;
  
  public static final int base_bottom_tool_bar = 2131296389;
  
  public static final int base_second_tool_bar = 2131296390;
  
  public static final int base_snack_bar = 2131296391;
  
  public static final int baseline = 2131296392;
  
  public static final int beginning = 2131296393;
  
  public static final int blocking = 2131296394;
  
  public static final int both_month_week_view = 2131296395;
  
  /**
   * The lower-case bottom (2131296396) is separate from the upper-case BOTTOM near the top of the
   * class.
   */
  public static final int bottom = 2131296396;
  
  public static final int bottomPanel = 2131296397;
  
  public static final int bottom_click = 2131296398;
  
  public static final int bottom_progressbar = 2131296399;
  
  public static final int btnCancel = 2131296400;
  
  public static final int btnSubmit = 2131296401;
  
  public static final int btn_agree_no = 2131296402;
  
  public static final int btn_agree_yes = 2131296403;
  
  public static final int btn_birthday_save = 2131296404;
  
  public static final int btn_bottom_tool_bar = 2131296405;
  
  public static final int btn_burn_off = 2131296406;
  
  public static final int btn_commit = 2131296407;
  
  public static final int btn_done = 2131296408;
  
  public static final int btn_img_pick_done = 2131296409;
  
  public static final int btn_quick_register_login = 2131296410;
  
  public static final int btn_register_login = 2131296411;
  
  public static final int btn_save = 2131296412;
  
  public static final int btn_save_operate = 2131296413;
  
  public static final int btn_sure_submit = 2131296414;
  
  public static final int btn_update = 2131296415;
  
  public static final int buttonPanel = 2131296416;
  
  /**
   * camera (2131296417), camera1 and camera2 (2131296418 and 2131296419) precede
   * camera_record_time (2131296420), because the digits sort before '_'.
   */
  public static final int camera = 2131296417;
  
  public static final int camera1 = 2131296418;
  
  public static final int camera2 = 2131296419;
  
  public static final int camera_record_time = 2131296420;
  
  public static final int camera_scroller = 2131296421;
  
  public static final int cancel_action = 2131296422;
  
  public static final int cancel_bg = 2131296423;
  
  public static final int cancel_button = 2131296424;
  
  public static final int cancel_imageview = 2131296425;
  
  public static final int cb_check = 2131296426;
  
  public static final int cb_current_do = 2131296427;
  
  public static final int cb_item_img_picker_check = 2131296428;
  
  public static final int cb_light_toggle = 2131296429;
  
  public static final int cb_login_show_psw = 2131296430;
  
  public static final int cb_preview_check = 2131296431;
  
  public static final int cb_register_mode = 2131296432;
  
  public static final int cb_show_psw_one = 2131296433;
  
  public static final int cb_show_psw_two = 2131296434;
  
  public static final int cb_value = 2131296435;
  
  public static final int cell_common_equip_manager = 2131296436;
  
  public static final int cell_hugou_goudrive = 2131296437;
  
  public static final int center = 2131296438;
  
  /**
   * Three values, 2131296439 to 2131296441, are skipped between center (2131296438) and
   * change_code (2131296442).
   */
  public static final int change_code = 2131296442;
  
  public static final int change_code_get_code = 2131296443;
  
  public static final int change_code_show_psw = 2131296444;
  
  public static final int change_phone_llyt = 2131296445;
  
  public static final int chat_function_tab = 2131296446;
  
  public static final int chat_send_progress = 2131296447;
  
  public static final int chat_tool_box = 2131296448;
  
  public static final int checkMark = 2131296449;
  
  public static final int checkbox = 2131296450;
  
  public static final int checked = 2131296451;
  
  public static final int chip = 2131296452;
  
  public static final int chip_group = 2131296453;
  
  public static final int chronometer = 2131296454;
  
  public static final int circle = 2131296455;
  
  public static final int city_recycler_dialog = 2131296456;
  
  public static final int city_recycler_letter_text = 2131296457;
  
  public static final int city_recycler_navigation_view = 2131296458;
  
  public static final int city_recycler_recycler = 2131296459;
  
  public static final int civ_avatar = 2131296460;
  
  public static final int civ_save = 2131296461;
  
  public static final int civ_share = 2131296462;
  
  public static final int clear_text = 2131296463;
  
  /**
   * The sequence skips 2131296464 and 2131296465 between clear_text (2131296463) and cloudy
   * (2131296466).
   */
  public static final int cloudy = 2131296466;
  
  public static final int collapseActionView = 2131296467;
  
  public static final int collect_bar = 2131296468;
  
  public static final int column = 2131296469;
  
  public static final int column_reverse = 2131296470;
  
  public static final int common_btn = 2131296471;
  
  public static final int common_btn_llyt = 2131296472;
  
  public static final int confirm_button = 2131296473;
  
  public static final int contact_avatar = 2131296474;
  
  public static final int contact_name = 2131296475;
  
  public static final int contact_status = 2131296476;
  
  public static final int contact_subcription = 2131296477;
  
  public static final int container = 2131296478;
  
  public static final int content = 2131296479;
  
  public static final int contentPanel = 2131296480;
  
  public static final int content_container = 2131296481;
  
  public static final int content_layout = 2131296482;
  
  public static final int content_textview = 2131296483;
  
  public static final int coordinator = 2131296484;
  
  public static final int cpb_record_loading = 2131296485;
  
  public static final int current = 2131296486;
  
  public static final int custom = 2131296487;
  
  public static final int customPanel = 2131296488;
  
  public static final int cut = 2131296489;
  
  public static final int dark = 2131296490;
  
  public static final int dataBinding = 2131296491;
  
  public static final int date_picker_actions = 2131296492;
  
  public static final int day = 2131296493;
  
  public static final int daylight = 2131296494;
  
  public static final int decode = 2131296495;
  
  public static final int decode_failed = 2131296496;
  
  public static final int decode_succeeded = 2131296497;
  
  public static final int decor_content_parent = 2131296498;
  
  public static final int default_activity_button = 2131296499;
  
  public static final int default_mode = 2131296500;
  
  public static final int design_bottom_sheet = 2131296501;
  
  public static final int design_menu_item_action_area = 2131296502;
  
  public static final int design_menu_item_action_area_stub = 2131296503;
  
  public static final int design_menu_item_text = 2131296504;
  
  public static final int design_navigation_view = 2131296505;
  
  public static final int deviceDefault = 2131296506;
  
  public static final int dialog_button = 2131296507;
  
  public static final int dialog_pop_cancel = 2131296508;
  
  public static final int dialog_pop_confirm = 2131296509;
  
  public static final int dialog_pop_hint = 2131296510;
  
  public static final int dialog_pop_title = 2131296511;
  
  /**
   * The sequence skips 2131296512 and 2131296513 between dialog_pop_title (2131296511) and
   * disableHome (2131296514).
   */
  public static final int disableHome = 2131296514;
  
  public static final int disabled = 2131296515;
  
  public static final int divider = 2131296516;
  
  public static final int dng = 2131296517;
  
  public static final int dot = 2131296518;
  
  public static final int download_info_progress = 2131296519;
  
  public static final int download_progress = 2131296520;
  
  /**
   * draw3x3 (2131296521) and draw4x4 (2131296522) sort before drawPhi (2131296523), because the
   * digits '3' and '4' sort below 'P'.
   */
  public static final int draw3x3 = 2131296521;
  
  public static final int draw4x4 = 2131296522;
  
  public static final int drawPhi = 2131296523;
  
  public static final int dropdown_menu = 2131296524;
  
  public static final int duration_image_tip = 2131296525;
  
  public static final int duration_progressbar = 2131296526;
  
  public static final int ed_group = 2131296527;
  
  public static final int ed_input = 2131296528;
  
  public static final int edit_busniess_name = 2131296529;
  
  public static final int edit_class = 2131296530;
  
  public static final int edit_departments = 2131296531;
  
  public static final int edit_query = 2131296532;
  
  public static final int edit_search = 2131296533;
  
  public static final int edit_specialities = 2131296534;
  
  public static final int edit_work_name = 2131296535;
  
  public static final int edt_search_bar = 2131296536;
  
  public static final int emojiPanelId = 2131296537;
  
  public static final int emptyViewIcon = 2131296538;
  
  public static final int emptyViewLoadFailed = 2131296539;
  
  public static final int emptyViewLoading = 2131296540;
  
  public static final int emptyViewNetworkUnavailable = 2131296541;
  
  public static final int emptyViewNoData = 2131296542;
  
  public static final int emptyViewTip = 2131296543;
  
  public static final int enable_service_text = 2131296544;
  
  public static final int end = 2131296545;
  
  public static final int end_padder = 2131296546;
  
  /**
   * The sequence skips 2131296547 and 2131296548 after end_padder (2131296546). et_HgID
   * (2131296549) then sorts ahead of et_address_detail (2131296550), because 'H' (72) is lower
   * than 'a' (97).
   */
  public static final int et_HgID = 2131296549;
  
  public static final int et_address_detail = 2131296550;
  
  public static final int et_choose_search = 2131296551;
  
  public static final int et_code = 2131296552;
  
  public static final int et_common_folder_name = 2131296553;
  
  public static final int et_content = 2131296554;
  
  public static final int et_group_nick = 2131296555;
  
  public static final int et_input_text = 2131296556;
  
  public static final int et_item_content = 2131296557;
  
  public static final int et_lenth = 2131296558;
  
  public static final int et_map_search_address = 2131296559;
  
  public static final int et_mobile_name = 2131296560;
  
  public static final int et_mobile_num = 2131296561;
  
  public static final int et_nick = 2131296562;
  
  public static final int et_phone = 2131296563;
  
  public static final int et_psw_one = 2131296564;
  
  public static final int et_psw_two = 2131296565;
  
  public static final int et_register_account = 2131296566;
  
  public static final int et_register_psw = 2131296567;
  
  public static final int et_register_psw_show = 2131296568;
  
  public static final int et_select_search = 2131296569;
  
  public static final int et_validation_psw = 2131296570;
  
  public static final int et_value = 2131296571;
  
  /**
   * This field is declared ahead of the exo_ fields, but its value 2131296595 lies between expand
   * (2131296594) and expand_child (2131296596). Source order here does not follow value order.
   * Ordinal order puts "exo" before "expand", since 'o' is lower than 'p'.
   */
  public static final int expand_activities_button = 2131296595;
  
  /**
   * The exo_ block runs from 2131296573 to 2131296593 without gaps. The value 2131296572, between
   * et_value (2131296571) and this field, is skipped.
   */
  public static final int exo_artwork = 2131296573;
  
  public static final int exo_buffering = 2131296574;
  
  public static final int exo_content_frame = 2131296575;
  
  public static final int exo_controller = 2131296576;
  
  public static final int exo_controller_placeholder = 2131296577;
  
  public static final int exo_duration = 2131296578;
  
  public static final int exo_error_message = 2131296579;
  
  public static final int exo_ffwd = 2131296580;
  
  public static final int exo_next = 2131296581;
  
  public static final int exo_overlay = 2131296582;
  
  public static final int exo_pause = 2131296583;
  
  public static final int exo_play = 2131296584;
  
  public static final int exo_position = 2131296585;
  
  public static final int exo_prev = 2131296586;
  
  public static final int exo_progress = 2131296587;
  
  public static final int exo_repeat_toggle = 2131296588;
  
  public static final int exo_rew = 2131296589;
  
  public static final int exo_shuffle = 2131296590;
  
  public static final int exo_shutter = 2131296591;
  
  public static final int exo_subtitles = 2131296592;
  
  public static final int exo_track_selection_view = 2131296593;
  
  /**
   * expand (2131296594) is immediately followed in value by expand_activities_button (2131296595),
   * which is declared earlier in the class. expand_child then continues at 2131296596.
   */
  public static final int expand = 2131296594;
  
  public static final int expand_child = 2131296596;
  
  public static final int expand_group = 2131296597;
  
  public static final int expanded_menu = 2131296598;
  
  public static final int exposureCorrection = 2131296599;
  
  public static final int fade = 2131296600;
  
  public static final int file_size = 2131296601;
  
  /**
   * The sequence skips 2131296603 and 2131296604 between fill (2131296602) and filled
   * (2131296605). The lower-case fill is distinct from FILL (2131296261).
   */
  public static final int fill = 2131296602;
  
  public static final int filled = 2131296605;
  
  public static final int filterControl1 = 2131296606;
  
  public static final int filterControl2 = 2131296607;
  
  public static final int filter_chip = 2131296608;
  
  public static final int first_day_of_month = 2131296609;
  
  public static final int fit = 2131296610;
  
  /**
   * The sequence skips 2131296611 between fit (2131296610) and fixed (2131296612).
   */
  public static final int fixed = 2131296612;
  
  public static final int fixed_height = 2131296613;
  
  public static final int fixed_width = 2131296614;
  
  public static final int fl_base = 2131296615;
  
  public static final int fl_zxing_container = 2131296616;
  
  public static final int flex_end = 2131296617;
  
  public static final int flex_start = 2131296618;
  
  public static final int fluorescent = 2131296619;
  
  public static final int focusMarkerContainer = 2131296620;
  
  public static final int focusMarkerFill = 2131296621;
  
  public static final int forever = 2131296622;
  
  public static final int fragment_chat_function_vp = 2131296623;
  
  public static final int fragment_chat_group = 2131296624;
  
  public static final int fragment_chat_vp = 2131296625;
  
  public static final int fragment_container_view_tag = 2131296626;
  
  public static final int frameLayout = 2131296627;
  
  public static final int front = 2131296628;
  
  public static final int full_id = 2131296629;
  
  public static final int fullscreen = 2131296630;
  
  public static final int ghost_view = 2131296631;
  
  public static final int glSurface = 2131296632;
  
  public static final int gl_surface_view = 2131296633;
  
  public static final int glide_custom_view_target_tag = 2131296634;
  
  public static final int gone = 2131296635;
  
  public static final int group_divider = 2131296636;
  
  /**
   * The sequence skips 2131296637 between group_divider (2131296636) and gtv_msg_log_content
   * (2131296638).
   */
  public static final int gtv_msg_log_content = 2131296638;
  
  /**
   * h263 (2131296639) and h264 (2131296640) are adjacent because their names differ only in the
   * final digit.
   */
  public static final int h263 = 2131296639;
  
  public static final int h264 = 2131296640;
  
  public static final int head_back = 2131296641;
  
  public static final int head_back_avatarlly = 2131296642;
  
  public static final int head_back_rlly = 2131296643;
  
  public static final int head_bg = 2131296644;
  
  public static final int head_bottom_line = 2131296645;
  
  public static final int head_right_list = 2131296646;
  
  public static final int head_sub_title = 2131296647;
  
  public static final int head_title = 2131296648;
  
  public static final int hg_number_llyt = 2131296649;
  
  /**
   * The sequence skips 2131296650 between hg_number_llyt (2131296649) and hms_message_text
   * (2131296651).
   */
  public static final int hms_message_text = 2131296651;
  
  public static final int hms_progress_bar = 2131296652;
  
  public static final int hms_progress_text = 2131296653;
  
  public static final int home = 2131296654;
  
  public static final int homeAsUp = 2131296655;
  
  public static final int horizontal = 2131296656;
  
  public static final int hour = 2131296657;
  
  public static final int ibtn_accept = 2131296658;
  
  public static final int ibtn_hang_up = 2131296659;
  
  public static final int ic_head = 2131296660;
  
  public static final int icon = 2131296661;
  
  /**
   * iconFont_ names (2131296662, 2131296663), then iconTv_ names (2131296664 onward), then icon_
   * names (2131296669 onward) follow this order because 'F' (70) is lower than 'T' (84), which is
   * lower than '_' (95).
   */
  public static final int iconFont_group_name = 2131296662;
  
  public static final int iconFont_info = 2131296663;
  
  /**
   * iconTv_1 to iconTv_5 hold the consecutive values 2131296664 to 2131296668, so in these values
   * iconTv_1 plus 4 equals iconTv_5. Nothing in the class enforces that adjacency, and referring
   * to each field by name keeps callers correct.
   */
  public static final int iconTv_1 = 2131296664;
  
  public static final int iconTv_2 = 2131296665;
  
  public static final int iconTv_3 = 2131296666;
  
  public static final int iconTv_4 = 2131296667;
  
  public static final int iconTv_5 = 2131296668;
  
  public static final int icon_bottom_menu_drawable = 2131296669;
  
  public static final int icon_group = 2131296670;
  
  public static final int icon_only = 2131296671;
  
  public static final int iconfont_right = 2131296672;
  
  public static final int id_about = 2131296673;
  
  public static final int id_black = 2131296674;
  
  public static final int id_change_language = 2131296675;
  
  public static final int id_relative = 2131296676;
  
  public static final int id_settings_role = 2131296677;
  
  public static final int id_total_num = 2131296678;
  
  public static final int ifRoom = 2131296679;
  
  public static final int ift_common_row_right = 2131296680;
  
  public static final int iftv_delete = 2131296681;
  
  public static final int image = 2131296682;
  
  public static final int imageView = 2131296683;
  
  public static final int image_loading = 2131296684;
  
  public static final int image_view_crop = 2131296685;
  
  /**
   * The imgPenType_ names run in plain alphabetical order from 2131296686 (black) to 2131296707
   * (yellow). Colour-like and shape-like suffixes are therefore interleaved, not grouped by kind:
   * for example, mark (2131296690) sits between green and orange.
   */
  public static final int imgPenType_black = 2131296686;
  
  public static final int imgPenType_blue = 2131296687;
  
  public static final int imgPenType_erasor = 2131296688;
  
  public static final int imgPenType_green = 2131296689;
  
  public static final int imgPenType_mark = 2131296690;
  
  public static final int imgPenType_mask = 2131296691;
  
  public static final int imgPenType_orange = 2131296692;
  
  public static final int imgPenType_oval1 = 2131296693;
  
  public static final int imgPenType_oval2 = 2131296694;
  
  public static final int imgPenType_pen = 2131296695;
  
  public static final int imgPenType_purple = 2131296696;
  
  public static final int imgPenType_rectangle1 = 2131296697;
  
  public static final int imgPenType_rectangle2 = 2131296698;
  
  public static final int imgPenType_round1 = 2131296699;
  
  public static final int imgPenType_round2 = 2131296700;
  
  public static final int imgPenType_square1 = 2131296701;
  
  public static final int imgPenType_square2 = 2131296702;
  
  public static final int imgPenType_text = 2131296703;
  
  public static final int imgPenType_triangle1 = 2131296704;
  
  public static final int imgPenType_triangle2 = 2131296705;
  
  public static final int imgPenType_white = 2131296706;
  
  public static final int imgPenType_yellow = 2131296707;
  
  public static final int img_avatar = 2131296708;
  
  public static final int img_avatar_big = 2131296709;
  
  public static final int img_chat_set_avater = 2131296710;
  
  public static final int img_group_avatar = 2131296711;
  
  public static final int img_map_nearby = 2131296712;
  
  public static final int img_message_avatar = 2131296713;
  
  public static final int img_tag_x = 2131296714;
  
  public static final int img_tag_y = 2131296715;
  
  public static final int img_user_avatar = 2131296716;
  
  public static final int incandescent = 2131296717;
  
  public static final int info = 2131296718;
  
  public static final int input_rlly = 2131296719;
  
  public static final int input_tag = 2131296720;
  
  public static final int input_tag_hint = 2131296721;
  
  public static final int input_tag_sise = 2131296722;
  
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
  
  public static final int item_letter_text = 2131296733;
  
  public static final int item_logo = 2131296734;
  
  public static final int item_personal_school_search_footer = 2131296735;
  
  public static final int item_pop_list_common_tx = 2131296736;
  
  public static final int item_preview_frameLayout = 2131296737;
  
  public static final int item_select_city_text = 2131296738;
  
  public static final int item_straight = 2131296739;
  
  public static final int item_sub_title = 2131296740;
  
  public static final int item_text_style_iv = 2131296741;
  
  public static final int item_text_style_tx = 2131296742;
  
  public static final int item_title = 2131296743;
  
  public static final int item_touch_helper_previous_elevation = 2131296744;
  
  public static final int iv = 2131296745;
  
  public static final int iv_album = 2131296746;
  
  public static final int iv_avatar = 2131296747;
  
  public static final int iv_avatar_real = 2131296748;
  
  public static final int iv_bottom_menu_drawable = 2131296749;
  
  public static final int iv_camera_btn = 2131296750;
  
  public static final int iv_change_qrcode = 2131296751;
  
  public static final int iv_chat_send = 2131296752;
  
  public static final int iv_chat_voice_delete = 2131296753;
  
  public static final int iv_chat_voice_fixed = 2131296754;
  
  public static final int iv_chat_voice_send = 2131296755;
  
  public static final int iv_chat_voice_switch = 2131296756;
  
  public static final int iv_close = 2131296757;
  
  public static final int iv_coating = 2131296758;
  
  public static final int iv_common_cell_row_logo = 2131296759;
  
  public static final int iv_common_cell_row_style_logo = 2131296760;
  
  public static final int iv_complaint_avatar = 2131296761;
  
  public static final int iv_empty_icon = 2131296762;
  
  public static final int iv_fileType = 2131296763;
  
  public static final int iv_front = 2131296764;
  
  public static final int iv_fullscreen = 2131296765;
  
  public static final int iv_head = 2131296766;
  
  public static final int iv_icon = 2131296767;
  
  public static final int iv_image = 2131296768;
  
  public static final int iv_img_picker_folder_cover = 2131296769;
  
  public static final int iv_initmate_sign = 2131296770;
  
  public static final int iv_intimate = 2131296771;
  
  public static final int iv_item_chat_avatar = 2131296772;
  
  public static final int iv_item_chat_card_avatar = 2131296773;
  
  public static final int iv_item_chat_fileType = 2131296774;
  
  public static final int iv_item_chat_fire_tip = 2131296775;
  
  public static final int iv_item_chat_location = 2131296776;
  
  public static final int iv_item_chat_location_share = 2131296777;
  
  public static final int iv_item_chat_msg_image = 2131296778;
  
  public static final int iv_item_chat_send_fail = 2131296779;
  
  public static final int iv_item_chat_video_cover = 2131296780;
  
  public static final int iv_item_chat_video_play = 2131296781;
  
  public static final int iv_item_chat_voice_state = 2131296782;
  
  public static final int iv_item_compile = 2131296783;
  
  public static final int iv_item_img_picker = 2131296784;
  
  public static final int iv_jurisdiction = 2131296785;
  
  public static final int iv_lable = 2131296786;
  
  public static final int iv_logo = 2131296787;
  
  public static final int iv_marker_arrow = 2131296788;
  
  public static final int iv_marker_avatar = 2131296789;
  
  public static final int iv_marker_bg = 2131296790;
  
  public static final int iv_msg_action = 2131296791;
  
  public static final int iv_msg_log_action = 2131296792;
  
  public static final int iv_msg_log_avatar = 2131296793;
  
  public static final int iv_msg_log_distub = 2131296794;
  
  public static final int iv_msg_log_state = 2131296795;
  
  public static final int iv_mute = 2131296796;
  
  public static final int iv_photo = 2131296797;
  
  public static final int iv_photograph = 2131296798;
  
  public static final int iv_play = 2131296799;
  
  public static final int iv_progress_icon = 2131296800;
  
  public static final int iv_qrcode = 2131296801;
  
  public static final int iv_reverse = 2131296802;
  
  public static final int iv_share_icon = 2131296803;
  
  public static final int iv_share_qr_icon = 2131296804;
  
  public static final int iv_share_qr_user_avatar = 2131296805;
  
  public static final int iv_star = 2131296806;
  
  public static final int iv_status = 2131296807;
  
  public static final int iv_tab_icon = 2131296808;
  
  public static final int iv_take_photo_btn = 2131296809;
  
  public static final int iv_tip = 2131296810;
  
  public static final int iv_to_top = 2131296811;
  
  public static final int iv_type_cion = 2131296812;
  
  public static final int iv_type_icon = 2131296813;
  
  public static final int iv_user_avatar = 2131296814;
  
  public static final int iv_user_role = 2131296815;
  
  public static final int jpeg = 2131296816;
  
  public static final int jump_ad = 2131296817;
  
  public static final int label_board_iv = 2131296818;
  
  public static final int label_board_tx = 2131296819;
  
  public static final int label_flex_layout = 2131296820;
  
  public static final int labeled = 2131296821;
  
  public static final int largeLabel = 2131296822;
  
  public static final int last_select_day = 2131296823;
  
  public static final int last_select_day_ignore_current = 2131296824;
  
  public static final int launch_product_query = 2131296825;
  
  public static final int layout_agreement = 2131296826;
  
  public static final int layout_background = 2131296827;
  
  public static final int layout_bottom = 2131296828;
  
  public static final int layout_cancellation_contact = 2131296829;
  
  public static final int layout_cancellation_file = 2131296830;
  
  public static final int layout_cancellation_guide = 2131296831;
  
  public static final int layout_cancellation_tip = 2131296832;
  
  public static final int layout_cancellation_trend = 2131296833;
  
  public static final int layout_content = 2131296834;
  
  public static final int layout_head = 2131296835;
  
  public static final int layout_progress = 2131296836;
  
  public static final int layout_progress_holder = 2131296837;
  
  public static final int layout_secondary_progress = 2131296838;
  
  public static final int layout_top = 2131296839;
  
  public static final int left = 2131296840;
  
  public static final int left_title = 2131296841;
  
  public static final int light = 2131296842;
  
  /**
   * line1 (2131296843) and line3 (2131296844) are consecutive values even though their names skip
   * a digit, because values follow sorted order among the names that exist, not the numbers inside
   * the names.
   */
  public static final int line1 = 2131296843;
  
  public static final int line3 = 2131296844;
  
  public static final int linear_hugou = 2131296845;
  
  public static final int linear_net = 2131296846;
  
  public static final int linear_quick_login = 2131296847;
  
  public static final int link = 2131296848;
  
  public static final int listMode = 2131296849;
  
  public static final int list_item = 2131296850;
  
  public static final int liveness_surface_layout = 2131296851;
  
  public static final int liveness_tips = 2131296852;
  
  public static final int ll_account = 2131296853;
  
  public static final int ll_account_llyt = 2131296854;
  
  public static final int ll_add_manager = 2131296855;
  
  public static final int ll_address_container = 2131296856;
  
  public static final int ll_address_item = 2131296857;
  
  public static final int ll_api = 2131296858;
  
  public static final int ll_auto_play = 2131296859;
  
  public static final int ll_avatar = 2131296860;
  
  public static final int ll_bar = 2131296861;
  
  public static final int ll_bar_change = 2131296862;
  
  public static final int ll_bar_normal = 2131296863;
  
  public static final int ll_baseContent_container = 2131296864;
  
  public static final int ll_birthday = 2131296865;
  
  public static final int ll_birthday_container = 2131296866;
  
  public static final int ll_bottom = 2131296867;
  
  public static final int ll_bottom_btn = 2131296868;
  
  public static final int ll_bottom_exception = 2131296869;
  
  public static final int ll_bottom_menu_container = 2131296870;
  
  public static final int ll_bottom_menu_parent_container = 2131296871;
  
  public static final int ll_btn = 2131296872;
  
  public static final int ll_btn_add = 2131296873;
  
  public static final int ll_btn_black = 2131296874;
  
  public static final int ll_btn_certify = 2131296875;
  
  public static final int ll_btn_modify = 2131296876;
  
  public static final int ll_btn_qr_code = 2131296877;
  
  public static final int ll_btn_save = 2131296878;
  
  public static final int ll_btns = 2131296879;
  
  public static final int ll_business = 2131296880;
  
  public static final int ll_cancel_cancellation = 2131296881;
  
  public static final int ll_cancellation = 2131296882;
  
  public static final int ll_cancellation_item_contact = 2131296883;
  
  public static final int ll_cancellation_item_file = 2131296884;
  
  public static final int ll_cancellation_item_trend = 2131296885;
  
  public static final int ll_cancellation_tip = 2131296886;
  
  public static final int ll_change_phone = 2131296887;
  
  public static final int ll_chat_menu_container = 2131296888;
  
  public static final int ll_common_cell_container = 2131296889;
  
  public static final int ll_complaint_item = 2131296890;
  
  public static final int ll_complaint_object = 2131296891;
  
  public static final int ll_complaint_record = 2131296892;
  
  public static final int ll_container = 2131296893;
  
  public static final int ll_contents = 2131296894;
  
  public static final int ll_corner = 2131296895;
  
  public static final int ll_cur_address_container = 2131296896;
  
  public static final int ll_curent_addresss = 2131296897;
  
  public static final int ll_custom_layout = 2131296898;
  
  public static final int ll_custom_layout_item = 2131296899;
  
  public static final int ll_custom_toast = 2131296900;
  
  public static final int ll_custom_toast_box = 2131296901;
  
  public static final int ll_delete_card = 2131296902;
  
  public static final int ll_disable_send = 2131296903;
  
  public static final int ll_edit_container = 2131296904;
  
  public static final int ll_enable_blur = 2131296905;
  
  public static final int ll_end_time = 2131296906;
  
  public static final int ll_features = 2131296907;
  
  public static final int ll_feedback = 2131296908;
  
  public static final int ll_feedback_record = 2131296909;
  
  public static final int ll_font_size = 2131296910;
  
  public static final int ll_general_settings = 2131296911;
  
  public static final int ll_group_card = 2131296912;
  
  public static final int ll_group_info = 2131296913;
  
  public static final int ll_group_name = 2131296914;
  
  public static final int ll_group_nick = 2131296915;
  
  public static final int ll_group_qr_code = 2131296916;
  
  public static final int ll_guide_change = 2131296917;
  
  public static final int ll_guide_del = 2131296918;
  
  public static final int ll_guide_proposal = 2131296919;
  
  public static final int ll_guide_report = 2131296920;
  
  public static final int ll_guide_set = 2131296921;
  
  public static final int ll_guide_transfer = 2131296922;
  
  public static final int ll_hg_number = 2131296923;
  
  public static final int ll_history_container = 2131296924;
  
  public static final int ll_huodong = 2131296925;
  
  public static final int ll_images = 2131296926;
  
  public static final int ll_item = 2131296927;
  
  /**
   * ll_item_1 to ll_item_5 take 2131296928 to 2131296932 in sequence. ll_item_add_way (2131296933)
   * follows, because the digits sort before 'a'.
   */
  public static final int ll_item_1 = 2131296928;
  
  public static final int ll_item_2 = 2131296929;
  
  public static final int ll_item_3 = 2131296930;
  
  public static final int ll_item_4 = 2131296931;
  
  public static final int ll_item_5 = 2131296932;
  
  public static final int ll_item_add_way = 2131296933;
  
  public static final int ll_item_artificial_complaints = 2131296934;
  
  public static final int ll_item_chat_cancel_account = 2131296935;
  
  public static final int ll_item_chat_card = 2131296936;
  
  public static final int ll_item_chat_file = 2131296937;
  
  public static final int ll_item_chat_location = 2131296938;
  
  public static final int ll_item_chat_location_share = 2131296939;
  
  public static final int ll_item_chat_other = 2131296940;
  
  public static final int ll_item_chat_voice_container = 2131296941;
  
  public static final int ll_item_chat_voice_parent = 2131296942;
  
  public static final int ll_item_contact = 2131296943;
  
  /**
   * ll_item_content_1 to ll_item_content_5 are consecutive, from 2131296944 to 2131296948.
   */
  public static final int ll_item_content_1 = 2131296944;
  
  public static final int ll_item_content_2 = 2131296945;
  
  public static final int ll_item_content_3 = 2131296946;
  
  public static final int ll_item_content_4 = 2131296947;
  
  public static final int ll_item_content_5 = 2131296948;
  
  public static final int ll_item_deputy = 2131296949;
  
  public static final int ll_item_face_verification = 2131296950;
  
  public static final int ll_item_friend_verification = 2131296951;
  
  public static final int ll_item_message = 2131296952;
  
  public static final int ll_item_more_set = 2131296953;
  
  public static final int ll_item_personal_info = 2131296954;
  
  public static final int ll_item_sms_verification = 2131296955;
  
  /**
   * ll_item_tab_1 to ll_item_tab_5 are consecutive, from 2131296956 to 2131296960.
   * ll_item_voice_verification (2131296961) comes next.
   */
  public static final int ll_item_tab_1 = 2131296956;
  
  public static final int ll_item_tab_2 = 2131296957;
  
  public static final int ll_item_tab_3 = 2131296958;
  
  public static final int ll_item_tab_4 = 2131296959;
  
  public static final int ll_item_tab_5 = 2131296960;
  
  public static final int ll_item_voice_verification = 2131296961;
  
  public static final int ll_jurisdiction = 2131296962;
  
  public static final int ll_jurisdiction_box = 2131296963;
  
  public static final int ll_left_header = 2131296964;
  
  public static final int ll_list_box = 2131296965;
  
  public static final int ll_location = 2131296966;
  
  public static final int ll_log = 2131296967;
  
  public static final int ll_login_out = 2131296968;
  
  public static final int ll_longpic = 2131296969;
  
  public static final int ll_media_menu_history = 2131296970;
  
  public static final int ll_media_menu_save = 2131296971;
  
  public static final int ll_member = 2131296972;
  
  public static final int ll_menu_container = 2131296973;
  
  public static final int ll_modify_psw = 2131296974;
  
  public static final int ll_more = 2131296975;
  
  public static final int ll_more_opreate = 2131296976;
  
  public static final int ll_more_set = 2131296977;
  
  public static final int ll_multi_main = 2131296978;
  
  public static final int ll_multi_sub = 2131296979;
  
  public static final int ll_mute_video = 2131296980;
  
  public static final int ll_nearby = 2131296981;
  
  /**
   * ll_nickName (2131296982), ll_nickName_real (2131296983) and ll_nickname (2131296984) are three
   * separate constants. The prefix sorts first, and upper-case 'N' (78) sorts before lower-case
   * 'n' (110).
   */
  public static final int ll_nickName = 2131296982;
  
  public static final int ll_nickName_real = 2131296983;
  
  public static final int ll_nickname = 2131296984;
  
  public static final int ll_notice = 2131296985;
  
  public static final int ll_other = 2131296986;
  
  public static final int ll_other_login = 2131296987;
  
  public static final int ll_popBox = 2131296988;
  
  public static final int ll_pop_item = 2131296989;
  
  public static final int ll_preview_container_check = 2131296990;
  
  public static final int ll_privacy_add_way = 2131296991;
  
  public static final int ll_privacy_other = 2131296992;
  
  public static final int ll_privacy_pan = 2131296993;
  
  public static final int ll_privacy_profiles = 2131296994;
  
  public static final int ll_privacy_trend = 2131296995;
  
  public static final int ll_procedure = 2131296996;
  
  public static final int ll_pwd = 2131296997;
  
  public static final int ll_qr_container = 2131296998;
  
  public static final int ll_real = 2131296999;
  
  public static final int ll_result = 2131297000;
  
  public static final int ll_rl_receive = 2131297001;
  
  public static final int ll_rl_show = 2131297002;
  
  public static final int ll_rl_vibration = 2131297003;
  
  public static final int ll_rl_voice = 2131297004;
  
  public static final int ll_school = 2131297005;
  
  public static final int ll_search = 2131297006;
  
  /**
   * ll_select_1 to ll_select_7 are consecutive, from 2131297007 to 2131297013.
   */
  public static final int ll_select_1 = 2131297007;
  
  public static final int ll_select_2 = 2131297008;
  
  public static final int ll_select_3 = 2131297009;
  
  public static final int ll_select_4 = 2131297010;
  
  public static final int ll_select_5 = 2131297011;
  
  public static final int ll_select_6 = 2131297012;
  
  public static final int ll_select_7 = 2131297013;
  
  public static final int ll_select_friend_container = 2131297014;
  
  public static final int ll_select_user = 2131297015;
  
  public static final int ll_sex = 2131297016;
  
  public static final int ll_share_card = 2131297017;
  
  public static final int ll_sharing_friends = 2131297018;
  
  public static final int ll_start_time = 2131297019;
  
  public static final int ll_sure_cancellation = 2131297020;
  
  public static final int ll_tag_list = 2131297021;
  
  public static final int ll_tap = 2131297022;
  
  public static final int ll_target = 2131297023;
  
  public static final int ll_type = 2131297024;
  
  public static final int ll_univeisity = 2131297025;
  
  public static final int ll_update = 2131297026;
  
  public static final int ll_user_card_info = 2131297027;
  
  public static final int ll_user_info = 2131297028;
  
  public static final int ll_user_name = 2131297029;
  
  public static final int loading = 2131297030;
  
  public static final int localSurfaceView = 2131297031;
  
  public static final int lock_screen = 2131297032;
  
  public static final int lottie_layer_name = 2131297033;
  
  public static final int lv_certification = 2131297034;
  
  public static final int ly_empty = 2131297035;
  
  public static final int map = 2131297036;
  
  public static final int map_share = 2131297037;
  
  public static final int masked = 2131297038;
  
  public static final int media_actions = 2131297039;
  
  public static final int menu_activity_tag = 2131297040;
  
  public static final int menu_list = 2131297041;
  
  public static final int menu_text_color = 2131297042;
  
  public static final int menu_text_color_iv = 2131297043;
  
  public static final int menu_text_link = 2131297044;
  
  public static final int menu_text_size = 2131297045;
  
  public static final int menu_text_style = 2131297046;
  
  public static final int message = 2131297047;
  
  public static final int middle = 2131297048;
  
  public static final int min = 2131297049;
  
  public static final int mini = 2131297050;
  
  public static final int mode_all = 2131297051;
  
  public static final int mode_fix = 2131297052;
  
  public static final int mode_only_current = 2131297053;
  
  public static final int moment_share_copy = 2131297054;
  
  public static final int moment_share_hugou = 2131297055;
  
  public static final int moment_share_qq = 2131297056;
  
  public static final int moment_share_weibo = 2131297057;
  
  public static final int moment_share_wx = 2131297058;
  
  public static final int mon = 2131297059;
  
  public static final int mono = 2131297060;
  
  public static final int month = 2131297061;
  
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
  
  public static final int multi_mode = 2131297087;
  
  public static final int multiply = 2131297088;
  
  public static final int name_car_head = 2131297089;
  
  public static final int name_card_address = 2131297090;
  
  public static final int name_card_email = 2131297091;
  
  public static final int name_card_mobile = 2131297092;
  
  public static final int name_layout = 2131297093;
  
  public static final int name_textview = 2131297094;
  
  public static final int navigation_header_container = 2131297095;
  
  public static final int nest_scrol = 2131297096;
  
  public static final int never = 2131297097;
  
  /**
   * The sequence skips 2131297098 between never (2131297097) and none (2131297099). The lower-case
   * none is distinct from NONE (2131296271).
   */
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
  
  /**
   * The sequence skips 2131297109 between onDateChanged (2131297108) and only_month_view
   * (2131297110).
   */
  public static final int only_month_view = 2131297110;
  
  public static final int only_week_view = 2131297111;
  
  /**
   * options1 to options3 are consecutive, from 2131297112 to 2131297114. optionspicker
   * (2131297115) follows, because the digits sort before 'p'.
   */
  public static final int options1 = 2131297112;
  
  public static final int options2 = 2131297113;
  
  public static final int options3 = 2131297114;
  
  public static final int optionspicker = 2131297115;
  
  public static final int outline = 2131297116;
  
  public static final int outmost_container = 2131297117;
  
  public static final int packed = 2131297118;
  
  public static final int parallax = 2131297119;
  
  public static final int parent = 2131297120;
  
  public static final int parentPanel = 2131297121;
  
  public static final int parent_matrix = 2131297122;
  
  public static final int password_toggle = 2131297123;
  
  /**
   * The sequence skips 2131297124 between password_toggle (2131297123) and percent (2131297125).
   */
  public static final int percent = 2131297125;
  
  public static final int pgb_item_chat_send_progress = 2131297126;
  
  public static final int picture = 2131297127;
  
  public static final int pin = 2131297128;
  
  public static final int pop_common_list = 2131297129;
  
  public static final int pop_list_common_cancel = 2131297130;
  
  public static final int pop_list_common_title = 2131297131;
  
  public static final int preview_layout = 2131297132;
  
  public static final int preview_view = 2131297133;
  
  public static final int privacy = 2131297134;
  
  public static final int progress = 2131297135;
  
  public static final int progressBar = 2131297136;
  
  public static final int progress_circular = 2131297137;
  
  public static final int progress_horizontal = 2131297138;
  
  public static final int progress_view = 2131297139;
  
  public static final int quit = 2131297140;
  
  public static final int radio = 2131297141;
  
  public static final int range_mode = 2131297142;
  
  public static final int rbtn_text_default = 2131297143;
  
  public static final int rbtn_text_style_black = 2131297144;
  
  public static final int rbtn_text_style_down = 2131297145;
  
  public static final int rbtn_text_style_mid = 2131297146;
  
  public static final int rbtn_text_style_red = 2131297147;
  
  public static final int rbtn_text_style_up = 2131297148;
  
  public static final int rcl_personal = 2131297149;
  
  public static final int rcy_list = 2131297150;
  
  public static final int rcy_list_contact = 2131297151;
  
  public static final int rcy_list_file = 2131297152;
  
  public static final int rcy_list_trend = 2131297153;
  
  public static final int rectangle = 2131297154;
  
  public static final int recycle_choose_list = 2131297155;
  
  public static final int recycle_item = 2131297156;
  
  public static final int recycle_llyt = 2131297157;
  
  public static final int recyclerView = 2131297158;
  
  public static final int recyclerView_third_party_login = 2131297159;
  
  public static final int refreshLayout = 2131297160;
  
  public static final int register_mode_name = 2131297161;
  
  public static final int relative_avatar = 2131297162;
  
  public static final int remoteSurfaceView = 2131297163;
  
  public static final int repeatPlay = 2131297164;
  
  public static final int restart = 2131297165;
  
  public static final int restart_preview = 2131297166;
  
  public static final int return_scan_result = 2131297167;
  
  public static final int reverse = 2131297168;
  
  public static final int rg_text_style_color = 2131297169;
  
  public static final int rg_text_style_format = 2131297170;
  
  public static final int richEditor = 2131297171;
  
  public static final int right = 2131297172;
  
  public static final int right_head_iv = 2131297173;
  
  public static final int right_head_line = 2131297174;
  
  public static final int right_head_tx = 2131297175;
  
  public static final int right_icon = 2131297176;
  
  public static final int right_side = 2131297177;
  
  public static final int right_title = 2131297178;
  
  public static final int rl_add_custom_layout = 2131297179;
  
  public static final int rl_avatar = 2131297180;
  
  public static final int rl_bottom = 2131297181;
  
  public static final int rl_bottom_tool_bar_container = 2131297182;
  
  public static final int rl_burn = 2131297183;
  
  public static final int rl_camera_bottom_container = 2131297184;
  
  public static final int rl_camera_top_custom = 2131297185;
  
  public static final int rl_card = 2131297186;
  
  public static final int rl_chat = 2131297187;
  
  public static final int rl_chat_voice = 2131297188;
  
  public static final int rl_chat_voice_switch_container = 2131297189;
  
  public static final int rl_code = 2131297190;
  
  public static final int rl_common_cell_row_style_container = 2131297191;
  
  public static final int rl_common_cell_row_style_switch = 2131297192;
  
  public static final int rl_contact_action = 2131297193;
  
  public static final int rl_content = 2131297194;
  
  public static final int rl_current_location = 2131297195;
  
  /**
   * rl_custom_layout (2131297196) sorts before its numbered variants, since a prefix sorts first.
   * rl_custom_layout_1 to _5 then run consecutively from 2131297197 to 2131297201.
   */
  public static final int rl_custom_layout = 2131297196;
  
  public static final int rl_custom_layout_1 = 2131297197;
  
  public static final int rl_custom_layout_2 = 2131297198;
  
  public static final int rl_custom_layout_3 = 2131297199;
  
  public static final int rl_custom_layout_4 = 2131297200;
  
  public static final int rl_custom_layout_5 = 2131297201;
  
  public static final int rl_empty = 2131297202;
  
  public static final int rl_group = 2131297203;
  
  public static final int rl_hugouID = 2131297204;
  
  public static final int rl_img_picker_bottom = 2131297205;
  
  public static final int rl_img_preview_bottom = 2131297206;
  
  public static final int rl_item_chat_content_container = 2131297207;
  
  public static final int rl_item_chat_parent_container = 2131297208;
  
  public static final int rl_item_chat_style_container = 2131297209;
  
  public static final int rl_item_chat_video = 2131297210;
  
  public static final int rl_item_cover = 2131297211;
  
  public static final int rl_item_flex_container = 2131297212;
  
  public static final int rl_item_img_picker = 2131297213;
  
  public static final int rl_jurisdiction = 2131297214;
  
  public static final int rl_location = 2131297215;
  
  public static final int rl_log = 2131297216;
  
  public static final int rl_msg_action = 2131297217;
  
  public static final int rl_net = 2131297218;
  
  public static final int rl_none = 2131297219;
  
  public static final int rl_page_menu_bar = 2131297220;
  
  public static final int rl_phone = 2131297221;
  
  public static final int rl_qrCode = 2131297222;
  
  public static final int rl_search_log_container = 2131297223;
  
  public static final int rl_select_none = 2131297224;
  
  public static final int rl_share_custom_container = 2131297225;
  
  public static final int rl_switch = 2131297226;
  
  public static final int rl_switch_container = 2131297227;
  
  public static final int rl_tool_item = 2131297228;
  
  public static final int rl_trends = 2131297229;
  
  public static final int rl_vague = 2131297230;
  
  public static final int rlv_bottom_tool_bar = 2131297231;
  
  public static final int rlv_chat_func_type = 2131297232;
  
  public static final int rlv_chat_pop_menu = 2131297233;
  
  public static final int rlv_chat_set = 2131297234;
  
  public static final int rlv_grid_menu = 2131297235;
  
  public static final int rlv_img_picker_list = 2131297236;
  
  public static final int rlv_list = 2131297237;
  
  public static final int rlv_multi_list = 2131297238;
  
  public static final int rlv_pop_menus = 2131297239;
  
  public static final int rlv_select_list = 2131297240;
  
  public static final int rlv_share_grid_menu = 2131297241;
  
  public static final int rlv_users = 2131297242;
  
  public static final int rounded = 2131297243;
  
  public static final int row = 2131297244;
  
  public static final int row_reverse = 2131297245;
  
  public static final int rteAlignCenter = 2131297246;
  
  public static final int rteAlignLeft = 2131297247;
  
  public static final int rteAlignRight = 2131297248;
  
  public static final int rteAt = 2131297249;
  
  public static final int rteBackground = 2131297250;
  
  public static final int rteBold = 2131297251;
  
  public static final int rteColorPalette = 2131297252;
  
  public static final int rteEmoji = 2131297253;
  
  public static final int rteEmojiItemImageView = 2131297254;
  
  public static final int rteEmojiPanel = 2131297255;
  
  public static final int rteEmojiPanelGridView = 2131297256;
  
  public static final int rteFontColor = 2131297257;
  
  public static final int rteFontface = 2131297258;
  
  public static final int rteFontsize = 2131297259;
  
  public static final int rteHr = 2131297260;
  
  public static final int rteIndentLeft = 2131297261;
  
  public static final int rteIndentRight = 2131297262;
  
  public static final int rteInsertImage = 2131297263;
  
  public static final int rteInsertVideo = 2131297264;
  
  public static final int rteItalic = 2131297265;
  
  public static final int rteLink = 2131297266;
  
  public static final int rteListBullet = 2131297267;
  
  public static final int rteListNumber = 2131297268;
  
  public static final int rteQuote = 2131297269;
  
  public static final int rteStrikethrough = 2131297270;
  
  public static final int rteSubscript = 2131297271;
  
  public static final int rteSuperscript = 2131297272;
  
  public static final int rteUnderline = 2131297273;
  
  public static final int rtv_msg_tip = 2131297274;
  
  public static final int rv_feedImages = 2131297275;
  
  public static final int rv_topbar = 2131297276;
  
  public static final int sample_image = 2131297277;
  
  public static final int sample_image_origin = 2131297278;
  
  public static final int sat = 2131297279;
  
  public static final int save_btn = 2131297280;
  
  public static final int save_image_matrix = 2131297281;
  
  public static final int save_non_transition_alpha = 2131297282;
  
  public static final int save_scale_type = 2131297283;
  
  /**
   * The lower-case scale (2131297284) is separate from Scale (2131296279).
   */
  public static final int scale = 2131297284;
  
  public static final int scanner_view = 2131297285;
  
  public static final int screen = 2131297286;
  
  /**
   * The sequence skips 2131297287 between screen (2131297286) and scrollIndicatorDown
   * (2131297288).
   */
  public static final int scrollIndicatorDown = 2131297288;
  
  public static final int scrollIndicatorUp = 2131297289;
  
  public static final int scrollView = 2131297290;
  
  public static final int scroll_layout = 2131297291;
  
  public static final int scrollable = 2131297292;
  
  public static final int search = 2131297293;
  
  public static final int search_badge = 2131297294;
  
  public static final int search_bar = 2131297295;
  
  public static final int search_button = 2131297296;
  
  public static final int search_click = 2131297297;
  
  public static final int search_close_btn = 2131297298;
  
  public static final int search_edit_frame = 2131297299;
  
  public static final int search_go_btn = 2131297300;
  
  public static final int search_icon = 2131297301;
  
  public static final int search_key = 2131297302;
  
  public static final int search_llyt = 2131297303;
  
  public static final int search_mag_icon = 2131297304;
  
  public static final int search_plate = 2131297305;
  
  public static final int search_src_text = 2131297306;
  
  public static final int search_voice_btn = 2131297307;
  
  public static final int second = 2131297308;
  
  public static final int see_map = 2131297309;
  
  public static final int select_dialog_listview = 2131297310;
  
  public static final int select_friend_bar = 2131297311;
  
  public static final int selected = 2131297312;
  
  public static final int shortcut = 2131297313;
  
  public static final int showCustom = 2131297314;
  
  public static final int showHome = 2131297315;
  
  public static final int showTitle = 2131297316;
  
  public static final int shrink = 2131297317;
  
  public static final int single_mode = 2131297318;
  
  public static final int size_layout = 2131297319;
  
  /**
   * The sequence skips 2131297320 between size_layout (2131297319) and slide (2131297321).
   */
  public static final int slide = 2131297321;
  
  public static final int slv_register_content = 2131297322;
  
  public static final int slv_setpsw_content = 2131297323;
  
  public static final int smallLabel = 2131297324;
  
  public static final int small_close = 2131297325;
  
  public static final int small_id = 2131297326;
  
  public static final int snackbar_action = 2131297327;
  
  public static final int snackbar_text = 2131297328;
  
  /**
   * The sequence skips 2131297329 and 2131297330 between snackbar_text (2131297328) and
   * space_around (2131297331).
   */
  public static final int space_around = 2131297331;
  
  public static final int space_between = 2131297332;
  
  public static final int space_evenly = 2131297333;
  
  public static final int spacer = 2131297334;
  
  public static final int spherical_view = 2131297335;
  
  public static final int spinnerImageView = 2131297336;
  
  public static final int spinner_app_change_evn = 2131297337;
  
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
  
  public static final int standard = 2131297349;
  
  public static final int start = 2131297350;
  
  public static final int status_bar_latest_event_content = 2131297351;
  
  public static final int stereo = 2131297352;
  
  public static final int stretch = 2131297353;
  
  public static final int sub_title = 2131297354;
  
  public static final int sub_value = 2131297355;
  
  public static final int sub_value_tip = 2131297356;
  
  public static final int submenuarrow = 2131297357;
  
  public static final int submit_area = 2131297358;
  
  public static final int sun = 2131297359;
  
  public static final int surface = 2131297360;
  
  public static final int surface_container = 2131297361;
  
  public static final int surface_view = 2131297362;
  
  public static final int surface_view_root = 2131297363;
  
  public static final int sv_list = 2131297364;
  
  public static final int sw_card = 2131297365;
  
  public static final int sw_cell_row_changer = 2131297366;
  
  /**
   * sw_custom_layout (2131297367) sorts before its numbered variants, which run consecutively from
   * sw_custom_layout_1 (2131297368) to sw_custom_layout_5 (2131297372).
   */
  public static final int sw_custom_layout = 2131297367;
  
  public static final int sw_custom_layout_1 = 2131297368;
  
  public static final int sw_custom_layout_2 = 2131297369;
  
  public static final int sw_custom_layout_3 = 2131297370;
  
  public static final int sw_custom_layout_4 = 2131297371;
  
  public static final int sw_custom_layout_5 = 2131297372;
  
  public static final int sw_group = 2131297373;
  
  public static final int sw_hugouID = 2131297374;
  
  public static final int sw_jurisdiction = 2131297375;
  
  public static final int sw_net = 2131297376;
  
  public static final int sw_noseehe = 2131297377;
  
  public static final int sw_noseeme = 2131297378;
  
  public static final int sw_phone = 2131297379;
  
  public static final int sw_qrCode = 2131297380;
  
  public static final int sw_receive = 2131297381;
  
  public static final int sw_switch = 2131297382;
  
  public static final int sw_trends = 2131297383;
  
  public static final int sw_vague = 2131297384;
  
  public static final int tabMode = 2131297385;
  
  public static final int tag_accessibility_actions = 2131297386;
  
  public static final int tag_accessibility_clickable_spans = 2131297387;
  
  public static final int tag_accessibility_heading = 2131297388;
  
  public static final int tag_accessibility_pane_title = 2131297389;
  
  public static final int tag_screen_reader_focusable = 2131297390;
  
  public static final int tag_transition_group = 2131297391;
  
  public static final int tag_unhandled_key_event_manager = 2131297392;
  
  public static final int tag_unhandled_key_listeners = 2131297393;
  
  public static final int takePicture = 2131297394;
  
  /**
   * text (2131297395) and text2 (2131297396) are adjacent. After them the sequence skips
   * 2131297397, and textSpacerNoButtons takes 2131297398, because '2' (50) is lower than 'S' (83).
   */
  public static final int text = 2131297395;
  
  public static final int text2 = 2131297396;
  
  public static final int textSpacerNoButtons = 2131297398;
  
  public static final int textSpacerNoTitle = 2131297399;
  
  /**
   * The sequence skips 2131297400 between textSpacerNoTitle (2131297399) and textWatcher
   * (2131297401).
   */
  public static final int textWatcher = 2131297401;
  
  public static final int text_input_end_icon = 2131297402;
  
  public static final int text_input_start_icon = 2131297403;
  
  public static final int textinput_counter = 2131297404;
  
  public static final int textinput_error = 2131297405;
  
  public static final int textinput_helper_text = 2131297406;
  
  public static final int texture = 2131297407;
  
  public static final int texture_view = 2131297408;
  
  public static final int third_app_dl_progress_text = 2131297409;
  
  public static final int third_app_dl_progressbar = 2131297410;
  
  public static final int third_app_warn_text = 2131297411;
  
  public static final int thumb = 2131297412;
  
  public static final int thumbImage = 2131297413;
  
  public static final int time = 2131297414;
  
  public static final int time_view = 2131297415;
  
  public static final int timepicker = 2131297416;
  
  public static final int title = 2131297417;
  
  public static final int titleDividerNoCustom = 2131297418;
  
  public static final int title_template = 2131297419;
  
  public static final int toolbox_cb_add = 2131297420;
  
  public static final int toolbox_cb_emotion = 2131297421;
  
  public static final int toolbox_et_msg = 2131297422;
  
  public static final int toolbox_iv_vioce = 2131297423;
  
  public static final int toolbox_rl_face = 2131297424;
  
  public static final int toolbox_tabs = 2131297425;
  
  public static final int toolbox_vp_face = 2131297426;
  
  public static final int top = 2131297427;
  
  public static final int topPanel = 2131297428;
  
  public static final int torch = 2131297429;
  
  public static final int total = 2131297430;
  
  public static final int touch_outside = 2131297431;
  
  public static final int transition_current_scene = 2131297432;
  
  public static final int transition_layout_save = 2131297433;
  
  public static final int transition_position = 2131297434;
  
  public static final int transition_scene_layoutid_cache = 2131297435;
  
  public static final int transition_transform = 2131297436;
  
  public static final int trimModeLength = 2131297437;
  
  public static final int trimModeLine = 2131297438;
  
  /**
   * tvTitle (2131297439) sorts before tv_HgID (2131297440) because 'T' (84) is lower than '_'
   * (95). tv_HgID in turn precedes tv_add_address, because 'H' is lower than 'a'.
   */
  public static final int tvTitle = 2131297439;
  
  public static final int tv_HgID = 2131297440;
  
  public static final int tv_add_address = 2131297441;
  
  public static final int tv_add_error_tip = 2131297442;
  
  public static final int tv_add_friend = 2131297443;
  
  public static final int tv_add_text = 2131297444;
  
  public static final int tv_address = 2131297445;
  
  public static final int tv_address_detaill = 2131297446;
  
  public static final int tv_appVersion = 2131297447;
  
  public static final int tv_at_unread_num = 2131297448;
  
  public static final int tv_bar_pack_up = 2131297449;
  
  public static final int tv_birth_text = 2131297450;
  
  public static final int tv_bottom = 2131297451;
  
  public static final int tv_bottom_btn = 2131297452;
  
  public static final int tv_bottom_btn_contact = 2131297453;
  
  public static final int tv_bottom_btn_text = 2131297454;
  
  public static final int tv_bottom_menu_text = 2131297455;
  
  public static final int tv_bottom_text = 2131297456;
  
  public static final int tv_bottom_tip = 2131297457;
  
  public static final int tv_btn_black = 2131297458;
  
  public static final int tv_btn_exit_group = 2131297459;
  
  public static final int tv_btn_new_msg = 2131297460;
  
  public static final int tv_btn_restart = 2131297461;
  
  public static final int tv_btn_select_text = 2131297462;
  
  public static final int tv_btn_start = 2131297463;
  
  public static final int tv_btn_text = 2131297464;
  
  public static final int tv_cataHeader = 2131297465;
  
  public static final int tv_chat_menu_icon = 2131297466;
  
  public static final int tv_chat_menu_title = 2131297467;
  
  public static final int tv_chat_time = 2131297468;
  
  public static final int tv_chat_voice_state = 2131297469;
  
  public static final int tv_chat_voice_time = 2131297470;
  
  public static final int tv_chat_voice_tip = 2131297471;
  
  public static final int tv_city = 2131297472;
  
  public static final int tv_close = 2131297473;
  
  public static final int tv_code_error_tip = 2131297474;
  
  public static final int tv_code_tip = 2131297475;
  
  public static final int tv_common_add_titile = 2131297476;
  
  public static final int tv_common_cell_required_sign = 2131297477;
  
  public static final int tv_common_cell_row_desc = 2131297478;
  
  public static final int tv_common_cell_row_label = 2131297479;
  
  public static final int tv_common_cell_row_style_text = 2131297480;
  
  public static final int tv_common_flex = 2131297481;
  
  public static final int tv_common_folder_name_length = 2131297482;
  
  public static final int tv_connectTime = 2131297483;
  
  public static final int tv_connection = 2131297484;
  
  public static final int tv_contact_label = 2131297485;
  
  public static final int tv_content = 2131297486;
  
  public static final int tv_country = 2131297487;
  
  public static final int tv_create_time = 2131297488;
  
  public static final int tv_current = 2131297489;
  
  public static final int tv_current_address = 2131297490;
  
  public static final int tv_current_title = 2131297491;
  
  public static final int tv_custom_layout_desc = 2131297492;
  
  public static final int tv_custom_layout_title = 2131297493;
  
  public static final int tv_custom_layout_value = 2131297494;
  
  public static final int tv_desc = 2131297495;
  
  public static final int tv_device = 2131297496;
  
  public static final int tv_device_action = 2131297497;
  
  public static final int tv_device_name = 2131297498;
  
  public static final int tv_device_time = 2131297499;
  
  public static final int tv_dialog_cancel = 2131297500;
  
  public static final int tv_dialog_confirm = 2131297501;
  
  public static final int tv_dialog_content = 2131297502;
  
  public static final int tv_dialog_title = 2131297503;
  
  public static final int tv_duration = 2131297504;
  
  public static final int tv_edit_address_point_area = 2131297505;
  
  public static final int tv_edit_address_point_name = 2131297506;
  
  public static final int tv_edit_address_save = 2131297507;
  
  public static final int tv_edit_cur_address_error = 2131297508;
  
  public static final int tv_empty_msg = 2131297509;
  
  public static final int tv_empty_operate = 2131297510;
  
  public static final int tv_encoderstat = 2131297511;
  
  public static final int tv_end_time = 2131297512;
  
  public static final int tv_error_tip = 2131297513;
  
  public static final int tv_fileName = 2131297514;
  
  public static final int tv_fileSize = 2131297515;
  
  public static final int tv_file_tip = 2131297516;
  
  public static final int tv_fire_time = 2131297517;
  
  public static final int tv_focus1 = 2131297518;
  
  public static final int tv_focus2 = 2131297519;
  
  public static final int tv_get_code = 2131297520;
  
  public static final int tv_group_avatar = 2131297521;
  
  public static final int tv_group_label = 2131297522;
  
  public static final int tv_group_manager = 2131297523;
  
  public static final int tv_group_name = 2131297524;
  
  public static final int tv_group_name_label = 2131297525;
  
  public static final int tv_group_nick = 2131297526;
  
  public static final int tv_group_note = 2131297527;
  
  public static final int tv_group_people_num = 2131297528;
  
  public static final int tv_hasNewFeedback_tip = 2131297529;
  
  public static final int tv_histroy_address_search = 2131297530;
  
  public static final int tv_images_label = 2131297531;
  
  public static final int tv_img_picker_folder_name = 2131297532;
  
  public static final int tv_img_picker_source = 2131297533;
  
  public static final int tv_input_filter_tip = 2131297534;
  
  public static final int tv_invitee = 2131297535;
  
  public static final int tv_isReal = 2131297536;
  
  public static final int tv_item_chat_cancel_text = 2131297537;
  
  public static final int tv_item_chat_cancel_tip = 2131297538;
  
  public static final int tv_item_chat_card_name = 2131297539;
  
  public static final int tv_item_chat_count_down = 2131297540;
  
  public static final int tv_item_chat_fileName = 2131297541;
  
  public static final int tv_item_chat_fileSize = 2131297542;
  
  public static final int tv_item_chat_fire_tip = 2131297543;
  
  public static final int tv_item_chat_location_desc = 2131297544;
  
  public static final int tv_item_chat_location_share_title = 2131297545;
  
  public static final int tv_item_chat_location_title = 2131297546;
  
  public static final int tv_item_chat_msg_text = 2131297547;
  
  public static final int tv_item_chat_reSend = 2131297548;
  
  public static final int tv_item_chat_seconds = 2131297549;
  
  public static final int tv_item_chat_seconds_play = 2131297550;
  
  public static final int tv_item_chat_time = 2131297551;
  
  public static final int tv_item_chat_user_name = 2131297552;
  
  public static final int tv_item_chat_voice_unread = 2131297553;
  
  public static final int tv_item_history_address = 2131297554;
  
  public static final int tv_item_history_contact_name = 2131297555;
  
  public static final int tv_item_history_contact_tel = 2131297556;
  
  public static final int tv_item_history_detail_address = 2131297557;
  
  public static final int tv_item_img_picker_duration = 2131297558;
  
  public static final int tv_item_name = 2131297559;
  
  public static final int tv_item_search_address = 2131297560;
  
  public static final int tv_item_search_name = 2131297561;
  
  public static final int tv_item_title = 2131297562;
  
  public static final int tv_join_map_shared = 2131297563;
  
  public static final int tv_join_video_chat = 2131297564;
  
  public static final int tv_jurisdiction = 2131297565;
  
  public static final int tv_label = 2131297566;
  
  public static final int tv_language = 2131297567;
  
  public static final int tv_local = 2131297568;
  
  public static final int tv_location = 2131297569;
  
  public static final int tv_location_desc = 2131297570;
  
  public static final int tv_location_title = 2131297571;
  
  public static final int tv_media_time = 2131297572;
  
  public static final int tv_menu_icon = 2131297573;
  
  public static final int tv_menu_title = 2131297574;
  
  public static final int tv_message_num = 2131297575;
  
  public static final int tv_message_tip = 2131297576;
  
  public static final int tv_msgType_draft = 2131297577;
  
  public static final int tv_msg_log_name = 2131297578;
  
  public static final int tv_msg_log_time = 2131297579;
  
  public static final int tv_msg_log_tip = 2131297580;
  
  public static final int tv_mult_menu_desc = 2131297581;
  
  public static final int tv_name = 2131297582;
  
  public static final int tv_net_error_tip = 2131297583;
  
  public static final int tv_new_school = 2131297584;
  
  public static final int tv_nickName = 2131297585;
  
  public static final int tv_no_data = 2131297586;
  
  public static final int tv_num_tip = 2131297587;
  
  public static final int tv_operator = 2131297588;
  
  public static final int tv_optional = 2131297589;
  
  public static final int tv_other = 2131297590;
  
  public static final int tv_other_login = 2131297591;
  
  public static final int tv_phone = 2131297592;
  
  public static final int tv_photo = 2131297593;
  
  public static final int tv_pic_label = 2131297594;
  
  public static final int tv_pop_text = 2131297595;
  
  public static final int tv_pop_title = 2131297596;
  
  public static final int tv_progress = 2131297597;
  
  public static final int tv_protocol_link = 2131297598;
  
  public static final int tv_reEdit = 2131297599;
  
  public static final int tv_recall_msg = 2131297600;
  
  public static final int tv_reg_time = 2131297601;
  
  public static final int tv_register_account_exception = 2131297602;
  
  public static final int tv_register_get_code = 2131297603;
  
  public static final int tv_register_mode_tip = 2131297604;
  
  public static final int tv_remark = 2131297605;
  
  public static final int tv_remote = 2131297606;
  
  public static final int tv_reply_detail = 2131297607;
  
  public static final int tv_reply_result = 2131297608;
  
  public static final int tv_reply_tel = 2131297609;
  
  public static final int tv_reply_time = 2131297610;
  
  public static final int tv_reply_title = 2131297611;
  
  public static final int tv_result_code = 2131297612;
  
  public static final int tv_result_doing = 2131297613;
  
  public static final int tv_result_link_tip = 2131297614;
  
  public static final int tv_save_sync_tip = 2131297615;
  
  public static final int tv_school = 2131297616;
  
  public static final int tv_search_hint_text = 2131297617;
  
  public static final int tv_search_name = 2131297618;
  
  public static final int tv_search_time = 2131297619;
  
  public static final int tv_search_tip = 2131297620;
  
  public static final int tv_select = 2131297621;
  
  public static final int tv_select_save_btn = 2131297622;
  
  public static final int tv_share_cancel = 2131297623;
  
  public static final int tv_share_name = 2131297624;
  
  public static final int tv_share_qr_tip = 2131297625;
  
  public static final int tv_share_qr_user_desc = 2131297626;
  
  public static final int tv_share_qr_user_name = 2131297627;
  
  public static final int tv_share_text = 2131297628;
  
  public static final int tv_share_title = 2131297629;
  
  public static final int tv_start_time = 2131297630;
  
  public static final int tv_statusText = 2131297631;
  
  public static final int tv_sub = 2131297632;
  
  public static final int tv_system_msg_link = 2131297633;
  
  public static final int tv_tab_title = 2131297634;
  
  public static final int tv_tag_type = 2131297635;
  
  public static final int tv_tel_label = 2131297636;
  
  /**
   * tv_text (2131297637) precedes tv_text_1 and tv_text_2 (2131297638 and 2131297639), since a
   * prefix sorts first.
   */
  public static final int tv_text = 2131297637;
  
  public static final int tv_text_1 = 2131297638;
  
  public static final int tv_text_2 = 2131297639;
  
  public static final int tv_time = 2131297640;
  
  public static final int tv_title = 2131297641;
  
  public static final int tv_title_name = 2131297642;
  
  public static final int tv_top = 2131297643;
  
  public static final int tv_transfer_data_all = 2131297644;
  
  public static final int tv_transfer_data_chat_msg = 2131297645;
  
  public static final int tv_transfer_data_cloud_disk = 2131297646;
  
  public static final int tv_transfer_data_contacts = 2131297647;
  
  public static final int tv_transfer_data_personal_files = 2131297648;
  
  public static final int tv_transfer_data_sure = 2131297649;
  
  public static final int tv_trends_notice = 2131297650;
  
  public static final int tv_trends_notice_tip = 2131297651;
  
  public static final int tv_type = 2131297652;
  
  public static final int tv_unread_num = 2131297653;
  
  public static final int tv_userName = 2131297654;
  
  /**
   * tv_user_card_1 to tv_user_card_7 are consecutive, from 2131297655 to 2131297661.
   */
  public static final int tv_user_card_1 = 2131297655;
  
  public static final int tv_user_card_2 = 2131297656;
  
  public static final int tv_user_card_3 = 2131297657;
  
  public static final int tv_user_card_4 = 2131297658;
  
  public static final int tv_user_card_5 = 2131297659;
  
  public static final int tv_user_card_6 = 2131297660;
  
  public static final int tv_user_card_7 = 2131297661;
  
  public static final int tv_user_label = 2131297662;
  
  public static final int tv_user_name = 2131297663;
  
  public static final int tv_user_status = 2131297664;
  
  public static final int tv_validation_error_tip = 2131297665;
  
  public static final int tv_validation_submit = 2131297666;
  
  public static final int tv_value = 2131297667;
  
  public static final int tv_value_real = 2131297668;
  
  public static final int tv_verify = 2131297669;
  
  public static final int tv_video = 2131297670;
  
  public static final int tv_view_indicator = 2131297671;
  
  public static final int tv_word_length = 2131297672;
  
  public static final int tv_work_time_end = 2131297673;
  
  public static final int tv_work_time_start = 2131297674;
  
  public static final int ucropview = 2131297675;
  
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
  
  public static final int video = 2131297688;
  
  public static final int video_play = 2131297689;
  
  public static final int view_camera = 2131297690;
  
  public static final int view_chat_voice = 2131297691;
  
  public static final int view_cover = 2131297692;
  
  public static final int view_line = 2131297693;
  
  public static final int view_offset_helper = 2131297694;
  
  public static final int view_overlay = 2131297695;
  
  public static final int view_pager = 2131297696;
  
  public static final int view_share_menus = 2131297697;
  
  public static final int viewfinder_view = 2131297698;
  
  public static final int visible = 2131297699;
  
  public static final int visible_removing_fragment_view_tag = 2131297700;
  
  public static final int volume_progressbar = 2131297701;
  
  public static final int vp_media_viewPager = 2131297702;
  
  public static final int wbv = 2131297703;
  
  public static final int when_playing = 2131297704;
  
  public static final int wide = 2131297705;
  
  public static final int widget_container = 2131297706;
  
  public static final int withText = 2131297707;
  
  public static final int wrap = 2131297708;
  
  public static final int wrap_content = 2131297709;
  
  public static final int wrap_reverse = 2131297710;
  
  public static final int year = 2131297711;
  
  /**
   * This is the largest value in the class, 2131297712. It is still below the int maximum of
   * 2147483647 by 16185935, so every constant here fits in a Java int without overflow.
   */
  public static final int zoom = 2131297712;
  
  /**
   * The private constructor keeps outside code from creating an instance. Combined with the final
   * modifier on the class, it leaves static field access as the only way to use these constants.
   */
  private R$id() {}
}
