/*
 * Maps each view id name to a fixed int, so code can name an id in Java instead of writing a raw
 * number. Every value shares the high half 0x7f09, and the low half counts up by one per field:
 * 0x0000 for ALT through 0x05b0 for zoom. The fields are ordered by plain character order of their
 * names, with capital letters first, then underscore, then lower case. The class holds no state
 * beyond these constants and cannot be instantiated or subclassed, so it is only read through
 * static field access.
 */
package com.pelnono.chat;

/**
 * Every field is a static final int set to a literal, which makes it a compile-time constant.
 * Javac copies the number into each class that reads it rather than loading the field at run time.
 * Changing a value here therefore reaches only classes compiled again against the new value. The
 * same rule lets any of these names appear as a case label in a switch on an int. Labels never
 * clash because no two fields share a value.
 */
public final class R$id {
  /**
   * First entry, at offset 0. Android packs a resource id as a package byte, a type byte and a
   * 16-bit entry index. Here the package byte is 0x7f, the type byte 0x09 is shared by every field
   * in this class, and the entry index is 0x0000.
   */
  public static final int ALT = 0x7f090000;

  public static final int BLOCK = 0x7f090001;

  public static final int BOTH = 0x7f090002;

  /**
   * Java names are case-sensitive, so BOTTOM (0x7f090003) and bottom (0x7f09008c) are two separate
   * ids with different values. Passing one where the other is meant compiles without complaint,
   * because both are plain ints.
   */
  public static final int BOTTOM = 0x7f090003;

  public static final int CTRL = 0x7f090004;

  /**
   * FILL (0x7f090005) is distinct from the lower-case fill further down (0x7f09015a). The same
   * capital/lower-case pairing holds for LEFT, MIN, NONE, NORMAL, RIGHT, TOP and Scale.
   */
  public static final int FILL = 0x7f090005;

  public static final int FULL = 0x7f090006;

  public static final int FUNCTION = 0x7f090007;

  /**
   * Sorting compares raw character codes, not case-folded letters. FUNCTION sits before
   * FixedBehind because 'U' (85) is less than 'i' (105), which gives FUNCTION 0x07 and FixedBehind
   * 0x08.
   */
  public static final int FixedBehind = 0x7f090008;

  public static final int FixedFront = 0x7f090009;

  /**
   * LEFT is 0x7f09000a, while left is 0x7f090248. Each is its own entry, 0x23e apart.
   */
  public static final int LEFT = 0x7f09000a;

  public static final int LOGO = 0x7f09000b;

  public static final int META = 0x7f09000c;

  /**
   * MIN (0x7f09000d) and min (0x7f090319) are separate entries. MatchLayout follows MIN because
   * 'I' (73) is less than 'a' (97).
   */
  public static final int MIN = 0x7f09000d;

  public static final int MatchLayout = 0x7f09000e;

  /**
   * NONE here is 0x7f09000f. The lower-case none is 0x7f09034b, so a check against one never
   * matches the other.
   */
  public static final int NONE = 0x7f09000f;

  /**
   * NORMAL (0x10) and normal (0x34c) differ only in letter case but have different values.
   */
  public static final int NORMAL = 0x7f090010;

  /**
   * RIGHT is entry 0x11, and the lower-case right is entry 0x394.
   */
  public static final int RIGHT = 0x7f090011;

  public static final int SELECT = 0x7f090012;

  public static final int SHIFT = 0x7f090013;

  public static final int STROKE = 0x7f090014;

  public static final int SWITCH = 0x7f090015;

  public static final int SYM = 0x7f090016;

  /**
   * Scale comes after SYM because the second characters compare 'Y' (89) against 'c' (99). Its
   * value 0x7f090017 is unrelated to the lower-case scale at 0x7f090404.
   */
  public static final int Scale = 0x7f090017;

  public static final int TEXT = 0x7f090018;

  /**
   * TOP (0x19) and top (0x493) are separate ids.
   */
  public static final int TOP = 0x7f090019;

  public static final int TRIANGLE = 0x7f09001a;

  /**
   * Last name that starts with a capital letter, at offset 0x1b. Translate follows TRIANGLE
   * because 'r' (114) sorts after 'R' (82).
   */
  public static final int Translate = 0x7f09001b;

  /**
   * A leading underscore has code 95, which lies between 'Z' (90) and 'a' (97). So _tv_name lands
   * after every capitalised name and before every lower-case one, at offset 0x1c.
   */
  public static final int _tv_name = 0x7f09001c;

  /**
   * First name starting with a lower-case letter, at offset 0x1d. From here to the end of the
   * class the names are lower-case-led.
   */
  public static final int accessibility_action_clickable_span = 0x7f09001d;

  /**
   * The numbered accessibility_custom_action_ names sort as text, not as numbers. _0 gets 0x1e, _1
   * gets 0x1f, and _10 follows immediately at 0x20, ahead of _2.
   */
  public static final int accessibility_custom_action_0 = 0x7f09001e;

  public static final int accessibility_custom_action_1 = 0x7f09001f;

  /**
   * Worked order: "accessibility_custom_action_10" and "accessibility_custom_action_2" first
   * differ at the suffix, where '1' (49) is less than '2' (50). That places _10 through _19 (0x20
   * to 0x29) between _1 and _2.
   */
  public static final int accessibility_custom_action_10 = 0x7f090020;

  public static final int accessibility_custom_action_11 = 0x7f090021;

  public static final int accessibility_custom_action_12 = 0x7f090022;

  public static final int accessibility_custom_action_13 = 0x7f090023;

  public static final int accessibility_custom_action_14 = 0x7f090024;

  public static final int accessibility_custom_action_15 = 0x7f090025;

  public static final int accessibility_custom_action_16 = 0x7f090026;

  public static final int accessibility_custom_action_17 = 0x7f090027;

  public static final int accessibility_custom_action_18 = 0x7f090028;

  public static final int accessibility_custom_action_19 = 0x7f090029;

  /**
   * _2 takes 0x2a, right after _19 at 0x29, and _20 through _29 follow it up to 0x34.
   */
  public static final int accessibility_custom_action_2 = 0x7f09002a;

  public static final int accessibility_custom_action_20 = 0x7f09002b;

  public static final int accessibility_custom_action_21 = 0x7f09002c;

  public static final int accessibility_custom_action_22 = 0x7f09002d;

  public static final int accessibility_custom_action_23 = 0x7f09002e;

  public static final int accessibility_custom_action_24 = 0x7f09002f;

  public static final int accessibility_custom_action_25 = 0x7f090030;

  public static final int accessibility_custom_action_26 = 0x7f090031;

  public static final int accessibility_custom_action_27 = 0x7f090032;

  public static final int accessibility_custom_action_28 = 0x7f090033;

  public static final int accessibility_custom_action_29 = 0x7f090034;

  /**
   * _3 comes after _29 (0x34) at 0x35, then _30 and _31 follow at 0x36 and 0x37.
   */
  public static final int accessibility_custom_action_3 = 0x7f090035;

  public static final int accessibility_custom_action_30 = 0x7f090036;

  public static final int accessibility_custom_action_31 = 0x7f090037;

  /**
   * After _31, the single-digit suffixes _4 to _9 take 0x38 to 0x3d. The whole run covers 0x1e to
   * 0x3d, which is 0x3d - 0x1e + 1 = 32 entries, one for each suffix 0 to 31.
   */
  public static final int accessibility_custom_action_4 = 0x7f090038;

  public static final int accessibility_custom_action_5 = 0x7f090039;

  public static final int accessibility_custom_action_6 = 0x7f09003a;

  public static final int accessibility_custom_action_7 = 0x7f09003b;

  public static final int accessibility_custom_action_8 = 0x7f09003c;

  public static final int accessibility_custom_action_9 = 0x7f09003d;

  /**
   * A name that is a prefix of another sorts first, so action (0x3e) precedes action0 (0x3f).
   */
  public static final int action = 0x7f09003e;

  /**
   * action0 sits before action_bar because '0' (48) is less than '_' (95). Digits after a shared
   * prefix always precede an underscore.
   */
  public static final int action0 = 0x7f09003f;

  public static final int action_bar = 0x7f090040;

  public static final int action_bar_activity_content = 0x7f090041;

  public static final int action_bar_container = 0x7f090042;

  public static final int action_bar_root = 0x7f090043;

  public static final int action_bar_spinner = 0x7f090044;

  public static final int action_bar_subtitle = 0x7f090045;

  public static final int action_bar_title = 0x7f090046;

  public static final int action_btn = 0x7f090047;

  public static final int action_container = 0x7f090048;

  public static final int action_context_bar = 0x7f090049;

  public static final int action_divider = 0x7f09004a;

  public static final int action_done = 0x7f09004b;

  public static final int action_image = 0x7f09004c;

  public static final int action_item_llyt = 0x7f09004d;

  public static final int action_llyt = 0x7f09004e;

  public static final int action_menu_divider = 0x7f09004f;

  public static final int action_menu_presenter = 0x7f090050;

  public static final int action_mode_bar = 0x7f090051;

  public static final int action_mode_bar_stub = 0x7f090052;

  public static final int action_mode_close_button = 0x7f090053;

  public static final int action_name = 0x7f090054;

  public static final int action_rlly = 0x7f090055;

  public static final int action_text = 0x7f090056;

  public static final int actions = 0x7f090057;

  /**
   * activityRootView (0x58) and activity_rootview (0x5a) are two different ids, with
   * activity_chooser_view_content between them. 'R' (82) sorts before '_' (95), which puts the
   * camel-case name first.
   */
  public static final int activityRootView = 0x7f090058;

  public static final int activity_chooser_view_content = 0x7f090059;

  public static final int activity_rootview = 0x7f09005a;

  public static final int ad_full_id = 0x7f09005b;

  public static final int ad_small_id = 0x7f09005c;

  public static final int ad_time = 0x7f09005d;

  public static final int add = 0x7f09005e;

  public static final int adjust_height = 0x7f09005f;

  public static final int adjust_width = 0x7f090060;

  public static final int agreement = 0x7f090061;

  public static final int alertTitle = 0x7f090062;

  public static final int all = 0x7f090063;

  public static final int allsize_textview = 0x7f090064;

  public static final int always = 0x7f090065;

  public static final int app_avatar = 0x7f090066;

  public static final int app_video_brightness = 0x7f090067;

  public static final int app_video_brightness_box = 0x7f090068;

  public static final int app_video_brightness_icon = 0x7f090069;

  public static final int appsize_textview = 0x7f09006a;

  public static final int are_fontsize_preview = 0x7f09006b;

  public static final int are_fontsize_seekbar = 0x7f09006c;

  public static final int are_image_select_from_internet = 0x7f09006d;

  public static final int are_image_select_from_internet_layout = 0x7f09006e;

  public static final int are_image_select_from_local = 0x7f09006f;

  public static final int are_image_select_insert = 0x7f090070;

  public static final int are_image_select_internet_image_url = 0x7f090071;

  public static final int are_image_select_radio_group = 0x7f090072;

  public static final int are_scrollview = 0x7f090073;

  public static final int are_toolbar = 0x7f090074;

  public static final int asp_setting_change_evn = 0x7f090075;

  public static final int async = 0x7f090076;

  public static final int auto = 0x7f090077;

  /**
   * autoFocus (0x78) and auto_focus (0x79) are adjacent but separate constants. Code that compares
   * against one will not match the other.
   */
  public static final int autoFocus = 0x7f090078;

  public static final int auto_focus = 0x7f090079;

  public static final int back = 0x7f09007a;

  public static final int back_tiny = 0x7f09007b;

  public static final int bar = 0x7f09007c;

  public static final int barrier = 0x7f09007d;

  public static final int baseContent = 0x7f09007e;

  public static final int baseEmptyView = 0x7f09007f;

  public static final int baseRecyclerView = 0x7f090080;

  public static final int baseRefreshLayout = 0x7f090081;

  public static final int baseToolbar = 0x7f090082;

  public static final int baseViewPager = 0x7f090083;

  public static final int baseWebView = 0x7f090084;

  public static final int base_bottom_tool_bar = 0x7f090085;

  public static final int base_second_tool_bar = 0x7f090086;

  public static final int base_snack_bar = 0x7f090087;

  public static final int baseline = 0x7f090088;

  public static final int beginning = 0x7f090089;

  public static final int blocking = 0x7f09008a;

  public static final int both_month_week_view = 0x7f09008b;

  /**
   * bottom (0x8c) comes before bottomPanel (0x8d), which comes before bottom_click (0x8e). The
   * shorter prefix sorts first, then 'P' (80) ahead of '_' (95).
   */
  public static final int bottom = 0x7f09008c;

  public static final int bottomPanel = 0x7f09008d;

  public static final int bottom_click = 0x7f09008e;

  public static final int bottom_progressbar = 0x7f09008f;

  public static final int btnCancel = 0x7f090090;

  public static final int btnSubmit = 0x7f090091;

  public static final int btn_agree_no = 0x7f090092;

  public static final int btn_agree_yes = 0x7f090093;

  public static final int btn_birthday_save = 0x7f090094;

  public static final int btn_bottom_tool_bar = 0x7f090095;

  public static final int btn_burn_off = 0x7f090096;

  public static final int btn_commit = 0x7f090097;

  public static final int btn_done = 0x7f090098;

  public static final int btn_img_pick_done = 0x7f090099;

  public static final int btn_quick_register_login = 0x7f09009a;

  public static final int btn_register_login = 0x7f09009b;

  public static final int btn_save = 0x7f09009c;

  public static final int btn_save_operate = 0x7f09009d;

  public static final int btn_sure_submit = 0x7f09009e;

  public static final int btn_update = 0x7f09009f;

  public static final int buttonPanel = 0x7f0900a0;

  /**
   * camera (0xa1) is followed by camera1 (0xa2) and camera2 (0xa3). The bare name sorts ahead of
   * its digit-suffixed forms.
   */
  public static final int camera = 0x7f0900a1;

  public static final int camera1 = 0x7f0900a2;

  public static final int camera2 = 0x7f0900a3;

  public static final int camera_record_time = 0x7f0900a4;

  public static final int camera_scroller = 0x7f0900a5;

  public static final int cancel_action = 0x7f0900a6;

  public static final int cancel_bg = 0x7f0900a7;

  public static final int cancel_button = 0x7f0900a8;

  public static final int cancel_imageview = 0x7f0900a9;

  public static final int cb_check = 0x7f0900aa;

  public static final int cb_current_do = 0x7f0900ab;

  public static final int cb_item_img_picker_check = 0x7f0900ac;

  public static final int cb_light_toggle = 0x7f0900ad;

  public static final int cb_login_show_psw = 0x7f0900ae;

  public static final int cb_preview_check = 0x7f0900af;

  public static final int cb_register_mode = 0x7f0900b0;

  public static final int cb_show_psw_one = 0x7f0900b1;

  public static final int cb_show_psw_two = 0x7f0900b2;

  public static final int cb_value = 0x7f0900b3;

  public static final int cell_common_equip_manager = 0x7f0900b4;

  public static final int cell_hugou_goudrive = 0x7f0900b5;

  public static final int center = 0x7f0900b6;

  public static final int center_horizontal = 0x7f0900b7;

  public static final int center_vertical = 0x7f0900b8;

  public static final int chains = 0x7f0900b9;

  public static final int change_code = 0x7f0900ba;

  public static final int change_code_get_code = 0x7f0900bb;

  public static final int change_code_show_psw = 0x7f0900bc;

  public static final int change_phone_llyt = 0x7f0900bd;

  public static final int chat_function_tab = 0x7f0900be;

  public static final int chat_send_progress = 0x7f0900bf;

  public static final int chat_tool_box = 0x7f0900c0;

  /**
   * checkMark (0xc1) is ahead of checkbox (0xc2) because 'M' (77) is less than 'b' (98).
   */
  public static final int checkMark = 0x7f0900c1;

  public static final int checkbox = 0x7f0900c2;

  public static final int checked = 0x7f0900c3;

  public static final int chip = 0x7f0900c4;

  public static final int chip_group = 0x7f0900c5;

  public static final int chronometer = 0x7f0900c6;

  public static final int circle = 0x7f0900c7;

  public static final int city_recycler_dialog = 0x7f0900c8;

  public static final int city_recycler_letter_text = 0x7f0900c9;

  public static final int city_recycler_navigation_view = 0x7f0900ca;

  public static final int city_recycler_recycler = 0x7f0900cb;

  public static final int civ_avatar = 0x7f0900cc;

  public static final int civ_save = 0x7f0900cd;

  public static final int civ_share = 0x7f0900ce;

  public static final int clear_text = 0x7f0900cf;

  public static final int clip_horizontal = 0x7f0900d0;

  public static final int clip_vertical = 0x7f0900d1;

  public static final int cloudy = 0x7f0900d2;

  public static final int collapseActionView = 0x7f0900d3;

  public static final int collect_bar = 0x7f0900d4;

  public static final int column = 0x7f0900d5;

  public static final int column_reverse = 0x7f0900d6;

  public static final int common_btn = 0x7f0900d7;

  public static final int common_btn_llyt = 0x7f0900d8;

  public static final int confirm_button = 0x7f0900d9;

  public static final int contact_avatar = 0x7f0900da;

  public static final int contact_name = 0x7f0900db;

  public static final int contact_status = 0x7f0900dc;

  public static final int contact_subcription = 0x7f0900dd;

  public static final int container = 0x7f0900de;

  public static final int content = 0x7f0900df;

  public static final int contentPanel = 0x7f0900e0;

  public static final int content_container = 0x7f0900e1;

  public static final int content_layout = 0x7f0900e2;

  public static final int content_textview = 0x7f0900e3;

  public static final int coordinator = 0x7f0900e4;

  public static final int cpb_record_loading = 0x7f0900e5;

  public static final int current = 0x7f0900e6;

  public static final int custom = 0x7f0900e7;

  public static final int customPanel = 0x7f0900e8;

  public static final int cut = 0x7f0900e9;

  public static final int dark = 0x7f0900ea;

  public static final int dataBinding = 0x7f0900eb;

  public static final int date_picker_actions = 0x7f0900ec;

  public static final int day = 0x7f0900ed;

  public static final int daylight = 0x7f0900ee;

  public static final int decode = 0x7f0900ef;

  public static final int decode_failed = 0x7f0900f0;

  public static final int decode_succeeded = 0x7f0900f1;

  public static final int decor_content_parent = 0x7f0900f2;

  public static final int default_activity_button = 0x7f0900f3;

  public static final int default_mode = 0x7f0900f4;

  public static final int design_bottom_sheet = 0x7f0900f5;

  public static final int design_menu_item_action_area = 0x7f0900f6;

  public static final int design_menu_item_action_area_stub = 0x7f0900f7;

  public static final int design_menu_item_text = 0x7f0900f8;

  public static final int design_navigation_view = 0x7f0900f9;

  public static final int deviceDefault = 0x7f0900fa;

  public static final int dialog_button = 0x7f0900fb;

  public static final int dialog_pop_cancel = 0x7f0900fc;

  public static final int dialog_pop_confirm = 0x7f0900fd;

  public static final int dialog_pop_hint = 0x7f0900fe;

  public static final int dialog_pop_title = 0x7f0900ff;

  public static final int dimensions = 0x7f090100;

  public static final int direct = 0x7f090101;

  public static final int disableHome = 0x7f090102;

  public static final int disabled = 0x7f090103;

  public static final int divider = 0x7f090104;

  public static final int dng = 0x7f090105;

  public static final int dot = 0x7f090106;

  public static final int download_info_progress = 0x7f090107;

  public static final int download_progress = 0x7f090108;

  /**
   * draw3x3, draw4x4 and drawPhi take 0x109, 0x10a and 0x10b. Digits sort before capital letters,
   * so the numbered names come first.
   */
  public static final int draw3x3 = 0x7f090109;

  public static final int draw4x4 = 0x7f09010a;

  public static final int drawPhi = 0x7f09010b;

  public static final int dropdown_menu = 0x7f09010c;

  public static final int duration_image_tip = 0x7f09010d;

  public static final int duration_progressbar = 0x7f09010e;

  public static final int ed_group = 0x7f09010f;

  public static final int ed_input = 0x7f090110;

  public static final int edit_busniess_name = 0x7f090111;

  public static final int edit_class = 0x7f090112;

  public static final int edit_departments = 0x7f090113;

  public static final int edit_query = 0x7f090114;

  public static final int edit_search = 0x7f090115;

  public static final int edit_specialities = 0x7f090116;

  public static final int edit_work_name = 0x7f090117;

  public static final int edt_search_bar = 0x7f090118;

  public static final int emojiPanelId = 0x7f090119;

  public static final int emptyViewIcon = 0x7f09011a;

  public static final int emptyViewLoadFailed = 0x7f09011b;

  public static final int emptyViewLoading = 0x7f09011c;

  public static final int emptyViewNetworkUnavailable = 0x7f09011d;

  public static final int emptyViewNoData = 0x7f09011e;

  public static final int emptyViewTip = 0x7f09011f;

  public static final int enable_service_text = 0x7f090120;

  public static final int end = 0x7f090121;

  public static final int end_padder = 0x7f090122;

  public static final int enterAlways = 0x7f090123;

  public static final int enterAlwaysCollapsed = 0x7f090124;

  /**
   * et_HgID (0x125) opens the et_ run ahead of et_address_detail (0x126), since 'H' (72) is less
   * than 'a' (97).
   */
  public static final int et_HgID = 0x7f090125;

  public static final int et_address_detail = 0x7f090126;

  public static final int et_choose_search = 0x7f090127;

  public static final int et_code = 0x7f090128;

  public static final int et_common_folder_name = 0x7f090129;

  public static final int et_content = 0x7f09012a;

  public static final int et_group_nick = 0x7f09012b;

  public static final int et_input_text = 0x7f09012c;

  public static final int et_item_content = 0x7f09012d;

  public static final int et_lenth = 0x7f09012e;

  public static final int et_map_search_address = 0x7f09012f;

  public static final int et_mobile_name = 0x7f090130;

  public static final int et_mobile_num = 0x7f090131;

  public static final int et_nick = 0x7f090132;

  public static final int et_phone = 0x7f090133;

  public static final int et_psw_one = 0x7f090134;

  public static final int et_psw_two = 0x7f090135;

  public static final int et_register_account = 0x7f090136;

  /**
   * et_register_psw (0x137) precedes et_register_psw_show (0x138) because it is the shorter
   * prefix.
   */
  public static final int et_register_psw = 0x7f090137;

  public static final int et_register_psw_show = 0x7f090138;

  public static final int et_select_search = 0x7f090139;

  public static final int et_validation_psw = 0x7f09013a;

  public static final int et_value = 0x7f09013b;

  public static final int exitUntilCollapsed = 0x7f09013c;

  public static final int exo_artwork = 0x7f09013d;

  public static final int exo_buffering = 0x7f09013e;

  public static final int exo_content_frame = 0x7f09013f;

  public static final int exo_controller = 0x7f090140;

  public static final int exo_controller_placeholder = 0x7f090141;

  public static final int exo_duration = 0x7f090142;

  public static final int exo_error_message = 0x7f090143;

  public static final int exo_ffwd = 0x7f090144;

  public static final int exo_next = 0x7f090145;

  public static final int exo_overlay = 0x7f090146;

  public static final int exo_pause = 0x7f090147;

  public static final int exo_play = 0x7f090148;

  public static final int exo_position = 0x7f090149;

  public static final int exo_prev = 0x7f09014a;

  public static final int exo_progress = 0x7f09014b;

  public static final int exo_repeat_toggle = 0x7f09014c;

  public static final int exo_rew = 0x7f09014d;

  public static final int exo_shuffle = 0x7f09014e;

  public static final int exo_shutter = 0x7f09014f;

  public static final int exo_subtitles = 0x7f090150;

  public static final int exo_track_selection_view = 0x7f090151;

  public static final int expand = 0x7f090152;

  public static final int expand_activities_button = 0x7f090153;

  public static final int expand_child = 0x7f090154;

  public static final int expand_group = 0x7f090155;

  public static final int expanded_menu = 0x7f090156;

  public static final int exposureCorrection = 0x7f090157;

  public static final int fade = 0x7f090158;

  public static final int file_size = 0x7f090159;

  /**
   * fill at 0x7f09015a is the lower-case counterpart of FILL at 0x7f090005, and the two values are
   * unrelated. fill_horizontal and fill_vertical follow at 0x15b and 0x15c.
   */
  public static final int fill = 0x7f09015a;

  public static final int fill_horizontal = 0x7f09015b;

  public static final int fill_vertical = 0x7f09015c;

  public static final int filled = 0x7f09015d;

  public static final int filterControl1 = 0x7f09015e;

  public static final int filterControl2 = 0x7f09015f;

  public static final int filter_chip = 0x7f090160;

  public static final int first_day_of_month = 0x7f090161;

  public static final int fit = 0x7f090162;

  public static final int fitToContents = 0x7f090163;

  public static final int fixed = 0x7f090164;

  public static final int fixed_height = 0x7f090165;

  public static final int fixed_width = 0x7f090166;

  public static final int fl_base = 0x7f090167;

  public static final int fl_zxing_container = 0x7f090168;

  public static final int flex_end = 0x7f090169;

  public static final int flex_start = 0x7f09016a;

  public static final int fluorescent = 0x7f09016b;

  public static final int focusMarkerContainer = 0x7f09016c;

  public static final int focusMarkerFill = 0x7f09016d;

  public static final int forever = 0x7f09016e;

  public static final int fragment_chat_function_vp = 0x7f09016f;

  public static final int fragment_chat_group = 0x7f090170;

  public static final int fragment_chat_vp = 0x7f090171;

  public static final int fragment_container_view_tag = 0x7f090172;

  public static final int frameLayout = 0x7f090173;

  public static final int front = 0x7f090174;

  public static final int full_id = 0x7f090175;

  public static final int fullscreen = 0x7f090176;

  public static final int ghost_view = 0x7f090177;

  public static final int glSurface = 0x7f090178;

  public static final int gl_surface_view = 0x7f090179;

  public static final int glide_custom_view_target_tag = 0x7f09017a;

  public static final int gone = 0x7f09017b;

  public static final int group_divider = 0x7f09017c;

  public static final int groups = 0x7f09017d;

  public static final int gtv_msg_log_content = 0x7f09017e;

  /**
   * h263 (0x17f) and h264 (0x180) sort before head_back (0x181) because '2' (50) is less than 'e'
   * (101).
   */
  public static final int h263 = 0x7f09017f;

  public static final int h264 = 0x7f090180;

  public static final int head_back = 0x7f090181;

  public static final int head_back_avatarlly = 0x7f090182;

  public static final int head_back_rlly = 0x7f090183;

  public static final int head_bg = 0x7f090184;

  public static final int head_bottom_line = 0x7f090185;

  public static final int head_right_list = 0x7f090186;

  public static final int head_sub_title = 0x7f090187;

  public static final int head_title = 0x7f090188;

  public static final int hg_number_llyt = 0x7f090189;

  public static final int hideable = 0x7f09018a;

  public static final int hms_message_text = 0x7f09018b;

  public static final int hms_progress_bar = 0x7f09018c;

  public static final int hms_progress_text = 0x7f09018d;

  public static final int home = 0x7f09018e;

  public static final int homeAsUp = 0x7f09018f;

  public static final int horizontal = 0x7f090190;

  public static final int hour = 0x7f090191;

  public static final int ibtn_accept = 0x7f090192;

  public static final int ibtn_hang_up = 0x7f090193;

  public static final int ic_head = 0x7f090194;

  public static final int icon = 0x7f090195;

  /**
   * The iconFont_ names (0x196, 0x197) and iconTv_1 to iconTv_5 (0x198 to 0x19c) come before
   * icon_bottom_menu_drawable (0x19d). This follows from 'F' (70) < 'T' (84) < '_' (95).
   */
  public static final int iconFont_group_name = 0x7f090196;

  public static final int iconFont_info = 0x7f090197;

  public static final int iconTv_1 = 0x7f090198;

  public static final int iconTv_2 = 0x7f090199;

  public static final int iconTv_3 = 0x7f09019a;

  public static final int iconTv_4 = 0x7f09019b;

  public static final int iconTv_5 = 0x7f09019c;

  public static final int icon_bottom_menu_drawable = 0x7f09019d;

  public static final int icon_group = 0x7f09019e;

  public static final int icon_only = 0x7f09019f;

  public static final int iconfont_right = 0x7f0901a0;

  public static final int id_about = 0x7f0901a1;

  public static final int id_black = 0x7f0901a2;

  public static final int id_change_language = 0x7f0901a3;

  public static final int id_relative = 0x7f0901a4;

  public static final int id_settings_role = 0x7f0901a5;

  public static final int id_total_num = 0x7f0901a6;

  public static final int ifRoom = 0x7f0901a7;

  public static final int ift_common_row_right = 0x7f0901a8;

  public static final int iftv_delete = 0x7f0901a9;

  public static final int image = 0x7f0901aa;

  public static final int imageView = 0x7f0901ab;

  public static final int image_loading = 0x7f0901ac;

  public static final int image_view_crop = 0x7f0901ad;

  /**
   * The imgPenType_ run takes 0x1ae to 0x1c3, which is 0x1c3 - 0x1ae + 1 = 22 entries. The whole
   * run comes before img_avatar (0x1c4) because 'P' (80) is less than '_' (95).
   */
  public static final int imgPenType_black = 0x7f0901ae;

  public static final int imgPenType_blue = 0x7f0901af;

  public static final int imgPenType_erasor = 0x7f0901b0;

  public static final int imgPenType_green = 0x7f0901b1;

  public static final int imgPenType_mark = 0x7f0901b2;

  public static final int imgPenType_mask = 0x7f0901b3;

  public static final int imgPenType_orange = 0x7f0901b4;

  public static final int imgPenType_oval1 = 0x7f0901b5;

  public static final int imgPenType_oval2 = 0x7f0901b6;

  public static final int imgPenType_pen = 0x7f0901b7;

  public static final int imgPenType_purple = 0x7f0901b8;

  public static final int imgPenType_rectangle1 = 0x7f0901b9;

  public static final int imgPenType_rectangle2 = 0x7f0901ba;

  public static final int imgPenType_round1 = 0x7f0901bb;

  public static final int imgPenType_round2 = 0x7f0901bc;

  public static final int imgPenType_square1 = 0x7f0901bd;

  public static final int imgPenType_square2 = 0x7f0901be;

  public static final int imgPenType_text = 0x7f0901bf;

  public static final int imgPenType_triangle1 = 0x7f0901c0;

  public static final int imgPenType_triangle2 = 0x7f0901c1;

  public static final int imgPenType_white = 0x7f0901c2;

  public static final int imgPenType_yellow = 0x7f0901c3;

  /**
   * img_avatar at 0x1c4 is the first img_ name with an underscore, right after the last
   * imgPenType_ entry at 0x1c3.
   */
  public static final int img_avatar = 0x7f0901c4;

  public static final int img_avatar_big = 0x7f0901c5;

  public static final int img_chat_set_avater = 0x7f0901c6;

  public static final int img_group_avatar = 0x7f0901c7;

  public static final int img_map_nearby = 0x7f0901c8;

  public static final int img_message_avatar = 0x7f0901c9;

  public static final int img_tag_x = 0x7f0901ca;

  public static final int img_tag_y = 0x7f0901cb;

  public static final int img_user_avatar = 0x7f0901cc;

  public static final int incandescent = 0x7f0901cd;

  public static final int info = 0x7f0901ce;

  public static final int input_rlly = 0x7f0901cf;

  public static final int input_tag = 0x7f0901d0;

  public static final int input_tag_hint = 0x7f0901d1;

  public static final int input_tag_sise = 0x7f0901d2;

  public static final int invisible = 0x7f0901d3;

  public static final int italic = 0x7f0901d4;

  public static final int itemView = 0x7f0901d5;

  public static final int item_action = 0x7f0901d6;

  public static final int item_action_name = 0x7f0901d7;

  public static final int item_action_right = 0x7f0901d8;

  public static final int item_action_split = 0x7f0901d9;

  public static final int item_avatar = 0x7f0901da;

  public static final int item_flex_layout = 0x7f0901db;

  public static final int item_label_rlly = 0x7f0901dc;

  public static final int item_letter_text = 0x7f0901dd;

  public static final int item_logo = 0x7f0901de;

  public static final int item_personal_school_search_footer = 0x7f0901df;

  public static final int item_pop_list_common_tx = 0x7f0901e0;

  public static final int item_preview_frameLayout = 0x7f0901e1;

  public static final int item_select_city_text = 0x7f0901e2;

  public static final int item_straight = 0x7f0901e3;

  public static final int item_sub_title = 0x7f0901e4;

  public static final int item_text_style_iv = 0x7f0901e5;

  public static final int item_text_style_tx = 0x7f0901e6;

  public static final int item_title = 0x7f0901e7;

  public static final int item_touch_helper_previous_elevation = 0x7f0901e8;

  public static final int iv = 0x7f0901e9;

  public static final int iv_album = 0x7f0901ea;

  public static final int iv_avatar = 0x7f0901eb;

  public static final int iv_avatar_real = 0x7f0901ec;

  public static final int iv_bottom_menu_drawable = 0x7f0901ed;

  public static final int iv_camera_btn = 0x7f0901ee;

  public static final int iv_change_qrcode = 0x7f0901ef;

  public static final int iv_chat_send = 0x7f0901f0;

  public static final int iv_chat_voice_delete = 0x7f0901f1;

  public static final int iv_chat_voice_fixed = 0x7f0901f2;

  public static final int iv_chat_voice_send = 0x7f0901f3;

  public static final int iv_chat_voice_switch = 0x7f0901f4;

  public static final int iv_close = 0x7f0901f5;

  public static final int iv_coating = 0x7f0901f6;

  public static final int iv_common_cell_row_logo = 0x7f0901f7;

  public static final int iv_common_cell_row_style_logo = 0x7f0901f8;

  public static final int iv_complaint_avatar = 0x7f0901f9;

  public static final int iv_empty_icon = 0x7f0901fa;

  public static final int iv_fileType = 0x7f0901fb;

  public static final int iv_front = 0x7f0901fc;

  public static final int iv_fullscreen = 0x7f0901fd;

  public static final int iv_head = 0x7f0901fe;

  public static final int iv_icon = 0x7f0901ff;

  public static final int iv_image = 0x7f090200;

  public static final int iv_img_picker_folder_cover = 0x7f090201;

  public static final int iv_initmate_sign = 0x7f090202;

  public static final int iv_intimate = 0x7f090203;

  public static final int iv_item_chat_avatar = 0x7f090204;

  public static final int iv_item_chat_card_avatar = 0x7f090205;

  public static final int iv_item_chat_fileType = 0x7f090206;

  public static final int iv_item_chat_fire_tip = 0x7f090207;

  public static final int iv_item_chat_location = 0x7f090208;

  public static final int iv_item_chat_location_share = 0x7f090209;

  public static final int iv_item_chat_msg_image = 0x7f09020a;

  public static final int iv_item_chat_send_fail = 0x7f09020b;

  public static final int iv_item_chat_video_cover = 0x7f09020c;

  public static final int iv_item_chat_video_play = 0x7f09020d;

  public static final int iv_item_chat_voice_state = 0x7f09020e;

  public static final int iv_item_compile = 0x7f09020f;

  public static final int iv_item_img_picker = 0x7f090210;

  public static final int iv_jurisdiction = 0x7f090211;

  public static final int iv_lable = 0x7f090212;

  public static final int iv_logo = 0x7f090213;

  public static final int iv_marker_arrow = 0x7f090214;

  public static final int iv_marker_avatar = 0x7f090215;

  public static final int iv_marker_bg = 0x7f090216;

  public static final int iv_msg_action = 0x7f090217;

  public static final int iv_msg_log_action = 0x7f090218;

  public static final int iv_msg_log_avatar = 0x7f090219;

  public static final int iv_msg_log_distub = 0x7f09021a;

  public static final int iv_msg_log_state = 0x7f09021b;

  public static final int iv_mute = 0x7f09021c;

  public static final int iv_photo = 0x7f09021d;

  public static final int iv_photograph = 0x7f09021e;

  public static final int iv_play = 0x7f09021f;

  public static final int iv_progress_icon = 0x7f090220;

  public static final int iv_qrcode = 0x7f090221;

  public static final int iv_reverse = 0x7f090222;

  public static final int iv_share_icon = 0x7f090223;

  public static final int iv_share_qr_icon = 0x7f090224;

  public static final int iv_share_qr_user_avatar = 0x7f090225;

  public static final int iv_star = 0x7f090226;

  public static final int iv_status = 0x7f090227;

  public static final int iv_tab_icon = 0x7f090228;

  public static final int iv_take_photo_btn = 0x7f090229;

  public static final int iv_tip = 0x7f09022a;

  public static final int iv_to_top = 0x7f09022b;

  public static final int iv_type_cion = 0x7f09022c;

  public static final int iv_type_icon = 0x7f09022d;

  public static final int iv_user_avatar = 0x7f09022e;

  public static final int iv_user_role = 0x7f09022f;

  public static final int jpeg = 0x7f090230;

  public static final int jump_ad = 0x7f090231;

  public static final int label_board_iv = 0x7f090232;

  public static final int label_board_tx = 0x7f090233;

  public static final int label_flex_layout = 0x7f090234;

  public static final int labeled = 0x7f090235;

  public static final int largeLabel = 0x7f090236;

  public static final int last_select_day = 0x7f090237;

  public static final int last_select_day_ignore_current = 0x7f090238;

  public static final int launch_product_query = 0x7f090239;

  public static final int layout_agreement = 0x7f09023a;

  public static final int layout_background = 0x7f09023b;

  public static final int layout_bottom = 0x7f09023c;

  public static final int layout_cancellation_contact = 0x7f09023d;

  public static final int layout_cancellation_file = 0x7f09023e;

  public static final int layout_cancellation_guide = 0x7f09023f;

  public static final int layout_cancellation_tip = 0x7f090240;

  public static final int layout_cancellation_trend = 0x7f090241;

  public static final int layout_content = 0x7f090242;

  public static final int layout_head = 0x7f090243;

  public static final int layout_progress = 0x7f090244;

  public static final int layout_progress_holder = 0x7f090245;

  public static final int layout_secondary_progress = 0x7f090246;

  public static final int layout_top = 0x7f090247;

  /**
   * left is 0x7f090248, the lower-case match for LEFT at 0x7f09000a.
   */
  public static final int left = 0x7f090248;

  public static final int left_title = 0x7f090249;

  public static final int light = 0x7f09024a;

  public static final int line1 = 0x7f09024b;

  public static final int line3 = 0x7f09024c;

  public static final int linear_hugou = 0x7f09024d;

  public static final int linear_net = 0x7f09024e;

  public static final int linear_quick_login = 0x7f09024f;

  public static final int link = 0x7f090250;

  public static final int listMode = 0x7f090251;

  public static final int list_item = 0x7f090252;

  public static final int liveness_surface_layout = 0x7f090253;

  public static final int liveness_tips = 0x7f090254;

  public static final int ll_account = 0x7f090255;

  public static final int ll_account_llyt = 0x7f090256;

  public static final int ll_add_manager = 0x7f090257;

  public static final int ll_address_container = 0x7f090258;

  public static final int ll_address_item = 0x7f090259;

  public static final int ll_api = 0x7f09025a;

  public static final int ll_auto_play = 0x7f09025b;

  public static final int ll_avatar = 0x7f09025c;

  public static final int ll_bar = 0x7f09025d;

  public static final int ll_bar_change = 0x7f09025e;

  public static final int ll_bar_normal = 0x7f09025f;

  public static final int ll_baseContent_container = 0x7f090260;

  public static final int ll_birthday = 0x7f090261;

  public static final int ll_birthday_container = 0x7f090262;

  public static final int ll_bottom = 0x7f090263;

  public static final int ll_bottom_btn = 0x7f090264;

  public static final int ll_bottom_exception = 0x7f090265;

  public static final int ll_bottom_menu_container = 0x7f090266;

  public static final int ll_bottom_menu_parent_container = 0x7f090267;

  public static final int ll_btn = 0x7f090268;

  public static final int ll_btn_add = 0x7f090269;

  public static final int ll_btn_black = 0x7f09026a;

  public static final int ll_btn_certify = 0x7f09026b;

  public static final int ll_btn_modify = 0x7f09026c;

  public static final int ll_btn_qr_code = 0x7f09026d;

  public static final int ll_btn_save = 0x7f09026e;

  public static final int ll_btns = 0x7f09026f;

  public static final int ll_business = 0x7f090270;

  public static final int ll_cancel_cancellation = 0x7f090271;

  public static final int ll_cancellation = 0x7f090272;

  public static final int ll_cancellation_item_contact = 0x7f090273;

  public static final int ll_cancellation_item_file = 0x7f090274;

  public static final int ll_cancellation_item_trend = 0x7f090275;

  public static final int ll_cancellation_tip = 0x7f090276;

  public static final int ll_change_phone = 0x7f090277;

  public static final int ll_chat_menu_container = 0x7f090278;

  public static final int ll_common_cell_container = 0x7f090279;

  public static final int ll_complaint_item = 0x7f09027a;

  public static final int ll_complaint_object = 0x7f09027b;

  public static final int ll_complaint_record = 0x7f09027c;

  public static final int ll_container = 0x7f09027d;

  public static final int ll_contents = 0x7f09027e;

  public static final int ll_corner = 0x7f09027f;

  public static final int ll_cur_address_container = 0x7f090280;

  public static final int ll_curent_addresss = 0x7f090281;

  public static final int ll_custom_layout = 0x7f090282;

  public static final int ll_custom_layout_item = 0x7f090283;

  public static final int ll_custom_toast = 0x7f090284;

  public static final int ll_custom_toast_box = 0x7f090285;

  public static final int ll_delete_card = 0x7f090286;

  public static final int ll_disable_send = 0x7f090287;

  public static final int ll_edit_container = 0x7f090288;

  public static final int ll_enable_blur = 0x7f090289;

  public static final int ll_end_time = 0x7f09028a;

  public static final int ll_features = 0x7f09028b;

  public static final int ll_feedback = 0x7f09028c;

  public static final int ll_feedback_record = 0x7f09028d;

  public static final int ll_font_size = 0x7f09028e;

  public static final int ll_general_settings = 0x7f09028f;

  public static final int ll_group_card = 0x7f090290;

  public static final int ll_group_info = 0x7f090291;

  public static final int ll_group_name = 0x7f090292;

  public static final int ll_group_nick = 0x7f090293;

  public static final int ll_group_qr_code = 0x7f090294;

  public static final int ll_guide_change = 0x7f090295;

  public static final int ll_guide_del = 0x7f090296;

  public static final int ll_guide_proposal = 0x7f090297;

  public static final int ll_guide_report = 0x7f090298;

  public static final int ll_guide_set = 0x7f090299;

  public static final int ll_guide_transfer = 0x7f09029a;

  public static final int ll_hg_number = 0x7f09029b;

  public static final int ll_history_container = 0x7f09029c;

  public static final int ll_huodong = 0x7f09029d;

  public static final int ll_images = 0x7f09029e;

  public static final int ll_item = 0x7f09029f;

  /**
   * ll_item_1 to ll_item_5 take 0x2a0 to 0x2a4. ll_item_add_way follows at 0x2a5 because digits
   * sort before lower-case letters.
   */
  public static final int ll_item_1 = 0x7f0902a0;

  public static final int ll_item_2 = 0x7f0902a1;

  public static final int ll_item_3 = 0x7f0902a2;

  public static final int ll_item_4 = 0x7f0902a3;

  public static final int ll_item_5 = 0x7f0902a4;

  public static final int ll_item_add_way = 0x7f0902a5;

  public static final int ll_item_artificial_complaints = 0x7f0902a6;

  public static final int ll_item_chat_cancel_account = 0x7f0902a7;

  public static final int ll_item_chat_card = 0x7f0902a8;

  public static final int ll_item_chat_file = 0x7f0902a9;

  public static final int ll_item_chat_location = 0x7f0902aa;

  public static final int ll_item_chat_location_share = 0x7f0902ab;

  public static final int ll_item_chat_other = 0x7f0902ac;

  public static final int ll_item_chat_voice_container = 0x7f0902ad;

  public static final int ll_item_chat_voice_parent = 0x7f0902ae;

  public static final int ll_item_contact = 0x7f0902af;

  public static final int ll_item_content_1 = 0x7f0902b0;

  public static final int ll_item_content_2 = 0x7f0902b1;

  public static final int ll_item_content_3 = 0x7f0902b2;

  public static final int ll_item_content_4 = 0x7f0902b3;

  public static final int ll_item_content_5 = 0x7f0902b4;

  public static final int ll_item_deputy = 0x7f0902b5;

  public static final int ll_item_face_verification = 0x7f0902b6;

  public static final int ll_item_friend_verification = 0x7f0902b7;

  public static final int ll_item_message = 0x7f0902b8;

  public static final int ll_item_more_set = 0x7f0902b9;

  public static final int ll_item_personal_info = 0x7f0902ba;

  public static final int ll_item_sms_verification = 0x7f0902bb;

  public static final int ll_item_tab_1 = 0x7f0902bc;

  public static final int ll_item_tab_2 = 0x7f0902bd;

  public static final int ll_item_tab_3 = 0x7f0902be;

  public static final int ll_item_tab_4 = 0x7f0902bf;

  public static final int ll_item_tab_5 = 0x7f0902c0;

  public static final int ll_item_voice_verification = 0x7f0902c1;

  public static final int ll_jurisdiction = 0x7f0902c2;

  public static final int ll_jurisdiction_box = 0x7f0902c3;

  public static final int ll_left_header = 0x7f0902c4;

  public static final int ll_list_box = 0x7f0902c5;

  public static final int ll_location = 0x7f0902c6;

  public static final int ll_log = 0x7f0902c7;

  public static final int ll_login_out = 0x7f0902c8;

  public static final int ll_longpic = 0x7f0902c9;

  public static final int ll_media_menu_history = 0x7f0902ca;

  public static final int ll_media_menu_save = 0x7f0902cb;

  public static final int ll_member = 0x7f0902cc;

  public static final int ll_menu_container = 0x7f0902cd;

  public static final int ll_modify_psw = 0x7f0902ce;

  public static final int ll_more = 0x7f0902cf;

  public static final int ll_more_opreate = 0x7f0902d0;

  public static final int ll_more_set = 0x7f0902d1;

  public static final int ll_multi_main = 0x7f0902d2;

  public static final int ll_multi_sub = 0x7f0902d3;

  public static final int ll_mute_video = 0x7f0902d4;

  public static final int ll_nearby = 0x7f0902d5;

  /**
   * ll_nickName (0x2d6), ll_nickName_real (0x2d7) and ll_nickname (0x2d8) are three separate ids.
   * The prefix form comes first, and then 'N' (78) sorts before 'n' (110).
   */
  public static final int ll_nickName = 0x7f0902d6;

  public static final int ll_nickName_real = 0x7f0902d7;

  public static final int ll_nickname = 0x7f0902d8;

  public static final int ll_notice = 0x7f0902d9;

  public static final int ll_other = 0x7f0902da;

  public static final int ll_other_login = 0x7f0902db;

  public static final int ll_popBox = 0x7f0902dc;

  public static final int ll_pop_item = 0x7f0902dd;

  public static final int ll_preview_container_check = 0x7f0902de;

  public static final int ll_privacy_add_way = 0x7f0902df;

  public static final int ll_privacy_other = 0x7f0902e0;

  public static final int ll_privacy_pan = 0x7f0902e1;

  public static final int ll_privacy_profiles = 0x7f0902e2;

  public static final int ll_privacy_trend = 0x7f0902e3;

  public static final int ll_procedure = 0x7f0902e4;

  public static final int ll_pwd = 0x7f0902e5;

  public static final int ll_qr_container = 0x7f0902e6;

  public static final int ll_real = 0x7f0902e7;

  public static final int ll_result = 0x7f0902e8;

  public static final int ll_rl_receive = 0x7f0902e9;

  public static final int ll_rl_show = 0x7f0902ea;

  public static final int ll_rl_vibration = 0x7f0902eb;

  public static final int ll_rl_voice = 0x7f0902ec;

  public static final int ll_school = 0x7f0902ed;

  public static final int ll_search = 0x7f0902ee;

  public static final int ll_select_1 = 0x7f0902ef;

  public static final int ll_select_2 = 0x7f0902f0;

  public static final int ll_select_3 = 0x7f0902f1;

  public static final int ll_select_4 = 0x7f0902f2;

  public static final int ll_select_5 = 0x7f0902f3;

  public static final int ll_select_6 = 0x7f0902f4;

  public static final int ll_select_7 = 0x7f0902f5;

  public static final int ll_select_friend_container = 0x7f0902f6;

  public static final int ll_select_user = 0x7f0902f7;

  public static final int ll_sex = 0x7f0902f8;

  public static final int ll_share_card = 0x7f0902f9;

  public static final int ll_sharing_friends = 0x7f0902fa;

  public static final int ll_start_time = 0x7f0902fb;

  public static final int ll_sure_cancellation = 0x7f0902fc;

  public static final int ll_tag_list = 0x7f0902fd;

  public static final int ll_tap = 0x7f0902fe;

  public static final int ll_target = 0x7f0902ff;

  public static final int ll_type = 0x7f090300;

  public static final int ll_univeisity = 0x7f090301;

  public static final int ll_update = 0x7f090302;

  public static final int ll_user_card_info = 0x7f090303;

  public static final int ll_user_info = 0x7f090304;

  public static final int ll_user_name = 0x7f090305;

  public static final int loading = 0x7f090306;

  public static final int localSurfaceView = 0x7f090307;

  public static final int lock_screen = 0x7f090308;

  public static final int lottie_layer_name = 0x7f090309;

  public static final int lv_certification = 0x7f09030a;

  public static final int ly_empty = 0x7f09030b;

  public static final int map = 0x7f09030c;

  public static final int map_share = 0x7f09030d;

  public static final int masked = 0x7f09030e;

  public static final int media_actions = 0x7f09030f;

  public static final int menu_activity_tag = 0x7f090310;

  public static final int menu_list = 0x7f090311;

  public static final int menu_text_color = 0x7f090312;

  public static final int menu_text_color_iv = 0x7f090313;

  public static final int menu_text_link = 0x7f090314;

  public static final int menu_text_size = 0x7f090315;

  public static final int menu_text_style = 0x7f090316;

  public static final int message = 0x7f090317;

  public static final int middle = 0x7f090318;

  /**
   * min (0x319) is unrelated to MIN (0x0d). mini follows at 0x31a as the longer name with the same
   * prefix.
   */
  public static final int min = 0x7f090319;

  public static final int mini = 0x7f09031a;

  public static final int mode_all = 0x7f09031b;

  public static final int mode_fix = 0x7f09031c;

  public static final int mode_only_current = 0x7f09031d;

  public static final int moment_share_copy = 0x7f09031e;

  public static final int moment_share_hugou = 0x7f09031f;

  public static final int moment_share_qq = 0x7f090320;

  public static final int moment_share_weibo = 0x7f090321;

  public static final int moment_share_wx = 0x7f090322;

  public static final int mon = 0x7f090323;

  public static final int mono = 0x7f090324;

  public static final int month = 0x7f090325;

  public static final int month_grid = 0x7f090326;

  public static final int month_navigation_bar = 0x7f090327;

  public static final int month_navigation_fragment_toggle = 0x7f090328;

  public static final int month_navigation_next = 0x7f090329;

  public static final int month_navigation_previous = 0x7f09032a;

  public static final int month_title = 0x7f09032b;

  public static final int mtrl_calendar_day_selector_frame = 0x7f09032c;

  public static final int mtrl_calendar_days_of_week = 0x7f09032d;

  public static final int mtrl_calendar_frame = 0x7f09032e;

  public static final int mtrl_calendar_selection_frame = 0x7f09032f;

  public static final int mtrl_calendar_text_input_frame = 0x7f090330;

  public static final int mtrl_calendar_viewpager = 0x7f090331;

  public static final int mtrl_calendar_year_selector_frame = 0x7f090332;

  public static final int mtrl_card_checked_layer_id = 0x7f090333;

  public static final int mtrl_child_content_container = 0x7f090334;

  public static final int mtrl_internal_children_alpha_tag = 0x7f090335;

  public static final int mtrl_picker_fullscreen = 0x7f090336;

  public static final int mtrl_picker_header = 0x7f090337;

  public static final int mtrl_picker_header_selection_text = 0x7f090338;

  public static final int mtrl_picker_header_title_and_selection = 0x7f090339;

  public static final int mtrl_picker_header_toggle = 0x7f09033a;

  public static final int mtrl_picker_text_input_date = 0x7f09033b;

  public static final int mtrl_picker_text_input_range_end = 0x7f09033c;

  public static final int mtrl_picker_text_input_range_start = 0x7f09033d;

  public static final int mtrl_picker_title_text = 0x7f09033e;

  public static final int multi_mode = 0x7f09033f;

  public static final int multiply = 0x7f090340;

  public static final int name_car_head = 0x7f090341;

  public static final int name_card_address = 0x7f090342;

  public static final int name_card_email = 0x7f090343;

  public static final int name_card_mobile = 0x7f090344;

  public static final int name_layout = 0x7f090345;

  public static final int name_textview = 0x7f090346;

  public static final int navigation_header_container = 0x7f090347;

  public static final int nest_scrol = 0x7f090348;

  public static final int never = 0x7f090349;

  public static final int noScroll = 0x7f09034a;

  /**
   * none (0x34b) and normal (0x34c) are the lower-case counterparts of NONE (0x0f) and NORMAL
   * (0x10), with different values.
   */
  public static final int none = 0x7f09034b;

  public static final int normal = 0x7f09034c;

  public static final int notification_background = 0x7f09034d;

  public static final int notification_main_column = 0x7f09034e;

  public static final int notification_main_column_container = 0x7f09034f;

  public static final int nowrap = 0x7f090350;

  public static final int off = 0x7f090351;

  public static final int on = 0x7f090352;

  public static final int onAttachStateChangeListener = 0x7f090353;

  public static final int onDateChanged = 0x7f090354;

  public static final int one = 0x7f090355;

  public static final int only_month_view = 0x7f090356;

  public static final int only_week_view = 0x7f090357;

  public static final int options1 = 0x7f090358;

  public static final int options2 = 0x7f090359;

  public static final int options3 = 0x7f09035a;

  public static final int optionspicker = 0x7f09035b;

  public static final int outline = 0x7f09035c;

  public static final int outmost_container = 0x7f09035d;

  public static final int packed = 0x7f09035e;

  public static final int parallax = 0x7f09035f;

  public static final int parent = 0x7f090360;

  public static final int parentPanel = 0x7f090361;

  public static final int parent_matrix = 0x7f090362;

  public static final int password_toggle = 0x7f090363;

  public static final int peekHeight = 0x7f090364;

  public static final int percent = 0x7f090365;

  public static final int pgb_item_chat_send_progress = 0x7f090366;

  public static final int picture = 0x7f090367;

  public static final int pin = 0x7f090368;

  public static final int pop_common_list = 0x7f090369;

  public static final int pop_list_common_cancel = 0x7f09036a;

  public static final int pop_list_common_title = 0x7f09036b;

  public static final int preview_layout = 0x7f09036c;

  public static final int preview_view = 0x7f09036d;

  public static final int privacy = 0x7f09036e;

  public static final int progress = 0x7f09036f;

  public static final int progressBar = 0x7f090370;

  public static final int progress_circular = 0x7f090371;

  public static final int progress_horizontal = 0x7f090372;

  public static final int progress_view = 0x7f090373;

  public static final int quit = 0x7f090374;

  public static final int radio = 0x7f090375;

  public static final int range_mode = 0x7f090376;

  public static final int rbtn_text_default = 0x7f090377;

  public static final int rbtn_text_style_black = 0x7f090378;

  public static final int rbtn_text_style_down = 0x7f090379;

  public static final int rbtn_text_style_mid = 0x7f09037a;

  public static final int rbtn_text_style_red = 0x7f09037b;

  public static final int rbtn_text_style_up = 0x7f09037c;

  public static final int rcl_personal = 0x7f09037d;

  public static final int rcy_list = 0x7f09037e;

  public static final int rcy_list_contact = 0x7f09037f;

  public static final int rcy_list_file = 0x7f090380;

  public static final int rcy_list_trend = 0x7f090381;

  public static final int rectangle = 0x7f090382;

  public static final int recycle_choose_list = 0x7f090383;

  public static final int recycle_item = 0x7f090384;

  public static final int recycle_llyt = 0x7f090385;

  public static final int recyclerView = 0x7f090386;

  public static final int recyclerView_third_party_login = 0x7f090387;

  public static final int refreshLayout = 0x7f090388;

  public static final int register_mode_name = 0x7f090389;

  public static final int relative_avatar = 0x7f09038a;

  public static final int remoteSurfaceView = 0x7f09038b;

  public static final int repeatPlay = 0x7f09038c;

  public static final int restart = 0x7f09038d;

  public static final int restart_preview = 0x7f09038e;

  public static final int return_scan_result = 0x7f09038f;

  public static final int reverse = 0x7f090390;

  public static final int rg_text_style_color = 0x7f090391;

  public static final int rg_text_style_format = 0x7f090392;

  public static final int richEditor = 0x7f090393;

  /**
   * right is entry 0x394, separate from RIGHT at entry 0x11.
   */
  public static final int right = 0x7f090394;

  public static final int right_head_iv = 0x7f090395;

  public static final int right_head_line = 0x7f090396;

  public static final int right_head_tx = 0x7f090397;

  public static final int right_icon = 0x7f090398;

  public static final int right_side = 0x7f090399;

  public static final int right_title = 0x7f09039a;

  public static final int rl_add_custom_layout = 0x7f09039b;

  public static final int rl_avatar = 0x7f09039c;

  public static final int rl_bottom = 0x7f09039d;

  public static final int rl_bottom_tool_bar_container = 0x7f09039e;

  public static final int rl_burn = 0x7f09039f;

  public static final int rl_camera_bottom_container = 0x7f0903a0;

  public static final int rl_camera_top_custom = 0x7f0903a1;

  public static final int rl_card = 0x7f0903a2;

  public static final int rl_chat = 0x7f0903a3;

  public static final int rl_chat_voice = 0x7f0903a4;

  public static final int rl_chat_voice_switch_container = 0x7f0903a5;

  public static final int rl_code = 0x7f0903a6;

  public static final int rl_common_cell_row_style_container = 0x7f0903a7;

  public static final int rl_common_cell_row_style_switch = 0x7f0903a8;

  public static final int rl_contact_action = 0x7f0903a9;

  public static final int rl_content = 0x7f0903aa;

  public static final int rl_current_location = 0x7f0903ab;

  /**
   * rl_custom_layout (0x3ac) comes first, then rl_custom_layout_1 to _5 at 0x3ad to 0x3b1. Each
   * later entry extends the earlier one with a longer suffix.
   */
  public static final int rl_custom_layout = 0x7f0903ac;

  public static final int rl_custom_layout_1 = 0x7f0903ad;

  public static final int rl_custom_layout_2 = 0x7f0903ae;

  public static final int rl_custom_layout_3 = 0x7f0903af;

  public static final int rl_custom_layout_4 = 0x7f0903b0;

  public static final int rl_custom_layout_5 = 0x7f0903b1;

  public static final int rl_empty = 0x7f0903b2;

  public static final int rl_group = 0x7f0903b3;

  public static final int rl_hugouID = 0x7f0903b4;

  public static final int rl_img_picker_bottom = 0x7f0903b5;

  public static final int rl_img_preview_bottom = 0x7f0903b6;

  public static final int rl_item_chat_content_container = 0x7f0903b7;

  public static final int rl_item_chat_parent_container = 0x7f0903b8;

  public static final int rl_item_chat_style_container = 0x7f0903b9;

  public static final int rl_item_chat_video = 0x7f0903ba;

  public static final int rl_item_cover = 0x7f0903bb;

  public static final int rl_item_flex_container = 0x7f0903bc;

  public static final int rl_item_img_picker = 0x7f0903bd;

  public static final int rl_jurisdiction = 0x7f0903be;

  public static final int rl_location = 0x7f0903bf;

  public static final int rl_log = 0x7f0903c0;

  public static final int rl_msg_action = 0x7f0903c1;

  public static final int rl_net = 0x7f0903c2;

  public static final int rl_none = 0x7f0903c3;

  public static final int rl_page_menu_bar = 0x7f0903c4;

  public static final int rl_phone = 0x7f0903c5;

  public static final int rl_qrCode = 0x7f0903c6;

  public static final int rl_search_log_container = 0x7f0903c7;

  public static final int rl_select_none = 0x7f0903c8;

  public static final int rl_share_custom_container = 0x7f0903c9;

  public static final int rl_switch = 0x7f0903ca;

  public static final int rl_switch_container = 0x7f0903cb;

  public static final int rl_tool_item = 0x7f0903cc;

  public static final int rl_trends = 0x7f0903cd;

  public static final int rl_vague = 0x7f0903ce;

  public static final int rlv_bottom_tool_bar = 0x7f0903cf;

  public static final int rlv_chat_func_type = 0x7f0903d0;

  public static final int rlv_chat_pop_menu = 0x7f0903d1;

  public static final int rlv_chat_set = 0x7f0903d2;

  public static final int rlv_grid_menu = 0x7f0903d3;

  public static final int rlv_img_picker_list = 0x7f0903d4;

  public static final int rlv_list = 0x7f0903d5;

  public static final int rlv_multi_list = 0x7f0903d6;

  public static final int rlv_pop_menus = 0x7f0903d7;

  public static final int rlv_select_list = 0x7f0903d8;

  public static final int rlv_share_grid_menu = 0x7f0903d9;

  public static final int rlv_users = 0x7f0903da;

  public static final int rounded = 0x7f0903db;

  public static final int row = 0x7f0903dc;

  public static final int row_reverse = 0x7f0903dd;

  public static final int rteAlignCenter = 0x7f0903de;

  public static final int rteAlignLeft = 0x7f0903df;

  public static final int rteAlignRight = 0x7f0903e0;

  public static final int rteAt = 0x7f0903e1;

  public static final int rteBackground = 0x7f0903e2;

  public static final int rteBold = 0x7f0903e3;

  public static final int rteColorPalette = 0x7f0903e4;

  public static final int rteEmoji = 0x7f0903e5;

  public static final int rteEmojiItemImageView = 0x7f0903e6;

  public static final int rteEmojiPanel = 0x7f0903e7;

  public static final int rteEmojiPanelGridView = 0x7f0903e8;

  public static final int rteFontColor = 0x7f0903e9;

  public static final int rteFontface = 0x7f0903ea;

  public static final int rteFontsize = 0x7f0903eb;

  public static final int rteHr = 0x7f0903ec;

  public static final int rteIndentLeft = 0x7f0903ed;

  public static final int rteIndentRight = 0x7f0903ee;

  public static final int rteInsertImage = 0x7f0903ef;

  public static final int rteInsertVideo = 0x7f0903f0;

  public static final int rteItalic = 0x7f0903f1;

  public static final int rteLink = 0x7f0903f2;

  public static final int rteListBullet = 0x7f0903f3;

  public static final int rteListNumber = 0x7f0903f4;

  public static final int rteQuote = 0x7f0903f5;

  public static final int rteStrikethrough = 0x7f0903f6;

  public static final int rteSubscript = 0x7f0903f7;

  public static final int rteSuperscript = 0x7f0903f8;

  public static final int rteUnderline = 0x7f0903f9;

  public static final int rtv_msg_tip = 0x7f0903fa;

  public static final int rv_feedImages = 0x7f0903fb;

  public static final int rv_topbar = 0x7f0903fc;

  public static final int sample_image = 0x7f0903fd;

  public static final int sample_image_origin = 0x7f0903fe;

  public static final int sat = 0x7f0903ff;

  public static final int save_btn = 0x7f090400;

  public static final int save_image_matrix = 0x7f090401;

  public static final int save_non_transition_alpha = 0x7f090402;

  public static final int save_scale_type = 0x7f090403;

  /**
   * scale at 0x7f090404 and Scale at 0x7f090017 are separate constants that differ only in the
   * case of their first letter.
   */
  public static final int scale = 0x7f090404;

  public static final int scanner_view = 0x7f090405;

  public static final int screen = 0x7f090406;

  public static final int scroll = 0x7f090407;

  public static final int scrollIndicatorDown = 0x7f090408;

  public static final int scrollIndicatorUp = 0x7f090409;

  public static final int scrollView = 0x7f09040a;

  public static final int scroll_layout = 0x7f09040b;

  public static final int scrollable = 0x7f09040c;

  public static final int search = 0x7f09040d;

  public static final int search_badge = 0x7f09040e;

  public static final int search_bar = 0x7f09040f;

  public static final int search_button = 0x7f090410;

  public static final int search_click = 0x7f090411;

  public static final int search_close_btn = 0x7f090412;

  public static final int search_edit_frame = 0x7f090413;

  public static final int search_go_btn = 0x7f090414;

  public static final int search_icon = 0x7f090415;

  public static final int search_key = 0x7f090416;

  public static final int search_llyt = 0x7f090417;

  public static final int search_mag_icon = 0x7f090418;

  public static final int search_plate = 0x7f090419;

  public static final int search_src_text = 0x7f09041a;

  public static final int search_voice_btn = 0x7f09041b;

  public static final int second = 0x7f09041c;

  public static final int see_map = 0x7f09041d;

  public static final int select_dialog_listview = 0x7f09041e;

  public static final int select_friend_bar = 0x7f09041f;

  public static final int selected = 0x7f090420;

  public static final int shortcut = 0x7f090421;

  public static final int showCustom = 0x7f090422;

  public static final int showHome = 0x7f090423;

  public static final int showTitle = 0x7f090424;

  public static final int shrink = 0x7f090425;

  public static final int single_mode = 0x7f090426;

  public static final int size_layout = 0x7f090427;

  public static final int skipCollapsed = 0x7f090428;

  public static final int slide = 0x7f090429;

  public static final int slv_register_content = 0x7f09042a;

  public static final int slv_setpsw_content = 0x7f09042b;

  public static final int smallLabel = 0x7f09042c;

  public static final int small_close = 0x7f09042d;

  public static final int small_id = 0x7f09042e;

  public static final int snackbar_action = 0x7f09042f;

  public static final int snackbar_text = 0x7f090430;

  public static final int snap = 0x7f090431;

  public static final int snapMargins = 0x7f090432;

  public static final int space_around = 0x7f090433;

  public static final int space_between = 0x7f090434;

  public static final int space_evenly = 0x7f090435;

  public static final int spacer = 0x7f090436;

  public static final int spherical_view = 0x7f090437;

  public static final int spinnerImageView = 0x7f090438;

  public static final int spinner_app_change_evn = 0x7f090439;

  public static final int split_action_bar = 0x7f09043a;

  public static final int spread = 0x7f09043b;

  public static final int spread_inside = 0x7f09043c;

  public static final int src_atop = 0x7f09043d;

  public static final int src_in = 0x7f09043e;

  public static final int src_over = 0x7f09043f;

  public static final int srl_classics_arrow = 0x7f090440;

  public static final int srl_classics_center = 0x7f090441;

  public static final int srl_classics_progress = 0x7f090442;

  public static final int srl_classics_title = 0x7f090443;

  public static final int srl_classics_update = 0x7f090444;

  public static final int standard = 0x7f090445;

  public static final int start = 0x7f090446;

  public static final int status_bar_latest_event_content = 0x7f090447;

  public static final int stereo = 0x7f090448;

  public static final int stretch = 0x7f090449;

  public static final int sub_title = 0x7f09044a;

  public static final int sub_value = 0x7f09044b;

  public static final int sub_value_tip = 0x7f09044c;

  public static final int submenuarrow = 0x7f09044d;

  public static final int submit_area = 0x7f09044e;

  public static final int sun = 0x7f09044f;

  public static final int surface = 0x7f090450;

  public static final int surface_container = 0x7f090451;

  public static final int surface_view = 0x7f090452;

  public static final int surface_view_root = 0x7f090453;

  public static final int sv_list = 0x7f090454;

  public static final int sw_card = 0x7f090455;

  public static final int sw_cell_row_changer = 0x7f090456;

  /**
   * sw_custom_layout (0x457) and sw_custom_layout_1 to _5 (0x458 to 0x45c) follow the same
   * prefix-then-suffix order as the rl_custom_layout run.
   */
  public static final int sw_custom_layout = 0x7f090457;

  public static final int sw_custom_layout_1 = 0x7f090458;

  public static final int sw_custom_layout_2 = 0x7f090459;

  public static final int sw_custom_layout_3 = 0x7f09045a;

  public static final int sw_custom_layout_4 = 0x7f09045b;

  public static final int sw_custom_layout_5 = 0x7f09045c;

  public static final int sw_group = 0x7f09045d;

  public static final int sw_hugouID = 0x7f09045e;

  public static final int sw_jurisdiction = 0x7f09045f;

  public static final int sw_net = 0x7f090460;

  public static final int sw_noseehe = 0x7f090461;

  public static final int sw_noseeme = 0x7f090462;

  public static final int sw_phone = 0x7f090463;

  public static final int sw_qrCode = 0x7f090464;

  public static final int sw_receive = 0x7f090465;

  public static final int sw_switch = 0x7f090466;

  public static final int sw_trends = 0x7f090467;

  public static final int sw_vague = 0x7f090468;

  public static final int tabMode = 0x7f090469;

  public static final int tag_accessibility_actions = 0x7f09046a;

  public static final int tag_accessibility_clickable_spans = 0x7f09046b;

  public static final int tag_accessibility_heading = 0x7f09046c;

  public static final int tag_accessibility_pane_title = 0x7f09046d;

  public static final int tag_screen_reader_focusable = 0x7f09046e;

  public static final int tag_transition_group = 0x7f09046f;

  public static final int tag_unhandled_key_event_manager = 0x7f090470;

  public static final int tag_unhandled_key_listeners = 0x7f090471;

  public static final int takePicture = 0x7f090472;

  public static final int text = 0x7f090473;

  public static final int text2 = 0x7f090474;

  public static final int textEnd = 0x7f090475;

  public static final int textSpacerNoButtons = 0x7f090476;

  public static final int textSpacerNoTitle = 0x7f090477;

  public static final int textStart = 0x7f090478;

  public static final int textWatcher = 0x7f090479;

  public static final int text_input_end_icon = 0x7f09047a;

  public static final int text_input_start_icon = 0x7f09047b;

  public static final int textinput_counter = 0x7f09047c;

  public static final int textinput_error = 0x7f09047d;

  public static final int textinput_helper_text = 0x7f09047e;

  public static final int texture = 0x7f09047f;

  public static final int texture_view = 0x7f090480;

  public static final int third_app_dl_progress_text = 0x7f090481;

  public static final int third_app_dl_progressbar = 0x7f090482;

  public static final int third_app_warn_text = 0x7f090483;

  public static final int thumb = 0x7f090484;

  public static final int thumbImage = 0x7f090485;

  public static final int time = 0x7f090486;

  public static final int time_view = 0x7f090487;

  public static final int timepicker = 0x7f090488;

  public static final int title = 0x7f090489;

  public static final int titleDividerNoCustom = 0x7f09048a;

  public static final int title_template = 0x7f09048b;

  public static final int toolbox_cb_add = 0x7f09048c;

  public static final int toolbox_cb_emotion = 0x7f09048d;

  public static final int toolbox_et_msg = 0x7f09048e;

  public static final int toolbox_iv_vioce = 0x7f09048f;

  public static final int toolbox_rl_face = 0x7f090490;

  public static final int toolbox_tabs = 0x7f090491;

  public static final int toolbox_vp_face = 0x7f090492;

  /**
   * top is 0x7f090493, the lower-case counterpart of TOP at 0x7f090019.
   */
  public static final int top = 0x7f090493;

  public static final int topPanel = 0x7f090494;

  public static final int torch = 0x7f090495;

  public static final int total = 0x7f090496;

  public static final int touch_outside = 0x7f090497;

  public static final int transition_current_scene = 0x7f090498;

  public static final int transition_layout_save = 0x7f090499;

  public static final int transition_position = 0x7f09049a;

  public static final int transition_scene_layoutid_cache = 0x7f09049b;

  public static final int transition_transform = 0x7f09049c;

  public static final int trimModeLength = 0x7f09049d;

  public static final int trimModeLine = 0x7f09049e;

  public static final int tvTitle = 0x7f09049f;

  /**
   * tv_HgID (0x4a0) opens the tv_ run ahead of tv_add_address (0x4a1), because 'H' (72) is less
   * than 'a' (97).
   */
  public static final int tv_HgID = 0x7f0904a0;

  public static final int tv_add_address = 0x7f0904a1;

  public static final int tv_add_error_tip = 0x7f0904a2;

  public static final int tv_add_friend = 0x7f0904a3;

  public static final int tv_add_text = 0x7f0904a4;

  public static final int tv_address = 0x7f0904a5;

  public static final int tv_address_detaill = 0x7f0904a6;

  public static final int tv_appVersion = 0x7f0904a7;

  public static final int tv_at_unread_num = 0x7f0904a8;

  public static final int tv_bar_pack_up = 0x7f0904a9;

  public static final int tv_birth_text = 0x7f0904aa;

  public static final int tv_bottom = 0x7f0904ab;

  public static final int tv_bottom_btn = 0x7f0904ac;

  public static final int tv_bottom_btn_contact = 0x7f0904ad;

  public static final int tv_bottom_btn_text = 0x7f0904ae;

  public static final int tv_bottom_menu_text = 0x7f0904af;

  public static final int tv_bottom_text = 0x7f0904b0;

  public static final int tv_bottom_tip = 0x7f0904b1;

  public static final int tv_btn_black = 0x7f0904b2;

  public static final int tv_btn_exit_group = 0x7f0904b3;

  public static final int tv_btn_new_msg = 0x7f0904b4;

  public static final int tv_btn_restart = 0x7f0904b5;

  public static final int tv_btn_select_text = 0x7f0904b6;

  public static final int tv_btn_start = 0x7f0904b7;

  public static final int tv_btn_text = 0x7f0904b8;

  public static final int tv_cataHeader = 0x7f0904b9;

  public static final int tv_chat_menu_icon = 0x7f0904ba;

  public static final int tv_chat_menu_title = 0x7f0904bb;

  public static final int tv_chat_time = 0x7f0904bc;

  public static final int tv_chat_voice_state = 0x7f0904bd;

  public static final int tv_chat_voice_time = 0x7f0904be;

  public static final int tv_chat_voice_tip = 0x7f0904bf;

  public static final int tv_city = 0x7f0904c0;

  public static final int tv_close = 0x7f0904c1;

  public static final int tv_code_error_tip = 0x7f0904c2;

  public static final int tv_code_tip = 0x7f0904c3;

  public static final int tv_common_add_titile = 0x7f0904c4;

  public static final int tv_common_cell_required_sign = 0x7f0904c5;

  public static final int tv_common_cell_row_desc = 0x7f0904c6;

  public static final int tv_common_cell_row_label = 0x7f0904c7;

  public static final int tv_common_cell_row_style_text = 0x7f0904c8;

  public static final int tv_common_flex = 0x7f0904c9;

  public static final int tv_common_folder_name_length = 0x7f0904ca;

  public static final int tv_connectTime = 0x7f0904cb;

  public static final int tv_connection = 0x7f0904cc;

  public static final int tv_contact_label = 0x7f0904cd;

  public static final int tv_content = 0x7f0904ce;

  public static final int tv_country = 0x7f0904cf;

  public static final int tv_create_time = 0x7f0904d0;

  public static final int tv_current = 0x7f0904d1;

  public static final int tv_current_address = 0x7f0904d2;

  public static final int tv_current_title = 0x7f0904d3;

  public static final int tv_custom_layout_desc = 0x7f0904d4;

  public static final int tv_custom_layout_title = 0x7f0904d5;

  public static final int tv_custom_layout_value = 0x7f0904d6;

  public static final int tv_desc = 0x7f0904d7;

  public static final int tv_device = 0x7f0904d8;

  public static final int tv_device_action = 0x7f0904d9;

  public static final int tv_device_name = 0x7f0904da;

  public static final int tv_device_time = 0x7f0904db;

  public static final int tv_dialog_cancel = 0x7f0904dc;

  public static final int tv_dialog_confirm = 0x7f0904dd;

  public static final int tv_dialog_content = 0x7f0904de;

  public static final int tv_dialog_title = 0x7f0904df;

  public static final int tv_duration = 0x7f0904e0;

  public static final int tv_edit_address_point_area = 0x7f0904e1;

  public static final int tv_edit_address_point_name = 0x7f0904e2;

  public static final int tv_edit_address_save = 0x7f0904e3;

  public static final int tv_edit_cur_address_error = 0x7f0904e4;

  public static final int tv_empty_msg = 0x7f0904e5;

  public static final int tv_empty_operate = 0x7f0904e6;

  public static final int tv_encoderstat = 0x7f0904e7;

  public static final int tv_end_time = 0x7f0904e8;

  public static final int tv_error_tip = 0x7f0904e9;

  public static final int tv_fileName = 0x7f0904ea;

  public static final int tv_fileSize = 0x7f0904eb;

  public static final int tv_file_tip = 0x7f0904ec;

  public static final int tv_fire_time = 0x7f0904ed;

  public static final int tv_focus1 = 0x7f0904ee;

  public static final int tv_focus2 = 0x7f0904ef;

  public static final int tv_get_code = 0x7f0904f0;

  public static final int tv_group_avatar = 0x7f0904f1;

  public static final int tv_group_label = 0x7f0904f2;

  public static final int tv_group_manager = 0x7f0904f3;

  public static final int tv_group_name = 0x7f0904f4;

  public static final int tv_group_name_label = 0x7f0904f5;

  public static final int tv_group_nick = 0x7f0904f6;

  public static final int tv_group_note = 0x7f0904f7;

  public static final int tv_group_people_num = 0x7f0904f8;

  public static final int tv_hasNewFeedback_tip = 0x7f0904f9;

  public static final int tv_histroy_address_search = 0x7f0904fa;

  public static final int tv_images_label = 0x7f0904fb;

  public static final int tv_img_picker_folder_name = 0x7f0904fc;

  public static final int tv_img_picker_source = 0x7f0904fd;

  public static final int tv_input_filter_tip = 0x7f0904fe;

  public static final int tv_invitee = 0x7f0904ff;

  public static final int tv_isReal = 0x7f090500;

  public static final int tv_item_chat_cancel_text = 0x7f090501;

  public static final int tv_item_chat_cancel_tip = 0x7f090502;

  public static final int tv_item_chat_card_name = 0x7f090503;

  public static final int tv_item_chat_count_down = 0x7f090504;

  public static final int tv_item_chat_fileName = 0x7f090505;

  public static final int tv_item_chat_fileSize = 0x7f090506;

  public static final int tv_item_chat_fire_tip = 0x7f090507;

  public static final int tv_item_chat_location_desc = 0x7f090508;

  public static final int tv_item_chat_location_share_title = 0x7f090509;

  public static final int tv_item_chat_location_title = 0x7f09050a;

  public static final int tv_item_chat_msg_text = 0x7f09050b;

  public static final int tv_item_chat_reSend = 0x7f09050c;

  public static final int tv_item_chat_seconds = 0x7f09050d;

  public static final int tv_item_chat_seconds_play = 0x7f09050e;

  public static final int tv_item_chat_time = 0x7f09050f;

  public static final int tv_item_chat_user_name = 0x7f090510;

  public static final int tv_item_chat_voice_unread = 0x7f090511;

  public static final int tv_item_history_address = 0x7f090512;

  public static final int tv_item_history_contact_name = 0x7f090513;

  public static final int tv_item_history_contact_tel = 0x7f090514;

  public static final int tv_item_history_detail_address = 0x7f090515;

  public static final int tv_item_img_picker_duration = 0x7f090516;

  public static final int tv_item_name = 0x7f090517;

  public static final int tv_item_search_address = 0x7f090518;

  public static final int tv_item_search_name = 0x7f090519;

  public static final int tv_item_title = 0x7f09051a;

  public static final int tv_join_map_shared = 0x7f09051b;

  public static final int tv_join_video_chat = 0x7f09051c;

  public static final int tv_jurisdiction = 0x7f09051d;

  public static final int tv_label = 0x7f09051e;

  public static final int tv_language = 0x7f09051f;

  public static final int tv_local = 0x7f090520;

  public static final int tv_location = 0x7f090521;

  public static final int tv_location_desc = 0x7f090522;

  public static final int tv_location_title = 0x7f090523;

  public static final int tv_media_time = 0x7f090524;

  public static final int tv_menu_icon = 0x7f090525;

  public static final int tv_menu_title = 0x7f090526;

  public static final int tv_message_num = 0x7f090527;

  public static final int tv_message_tip = 0x7f090528;

  /**
   * tv_msgType_draft (0x529) precedes tv_msg_log_name (0x52a), since 'T' (84) is less than '_'
   * (95) at the first point where the names differ.
   */
  public static final int tv_msgType_draft = 0x7f090529;

  public static final int tv_msg_log_name = 0x7f09052a;

  public static final int tv_msg_log_time = 0x7f09052b;

  public static final int tv_msg_log_tip = 0x7f09052c;

  public static final int tv_mult_menu_desc = 0x7f09052d;

  public static final int tv_name = 0x7f09052e;

  public static final int tv_net_error_tip = 0x7f09052f;

  public static final int tv_new_school = 0x7f090530;

  public static final int tv_nickName = 0x7f090531;

  public static final int tv_no_data = 0x7f090532;

  public static final int tv_num_tip = 0x7f090533;

  public static final int tv_operator = 0x7f090534;

  public static final int tv_optional = 0x7f090535;

  public static final int tv_other = 0x7f090536;

  public static final int tv_other_login = 0x7f090537;

  public static final int tv_phone = 0x7f090538;

  public static final int tv_photo = 0x7f090539;

  public static final int tv_pic_label = 0x7f09053a;

  public static final int tv_pop_text = 0x7f09053b;

  public static final int tv_pop_title = 0x7f09053c;

  public static final int tv_progress = 0x7f09053d;

  public static final int tv_protocol_link = 0x7f09053e;

  public static final int tv_reEdit = 0x7f09053f;

  public static final int tv_recall_msg = 0x7f090540;

  public static final int tv_reg_time = 0x7f090541;

  public static final int tv_register_account_exception = 0x7f090542;

  public static final int tv_register_get_code = 0x7f090543;

  public static final int tv_register_mode_tip = 0x7f090544;

  public static final int tv_remark = 0x7f090545;

  public static final int tv_remote = 0x7f090546;

  public static final int tv_reply_detail = 0x7f090547;

  public static final int tv_reply_result = 0x7f090548;

  public static final int tv_reply_tel = 0x7f090549;

  public static final int tv_reply_time = 0x7f09054a;

  public static final int tv_reply_title = 0x7f09054b;

  public static final int tv_result_code = 0x7f09054c;

  public static final int tv_result_doing = 0x7f09054d;

  public static final int tv_result_link_tip = 0x7f09054e;

  public static final int tv_save_sync_tip = 0x7f09054f;

  public static final int tv_school = 0x7f090550;

  public static final int tv_search_hint_text = 0x7f090551;

  public static final int tv_search_name = 0x7f090552;

  public static final int tv_search_time = 0x7f090553;

  public static final int tv_search_tip = 0x7f090554;

  public static final int tv_select = 0x7f090555;

  public static final int tv_select_save_btn = 0x7f090556;

  public static final int tv_share_cancel = 0x7f090557;

  public static final int tv_share_name = 0x7f090558;

  public static final int tv_share_qr_tip = 0x7f090559;

  public static final int tv_share_qr_user_desc = 0x7f09055a;

  public static final int tv_share_qr_user_name = 0x7f09055b;

  public static final int tv_share_text = 0x7f09055c;

  public static final int tv_share_title = 0x7f09055d;

  public static final int tv_start_time = 0x7f09055e;

  public static final int tv_statusText = 0x7f09055f;

  public static final int tv_sub = 0x7f090560;

  public static final int tv_system_msg_link = 0x7f090561;

  public static final int tv_tab_title = 0x7f090562;

  public static final int tv_tag_type = 0x7f090563;

  public static final int tv_tel_label = 0x7f090564;

  public static final int tv_text = 0x7f090565;

  public static final int tv_text_1 = 0x7f090566;

  public static final int tv_text_2 = 0x7f090567;

  public static final int tv_time = 0x7f090568;

  public static final int tv_title = 0x7f090569;

  public static final int tv_title_name = 0x7f09056a;

  public static final int tv_top = 0x7f09056b;

  public static final int tv_transfer_data_all = 0x7f09056c;

  public static final int tv_transfer_data_chat_msg = 0x7f09056d;

  public static final int tv_transfer_data_cloud_disk = 0x7f09056e;

  public static final int tv_transfer_data_contacts = 0x7f09056f;

  public static final int tv_transfer_data_personal_files = 0x7f090570;

  public static final int tv_transfer_data_sure = 0x7f090571;

  public static final int tv_trends_notice = 0x7f090572;

  public static final int tv_trends_notice_tip = 0x7f090573;

  public static final int tv_type = 0x7f090574;

  public static final int tv_unread_num = 0x7f090575;

  public static final int tv_userName = 0x7f090576;

  public static final int tv_user_card_1 = 0x7f090577;

  public static final int tv_user_card_2 = 0x7f090578;

  public static final int tv_user_card_3 = 0x7f090579;

  public static final int tv_user_card_4 = 0x7f09057a;

  public static final int tv_user_card_5 = 0x7f09057b;

  public static final int tv_user_card_6 = 0x7f09057c;

  public static final int tv_user_card_7 = 0x7f09057d;

  public static final int tv_user_label = 0x7f09057e;

  public static final int tv_user_name = 0x7f09057f;

  public static final int tv_user_status = 0x7f090580;

  public static final int tv_validation_error_tip = 0x7f090581;

  public static final int tv_validation_submit = 0x7f090582;

  public static final int tv_value = 0x7f090583;

  public static final int tv_value_real = 0x7f090584;

  public static final int tv_verify = 0x7f090585;

  public static final int tv_video = 0x7f090586;

  public static final int tv_view_indicator = 0x7f090587;

  public static final int tv_word_length = 0x7f090588;

  public static final int tv_work_time_end = 0x7f090589;

  public static final int tv_work_time_start = 0x7f09058a;

  public static final int ucropview = 0x7f09058b;

  public static final int unchecked = 0x7f09058c;

  public static final int uniform = 0x7f09058d;

  public static final int unlabeled = 0x7f09058e;

  public static final int up = 0x7f09058f;

  public static final int useLogo = 0x7f090590;

  public static final int v_bottom_menu_bottom_line = 0x7f090591;

  public static final int v_bottom_menu_line = 0x7f090592;

  public static final int v_bottom_menu_top_line = 0x7f090593;

  public static final int v_line = 0x7f090594;

  public static final int version_layout = 0x7f090595;

  public static final int version_textview = 0x7f090596;

  public static final int vertical = 0x7f090597;

  public static final int video = 0x7f090598;

  public static final int video_play = 0x7f090599;

  public static final int view_camera = 0x7f09059a;

  public static final int view_chat_voice = 0x7f09059b;

  public static final int view_cover = 0x7f09059c;

  public static final int view_line = 0x7f09059d;

  public static final int view_offset_helper = 0x7f09059e;

  public static final int view_overlay = 0x7f09059f;

  public static final int view_pager = 0x7f0905a0;

  public static final int view_share_menus = 0x7f0905a1;

  public static final int viewfinder_view = 0x7f0905a2;

  public static final int visible = 0x7f0905a3;

  public static final int visible_removing_fragment_view_tag = 0x7f0905a4;

  public static final int volume_progressbar = 0x7f0905a5;

  public static final int vp_media_viewPager = 0x7f0905a6;

  public static final int wbv = 0x7f0905a7;

  public static final int when_playing = 0x7f0905a8;

  public static final int wide = 0x7f0905a9;

  public static final int widget_container = 0x7f0905aa;

  public static final int withText = 0x7f0905ab;

  public static final int wrap = 0x7f0905ac;

  public static final int wrap_content = 0x7f0905ad;

  public static final int wrap_reverse = 0x7f0905ae;

  public static final int year = 0x7f0905af;

  /**
   * Last entry, at offset 0x5b0, which is 1456 in decimal, so the offsets run from 0 through 1456.
   * The top byte 0x7f is below 0x80, so 0x7f0905b0 stays a positive int with no sign overflow.
   */
  public static final int zoom = 0x7f0905b0;

  /**
   * The private constructor blocks instances from outside the class. Together with final on the
   * class, this leaves the static fields as the only way to use it.
   */
  private R$id() {}
}
