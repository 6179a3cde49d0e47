/*
 * Holds a table of named integer ids as public static final int fields of a class that cannot be
 * instantiated and has no methods, so callers can only read the numbers. Some fields get their
 * number in the declaration itself, which makes them compile-time constants that javac copies into
 * every class that reads them. The others are blank finals that get their number exactly once in
 * the static initializer at the end, so reading them goes through this class at run time. The
 * numbers rise down the list with gaps, and many numbers assigned in the static block fall into
 * those gaps.
 */
package com.pelnono.user;

/**
 * Declared final, with only a private constructor, so it can be neither subclassed nor
 * instantiated, and its fields are read only as R$id.name. The '$' is an ordinary identifier
 * character here and is part of this top-level class's name.
 */
public final class R$id {
    /**
     * BLOCK holds the lowest number in the class. Upper-case names such as BLOCK through Translate
     * hold 2131296257 to 2131296283, ahead of accessibility_action_clickable_span at 2131296285,
     * so the order of the numbers follows the character codes of the names, where upper-case
     * letters come before lower-case ones.
     */
    public static final int BLOCK = 2131296257;
    public static final int BOTH = 2131296258;
    public static final int BOTTOM = 2131296259;
    /**
     * FILL holds 2131296261, right after BOTTOM at 2131296259. No field in this class holds
     * 2131296260, so the numbers are not dense and a field's number cannot be found by counting
     * lines from the top.
     */
    public static final int FILL = 2131296261;
    public static final int FULL = 2131296262;
    /**
     * FixedBehind at 2131296264 comes after FULL at 2131296262 because comparing 'U' with 'i' by
     * character code puts 'U' first. This shows that mixed-case names follow the same code-point
     * order as the all-capital ones.
     */
    public static final int FixedBehind = 2131296264;
    public static final int FixedFront = 2131296265;
    /**
     * LEFT (2131296266) and the lower-case left (2131296840) are separate fields with different
     * numbers, because Java names are case-sensitive. Mixing them up compiles without error but
     * reads the wrong id.
     */
    public static final int LEFT = 2131296266;
    public static final int LOGO = 2131296267;
    /**
     * MIN here is 2131296269, while the lower-case min further down is 2131297049. The same split
     * by case holds for NONE and none, NORMAL and normal, TOP and top, BOTTOM and bottom, and
     * RIGHT and right.
     */
    public static final int MIN = 2131296269;
    public static final int MatchLayout = 2131296270;
    public static final int NONE = 2131296271;
    public static final int NORMAL = 2131296272;
    public static final int RIGHT = 2131296273;
    public static final int SELECT = 2131296274;
    public static final int STROKE = 2131296276;
    public static final int SWITCH = 2131296277;
    /**
     * Scale sits at 2131296279, between SWITCH (2131296277) and TEXT (2131296280), and is
     * unrelated to the lower-case scale at 2131297284.
     */
    public static final int Scale = 2131296279;
    public static final int TEXT = 2131296280;
    public static final int TOP = 2131296281;
    public static final int TRIANGLE = 2131296282;
    public static final int Translate = 2131296283;
    /**
     * From here on the names start with lower-case letters, and each number is above those of all
     * the upper-case names before it.
     */
    public static final int accessibility_action_clickable_span = 2131296285;
    /**
     * The 32 custom-action entries, 0 to 31, are ordered as text, not by the number in their
     * suffix: _0 is 2131296286, _1 is 2131296287, and then _10 to _19 take 2131296288 to
     * 2131296297. So _2 lands on 2131296298, not 2131296288, and a suffix n cannot be turned into
     * 2131296286 + n.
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
     * Worked check of the text ordering: after _19 (2131296297) comes _2 (2131296298), then _20 to
     * _29 (2131296299 to 2131296308), then _3 (2131296309), _30, _31, and finally _4 to _9
     * (2131296312 to 2131296317).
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
    public static final int accessibility_custom_action_3 = 2131296309;
    public static final int accessibility_custom_action_30 = 2131296310;
    public static final int accessibility_custom_action_31 = 2131296311;
    public static final int accessibility_custom_action_4 = 2131296312;
    public static final int accessibility_custom_action_5 = 2131296313;
    public static final int accessibility_custom_action_6 = 2131296314;
    public static final int accessibility_custom_action_7 = 2131296315;
    public static final int accessibility_custom_action_8 = 2131296316;
    public static final int accessibility_custom_action_9 = 2131296317;
    public static final int action = 2131296318;
    /**
     * action0 (2131296319) follows action (2131296318) directly, because a name sorts right after
     * any shorter name that is its prefix.
     */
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
    /**
     * Has no initializer: action_done is a blank final that gets 2131296331 in the static block,
     * filling the slot between action_divider (2131296330) and action_image (2131296332). Since it
     * is not a constant variable, it cannot be used as a switch case label or an annotation value,
     * while its initialized neighbours can.
     */
    public static final int action_done;
    public static final int action_image = 2131296332;
    public static final int action_item_llyt = 2131296333;
    /**
     * Blank final that gets 2131296334 in the static block, between action_item_llyt (2131296333)
     * and action_menu_divider (2131296335).
     */
    public static final int action_llyt;
    public static final int action_menu_divider = 2131296335;
    public static final int action_menu_presenter = 2131296336;
    public static final int action_mode_bar = 2131296337;
    public static final int action_mode_bar_stub = 2131296338;
    public static final int action_mode_close_button = 2131296339;
    public static final int action_text = 2131296342;
    public static final int actions = 2131296343;
    public static final int activityRootView = 2131296344;
    public static final int activity_chooser_view_content = 2131296345;
    public static final int ad_full_id = 2131296347;
    public static final int ad_small_id = 2131296348;
    public static final int ad_time = 2131296349;
    public static final int add = 2131296350;
    /**
     * Blank final that gets 2131296353 in the static block. Its neighbours here are add
     * (2131296350) and alertTitle (2131296354).
     */
    public static final int agreement;
    public static final int alertTitle = 2131296354;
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
    /**
     * Blank final that gets 2131296373 in the static block, between are_toolbar (2131296372) and
     * async (2131296374).
     */
    public static final int asp_setting_change_evn;
    public static final int async = 2131296374;
    public static final int auto = 2131296375;
    public static final int autoFocus = 2131296376;
    public static final int auto_focus = 2131296377;
    public static final int back = 2131296378;
    public static final int back_tiny = 2131296379;
    public static final int baseContent = 2131296382;
    /**
     * These three blank finals get the consecutive numbers 2131296383, 2131296384 and 2131296385
     * in the static block. baseContent (2131296382) and baseToolbar (2131296386) on either side
     * make the run unbroken.
     */
    public static final int baseEmptyView;
    public static final int baseRecyclerView;
    public static final int baseRefreshLayout;
    public static final int baseToolbar = 2131296386;
    public static final int baseViewPager = 2131296387;
    public static final int baseWebView = 2131296388;
    public static final int base_bottom_tool_bar = 2131296389;
    public static final int base_second_tool_bar = 2131296390;
    /**
     * Blank final that gets 2131296391 in the static block, so it fits between
     * base_second_tool_bar (2131296390) and baseline (2131296392).
     */
    public static final int base_snack_bar;
    /**
     * baseline at 2131296392 comes after base_snack_bar because '_' has a lower character code
     * than 'l'. Likewise, baseContent comes before base_bottom_tool_bar because 'C' is below '_'.
     */
    public static final int baseline = 2131296392;
    public static final int beginning = 2131296393;
    public static final int blocking = 2131296394;
    public static final int both_month_week_view = 2131296395;
    public static final int bottom = 2131296396;
    public static final int bottomPanel = 2131296397;
    public static final int bottom_click = 2131296398;
    public static final int bottom_progressbar = 2131296399;
    public static final int btnCancel = 2131296400;
    public static final int btnSubmit = 2131296401;
    /**
     * A run of blank finals whose names begin with btn_ interleaves with initialized ones such as
     * btn_done (2131296408) and btn_update (2131296415); the static block supplies 2131296404,
     * 2131296407 and 2131296410 to 2131296414.
     */
    public static final int btn_birthday_save;
    public static final int btn_bottom_tool_bar = 2131296405;
    public static final int btn_commit;
    public static final int btn_done = 2131296408;
    public static final int btn_img_pick_done = 2131296409;
    public static final int btn_quick_register_login;
    public static final int btn_register_login;
    public static final int btn_save;
    public static final int btn_save_operate;
    public static final int btn_sure_submit;
    public static final int btn_update = 2131296415;
    public static final int buttonPanel = 2131296416;
    /**
     * camera, camera1 and camera2 take 2131296417, 2131296418 and 2131296419 in prefix-then-suffix
     * order.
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
    /**
     * The cb_ entries mix the two forms: cb_item_img_picker_check (2131296428) and cb_light_toggle
     * (2131296429) are initialized here, while cb_check (2131296426) and cb_login_show_psw
     * (2131296430) are set in the static block.
     */
    public static final int cb_check;
    public static final int cb_item_img_picker_check = 2131296428;
    public static final int cb_light_toggle = 2131296429;
    public static final int cb_login_show_psw;
    public static final int cb_preview_check = 2131296431;
    public static final int cb_register_mode;
    public static final int cb_show_psw_one;
    public static final int cb_show_psw_two;
    public static final int cell_common_equip_manager;
    public static final int cell_hugou_goudrive;
    public static final int center = 2131296438;
    /**
     * The three change_code names are blank finals given 2131296442, 2131296443 and 2131296444;
     * change_phone_llyt follows at 2131296445 and checkMark at 2131296449.
     */
    public static final int change_code;
    public static final int change_code_get_code;
    public static final int change_code_show_psw;
    public static final int change_phone_llyt;
    public static final int checkMark = 2131296449;
    public static final int checkbox = 2131296450;
    public static final int checked = 2131296451;
    public static final int chip = 2131296452;
    public static final int chip_group = 2131296453;
    public static final int chronometer = 2131296454;
    public static final int circle = 2131296455;
    /**
     * The four city_recycler_ fields are blank finals set to 2131296456 to 2131296459, and the
     * three civ_ fields to 2131296460 to 2131296462, which leads straight into clear_text at
     * 2131296463.
     */
    public static final int city_recycler_dialog;
    public static final int city_recycler_letter_text;
    public static final int city_recycler_navigation_view;
    public static final int city_recycler_recycler;
    public static final int civ_avatar;
    public static final int civ_save;
    public static final int civ_share;
    public static final int clear_text = 2131296463;
    public static final int cloudy = 2131296466;
    public static final int collapseActionView = 2131296467;
    public static final int column = 2131296469;
    public static final int column_reverse = 2131296470;
    public static final int common_btn = 2131296471;
    public static final int common_btn_llyt = 2131296472;
    public static final int confirm_button = 2131296473;
    /**
     * The four contact_ fields are blank finals set to 2131296474 to 2131296477, just before
     * container at 2131296478.
     */
    public static final int contact_avatar;
    public static final int contact_name;
    public static final int contact_status;
    public static final int contact_subcription;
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
    public static final int disableHome = 2131296514;
    public static final int disabled = 2131296515;
    public static final int divider = 2131296516;
    public static final int dng = 2131296517;
    public static final int dot = 2131296518;
    public static final int download_info_progress = 2131296519;
    public static final int download_progress = 2131296520;
    public static final int draw3x3 = 2131296521;
    public static final int draw4x4 = 2131296522;
    public static final int drawPhi = 2131296523;
    public static final int dropdown_menu = 2131296524;
    public static final int duration_image_tip = 2131296525;
    public static final int duration_progressbar = 2131296526;
    /**
     * Blank final that gets 2131296528 in the static block. duration_progressbar (2131296526)
     * comes before it and edit_query (2131296532) after it.
     */
    public static final int ed_input;
    public static final int edit_query = 2131296532;
    public static final int edit_search;
    public static final int emojiPanelId = 2131296537;
    /**
     * The six emptyView fields hold consecutive numbers, 2131296538 to 2131296543, ordered by
     * their suffixes Icon, LoadFailed, Loading, NetworkUnavailable, NoData and Tip.
     */
    public static final int emptyViewIcon = 2131296538;
    public static final int emptyViewLoadFailed = 2131296539;
    public static final int emptyViewLoading = 2131296540;
    public static final int emptyViewNetworkUnavailable = 2131296541;
    public static final int emptyViewNoData = 2131296542;
    public static final int emptyViewTip = 2131296543;
    public static final int enable_service_text = 2131296544;
    public static final int end = 2131296545;
    public static final int end_padder = 2131296546;
    public static final int et_choose_search = 2131296551;
    public static final int et_code = 2131296552;
    public static final int et_common_folder_name = 2131296553;
    /**
     * Most et_ names from et_content to et_register_psw_show are blank finals set in the static
     * block (2131296554 to 2131296568), while et_validation_psw just below keeps its own
     * initializer (2131296570).
     */
    public static final int et_content;
    public static final int et_input_text;
    public static final int et_lenth;
    public static final int et_nick;
    public static final int et_phone;
    public static final int et_psw_one;
    public static final int et_psw_two;
    public static final int et_register_account;
    public static final int et_register_psw;
    public static final int et_register_psw_show;
    public static final int et_validation_psw = 2131296570;
    /**
     * The 21 exo_ fields have an initializer each and hold the consecutive numbers 2131296573 to
     * 2131296593, from exo_artwork to exo_track_selection_view.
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
    public static final int expand = 2131296594;
    public static final int expand_activities_button = 2131296595;
    public static final int expanded_menu = 2131296598;
    public static final int exposureCorrection = 2131296599;
    public static final int fade = 2131296600;
    /**
     * Blank final that gets 2131296601 in the static block, just below fill at 2131296602.
     */
    public static final int file_size;
    /**
     * The lower-case fill (2131296602) is a different field from FILL (2131296261).
     */
    public static final int fill = 2131296602;
    public static final int filled = 2131296605;
    public static final int filterControl1 = 2131296606;
    public static final int filterControl2 = 2131296607;
    public static final int filter_chip = 2131296608;
    public static final int first_day_of_month = 2131296609;
    public static final int fit = 2131296610;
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
     * h263 (2131296639) and h264 (2131296640) are adjacent. Digits sort by character here too.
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
    /**
     * Blank final that gets 2131296649 in the static block. The other hg_ name, ll_hg_number, is
     * also a blank final (2131296923).
     */
    public static final int hg_number_llyt;
    public static final int hms_message_text = 2131296651;
    public static final int hms_progress_bar = 2131296652;
    public static final int hms_progress_text = 2131296653;
    public static final int home = 2131296654;
    public static final int homeAsUp = 2131296655;
    public static final int horizontal = 2131296656;
    public static final int hour = 2131296657;
    /**
     * Blank final that gets 2131296661 in the static block. icon_bottom_menu_drawable follows at
     * 2131296669, and no field in this class holds 2131296662 to 2131296668.
     */
    public static final int icon;
    public static final int icon_bottom_menu_drawable = 2131296669;
    public static final int icon_group = 2131296670;
    /**
     * The four id_ names are blank finals set to 2131296673, 2131296674, 2131296675 and
     * 2131296677; ifRoom follows at 2131296679.
     */
    public static final int id_about;
    public static final int id_black;
    public static final int id_change_language;
    public static final int id_settings_role;
    public static final int ifRoom = 2131296679;
    public static final int ift_common_row_right = 2131296680;
    public static final int iftv_delete;
    public static final int image = 2131296682;
    public static final int image_loading = 2131296684;
    public static final int image_view_crop = 2131296685;
    /**
     * The 22 imgPenType_ fields hold 2131296686 to 2131296707 without a gap, in the alphabetical
     * order of their suffixes, from black to yellow.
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
    /**
     * img_avatar (2131296708) comes after every imgPenType_ entry because 'P' has a lower
     * character code than '_'. It is a blank final set in the static block.
     */
    public static final int img_avatar;
    public static final int img_tag_x = 2131296714;
    public static final int img_tag_y = 2131296715;
    public static final int img_user_avatar;
    public static final int incandescent = 2131296717;
    public static final int info = 2131296718;
    public static final int input_tag;
    public static final int input_tag_hint;
    public static final int input_tag_sise;
    public static final int invisible = 2131296723;
    public static final int italic = 2131296724;
    public static final int itemView = 2131296725;
    /**
     * item_ names alternate between the two forms: item_action (2131296726) and item_action_name
     * (2131296727) are blank finals, and item_action_right (2131296728) is initialized here.
     */
    public static final int item_action;
    public static final int item_action_name;
    public static final int item_action_right = 2131296728;
    public static final int item_action_split;
    public static final int item_avatar;
    public static final int item_flex_layout;
    public static final int item_label_rlly = 2131296732;
    public static final int item_letter_text;
    public static final int item_logo = 2131296734;
    public static final int item_pop_list_common_tx = 2131296736;
    public static final int item_preview_frameLayout = 2131296737;
    public static final int item_select_city_text;
    public static final int item_straight = 2131296739;
    public static final int item_sub_title;
    public static final int item_text_style_iv = 2131296741;
    public static final int item_text_style_tx = 2131296742;
    public static final int item_title;
    public static final int item_touch_helper_previous_elevation = 2131296744;
    public static final int iv;
    public static final int iv_album = 2131296746;
    /**
     * Blank final that gets 2131296747 in the static block, between iv_album (2131296746) and
     * iv_bottom_menu_drawable (2131296749).
     */
    public static final int iv_avatar;
    public static final int iv_bottom_menu_drawable = 2131296749;
    public static final int iv_camera_btn = 2131296750;
    public static final int iv_change_qrcode;
    public static final int iv_close = 2131296757;
    public static final int iv_coating = 2131296758;
    public static final int iv_common_cell_row_logo = 2131296759;
    public static final int iv_common_cell_row_style_logo = 2131296760;
    public static final int iv_complaint_avatar;
    public static final int iv_fullscreen = 2131296765;
    public static final int iv_icon = 2131296767;
    public static final int iv_image;
    public static final int iv_img_picker_folder_cover = 2131296769;
    public static final int iv_item_img_picker = 2131296784;
    public static final int iv_lable = 2131296786;
    public static final int iv_mute = 2131296796;
    public static final int iv_photograph = 2131296798;
    public static final int iv_play = 2131296799;
    public static final int iv_progress_icon = 2131296800;
    /**
     * Blank final that gets 2131296801 in the static block, between iv_progress_icon (2131296800)
     * and iv_share_icon (2131296803).
     */
    public static final int iv_qrcode;
    public static final int iv_share_icon = 2131296803;
    public static final int iv_share_qr_icon = 2131296804;
    public static final int iv_share_qr_user_avatar = 2131296805;
    public static final int iv_tab_icon = 2131296808;
    public static final int iv_take_photo_btn = 2131296809;
    public static final int iv_user_avatar;
    public static final int jpeg = 2131296816;
    public static final int jump_ad = 2131296817;
    public static final int label_board_iv = 2131296818;
    public static final int label_board_tx = 2131296819;
    public static final int labeled = 2131296821;
    public static final int largeLabel = 2131296822;
    public static final int last_select_day = 2131296823;
    public static final int last_select_day_ignore_current = 2131296824;
    public static final int launch_product_query = 2131296825;
    public static final int layout_agreement = 2131296826;
    public static final int layout_background = 2131296827;
    public static final int layout_bottom = 2131296828;
    /**
     * The five layout_cancellation_ fields are blank finals that get 2131296829 to 2131296833 in
     * the static block, and the initialized layout_progress follows at 2131296836.
     */
    public static final int layout_cancellation_contact;
    public static final int layout_cancellation_file;
    public static final int layout_cancellation_guide;
    public static final int layout_cancellation_tip;
    public static final int layout_cancellation_trend;
    public static final int layout_progress = 2131296836;
    public static final int layout_progress_holder = 2131296837;
    public static final int layout_secondary_progress = 2131296838;
    public static final int layout_top;
    public static final int left = 2131296840;
    public static final int left_title;
    /**
     * line1 (2131296843) and line3 (2131296844) are adjacent even though their suffixes skip a
     * number, so the suffix digit does not predict a field's number.
     */
    public static final int line1 = 2131296843;
    public static final int line3 = 2131296844;
    public static final int linear_hugou;
    public static final int linear_quick_login;
    public static final int link = 2131296848;
    public static final int listMode = 2131296849;
    public static final int list_item = 2131296850;
    public static final int liveness_surface_layout = 2131296851;
    public static final int liveness_tips = 2131296852;
    /**
     * The long ll_ list has many blank finals, from ll_account (2131296853) to ll_user_info
     * (2131297028), mixed with initialized entries such as ll_baseContent_container (2131296864).
     * For each name, look up which form it has before using it in a constant expression.
     */
    public static final int ll_account;
    public static final int ll_account_llyt;
    public static final int ll_api;
    public static final int ll_auto_play;
    public static final int ll_avatar;
    public static final int ll_bar_change;
    public static final int ll_bar_normal;
    public static final int ll_baseContent_container = 2131296864;
    public static final int ll_birthday;
    public static final int ll_birthday_container;
    public static final int ll_bottom_btn;
    public static final int ll_bottom_exception;
    public static final int ll_bottom_menu_container = 2131296870;
    public static final int ll_bottom_menu_parent_container = 2131296871;
    public static final int ll_btn_modify;
    public static final int ll_btn_qr_code;
    public static final int ll_btn_save;
    public static final int ll_cancel_cancellation;
    public static final int ll_cancellation;
    public static final int ll_cancellation_item_contact = 2131296883;
    public static final int ll_cancellation_item_file = 2131296884;
    public static final int ll_cancellation_item_trend = 2131296885;
    public static final int ll_cancellation_tip = 2131296886;
    public static final int ll_change_phone;
    public static final int ll_common_cell_container = 2131296889;
    public static final int ll_complaint_item;
    public static final int ll_complaint_object;
    public static final int ll_complaint_record;
    public static final int ll_container;
    public static final int ll_corner;
    public static final int ll_custom_toast = 2131296900;
    public static final int ll_custom_toast_box = 2131296901;
    public static final int ll_delete_card = 2131296902;
    public static final int ll_edit_container = 2131296904;
    public static final int ll_enable_blur;
    public static final int ll_features;
    public static final int ll_feedback;
    public static final int ll_feedback_record;
    public static final int ll_font_size;
    public static final int ll_general_settings;
    public static final int ll_guide_change;
    public static final int ll_guide_del;
    public static final int ll_guide_proposal;
    public static final int ll_guide_report;
    public static final int ll_guide_set;
    public static final int ll_guide_transfer;
    public static final int ll_hg_number;
    public static final int ll_huodong;
    public static final int ll_images;
    /**
     * ll_item (2131296927) is initialized here, while the longer ll_item_ names before
     * ll_item_contact are blank finals, for example ll_item_add_way (2131296933).
     */
    public static final int ll_item = 2131296927;
    public static final int ll_item_add_way;
    public static final int ll_item_artificial_complaints;
    public static final int ll_item_contact = 2131296943;
    public static final int ll_item_deputy;
    public static final int ll_item_face_verification;
    public static final int ll_item_friend_verification;
    public static final int ll_item_message;
    public static final int ll_item_more_set;
    public static final int ll_item_personal_info;
    public static final int ll_item_sms_verification;
    public static final int ll_item_voice_verification;
    public static final int ll_left_header = 2131296964;
    public static final int ll_log;
    public static final int ll_login_out;
    public static final int ll_longpic;
    public static final int ll_menu_container = 2131296973;
    public static final int ll_modify_psw;
    public static final int ll_mute_video;
    public static final int ll_nickname;
    public static final int ll_notice;
    public static final int ll_other_login;
    public static final int ll_popBox = 2131296988;
    public static final int ll_pop_item = 2131296989;
    public static final int ll_preview_container_check = 2131296990;
    public static final int ll_privacy_add_way = 2131296991;
    public static final int ll_privacy_other = 2131296992;
    public static final int ll_privacy_pan = 2131296993;
    public static final int ll_privacy_profiles = 2131296994;
    public static final int ll_privacy_trend = 2131296995;
    public static final int ll_procedure = 2131296996;
    public static final int ll_pwd;
    public static final int ll_qr_container = 2131296998;
    public static final int ll_result;
    public static final int ll_select_user;
    public static final int ll_sex;
    public static final int ll_share_card = 2131297017;
    public static final int ll_sure_cancellation;
    public static final int ll_tap = 2131297022;
    public static final int ll_target;
    public static final int ll_update;
    public static final int ll_user_info;
    public static final int loading = 2131297030;
    public static final int lock_screen = 2131297032;
    public static final int lottie_layer_name = 2131297033;
    public static final int masked = 2131297038;
    public static final int media_actions = 2131297039;
    /**
     * menu_activity_tag and menu_list are blank finals set to 2131297040 and 2131297041; the
     * initialized menu_text_ fields continue from 2131297042.
     */
    public static final int menu_activity_tag;
    public static final int menu_list;
    public static final int menu_text_color = 2131297042;
    public static final int menu_text_color_iv = 2131297043;
    public static final int menu_text_link = 2131297044;
    public static final int menu_text_size = 2131297045;
    public static final int menu_text_style = 2131297046;
    public static final int message = 2131297047;
    public static final int middle = 2131297048;
    public static final int min = 2131297049;
    public static final int mini = 2131297050;
    /**
     * mode_all, mode_fix and mode_only_current hold 2131297051 to 2131297053, and mon follows at
     * 2131297059. No field in this class holds a number in between.
     */
    public static final int mode_all = 2131297051;
    public static final int mode_fix = 2131297052;
    public static final int mode_only_current = 2131297053;
    public static final int mon = 2131297059;
    public static final int mono = 2131297060;
    public static final int month = 2131297061;
    public static final int month_grid = 2131297062;
    public static final int month_navigation_bar = 2131297063;
    public static final int month_navigation_fragment_toggle = 2131297064;
    public static final int month_navigation_next = 2131297065;
    public static final int month_navigation_previous = 2131297066;
    public static final int month_title = 2131297067;
    /**
     * The 19 mtrl_ fields hold 2131297068 to 2131297086 without a gap.
     */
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
    public static final int name_card_address = 2131297090;
    public static final int name_card_email = 2131297091;
    public static final int name_card_mobile = 2131297092;
    public static final int name_layout = 2131297093;
    public static final int name_textview = 2131297094;
    public static final int navigation_header_container = 2131297095;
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
    public static final int only_month_view = 2131297110;
    public static final int only_week_view = 2131297111;
    /**
     * options1 to options3 hold 2131297112 to 2131297114, and optionspicker follows at 2131297115.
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
    public static final int percent = 2131297125;
    public static final int picture = 2131297127;
    public static final int pin = 2131297128;
    public static final int pop_common_list = 2131297129;
    public static final int pop_list_common_cancel = 2131297130;
    public static final int pop_list_common_title = 2131297131;
    public static final int preview_layout = 2131297132;
    public static final int preview_view = 2131297133;
    /**
     * Blank final that gets 2131297134 in the static block, just before progress at 2131297135.
     */
    public static final int privacy;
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
    /**
     * rcy_list_contact is a blank final (2131297151), while rcy_list_file (2131297152) and
     * rcy_list_trend (2131297153) are initialized here.
     */
    public static final int rcy_list_contact;
    public static final int rcy_list_file = 2131297152;
    public static final int rcy_list_trend = 2131297153;
    public static final int rectangle = 2131297154;
    public static final int recycle_choose_list = 2131297155;
    public static final int recycle_item;
    /**
     * recyclerView (2131297158) and recyclerView_third_party_login (2131297159) are blank finals,
     * and register_mode_name (2131297161) is one too.
     */
    public static final int recyclerView;
    public static final int recyclerView_third_party_login;
    public static final int register_mode_name;
    public static final int repeatPlay = 2131297164;
    public static final int restart = 2131297165;
    public static final int restart_preview = 2131297166;
    public static final int return_scan_result = 2131297167;
    public static final int reverse = 2131297168;
    public static final int rg_text_style_color = 2131297169;
    public static final int rg_text_style_format = 2131297170;
    public static final int right = 2131297172;
    public static final int right_head_iv = 2131297173;
    public static final int right_head_line = 2131297174;
    public static final int right_head_tx = 2131297175;
    public static final int right_icon = 2131297176;
    public static final int right_side = 2131297177;
    public static final int right_title = 2131297178;
    public static final int rl_add_custom_layout = 2131297179;
    public static final int rl_bottom_tool_bar_container = 2131297182;
    public static final int rl_camera_bottom_container = 2131297184;
    public static final int rl_camera_top_custom = 2131297185;
    public static final int rl_common_cell_row_style_container = 2131297191;
    public static final int rl_common_cell_row_style_switch = 2131297192;
    public static final int rl_img_picker_bottom = 2131297205;
    public static final int rl_img_preview_bottom = 2131297206;
    public static final int rl_item_cover = 2131297211;
    public static final int rl_item_flex_container = 2131297212;
    public static final int rl_item_img_picker = 2131297213;
    public static final int rl_none = 2131297219;
    public static final int rl_share_custom_container = 2131297225;
    public static final int rl_switch_container;
    public static final int rlv_bottom_tool_bar = 2131297231;
    public static final int rlv_grid_menu = 2131297235;
    public static final int rlv_img_picker_list = 2131297236;
    public static final int rlv_list;
    public static final int rlv_pop_menus = 2131297239;
    public static final int rlv_share_grid_menu = 2131297241;
    public static final int rounded = 2131297243;
    public static final int row = 2131297244;
    public static final int row_reverse = 2131297245;
    /**
     * The 28 rte fields hold 2131297246 to 2131297273 without a gap, from rteAlignCenter to
     * rteUnderline.
     */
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
    /**
     * Blank final that gets 2131297275 in the static block, between rtv_msg_tip (2131297274) and
     * rv_topbar (2131297276).
     */
    public static final int rv_feedImages;
    public static final int rv_topbar = 2131297276;
    public static final int sample_image = 2131297277;
    public static final int sample_image_origin = 2131297278;
    public static final int sat = 2131297279;
    public static final int save_btn = 2131297280;
    public static final int save_image_matrix = 2131297281;
    public static final int save_non_transition_alpha = 2131297282;
    public static final int save_scale_type = 2131297283;
    /**
     * The lower-case scale (2131297284) is a different field from Scale (2131296279).
     */
    public static final int scale = 2131297284;
    public static final int scanner_view = 2131297285;
    public static final int screen = 2131297286;
    public static final int scrollIndicatorDown = 2131297288;
    public static final int scrollIndicatorUp = 2131297289;
    public static final int scrollView = 2131297290;
    public static final int scroll_layout = 2131297291;
    public static final int scrollable = 2131297292;
    public static final int search_badge = 2131297294;
    public static final int search_bar = 2131297295;
    public static final int search_button = 2131297296;
    /**
     * search_click, search_icon and search_key are blank finals (2131297297, 2131297301,
     * 2131297302) mixed in with initialized search_ fields such as search_close_btn (2131297298).
     */
    public static final int search_click;
    public static final int search_close_btn = 2131297298;
    public static final int search_edit_frame = 2131297299;
    public static final int search_go_btn = 2131297300;
    public static final int search_icon;
    public static final int search_key;
    public static final int search_llyt = 2131297303;
    public static final int search_mag_icon = 2131297304;
    public static final int search_plate = 2131297305;
    public static final int search_src_text = 2131297306;
    public static final int search_voice_btn = 2131297307;
    public static final int second = 2131297308;
    public static final int select_dialog_listview = 2131297310;
    public static final int selected = 2131297312;
    public static final int shortcut = 2131297313;
    public static final int showCustom = 2131297314;
    public static final int showHome = 2131297315;
    public static final int showTitle = 2131297316;
    public static final int shrink = 2131297317;
    public static final int single_mode = 2131297318;
    public static final int size_layout = 2131297319;
    public static final int slide = 2131297321;
    /**
     * slv_register_content and slv_setpsw_content are blank finals set to 2131297322 and
     * 2131297323.
     */
    public static final int slv_register_content;
    public static final int slv_setpsw_content;
    public static final int smallLabel = 2131297324;
    public static final int small_close = 2131297325;
    public static final int small_id = 2131297326;
    public static final int snackbar_action = 2131297327;
    public static final int snackbar_text = 2131297328;
    public static final int space_around = 2131297331;
    public static final int space_between = 2131297332;
    public static final int space_evenly = 2131297333;
    public static final int spacer = 2131297334;
    public static final int spherical_view = 2131297335;
    public static final int spinnerImageView = 2131297336;
    /**
     * Blank final that gets 2131297337 in the static block, between spinnerImageView (2131297336)
     * and split_action_bar (2131297338).
     */
    public static final int spinner_app_change_evn;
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
    public static final int stereo = 2131297352;
    public static final int stretch = 2131297353;
    public static final int submenuarrow = 2131297357;
    public static final int submit_area = 2131297358;
    public static final int sun = 2131297359;
    public static final int surface = 2131297360;
    public static final int surface_container = 2131297361;
    public static final int surface_view = 2131297362;
    public static final int surface_view_root = 2131297363;
    public static final int sw_cell_row_changer = 2131297366;
    public static final int tabMode = 2131297385;
    /**
     * The eight tag_ fields hold 2131297386 to 2131297393 without a gap.
     */
    public static final int tag_accessibility_actions = 2131297386;
    public static final int tag_accessibility_clickable_spans = 2131297387;
    public static final int tag_accessibility_heading = 2131297388;
    public static final int tag_accessibility_pane_title = 2131297389;
    public static final int tag_screen_reader_focusable = 2131297390;
    public static final int tag_transition_group = 2131297391;
    public static final int tag_unhandled_key_event_manager = 2131297392;
    public static final int tag_unhandled_key_listeners = 2131297393;
    public static final int takePicture = 2131297394;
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
    public static final int tvTitle = 2131297439;
    /**
     * Blank final that gets 2131297440 in the static block. It sorts after tvTitle (2131297439)
     * because 'T' is below '_', and it comes before tv_add_text (2131297444).
     */
    public static final int tv_HgID;
    public static final int tv_add_text;
    public static final int tv_appVersion;
    public static final int tv_bar_pack_up = 2131297449;
    public static final int tv_birth_text;
    public static final int tv_bottom;
    public static final int tv_bottom_btn_contact;
    public static final int tv_bottom_btn_text;
    public static final int tv_bottom_menu_text = 2131297455;
    public static final int tv_bottom_tip = 2131297457;
    public static final int tv_btn_restart = 2131297461;
    public static final int tv_btn_start = 2131297463;
    public static final int tv_btn_text;
    public static final int tv_close;
    public static final int tv_code_error_tip = 2131297474;
    public static final int tv_code_tip = 2131297475;
    public static final int tv_common_cell_required_sign = 2131297477;
    public static final int tv_common_cell_row_desc = 2131297478;
    public static final int tv_common_cell_row_label = 2131297479;
    public static final int tv_common_cell_row_style_text = 2131297480;
    public static final int tv_common_flex = 2131297481;
    public static final int tv_common_folder_name_length = 2131297482;
    public static final int tv_contact_label;
    public static final int tv_content;
    public static final int tv_country;
    public static final int tv_create_time;
    public static final int tv_current = 2131297489;
    public static final int tv_device_action;
    public static final int tv_device_name;
    public static final int tv_device_time;
    public static final int tv_dialog_cancel = 2131297500;
    public static final int tv_dialog_confirm = 2131297501;
    public static final int tv_dialog_content = 2131297502;
    public static final int tv_dialog_title = 2131297503;
    public static final int tv_duration = 2131297504;
    public static final int tv_error_tip;
    public static final int tv_focus1 = 2131297518;
    public static final int tv_focus2 = 2131297519;
    public static final int tv_get_code = 2131297520;
    public static final int tv_hasNewFeedback_tip = 2131297529;
    public static final int tv_images_label;
    public static final int tv_img_picker_folder_name = 2131297532;
    public static final int tv_img_picker_source = 2131297533;
    public static final int tv_input_filter_tip = 2131297534;
    public static final int tv_item_img_picker_duration = 2131297558;
    public static final int tv_language;
    public static final int tv_location;
    public static final int tv_menu_icon = 2131297573;
    public static final int tv_menu_title = 2131297574;
    public static final int tv_name;
    public static final int tv_nickName;
    public static final int tv_num_tip = 2131297587;
    public static final int tv_optional;
    public static final int tv_other_login;
    public static final int tv_phone;
    public static final int tv_photo = 2131297593;
    public static final int tv_pic_label;
    public static final int tv_pop_text = 2131297595;
    public static final int tv_pop_title = 2131297596;
    public static final int tv_progress = 2131297597;
    public static final int tv_protocol_link;
    public static final int tv_reg_time;
    public static final int tv_register_account_exception;
    public static final int tv_register_get_code;
    public static final int tv_register_mode_tip;
    public static final int tv_reply_detail;
    public static final int tv_reply_result;
    public static final int tv_reply_tel;
    public static final int tv_reply_time;
    public static final int tv_reply_title;
    public static final int tv_result_code;
    public static final int tv_result_doing;
    public static final int tv_result_link_tip;
    public static final int tv_search_hint_text;
    public static final int tv_select;
    public static final int tv_share_cancel = 2131297623;
    public static final int tv_share_name = 2131297624;
    public static final int tv_share_qr_tip = 2131297625;
    public static final int tv_share_qr_user_desc = 2131297626;
    public static final int tv_share_qr_user_name = 2131297627;
    public static final int tv_share_text;
    public static final int tv_share_title = 2131297629;
    public static final int tv_sub;
    public static final int tv_tab_title = 2131297634;
    public static final int tv_tel_label;
    public static final int tv_text = 2131297637;
    public static final int tv_time;
    public static final int tv_title;
    public static final int tv_top;
    /**
     * The six tv_transfer_data_ fields hold 2131297644 to 2131297649 without a gap.
     */
    public static final int tv_transfer_data_all = 2131297644;
    public static final int tv_transfer_data_chat_msg = 2131297645;
    public static final int tv_transfer_data_cloud_disk = 2131297646;
    public static final int tv_transfer_data_contacts = 2131297647;
    public static final int tv_transfer_data_personal_files = 2131297648;
    public static final int tv_transfer_data_sure = 2131297649;
    /**
     * tv_user_name and tv_user_status are blank finals set to 2131297663 and 2131297664, just
     * before tv_validation_error_tip at 2131297665.
     */
    public static final int tv_user_name;
    public static final int tv_user_status;
    public static final int tv_validation_error_tip = 2131297665;
    public static final int tv_validation_submit = 2131297666;
    public static final int tv_video = 2131297670;
    public static final int tv_word_length;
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
    public static final int view_cover = 2131297692;
    public static final int view_line = 2131297693;
    public static final int view_offset_helper = 2131297694;
    public static final int view_overlay = 2131297695;
    public static final int view_share_menus = 2131297697;
    public static final int viewfinder_view = 2131297698;
    public static final int visible = 2131297699;
    public static final int visible_removing_fragment_view_tag = 2131297700;
    public static final int volume_progressbar = 2131297701;
    /**
     * Blank final that gets 2131297703 in the static block, the highest number the block assigns.
     */
    public static final int wbv;
    public static final int when_playing = 2131297704;
    public static final int widget_container = 2131297706;
    public static final int withText = 2131297707;
    public static final int wrap = 2131297708;
    public static final int wrap_content = 2131297709;
    public static final int wrap_reverse = 2131297710;
    public static final int year = 2131297711;
    /**
     * zoom holds 2131297712, the largest number of any field in this class.
     */
    public static final int zoom = 2131297712;

    /**
     * Being private, the constructor can be called only from inside this class, and no shown code
     * calls it, so no instance is ever made.
     */
    private R$id() {
    }

    static {
        // Runs once, when the class is initialized, for example on the first outside read of a
        // blank final such as action_done. Reading an initialized constant such as BLOCK does not
        // trigger it, because javac has already copied that value into the reading class. Each
        // blank final must be assigned here exactly once: dropping a line or assigning a field
        // twice is a compile error. No assignment reads another field, so their order does not
        // change any result.
        action_done = 2131296331;
        action_llyt = 2131296334;
        agreement = 2131296353;
        asp_setting_change_evn = 2131296373;
        baseEmptyView = 2131296383;
        baseRecyclerView = 2131296384;
        baseRefreshLayout = 2131296385;
        base_snack_bar = 2131296391;
        // The assignments follow the same name order as the declarations, so btn_birthday_save
        // (2131296404) is set before btn_commit (2131296407). Keeping that order makes it easier
        // to find a field's line when adding one.
        btn_birthday_save = 2131296404;
        btn_commit = 2131296407;
        btn_quick_register_login = 2131296410;
        btn_register_login = 2131296411;
        btn_save = 2131296412;
        btn_save_operate = 2131296413;
        btn_sure_submit = 2131296414;
        cb_check = 2131296426;
        cb_login_show_psw = 2131296430;
        cb_register_mode = 2131296432;
        cb_show_psw_one = 2131296433;
        cb_show_psw_two = 2131296434;
        cell_common_equip_manager = 2131296436;
        cell_hugou_goudrive = 2131296437;
        change_code = 2131296442;
        change_code_get_code = 2131296443;
        change_code_show_psw = 2131296444;
        change_phone_llyt = 2131296445;
        city_recycler_dialog = 2131296456;
        city_recycler_letter_text = 2131296457;
        city_recycler_navigation_view = 2131296458;
        city_recycler_recycler = 2131296459;
        civ_avatar = 2131296460;
        civ_save = 2131296461;
        civ_share = 2131296462;
        contact_avatar = 2131296474;
        contact_name = 2131296475;
        contact_status = 2131296476;
        contact_subcription = 2131296477;
        // Changing a number in this block takes effect for every reader without recompiling it,
        // because these fields are read at run time. Changing an initializer in the declarations
        // above affects other classes only after they are recompiled, since they hold copied
        // constants.
        ed_input = 2131296528;
        edit_search = 2131296533;
        et_content = 2131296554;
        et_input_text = 2131296556;
        et_lenth = 2131296558;
        et_nick = 2131296562;
        et_phone = 2131296563;
        et_psw_one = 2131296564;
        et_psw_two = 2131296565;
        et_register_account = 2131296566;
        et_register_psw = 2131296567;
        et_register_psw_show = 2131296568;
        file_size = 2131296601;
        hg_number_llyt = 2131296649;
        // icon gets 2131296661 here, the number its declaration left out.
        icon = 2131296661;
        id_about = 2131296673;
        id_black = 2131296674;
        id_change_language = 2131296675;
        id_settings_role = 2131296677;
        iftv_delete = 2131296681;
        img_avatar = 2131296708;
        img_user_avatar = 2131296716;
        input_tag = 2131296720;
        input_tag_hint = 2131296721;
        input_tag_sise = 2131296722;
        item_action = 2131296726;
        item_action_name = 2131296727;
        item_action_split = 2131296729;
        item_avatar = 2131296730;
        item_flex_layout = 2131296731;
        item_letter_text = 2131296733;
        item_select_city_text = 2131296738;
        item_sub_title = 2131296740;
        item_title = 2131296743;
        iv = 2131296745;
        iv_avatar = 2131296747;
        iv_change_qrcode = 2131296751;
        iv_complaint_avatar = 2131296761;
        iv_image = 2131296768;
        iv_qrcode = 2131296801;
        iv_user_avatar = 2131296814;
        layout_cancellation_contact = 2131296829;
        layout_cancellation_file = 2131296830;
        layout_cancellation_guide = 2131296831;
        layout_cancellation_tip = 2131296832;
        layout_cancellation_trend = 2131296833;
        layout_top = 2131296839;
        left_title = 2131296841;
        linear_hugou = 2131296845;
        linear_quick_login = 2131296847;
        // The ll_ assignments run from 2131296853 to 2131297028 in rising order, matching the
        // order of their declarations above.
        ll_account = 2131296853;
        ll_account_llyt = 2131296854;
        ll_api = 2131296858;
        ll_auto_play = 2131296859;
        ll_avatar = 2131296860;
        ll_bar_change = 2131296862;
        ll_bar_normal = 2131296863;
        ll_birthday = 2131296865;
        ll_birthday_container = 2131296866;
        ll_bottom_btn = 2131296868;
        ll_bottom_exception = 2131296869;
        ll_btn_modify = 2131296876;
        ll_btn_qr_code = 2131296877;
        ll_btn_save = 2131296878;
        ll_cancel_cancellation = 2131296881;
        ll_cancellation = 2131296882;
        ll_change_phone = 2131296887;
        ll_complaint_item = 2131296890;
        ll_complaint_object = 2131296891;
        ll_complaint_record = 2131296892;
        ll_container = 2131296893;
        ll_corner = 2131296895;
        ll_enable_blur = 2131296905;
        ll_features = 2131296907;
        ll_feedback = 2131296908;
        ll_feedback_record = 2131296909;
        ll_font_size = 2131296910;
        ll_general_settings = 2131296911;
        ll_guide_change = 2131296917;
        ll_guide_del = 2131296918;
        ll_guide_proposal = 2131296919;
        ll_guide_report = 2131296920;
        ll_guide_set = 2131296921;
        ll_guide_transfer = 2131296922;
        ll_hg_number = 2131296923;
        ll_huodong = 2131296925;
        ll_images = 2131296926;
        ll_item_add_way = 2131296933;
        ll_item_artificial_complaints = 2131296934;
        ll_item_deputy = 2131296949;
        ll_item_face_verification = 2131296950;
        ll_item_friend_verification = 2131296951;
        ll_item_message = 2131296952;
        ll_item_more_set = 2131296953;
        ll_item_personal_info = 2131296954;
        ll_item_sms_verification = 2131296955;
        // ll_item_voice_verification gets 2131296961, a jump of six from ll_item_sms_verification
        // (2131296955). No blank final here takes the numbers in between.
        ll_item_voice_verification = 2131296961;
        ll_log = 2131296967;
        ll_login_out = 2131296968;
        ll_longpic = 2131296969;
        ll_modify_psw = 2131296974;
        ll_mute_video = 2131296980;
        ll_nickname = 2131296984;
        ll_notice = 2131296985;
        ll_other_login = 2131296987;
        ll_pwd = 2131296997;
        ll_result = 2131297000;
        ll_select_user = 2131297015;
        ll_sex = 2131297016;
        ll_sure_cancellation = 2131297020;
        ll_target = 2131297023;
        ll_update = 2131297026;
        ll_user_info = 2131297028;
        menu_activity_tag = 2131297040;
        menu_list = 2131297041;
        privacy = 2131297134;
        rcy_list_contact = 2131297151;
        recycle_item = 2131297156;
        // recyclerView gets 2131297158 and recyclerView_third_party_login the next number,
        // 2131297159.
        recyclerView = 2131297158;
        recyclerView_third_party_login = 2131297159;
        register_mode_name = 2131297161;
        rl_switch_container = 2131297227;
        rlv_list = 2131297237;
        rv_feedImages = 2131297275;
        search_click = 2131297297;
        search_icon = 2131297301;
        search_key = 2131297302;
        slv_register_content = 2131297322;
        slv_setpsw_content = 2131297323;
        spinner_app_change_evn = 2131297337;
        // tv_HgID is the first of the tv_ assignments at 2131297440. The rest rise from there to
        // tv_word_length at 2131297672.
        tv_HgID = 2131297440;
        tv_add_text = 2131297444;
        tv_appVersion = 2131297447;
        tv_birth_text = 2131297450;
        tv_bottom = 2131297451;
        tv_bottom_btn_contact = 2131297453;
        tv_bottom_btn_text = 2131297454;
        tv_btn_text = 2131297464;
        tv_close = 2131297473;
        tv_contact_label = 2131297485;
        tv_content = 2131297486;
        tv_country = 2131297487;
        tv_create_time = 2131297488;
        tv_device_action = 2131297497;
        tv_device_name = 2131297498;
        tv_device_time = 2131297499;
        tv_error_tip = 2131297513;
        tv_images_label = 2131297531;
        tv_language = 2131297567;
        tv_location = 2131297569;
        tv_name = 2131297582;
        tv_nickName = 2131297585;
        tv_optional = 2131297589;
        tv_other_login = 2131297591;
        tv_phone = 2131297592;
        tv_pic_label = 2131297594;
        tv_protocol_link = 2131297598;
        tv_reg_time = 2131297601;
        tv_register_account_exception = 2131297602;
        tv_register_get_code = 2131297603;
        tv_register_mode_tip = 2131297604;
        tv_reply_detail = 2131297607;
        tv_reply_result = 2131297608;
        tv_reply_tel = 2131297609;
        tv_reply_time = 2131297610;
        tv_reply_title = 2131297611;
        tv_result_code = 2131297612;
        tv_result_doing = 2131297613;
        tv_result_link_tip = 2131297614;
        tv_search_hint_text = 2131297617;
        tv_select = 2131297621;
        tv_share_text = 2131297628;
        tv_sub = 2131297632;
        tv_tel_label = 2131297636;
        tv_time = 2131297640;
        tv_title = 2131297641;
        tv_top = 2131297643;
        tv_user_name = 2131297663;
        tv_user_status = 2131297664;
        tv_word_length = 2131297672;
        // wbv gets 2131297703, the last and largest number this block assigns. It is still below
        // zoom (2131297712), which has its own initializer.
        wbv = 2131297703;
    }
}
