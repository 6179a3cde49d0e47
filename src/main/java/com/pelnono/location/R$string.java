/*
 * Holds integer identifiers for text entries, one public static final int per name, in the shape
 * of an Android R class whose values are passed to calls such as Context.getString(int) or
 * TextView.setText(int). Most fields get their value inline, which makes them compile-time
 * constants that javac copies into the code that reads them. Fifteen fields are blank finals that
 * the static initializer at the end assigns, so reads of those go to the field at run time. The
 * class holds only static state, and its constructor is private.
 */
package com.pelnono.location;

/**
 * Declared final so no subclass can add to or shadow these ids. Code elsewhere names fields
 * directly, as in R$string.cancel. A constant field's value is inlined at compile time, and
 * reading it does not load or initialize this class.
 */
public final class R$string {
   /**
    * Smallest value in the class, 2131755008. Every value here is a positive int below
    * Integer.MAX_VALUE (2147483647), so none is zero, negative or overflowing. It sits below every
    * abc_ id because uppercase 'E' (code point 69) sorts before lowercase 'a' (97), and the values
    * mostly follow the code-point order of the names.
    */
   public static final int English = 2131755008;
   /**
    * The abc_ run is consecutive. It has 27 fields, from 2131755015 here to 2131755041 at
    * abc_toolbar_collapse_description, and each is one above the one before.
    */
   public static final int abc_action_bar_home_description = 2131755015;
   public static final int abc_action_bar_up_description = 2131755016;
   public static final int abc_action_menu_overflow_description = 2131755017;
   public static final int abc_action_mode_done = 2131755018;
   public static final int abc_activity_chooser_view_see_all = 2131755019;
   public static final int abc_activitychooserview_choose_application = 2131755020;
   public static final int abc_capital_off = 2131755021;
   public static final int abc_capital_on = 2131755022;
   public static final int abc_menu_alt_shortcut_label = 2131755023;
   public static final int abc_menu_ctrl_shortcut_label = 2131755024;
   public static final int abc_menu_delete_shortcut_label = 2131755025;
   public static final int abc_menu_enter_shortcut_label = 2131755026;
   public static final int abc_menu_function_shortcut_label = 2131755027;
   public static final int abc_menu_meta_shortcut_label = 2131755028;
   public static final int abc_menu_shift_shortcut_label = 2131755029;
   public static final int abc_menu_space_shortcut_label = 2131755030;
   public static final int abc_menu_sym_shortcut_label = 2131755031;
   public static final int abc_prepend_shortcut_label = 2131755032;
   public static final int abc_search_hint = 2131755033;
   public static final int abc_searchview_description_clear = 2131755034;
   public static final int abc_searchview_description_query = 2131755035;
   public static final int abc_searchview_description_search = 2131755036;
   public static final int abc_searchview_description_submit = 2131755037;
   public static final int abc_searchview_description_voice = 2131755038;
   public static final int abc_shareactionprovider_share_with = 2131755039;
   public static final int abc_shareactionprovider_share_with_application = 2131755040;
   public static final int abc_toolbar_collapse_description = 2131755041;
   /**
    * Neighbouring values are not always one apart. abc_toolbar_collapse_description is 2131755041
    * and account is 2131755044, a step of 3. A field's value therefore can't be worked out from
    * the field above it and must be read by name.
    */
   public static final int account = 2131755044;
   public static final int account_authorization = 2131755046;
   public static final int account_exception = 2131755052;
   public static final int account_set_psw_success = 2131755060;
   public static final int acct_canc = 2131755063;
   public static final int acct_canc_success = 2131755072;
   public static final int active = 2131755085;
   public static final int add = 2131755089;
   /**
    * Blank final with no initializer, so it is not a compile-time constant. The static block sets
    * it to 2131755104, and any read of it runs that block first. Because it is not a constant, it
    * can't serve as a case label in a switch. Its value is one above add_address_btn (2131755103)
    * on the next line, even though it is declared before that field.
    */
   public static final int add_address_title;
   public static final int add_address_btn = 2131755103;
   public static final int add_card = 2131755108;
   public static final int add_contacts = 2131755112;
   public static final int add_contacts_phone = 2131755113;
   public static final int add_tag = 2131755146;
   public static final int added = 2131755156;
   public static final int addressbook_friend_search = 2131755169;
   public static final int age = 2131755188;
   public static final int agree_agreement = 2131755194;
   public static final int agree_relation = 2131755195;
   public static final int agreement_nav_title = 2131755197;
   public static final int ait = 2131755200;
   public static final int album = 2131755201;
   public static final int album_error_tip = 2131755205;
   public static final int album_group = 2131755206;
   public static final int album_max_tip = 2131755207;
   public static final int album_name_default = 2131755208;
   public static final int album_selected = 2131755209;
   public static final int album_str = 2131755210;
   public static final int album_text = 2131755211;
   public static final int all = 2131755212;
   public static final int all_records_text = 2131755217;
   public static final int all_ressources = 2131755219;
   public static final int all_select = 2131755220;
   public static final int all_select_cancel = 2131755221;
   /**
    * Holds 2131755228, one below app_about (2131755229). In code-point order the capital 'C' (67)
    * comes before the lowercase 'a' (97), so app_Copyright ranks first despite its later letters.
    */
   public static final int app_Copyright = 2131755228;
   public static final int app_about = 2131755229;
   public static final int app_account_authorization = 2131755230;
   public static final int app_address_book = 2131755231;
   public static final int app_all_map_member = 2131755232;
   public static final int app_blacklist = 2131755233;
   public static final int app_cancel = 2131755235;
   /**
    * The three app_evn_ fields are consecutive: debug 2131755236, release 2131755237 and test
    * 2131755238.
    */
   public static final int app_evn_debug = 2131755236;
   public static final int app_evn_release = 2131755237;
   public static final int app_evn_test = 2131755238;
   public static final int app_get_code = 2131755239;
   public static final int app_hugou_start = 2131755240;
   public static final int app_log = 2131755246;
   public static final int app_log_detail = 2131755247;
   public static final int app_login = 2131755248;
   /**
    * Blank final that the static block sets to 2131755249. The value falls between app_login
    * (2131755248) and app_name (2131755253), as its name would place it. As with every
    * non-constant field here, reading it forces initialization of R$string.
    */
   public static final int app_map;
   public static final int app_name = 2131755253;
   public static final int app_next_step = 2131755254;
   public static final int app_personal = 2131755255;
   public static final int app_personal_info = 2131755256;
   public static final int app_personal_jurisdiction = 2131755257;
   public static final int app_resend_code = 2131755259;
   public static final int app_retrieve_code = 2131755260;
   public static final int appbar_scrolling_view_behavior = 2131755263;
   public static final int aquarius = 2131755278;
   public static final int are_image_insert_hint = 2131755279;
   public static final int aries = 2131755282;
   public static final int askfor_invite_code_tip = 2131755283;
   public static final int audio = 2131755296;
   public static final int audit_result_warn_tip = 2131755308;
   public static final int authority = 2131755309;
   public static final int auto_play = 2131755312;
   public static final int avatar = 2131755313;
   public static final int back = 2131755314;
   public static final int back_icon = 2131755315;
   public static final int back_title_format = 2131755316;
   public static final int baiDuMap = 2131755319;
   public static final int baiDuMap_package_name = 2131755320;
   public static final int batch_hide_file = 2131755323;
   public static final int batch_operate = 2131755324;
   public static final int bind = 2131755327;
   public static final int bind_goudrive_btn_text = 2131755328;
   public static final int bind_goudrive_tip = 2131755329;
   public static final int bind_hgid = 2131755330;
   public static final int bind_new_number = 2131755331;
   public static final int bind_now = 2131755332;
   public static final int bind_phone = 2131755333;
   public static final int birthday = 2131755336;
   public static final int birthday2 = 2131755337;
   public static final int birthday_text_format = 2131755338;
   public static final int bottom_sheet_behavior = 2131755342;
   public static final int btn_agreement = 2131755346;
   public static final int btn_agreement_acct_canc = 2131755347;
   public static final int btn_cancel = 2131755350;
   public static final int btn_no_save = 2131755354;
   public static final int btn_save = 2131755356;
   public static final int burn_avatar = 2131755362;
   public static final int business_card = 2131755365;
   public static final int business_card_info = 2131755366;
   public static final int camera_light = 2131755393;
   public static final int camera_light_off = 2131755394;
   public static final int camera_shot = 2131755395;
   public static final int camera_shotted = 2131755396;
   public static final int camera_swich = 2131755397;
   public static final int camera_text = 2131755398;
   public static final int cameraview_default_autofocus_marker = 2131755399;
   public static final int cancel = 2131755403;
   public static final int cancel_account_text = 2131755404;
   public static final int cancel_subcription = 2131755414;
   public static final int cancer = 2131755426;
   public static final int cannot_add_tofriend = 2131755427;
   public static final int capacity_format = 2131755428;
   public static final int capacity_not_enough_format_tip = 2131755429;
   public static final int capacity_not_enough_tip = 2131755430;
   public static final int capricorn = 2131755431;
   public static final int change = 2131755461;
   public static final int change_account = 2131755466;
   public static final int change_account_success = 2131755467;
   public static final int change_account_tip = 2131755468;
   public static final int change_security_psw = 2131755472;
   public static final int change_service = 2131755473;
   public static final int character_counter_content_description = 2131755476;
   public static final int character_counter_overflowed_content_description = 2131755477;
   public static final int character_counter_pattern = 2131755478;
   public static final int chat = 2131755479;
   public static final int chat_log = 2131755492;
   public static final int check_account = 2131755541;
   public static final int check_account_tip = 2131755542;
   public static final int check_version = 2131755545;
   public static final int china_mobile = 2131755547;
   public static final int china_telecom = 2131755548;
   public static final int china_unicom = 2131755549;
   public static final int chip_text = 2131755550;
   public static final int choice_addr = 2131755551;
   public static final int choose_friends = 2131755554;
   public static final int choose_language = 2131755557;
   public static final int chose_nor = 2131755559;
   public static final int chosen = 2131755560;
   public static final int city_choice = 2131755563;
   public static final int city_choice_hint = 2131755564;
   public static final int clause_confirm = 2131755565;
   public static final int clause_tip = 2131755566;
   public static final int clear_cache = 2131755570;
   public static final int clear_cache_toastMsg = 2131755571;
   public static final int clear_icon = 2131755573;
   public static final int clear_text_end_icon_content_description = 2131755574;
   public static final int click_content_copy = 2131755575;
   public static final int click_pop_outside_tip = 2131755580;
   public static final int click_to_collapse_text = 2131755581;
   public static final int close = 2131755587;
   public static final int close_black = 2131755588;
   public static final int cmcc_sdk_login_auth_failed = 2131755593;
   public static final int code_error = 2131755594;
   public static final int code_frequently = 2131755595;
   public static final int code_id = 2131755596;
   public static final int code_over_time = 2131755597;
   public static final int code_send_to = 2131755598;
   public static final int collect = 2131755599;
   public static final int commit = 2131755604;
   public static final int common_device_manage = 2131755605;
   public static final int common_equip_manager = 2131755606;
   public static final int common_operate_title = 2131755623;
   public static final int company = 2131755626;
   public static final int complaint = 2131755627;
   public static final int complaint_and_feedback = 2131755628;
   public static final int complaint_description = 2131755629;
   public static final int complaint_description_hint = 2131755630;
   public static final int complaint_detail = 2131755631;
   public static final int complaint_object = 2131755633;
   public static final int complaint_object_format = 2131755634;
   public static final int complaint_reason = 2131755637;
   public static final int complaint_record = 2131755638;
   public static final int confirm = 2131755640;
   public static final int confirm_size = 2131755642;
   /**
    * contact, contact_address and contact_number are blank finals that the static block sets to
    * 2131755658, 2131755659 and 2131755664. These values interleave with the constant fields
    * around them: contact_information is 2131755661 and contact_information_placeholder is
    * 2131755663.
    */
   public static final int contact;
   public static final int contact_address;
   public static final int contact_information = 2131755661;
   public static final int contact_information_placeholder = 2131755663;
   /**
    * Set to 2131755664 by the static block, one below contact_number1 (2131755665) on the next
    * line. Because it is not a compile-time constant, a switch over ids can't list it as a case,
    * though contact_number1 could be.
    */
   public static final int contact_number;
   public static final int contact_number1 = 2131755665;
   public static final int contact_person = 2131755667;
   public static final int content_copy_board_tip = 2131755668;
   public static final int continue_record = 2131755669;
   public static final int continue_scan_code = 2131755671;
   public static final int copy_success = 2131755675;
   public static final int corner = 2131755676;
   public static final int country_and_region = 2131755677;
   public static final int crop = 2131755686;
   public static final int cur_address = 2131755687;
   public static final int current_network_unavailability = 2131755690;
   /**
    * Blank final set to 2131755704. The next field, del_device, is 2131755707, a step of 3.
    */
   public static final int del_address;
   public static final int del_device = 2131755707;
   public static final int del_device_tip = 2131755708;
   public static final int del_forever = 2131755711;
   public static final int delete = 2131755717;
   public static final int delete1 = 2131755718;
   public static final int delete_card = 2131755719;
   public static final int delete_image_tip = 2131755723;
   public static final int desedepadding = 2131755779;
   public static final int detail_address = 2131755782;
   /**
    * The detect_ run is consecutive, with 13 fields from 2131755784 to 2131755796.
    */
   public static final int detect_face_in = 2131755784;
   public static final int detect_face_in_tip = 2131755785;
   public static final int detect_head_down = 2131755786;
   public static final int detect_head_left = 2131755787;
   public static final int detect_head_right = 2131755788;
   public static final int detect_head_up = 2131755789;
   public static final int detect_keep = 2131755790;
   public static final int detect_low_light = 2131755791;
   public static final int detect_no_face = 2131755792;
   public static final int detect_occ_face = 2131755793;
   public static final int detect_timeout = 2131755794;
   public static final int detect_zoom_in = 2131755795;
   public static final int detect_zoom_out = 2131755796;
   public static final int digits = 2131755807;
   public static final int dingwei = 2131755808;
   /**
    * Blank final set to 2131755809, one above dingwei (2131755808) on the line before.
    */
   public static final int direct_add;
   public static final int disbind_goudrive_tip = 2131755812;
   public static final int discard_recorded_tip = 2131755814;
   public static final int display = 2131755817;
   public static final int do_subcription = 2131755822;
   public static final int do_subcription1 = 2131755823;
   public static final int done = 2131755824;
   public static final int done_format = 2131755825;
   public static final int down_arrow = 2131755826;
   public static final int down_hg_more_apply = 2131755827;
   public static final int download_ing = 2131755831;
   public static final int download_more_apps = 2131755833;
   public static final int download_records = 2131755836;
   public static final int download_save_path_format = 2131755838;
   public static final int download_success = 2131755840;
   public static final int edit = 2131755843;
   /**
    * Blank final set to 2131755844, one above edit (2131755843).
    */
   public static final int edit_address;
   public static final int edit_long_pic = 2131755849;
   public static final int edit_nick_name = 2131755851;
   public static final int edit_tag = 2131755854;
   public static final int enable_blur = 2131755867;
   public static final int enter_specific = 2131755871;
   public static final int error_city_choice = 2131755964;
   public static final int error_code_overdue_hint = 2131755965;
   public static final int error_complaint_content = 2131755966;
   public static final int error_feedback_content = 2131755968;
   public static final int error_net_hint = 2131755976;
   /**
    * Blank final set to 2131755978. Between error_net_hint (2131755976) above and
    * exo_controls_fastforward_description (2131755998) below lies a step of 20.
    */
   public static final int error_phone_number_hint;
   /**
    * The exo_ run is consecutive. It has 32 fields, from 2131755998 here to 2131756029 at
    * exo_track_unknown.
    */
   public static final int exo_controls_fastforward_description = 2131755998;
   public static final int exo_controls_fullscreen_description = 2131755999;
   public static final int exo_controls_next_description = 2131756000;
   public static final int exo_controls_pause_description = 2131756001;
   public static final int exo_controls_play_description = 2131756002;
   public static final int exo_controls_previous_description = 2131756003;
   public static final int exo_controls_repeat_all_description = 2131756004;
   public static final int exo_controls_repeat_off_description = 2131756005;
   public static final int exo_controls_repeat_one_description = 2131756006;
   public static final int exo_controls_rewind_description = 2131756007;
   public static final int exo_controls_shuffle_description = 2131756008;
   public static final int exo_controls_stop_description = 2131756009;
   public static final int exo_download_completed = 2131756010;
   public static final int exo_download_description = 2131756011;
   public static final int exo_download_downloading = 2131756012;
   public static final int exo_download_failed = 2131756013;
   public static final int exo_download_notification_channel_name = 2131756014;
   public static final int exo_download_removing = 2131756015;
   public static final int exo_item_list = 2131756016;
   public static final int exo_track_bitrate = 2131756017;
   public static final int exo_track_mono = 2131756018;
   public static final int exo_track_resolution = 2131756019;
   public static final int exo_track_selection_auto = 2131756020;
   public static final int exo_track_selection_none = 2131756021;
   public static final int exo_track_selection_title_audio = 2131756022;
   public static final int exo_track_selection_title_text = 2131756023;
   public static final int exo_track_selection_title_video = 2131756024;
   public static final int exo_track_stereo = 2131756025;
   public static final int exo_track_surround = 2131756026;
   public static final int exo_track_surround_5_point_1 = 2131756027;
   public static final int exo_track_surround_7_point_1 = 2131756028;
   public static final int exo_track_unknown = 2131756029;
   public static final int exposed_dropdown_menu_content_description = 2131756032;
   public static final int expression = 2131756033;
   public static final int fab_transformation_scrim_behavior = 2131756035;
   public static final int fab_transformation_sheet_behavior = 2131756036;
   public static final int face_abandon_authentication = 2131756037;
   public static final int face_abandon_authentication_tip = 2131756038;
   public static final int face_msg_back = 2131756039;
   public static final int face_recognition = 2131756040;
   public static final int face_recognition_hint = 2131756041;
   public static final int failure_of_qrcode_parsing = 2131756042;
   public static final int fasongxiaoxi = 2131756043;
   public static final int features = 2131756045;
   public static final int feedback_description = 2131756046;
   public static final int feedback_detail = 2131756048;
   public static final int feedback_nav_title = 2131756049;
   public static final int feedback_record = 2131756050;
   public static final int female = 2131756051;
   /**
    * The fgh_ run is consecutive, with 7 fields from 2131756052 to 2131756058.
    */
   public static final int fgh_mask_bottom = 2131756052;
   public static final int fgh_mask_top_pull = 2131756053;
   public static final int fgh_mask_top_release = 2131756054;
   public static final int fgh_text_game_over = 2131756055;
   public static final int fgh_text_loading = 2131756056;
   public static final int fgh_text_loading_failed = 2131756057;
   public static final int fgh_text_loading_finish = 2131756058;
   public static final int file_text = 2131756070;
   /**
    * Blank final set to 2131756072. It sits between file_text (2131756070) and finish
    * (2131756073).
    */
   public static final int fill_in_the_area;
   public static final int finish = 2131756073;
   public static final int folder_name_format = 2131756079;
   public static final int follow_system = 2131756083;
   public static final int font_size = 2131756084;
   public static final int forget_psw = 2131756087;
   public static final int front_icon = 2131756093;
   public static final int gemini = 2131756096;
   public static final int general_settings = 2131756098;
   public static final int gengduo_icon = 2131756099;
   public static final int get_invite_code = 2131756103;
   public static final int get_location = 2131756105;
   public static final int give_up_text = 2131756107;
   public static final int gonggao = 2131756114;
   public static final int gongge_icon = 2131756115;
   public static final int graffiti = 2131756124;
   public static final int graffiti1 = 2131756125;
   public static final int guanbixianshi = 2131756210;
   public static final int guanxi_icon = 2131756211;
   public static final int guide_contact_num_tip = 2131756212;
   public static final int guide_contact_tip = 2131756213;
   public static final int guide_tip = 2131756214;
   public static final int help_feedback_text = 2131756217;
   public static final int hg_number_format = 2131756218;
   public static final int hgnumber_no_bindphone_tip = 2131756219;
   public static final int hide_bottom_view_on_scroll_behavior = 2131756232;
   public static final int hint_group_nick_name = 2131756252;
   public static final int hint_input_device_name = 2131756254;
   public static final int hint_nick_name = 2131756257;
   public static final int hint_nick_name_login = 2131756258;
   public static final int hint_password = 2131756259;
   public static final int hint_password_title = 2131756260;
   public static final int hint_verify_code = 2131756264;
   public static final int hint_verify_code_title = 2131756265;
   public static final int histroy_address = 2131756267;
   /**
    * The hms_ run is consecutive. It has 30 fields, from 2131756269 here to 2131756298 at
    * hms_update_title.
    */
   public static final int hms_abort = 2131756269;
   public static final int hms_abort_message = 2131756270;
   public static final int hms_base_google = 2131756271;
   public static final int hms_base_vmall = 2131756272;
   public static final int hms_bindfaildlg_message = 2131756273;
   public static final int hms_bindfaildlg_title = 2131756274;
   public static final int hms_cancel = 2131756275;
   public static final int hms_check_failure = 2131756276;
   public static final int hms_check_no_update = 2131756277;
   public static final int hms_checking = 2131756278;
   public static final int hms_confirm = 2131756279;
   public static final int hms_download_failure = 2131756280;
   public static final int hms_download_no_space = 2131756281;
   public static final int hms_download_retry = 2131756282;
   public static final int hms_downloading = 2131756283;
   public static final int hms_downloading_loading = 2131756284;
   public static final int hms_downloading_new = 2131756285;
   public static final int hms_gamebox_name = 2131756286;
   public static final int hms_install = 2131756287;
   public static final int hms_install_message = 2131756288;
   public static final int hms_push_channel = 2131756289;
   public static final int hms_push_google = 2131756290;
   public static final int hms_push_vmall = 2131756291;
   public static final int hms_retry = 2131756292;
   public static final int hms_update = 2131756293;
   public static final int hms_update_continue = 2131756294;
   public static final int hms_update_message = 2131756295;
   public static final int hms_update_message_new = 2131756296;
   public static final int hms_update_nettype = 2131756297;
   public static final int hms_update_title = 2131756298;
   public static final int hugouID = 2131756308;
   public static final int hugou_goudrive = 2131756309;
   public static final int hugou_login = 2131756310;
   public static final int hugou_not_exist = 2131756311;
   public static final int hugou_num_input_tip = 2131756312;
   public static final int hugou_user_agreement = 2131756314;
   public static final int i_want_feedback = 2131756319;
   public static final int icon_content_description = 2131756320;
   /**
    * The iconfont_ run is the longest consecutive block in the class. It has 132 fields, from
    * 2131756321 here to 2131756452 at iconfont_xuanzhuan.
    */
   public static final int iconfont_activity_rulees = 2131756321;
   public static final int iconfont_add_contacts = 2131756322;
   public static final int iconfont_add_department = 2131756323;
   public static final int iconfont_add_folders = 2131756324;
   public static final int iconfont_add_group = 2131756325;
   public static final int iconfont_add_member = 2131756326;
   public static final int iconfont_add_person = 2131756327;
   public static final int iconfont_album = 2131756328;
   public static final int iconfont_all_man = 2131756329;
   public static final int iconfont_all_star = 2131756330;
   public static final int iconfont_all_stop = 2131756331;
   public static final int iconfont_allowed_to_nvite = 2131756332;
   public static final int iconfont_announcement = 2131756333;
   public static final int iconfont_arrow_down = 2131756334;
   public static final int iconfont_arrow_up = 2131756335;
   public static final int iconfont_at_top = 2131756336;
   public static final int iconfont_authority = 2131756337;
   public static final int iconfont_batch = 2131756338;
   public static final int iconfont_batch_download = 2131756339;
   public static final int iconfont_batch_hide = 2131756340;
   public static final int iconfont_batch_move = 2131756341;
   public static final int iconfont_batch_share = 2131756342;
   public static final int iconfont_business_card = 2131756343;
   public static final int iconfont_cancel = 2131756344;
   public static final int iconfont_cancel_hidden = 2131756345;
   public static final int iconfont_cancel_share = 2131756346;
   public static final int iconfont_chat = 2131756347;
   public static final int iconfont_close_camera = 2131756348;
   public static final int iconfont_close_mic = 2131756349;
   public static final int iconfont_close_the_approval = 2131756350;
   public static final int iconfont_complaint = 2131756351;
   public static final int iconfont_copy = 2131756352;
   public static final int iconfont_create = 2131756353;
   public static final int iconfont_create_normal_folder = 2131756354;
   public static final int iconfont_create_participation_folder = 2131756355;
   public static final int iconfont_create_share_folder = 2131756356;
   public static final int iconfont_delete = 2131756357;
   public static final int iconfont_display = 2131756358;
   public static final int iconfont_down = 2131756359;
   public static final int iconfont_down_all = 2131756360;
   public static final int iconfont_download = 2131756361;
   public static final int iconfont_dynamic = 2131756362;
   public static final int iconfont_edit = 2131756363;
   public static final int iconfont_empty_completed = 2131756364;
   public static final int iconfont_error = 2131756365;
   public static final int iconfont_favorite = 2131756366;
   public static final int iconfont_file = 2131756367;
   public static final int iconfont_forward = 2131756368;
   public static final int iconfont_full_closed_wheat = 2131756369;
   public static final int iconfont_group_chat = 2131756370;
   public static final int iconfont_hidden = 2131756371;
   public static final int iconfont_high_definition = 2131756372;
   public static final int iconfont_hugou_mail = 2131756373;
   public static final int iconfont_idea = 2131756374;
   public static final int iconfont_im_log = 2131756375;
   public static final int iconfont_in_group = 2131756376;
   public static final int iconfont_institutions = 2131756377;
   public static final int iconfont_invitation = 2131756378;
   public static final int iconfont_itemRight = 2131756379;
   public static final int iconfont_jiaohao = 2131756380;
   public static final int iconfont_job = 2131756381;
   public static final int iconfont_join_schedule = 2131756382;
   public static final int iconfont_know_things = 2131756383;
   public static final int iconfont_label = 2131756384;
   public static final int iconfont_leave = 2131756385;
   public static final int iconfont_link = 2131756386;
   public static final int iconfont_links = 2131756387;
   public static final int iconfont_log = 2131756388;
   public static final int iconfont_management = 2131756389;
   public static final int iconfont_more = 2131756390;
   public static final int iconfont_move_out = 2131756391;
   public static final int iconfont_mult_choose = 2131756392;
   public static final int iconfont_muted = 2131756393;
   public static final int iconfont_note = 2131756394;
   public static final int iconfont_on_group = 2131756395;
   public static final int iconfont_online_editing = 2131756396;
   public static final int iconfont_only_the_originator = 2131756397;
   public static final int iconfont_operation = 2131756398;
   public static final int iconfont_organization = 2131756399;
   public static final int iconfont_participation = 2131756400;
   public static final int iconfont_people_put_up_hands = 2131756401;
   public static final int iconfont_phone = 2131756402;
   public static final int iconfont_position = 2131756403;
   public static final int iconfont_preview = 2131756404;
   public static final int iconfont_private = 2131756405;
   public static final int iconfont_private_chat = 2131756406;
   public static final int iconfont_projection_screen = 2131756407;
   public static final int iconfont_qr_code = 2131756408;
   public static final int iconfont_quote = 2131756409;
   public static final int iconfont_recall = 2131756410;
   public static final int iconfont_recommend = 2131756411;
   public static final int iconfont_reduction = 2131756412;
   public static final int iconfont_remind = 2131756413;
   public static final int iconfont_remove = 2131756414;
   public static final int iconfont_remove_list = 2131756415;
   public static final int iconfont_rename = 2131756416;
   public static final int iconfont_resume = 2131756417;
   public static final int iconfont_robot = 2131756418;
   public static final int iconfont_roger = 2131756419;
   public static final int iconfont_scan = 2131756420;
   public static final int iconfont_scan_code = 2131756421;
   public static final int iconfont_select = 2131756422;
   public static final int iconfont_setting = 2131756423;
   public static final int iconfont_share = 2131756424;
   public static final int iconfont_share_record = 2131756425;
   public static final int iconfont_sharing_the_screen = 2131756426;
   public static final int iconfont_shot_cut = 2131756427;
   public static final int iconfont_show_small_view = 2131756428;
   public static final int iconfont_sign_out = 2131756429;
   public static final int iconfont_solitaire = 2131756430;
   public static final int iconfont_sort = 2131756431;
   public static final int iconfont_start_a_group_chat = 2131756432;
   public static final int iconfont_stop_all = 2131756433;
   public static final int iconfont_sync_record = 2131756434;
   public static final int iconfont_term_of_validity = 2131756435;
   public static final int iconfont_text = 2131756436;
   public static final int iconfont_the_virtual_background = 2131756437;
   public static final int iconfont_theme = 2131756438;
   public static final int iconfont_tool = 2131756439;
   public static final int iconfont_transfer = 2131756440;
   public static final int iconfont_transmit = 2131756441;
   public static final int iconfont_up = 2131756442;
   public static final int iconfont_upload = 2131756443;
   public static final int iconfont_upload_all = 2131756444;
   public static final int iconfont_upload_answer = 2131756445;
   public static final int iconfont_upload_topic = 2131756446;
   public static final int iconfont_video_chat_phone = 2131756447;
   public static final int iconfont_video_phone = 2131756448;
   public static final int iconfont_view_layout = 2131756449;
   public static final int iconfont_vote = 2131756450;
   public static final int iconfont_withdrawal = 2131756451;
   public static final int iconfont_xuanzhuan = 2131756452;
   public static final int identity_card = 2131756453;
   public static final int identity_card_emblem = 2131756454;
   public static final int identity_card_face = 2131756455;
   public static final int ijkplayer_dummy = 2131756456;
   public static final int im_cancle_top = 2131756465;
   public static final int im_set_top = 2131756473;
   public static final int image = 2131756491;
   public static final int img_chop = 2131756495;
   public static final int input_again_new_psw = 2131756530;
   public static final int input_again_psw = 2131756531;
   public static final int input_code_number_digits = 2131756532;
   public static final int input_hg_number = 2131756534;
   public static final int input_my_nickname = 2131756536;
   public static final int input_new_psw = 2131756537;
   public static final int input_old_psw = 2131756539;
   public static final int input_old_psw_error_tip = 2131756540;
   public static final int input_psw = 2131756541;
   public static final int input_psw_error_tip = 2131756542;
   public static final int input_psw_format_tip = 2131756543;
   public static final int input_pwd = 2131756544;
   public static final int input_security_psw = 2131756545;
   public static final int invalid_qrcode = 2131756548;
   public static final int invite_code_error_tip = 2131756550;
   public static final int invite_code_hint = 2131756551;
   public static final int invite_friend = 2131756553;
   public static final int jump_ad = 2131756571;
   public static final int jurisdiction_again = 2131756573;
   public static final int jurisdiction_apply = 2131756574;
   public static final int jurisdiction_camera = 2131756575;
   public static final int jurisdiction_state = 2131756576;
   public static final int keep = 2131756577;
   public static final int language_default = 2131756579;
   public static final int leo = 2131756586;
   public static final int libra = 2131756587;
   public static final int library_icon = 2131756588;
   public static final int light_icon = 2131756590;
   public static final int link_share = 2131756593;
   public static final int list_icon = 2131756595;
   /**
    * The liveness_ run is consecutive, with 10 fields from 2131756596 to 2131756605.
    */
   public static final int liveness_error = 2131756596;
   public static final int liveness_eye = 2131756597;
   public static final int liveness_good = 2131756598;
   public static final int liveness_head_down = 2131756599;
   public static final int liveness_head_left = 2131756600;
   public static final int liveness_head_left_right = 2131756601;
   public static final int liveness_head_right = 2131756602;
   public static final int liveness_head_up = 2131756603;
   public static final int liveness_mouth = 2131756604;
   public static final int liveness_success = 2131756605;
   /**
    * Blank final set to 2131756608. It lies between liveness_success (2131756605) and
    * local_number_quick_login (2131756618). The name is used as it stands.
    */
   public static final int loaction_tip;
   public static final int local_number_quick_login = 2131756618;
   public static final int location = 2131756619;
   public static final int location_information = 2131756621;
   public static final int location_state = 2131756622;
   public static final int locationing = 2131756623;
   public static final int log_line = 2131756624;
   public static final int login = 2131756630;
   public static final int login_back = 2131756632;
   public static final int login_out_hint = 2131756637;
   public static final int login_out_hint2 = 2131756638;
   public static final int login_out_tip_change_password = 2131756642;
   public static final int male = 2131756658;
   public static final int material_library = 2131756670;
   public static final int menu_text_color = 2131756678;
   public static final int menu_text_link = 2131756679;
   public static final int menu_text_size = 2131756680;
   public static final int menu_text_style = 2131756681;
   public static final int microphone = 2131756683;
   public static final int mine = 2131756685;
   public static final int miniMap = 2131756686;
   public static final int miniMap_package_name = 2131756687;
   public static final int mn_shengyin_fill = 2131756688;
   public static final int mn_shengyinwu_fill = 2131756689;
   /**
    * Blank final set to 2131756691, one below modify_avatar (2131756692) on the next line.
    */
   public static final int modify_address_title;
   public static final int modify_avatar = 2131756692;
   public static final int modify_device_name = 2131756693;
   public static final int modify_psw_success = 2131756696;
   public static final int modify_psw_title = 2131756697;
   public static final int modify_security_psw = 2131756698;
   public static final int modify_share_link_validity = 2131756699;
   public static final int moment_share_hugou = 2131756700;
   public static final int moment_share_uninstall = 2131756701;
   public static final int more = 2131756702;
   public static final int more_operate_title = 2131756704;
   public static final int mosaic = 2131756707;
   public static final int most_upload = 2131756708;
   /**
    * The mtrl_ run is consecutive. It has 20 fields, from 2131756715 here to 2131756734 at
    * mtrl_picker_text_input_date_range_start_hint.
    */
   public static final int mtrl_badge_numberless_content_description = 2131756715;
   public static final int mtrl_chip_close_icon_content_description = 2131756716;
   public static final int mtrl_exceed_max_badge_number_suffix = 2131756717;
   public static final int mtrl_picker_cancel = 2131756718;
   public static final int mtrl_picker_confirm = 2131756719;
   public static final int mtrl_picker_date_format = 2131756720;
   public static final int mtrl_picker_date_format_without_year = 2131756721;
   public static final int mtrl_picker_date_header_selected = 2131756722;
   public static final int mtrl_picker_date_header_title = 2131756723;
   public static final int mtrl_picker_date_header_unselected = 2131756724;
   public static final int mtrl_picker_range_header_only_end_selected = 2131756725;
   public static final int mtrl_picker_range_header_only_start_selected = 2131756726;
   public static final int mtrl_picker_range_header_selected = 2131756727;
   public static final int mtrl_picker_range_header_title = 2131756728;
   public static final int mtrl_picker_range_header_unselected = 2131756729;
   public static final int mtrl_picker_save = 2131756730;
   public static final int mtrl_picker_text_input_date_format = 2131756731;
   public static final int mtrl_picker_text_input_date_hint = 2131756732;
   public static final int mtrl_picker_text_input_date_range_end_hint = 2131756733;
   public static final int mtrl_picker_text_input_date_range_start_hint = 2131756734;
   public static final int mute_video = 2131756766;
   public static final int my = 2131756768;
   public static final int my_avatar = 2131756769;
   public static final int my_avatar_nickname = 2131756770;
   public static final int my_certification = 2131756772;
   public static final int my_hgnumber = 2131756779;
   public static final int my_nickname = 2131756781;
   public static final int name = 2131756788;
   public static final int nation = 2131756791;
   public static final int nation_information = 2131756792;
   public static final int new_calendar = 2131756801;
   public static final int newlink_cover_oldlink = 2131756807;
   public static final int news = 2131756808;
   public static final int nickname = 2131756810;
   public static final int nickname_group = 2131756812;
   public static final int nickname_input_tip = 2131756813;
   public static final int no_bind = 2131756817;
   public static final int no_data = 2131756820;
   public static final int no_face_code_tip = 2131756821;
   public static final int no_find_open_app = 2131756822;
   public static final int no_get_verify_code_tip = 2131756823;
   public static final int no_message = 2131756828;
   public static final int no_more_message = 2131756829;
   public static final int no_net = 2131756830;
   public static final int no_new_version_hint = 2131756831;
   public static final int no_permission_tip = 2131756833;
   public static final int no_sim_card_information_obtained = 2131756836;
   public static final int no_tip = 2131756837;
   public static final int no_url = 2131756838;
   public static final int not_certified_text = 2131756840;
   public static final int open_askfor_tip = 2131756856;
   public static final int open_link_hint = 2131756857;
   public static final int open_with_other_apps = 2131756862;
   public static final int operate = 2131756863;
   public static final int operating = 2131756867;
   public static final int option_required_format = 2131756869;
   public static final int optional = 2131756870;
   public static final int other = 2131756872;
   public static final int other_app_account_apple = 2131756873;
   public static final int other_login = 2131756876;
   public static final int other_login_methods = 2131756877;
   public static final int other_twice_out = 2131756879;
   public static final int other_type_login = 2131756880;
   public static final int paizhao = 2131756888;
   public static final int pan = 2131756889;
   public static final int participant = 2131756890;
   public static final int password_toggle_content_description = 2131756892;
   public static final int path_password_eye = 2131756893;
   public static final int path_password_eye_mask_strike_through = 2131756894;
   public static final int path_password_eye_mask_visible = 2131756895;
   public static final int path_password_strike_through = 2131756896;
   public static final int permission_camera = 2131756899;
   public static final int permission_contact = 2131756900;
   public static final int permission_device = 2131756901;
   public static final int permission_location = 2131756902;
   public static final int permission_message = 2131756904;
   public static final int permission_save = 2131756905;
   public static final int permission_vioce = 2131756909;
   public static final int permission_window = 2131756910;
   public static final int personal = 2131756912;
   public static final int personal_deputy = 2131756915;
   public static final int personal_info = 2131756917;
   public static final int personal_message = 2131756918;
   public static final int personal_more_set = 2131756919;
   public static final int personal_my_account = 2131756920;
   public static final int personal_my_avatar = 2131756921;
   public static final int personal_my_notification = 2131756922;
   public static final int personal_my_other_account = 2131756923;
   public static final int personal_my_qrcode = 2131756924;
   public static final int personal_my_security = 2131756925;
   public static final int personal_set = 2131756927;
   public static final int personal_set_add_way = 2131756928;
   public static final int phone = 2131756929;
   public static final int phone1 = 2131756930;
   public static final int phone_error = 2131756931;
   public static final int phone_login = 2131756932;
   public static final int photo = 2131756935;
   /**
    * The pickerview_ run is consecutive, with 8 fields from 2131756936 to 2131756943.
    */
   public static final int pickerview_cancel = 2131756936;
   public static final int pickerview_day = 2131756937;
   public static final int pickerview_hours = 2131756938;
   public static final int pickerview_minutes = 2131756939;
   public static final int pickerview_month = 2131756940;
   public static final int pickerview_seconds = 2131756941;
   public static final int pickerview_submit = 2131756942;
   public static final int pickerview_year = 2131756943;
   public static final int picture_origin = 2131756944;
   public static final int picture_preview = 2131756945;
   public static final int pisces = 2131756947;
   public static final int please_check_the_network_settings = 2131756950;
   public static final int pop_menu_great_chat = 2131756956;
   public static final int pop_menu_relation = 2131756957;
   public static final int pop_menu_scan = 2131756958;
   /**
    * Blank final set to 2131756960. It sits between pop_menu_scan (2131756958) and
    * privacy_agreement (2131756987), a step of 27 to the next field.
    */
   public static final int pop_title_normal;
   public static final int privacy_agreement = 2131756987;
   public static final int privacy_policy = 2131756988;
   public static final int private_space_create_success_tip = 2131756990;
   public static final int private_space_help_text = 2131756991;
   public static final int psw_error_max_tip = 2131757000;
   public static final int psw_format_error_tip = 2131757001;
   public static final int psw_login = 2131757002;
   public static final int psw_new_format_error_tip = 2131757003;
   public static final int psw_new_no_equal_tip = 2131757004;
   public static final int psw_no_equal_tip = 2131757005;
   public static final int push_cat_body = 2131757013;
   public static final int push_cat_head = 2131757014;
   public static final int pwd_error_tip = 2131757018;
   public static final int qq = 2131757019;
   public static final int qrCode_cards = 2131757021;
   public static final int qrCode_login = 2131757022;
   public static final int qrCode_save_fail = 2131757023;
   public static final int qr_code = 2131757024;
   public static final int qrcode_result = 2131757027;
   public static final int register_error = 2131757051;
   public static final int register_et_hugouid_hint = 2131757052;
   public static final int register_et_phone_hint = 2131757053;
   public static final int register_hgid_tip = 2131757054;
   public static final int register_life_style = 2131757056;
   public static final int register_phone_tip = 2131757058;
   public static final int register_phone_tip_empty = 2131757059;
   public static final int register_tip = 2131757062;
   public static final int registered_phone_tip = 2131757063;
   public static final int registration = 2131757064;
   public static final int registration_agreement = 2131757065;
   public static final int release = 2131757071;
   public static final int remake_icon = 2131757076;
   public static final int remove = 2131757077;
   public static final int remove_from_blacklist = 2131757084;
   public static final int remove_other_app_account_tip = 2131757087;
   public static final int repeat = 2131757095;
   public static final int reset = 2131757108;
   public static final int reset_testing = 2131757109;
   public static final int result_doing = 2131757115;
   public static final int sagittarius = 2131757142;
   public static final int save_fail = 2131757147;
   public static final int save_info = 2131757148;
   public static final int save_path_success_format_tip = 2131757149;
   public static final int save_picture = 2131757150;
   public static final int save_qr_friend = 2131757151;
   public static final int save_qr_text = 2131757152;
   public static final int save_qr_to_local_text = 2131757153;
   public static final int save_success = 2131757154;
   public static final int scan_flashlight_off = 2131757158;
   public static final int scan_flashlight_on = 2131757159;
   public static final int scan_name = 2131757160;
   public static final int scan_no_found = 2131757161;
   public static final int scan_photo = 2131757162;
   public static final int scan_qr_see_share_link = 2131757163;
   public static final int scan_tip = 2131757165;
   public static final int scorpio = 2131757182;
   /**
    * Blank final set to 2131757183. It sits between scorpio (2131757182) and search_address
    * (2131757185).
    */
   public static final int search;
   public static final int search_address = 2131757185;
   public static final int search_addressBooks = 2131757186;
   public static final int search_empty = 2131757192;
   public static final int search_icon = 2131757194;
   public static final int search_menu_title = 2131757196;
   public static final int search_not = 2131757199;
   public static final int security_psw = 2131757203;
   public static final int security_psw_setting = 2131757204;
   public static final int see_qr_title = 2131757206;
   public static final int see_share_log = 2131757208;
   public static final int select = 2131757210;
   public static final int select_from_album = 2131757216;
   public static final int selected_icon = 2131757225;
   public static final int send_code_success = 2131757229;
   public static final int service_is_provided_by_China_Mobile = 2131757233;
   public static final int set_account_un_bind = 2131757235;
   public static final int set_psw_success = 2131757247;
   public static final int set_security_psw = 2131757248;
   public static final int set_user_status = 2131757251;
   public static final int setting = 2131757256;
   public static final int settings = 2131757258;
   public static final int settings_account = 2131757259;
   public static final int settings_account_safety = 2131757260;
   public static final int settings_exit = 2131757263;
   public static final int settings_logout = 2131757264;
   public static final int settings_privacy = 2131757282;
   public static final int settings_privacy_add_way = 2131757283;
   public static final int settings_pwd = 2131757284;
   public static final int settings_role = 2131757285;
   public static final int settings_toastMsg = 2131757286;
   public static final int settings_toastTip = 2131757287;
   public static final int sex = 2131757288;
   public static final int sex_0 = 2131757289;
   public static final int sex_1 = 2131757290;
   public static final int sex_2 = 2131757291;
   public static final int sex_select_title = 2131757292;
   public static final int share = 2131757293;
   public static final int share_card = 2131757294;
   public static final int share_channel_dd_text = 2131757295;
   public static final int share_channel_hg_text = 2131757296;
   public static final int share_channel_qq_text = 2131757297;
   public static final int share_channel_tittle = 2131757298;
   public static final int share_channel_wx_text = 2131757299;
   public static final int share_detail_show_num_time_format = 2131757301;
   public static final int share_expired_text = 2131757302;
   public static final int share_fail = 2131757303;
   public static final int share_link_no_exist_tip = 2131757308;
   public static final int share_no_allow_tip = 2131757313;
   public static final int share_password_error_tip = 2131757317;
   public static final int share_position = 2131757318;
   public static final int share_record_data_format = 2131757320;
   public static final int share_record_empty_tip = 2131757321;
   public static final int share_record_total_data_format = 2131757322;
   public static final int share_sms = 2131757323;
   public static final int share_text = 2131757324;
   public static final int share_time_over_tip = 2131757326;
   public static final int share_uninstall_tip_format = 2131757333;
   public static final int share_yellow_share_tip = 2131757336;
   public static final int shoot_video = 2131757339;
   public static final int show_transfer_code = 2131757342;
   public static final int simplified_chinese = 2131757345;
   public static final int skip = 2131757347;
   public static final int sms_login = 2131757353;
   /**
    * The srl_ run is consecutive, with 17 fields from 2131757358 to 2131757374.
    */
   public static final int srl_component_falsify = 2131757358;
   public static final int srl_content_empty = 2131757359;
   public static final int srl_footer_failed = 2131757360;
   public static final int srl_footer_finish = 2131757361;
   public static final int srl_footer_loading = 2131757362;
   public static final int srl_footer_nothing = 2131757363;
   public static final int srl_footer_pulling = 2131757364;
   public static final int srl_footer_refreshing = 2131757365;
   public static final int srl_footer_release = 2131757366;
   public static final int srl_header_failed = 2131757367;
   public static final int srl_header_finish = 2131757368;
   public static final int srl_header_loading = 2131757369;
   public static final int srl_header_pulling = 2131757370;
   public static final int srl_header_refreshing = 2131757371;
   public static final int srl_header_release = 2131757372;
   public static final int srl_header_secondary = 2131757373;
   public static final int srl_header_update = 2131757374;
   public static final int star = 2131757382;
   public static final int start = 2131757383;
   public static final int start_testing = 2131757385;
   public static final int status_bar_notification_info_overflow = 2131757387;
   public static final int stop = 2131757388;
   public static final int storage_permission_no_tip = 2131757389;
   public static final int store_up = 2131757392;
   /**
    * The str-prefixed fields from here to strUpgradeDialogVersionLabel are consecutive: 24 values
    * from 2131757393 to 2131757416.
    */
   public static final int strNetworkTipsCancelBtn = 2131757393;
   public static final int strNetworkTipsConfirmBtn = 2131757394;
   public static final int strNetworkTipsMessage = 2131757395;
   public static final int strNetworkTipsTitle = 2131757396;
   public static final int strNotificationClickToContinue = 2131757397;
   public static final int strNotificationClickToInstall = 2131757398;
   public static final int strNotificationClickToRetry = 2131757399;
   public static final int strNotificationClickToView = 2131757400;
   public static final int strNotificationDownloadError = 2131757401;
   public static final int strNotificationDownloadSucc = 2131757402;
   public static final int strNotificationDownloading = 2131757403;
   public static final int strNotificationHaveNewVersion = 2131757404;
   public static final int strToastCheckUpgradeError = 2131757405;
   public static final int strToastCheckingUpgrade = 2131757406;
   public static final int strToastYourAreTheLatestVersion = 2131757407;
   public static final int strUpgradeDialogCancelBtn = 2131757408;
   public static final int strUpgradeDialogContinueBtn = 2131757409;
   public static final int strUpgradeDialogFeatureLabel = 2131757410;
   public static final int strUpgradeDialogFileSizeLabel = 2131757411;
   public static final int strUpgradeDialogInstallBtn = 2131757412;
   public static final int strUpgradeDialogRetryBtn = 2131757413;
   public static final int strUpgradeDialogUpdateTimeLabel = 2131757414;
   public static final int strUpgradeDialogUpgradeBtn = 2131757415;
   public static final int strUpgradeDialogVersionLabel = 2131757416;
   public static final int submit_picture = 2131757419;
   public static final int success_complaint = 2131757424;
   public static final int success_feedback = 2131757427;
   public static final int success_sendCode_hint = 2131757428;
   /**
    * Last blank final, set to 2131757429. It sits between success_sendCode_hint (2131757428) and
    * sure (2131757433).
    */
   public static final int sup_info;
   public static final int sure = 2131757433;
   public static final int sure_btn_text = 2131757434;
   public static final int sure_del = 2131757437;
   public static final int switch_account = 2131757445;
   public static final int tag_manage = 2131757453;
   public static final int taking_pictures = 2131757455;
   public static final int taking_pictures_1 = 2131757456;
   public static final int taurus = 2131757457;
   public static final int term = 2131757458;
   /**
    * The testsize_ fields are consecutive, from 2131757459 to 2131757463.
    */
   public static final int testsize_big = 2131757459;
   public static final int testsize_default = 2131757460;
   public static final int testsize_middle = 2131757461;
   public static final int testsize_small = 2131757462;
   public static final int testsize_super = 2131757463;
   public static final int text_artificial_complaints = 2131757464;
   public static final int text_auxiliary_authentication = 2131757465;
   public static final int text_auxiliary_tip = 2131757466;
   /**
    * The text_color_ fields are consecutive, with 9 values from 2131757468 to 2131757476. The
    * text_style_ fields further down run from 2131757503 to 2131757510.
    */
   public static final int text_color_blue = 2131757468;
   public static final int text_color_bluegreen = 2131757469;
   public static final int text_color_gray = 2131757470;
   public static final int text_color_green = 2131757471;
   public static final int text_color_orange = 2131757472;
   public static final int text_color_purple = 2131757473;
   public static final int text_color_red = 2131757474;
   public static final int text_color_white = 2131757475;
   public static final int text_color_yellow = 2131757476;
   public static final int text_face_verification = 2131757477;
   public static final int text_friend_verification = 2131757478;
   public static final int text_login_agreement = 2131757479;
   public static final int text_not_null = 2131757485;
   public static final int text_sms_verification = 2131757502;
   public static final int text_style_bold = 2131757503;
   public static final int text_style_dw = 2131757504;
   public static final int text_style_dwline = 2131757505;
   public static final int text_style_italic = 2131757506;
   public static final int text_style_mid = 2131757507;
   public static final int text_style_midline = 2131757508;
   public static final int text_style_normal = 2131757509;
   public static final int text_style_up = 2131757510;
   public static final int text_voice_verification = 2131757511;
   public static final int thumb = 2131757527;
   public static final int thumb_press = 2131757528;
   public static final int tianjia = 2131757529;
   public static final int tip_input_max = 2131757545;
   public static final int tips_not_wifi = 2131757554;
   public static final int tips_not_wifi_cancel = 2131757555;
   public static final int tips_not_wifi_confirm = 2131757556;
   public static final int to_set_up = 2131757560;
   public static final int traffic_upload_tip = 2131757582;
   public static final int true_name = 2131757624;
   /**
    * The umcsdk_ run has 46 fields but is not fully consecutive. umcsdk_capaids_text is 2131757631
    * and umcsdk_cmcc_wap is 2131757633, so the run spans 47 values, from 2131757626 to 2131757672.
    */
   public static final int umcsdk_account_login = 2131757626;
   public static final int umcsdk_account_name = 2131757627;
   public static final int umcsdk_auto_login = 2131757628;
   public static final int umcsdk_auto_login_ing = 2131757629;
   public static final int umcsdk_capability = 2131757630;
   public static final int umcsdk_capaids_text = 2131757631;
   public static final int umcsdk_cmcc_wap = 2131757633;
   public static final int umcsdk_cmcc_wifi = 2131757634;
   public static final int umcsdk_get = 2131757635;
   public static final int umcsdk_get_sms_code = 2131757636;
   public static final int umcsdk_getphonenumber_timeout = 2131757637;
   public static final int umcsdk_getsmscode_failure = 2131757638;
   public static final int umcsdk_hint_passwd = 2131757639;
   public static final int umcsdk_hint_username = 2131757640;
   public static final int umcsdk_local_mobile = 2131757641;
   public static final int umcsdk_login = 2131757642;
   public static final int umcsdk_login_account_info_expire = 2131757643;
   public static final int umcsdk_login_failure = 2131757644;
   public static final int umcsdk_login_ing = 2131757645;
   public static final int umcsdk_login_limit = 2131757646;
   public static final int umcsdk_login_other_number = 2131757647;
   public static final int umcsdk_login_owner_number = 2131757648;
   public static final int umcsdk_login_success = 2131757649;
   public static final int umcsdk_network_error = 2131757650;
   public static final int umcsdk_oauth_version_name = 2131757651;
   public static final int umcsdk_openapi_error = 2131757652;
   public static final int umcsdk_other_wap = 2131757653;
   public static final int umcsdk_other_wifi = 2131757654;
   public static final int umcsdk_permission = 2131757655;
   public static final int umcsdk_permission_no = 2131757656;
   public static final int umcsdk_permission_ok = 2131757657;
   public static final int umcsdk_permission_tips = 2131757658;
   public static final int umcsdk_phonenumber_failure = 2131757659;
   public static final int umcsdk_pref_about = 2131757660;
   public static final int umcsdk_pref_item1 = 2131757661;
   public static final int umcsdk_pref_item2 = 2131757662;
   public static final int umcsdk_pref_value1 = 2131757663;
   public static final int umcsdk_pref_value2 = 2131757664;
   public static final int umcsdk_sms_login = 2131757665;
   public static final int umcsdk_smscode_error = 2131757666;
   public static final int umcsdk_smscode_wait_time = 2131757667;
   public static final int umcsdk_smslogin_failure = 2131757668;
   public static final int umcsdk_sure = 2131757669;
   public static final int umcsdk_switch_account = 2131757670;
   public static final int umcsdk_verify_identity = 2131757671;
   public static final int umcsdk_version_name = 2131757672;
   public static final int un_setable_hg_id = 2131757675;
   public static final int unset_value = 2131757682;
   public static final int up_arrow1 = 2131757685;
   public static final int upload = 2131757694;
   public static final int upload_avatar = 2131757695;
   public static final int upload_image = 2131757698;
   public static final int upload_success = 2131757700;
   public static final int uploading_emblem_hint = 2131757704;
   public static final int uploading_face_hint = 2131757705;
   /**
    * The upsdk_ run is consecutive. It has 24 fields, from 2131757707 here to 2131757730 at
    * upsdk_updating.
    */
   public static final int upsdk_app_dl_installing = 2131757707;
   public static final int upsdk_app_download_info_new = 2131757708;
   public static final int upsdk_app_size = 2131757709;
   public static final int upsdk_app_version = 2131757710;
   public static final int upsdk_cancel = 2131757711;
   public static final int upsdk_checking_update_prompt = 2131757712;
   public static final int upsdk_choice_update = 2131757713;
   public static final int upsdk_connect_server_fail_prompt_toast = 2131757714;
   public static final int upsdk_detail = 2131757715;
   public static final int upsdk_getting_message_fail_prompt_toast = 2131757716;
   public static final int upsdk_install = 2131757717;
   public static final int upsdk_no_available_network_prompt_toast = 2131757718;
   public static final int upsdk_ota_app_name = 2131757719;
   public static final int upsdk_ota_cancel = 2131757720;
   public static final int upsdk_ota_force_cancel_new = 2131757721;
   public static final int upsdk_ota_notify_updatebtn = 2131757722;
   public static final int upsdk_ota_title = 2131757723;
   public static final int upsdk_storage_utils = 2131757724;
   public static final int upsdk_store_url = 2131757725;
   public static final int upsdk_third_app_dl_cancel_download_prompt_ex = 2131757726;
   public static final int upsdk_third_app_dl_install_failed = 2131757727;
   public static final int upsdk_third_app_dl_sure_cancel_download = 2131757728;
   public static final int upsdk_update_check_no_new_version = 2131757729;
   public static final int upsdk_updating = 2131757730;
   public static final int use_hg_scan_tip = 2131757735;
   public static final int verify_code_error_tip = 2131757763;
   public static final int verify_code_login = 2131757764;
   public static final int verify_get_code_again = 2131757767;
   public static final int video = 2131757772;
   public static final int video_format_not_support_tip = 2131757776;
   public static final int view_ed = 2131757783;
   public static final int viewed_records = 2131757788;
   public static final int virgo = 2131757789;
   public static final int virtual = 2131757790;
   public static final int virtual_avatar = 2131757791;
   public static final int visible_setting = 2131757794;
   public static final int wechat = 2131757806;
   public static final int xianshi = 2131757816;
   public static final int yanzheng = 2131757817;
   /**
    * Largest value in the class, 2131757819. That is 2811 above English, the smallest, and the
    * step between fields ranges from 1 up to the tens.
    */
   public static final int year_month_day_format = 2131757819;

   static {
      // Runs once, when the JVM initializes R$string on first active use, such as reading one of
      // the fifteen blank finals. Reading a constant field does not trigger this block. Java
      // requires each blank final to be assigned exactly once here, or the class fails to compile.
      // No assignment reads another field, so the order of these lines does not affect the
      // results.
      add_address_title = 2131755104;
      app_map = 2131755249;
      contact = 2131755658;
      contact_address = 2131755659;
      contact_number = 2131755664;
      del_address = 2131755704;
      direct_add = 2131755809;
      edit_address = 2131755844;
      error_phone_number_hint = 2131755978;
      fill_in_the_area = 2131756072;
      loaction_tip = 2131756608;
      modify_address_title = 2131756691;
      pop_title_normal = 2131756960;
      search = 2131757183;
      sup_info = 2131757429;
   }

   /**
    * Private and empty, so no code outside the class can create an instance. Together with the
    * final modifier on the class, this leaves the static fields as the only way to use it.
    */
   private R$string() {
   }
}
