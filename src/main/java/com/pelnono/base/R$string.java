/*
 * Holds named int constants, one per string entry, that other code reads by field name instead of
 * writing the number itself. The class is final and its only constructor is private, so it is
 * never subclassed or instantiated, and every member is a static final int read straight from the
 * class. Values rise strictly from top to bottom, so no two fields share a value. That order also
 * matches the case-sensitive character order of the names. Because each field is a compile-time
 * constant, code compiled against this class keeps its own copy of each number instead of reading
 * the field at run time.
 */
package com.pelnono.base;

/**
 * Marked final so no subclass can add or hide constants. With the private constructor at the end,
 * the type is only a namespace for ints and carries no instance state.
 */
public final class R$string {
    /**
     * Starts an unbroken run: the abc_ fields take consecutive values from 2131755015 to
     * 2131755041, one step per field, which gives 2131755041 − 2131755015 + 1 = 27 fields with no
     * gaps between them.
     */
    public static final int abc_action_bar_home_description = 2131755015;
    public static final int abc_action_bar_up_description = 2131755016;
    /**
     * Being static final with a constant initializer, this field's 2131755017 is copied by javac
     * into every class that reads it. Editing the number here without recompiling those classes
     * leaves them holding the old value, so a changed value needs a rebuild of all its users.
     */
    public static final int abc_action_menu_overflow_description = 2131755017;
    /**
     * As a compile-time constant, this field can serve as a case label in a switch over an int.
     * Since the values strictly increase, no two fields are equal, so case labels built from any
     * mix of these fields never clash as duplicates.
     */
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
     * The value jumps from 2131755041 to 2131755112, a step of 71. Values are not dense across the
     * class, so code must not derive one entry's number by adding an offset to another's; it
     * should read the named field every time.
     */
    public static final int add_contacts = 2131755112;
    public static final int ait = 2131755200;
    public static final int album = 2131755201;
    public static final int album_text = 2131755211;
    public static final int all_records_text = 2131755217;
    /**
     * All values fit in a signed int with room to spare. The largest here, 2131757817, is below
     * Integer.MAX_VALUE of 2147483647, so no field is negative and each can be stored and compared
     * as a plain int.
     */
    public static final int app_name = 2131755253;
    public static final int appbar_scrolling_view_behavior = 2131755263;
    public static final int aquarius = 2131755278;
    public static final int aries = 2131755282;
    public static final int back_icon = 2131755315;
    public static final int back_title_format = 2131755316;
    /**
     * baiDuMap (2131755319) and baiDuMap_package_name (2131755320) are adjacent because a name
     * that is a prefix of another sorts first in the order the values follow. The same rule places
     * miniMap directly before miniMap_package_name further down.
     */
    public static final int baiDuMap = 2131755319;
    public static final int baiDuMap_package_name = 2131755320;
    public static final int batch_hide_file = 2131755323;
    public static final int batch_operate = 2131755324;
    public static final int bottom_sheet_behavior = 2131755342;
    /**
     * btn_cancel (2131755350) and cancel (2131755403) are separate fields with separate values.
     * Picking one or the other selects a different entry, however alike the names read. The same
     * holds for setting and settings, and for sure and sure_btn_text.
     */
    public static final int btn_cancel = 2131755350;
    public static final int btn_save = 2131755356;
    public static final int camera_text = 2131755398;
    public static final int cancel = 2131755403;
    public static final int cancer = 2131755426;
    /**
     * The _format suffix marks nothing the class itself checks. Every field is just an int, so
     * nothing here records whether an entry takes format arguments or how many; a caller cannot
     * learn that from the constant.
     */
    public static final int capacity_format = 2131755428;
    public static final int capacity_not_enough_format_tip = 2131755429;
    public static final int capacity_not_enough_tip = 2131755430;
    public static final int capricorn = 2131755431;
    public static final int change_service = 2131755473;
    /**
     * The character_counter_ fields run consecutively from 2131755476 to 2131755478. Fields that
     * share a prefix and sit together in name order often get adjacent values, but the permission_
     * group below shows this is not a rule.
     */
    public static final int character_counter_content_description = 2131755476;
    public static final int character_counter_overflowed_content_description = 2131755477;
    public static final int character_counter_pattern = 2131755478;
    public static final int china_mobile = 2131755547;
    public static final int china_telecom = 2131755548;
    public static final int china_unicom = 2131755549;
    public static final int chip_text = 2131755550;
    public static final int chose_nor = 2131755559;
    public static final int chosen = 2131755560;
    public static final int clear_icon = 2131755573;
    public static final int clear_text_end_icon_content_description = 2131755574;
    public static final int click_pop_outside_tip = 2131755580;
    public static final int click_to_collapse_text = 2131755581;
    public static final int close = 2131755587;
    public static final int close_black = 2131755588;
    public static final int common_operate_title = 2131755623;
    public static final int company = 2131755626;
    public static final int content_copy_board_tip = 2131755668;
    public static final int crop = 2131755686;
    public static final int del_forever = 2131755711;
    /**
     * delete (2131755717) and delete1 (2131755718) are adjacent because the digit suffix makes the
     * longer name sort right after the shorter one. They remain two distinct values and are not
     * interchangeable.
     */
    public static final int delete = 2131755717;
    public static final int delete1 = 2131755718;
    public static final int desedepadding = 2131755779;
    public static final int digits = 2131755807;
    public static final int dingwei = 2131755808;
    public static final int display = 2131755817;
    public static final int done = 2131755824;
    public static final int down_arrow = 2131755826;
    public static final int download_ing = 2131755831;
    public static final int download_records = 2131755836;
    public static final int download_save_path_format = 2131755838;
    public static final int download_success = 2131755840;
    public static final int edit = 2131755843;
    /**
     * From 2131755976 here to 2131756032 on the next field is a gap of 56. This is another
     * reminder that values skip freely and carry no meaning in their spacing.
     */
    public static final int error_net_hint = 2131755976;
    public static final int exposed_dropdown_menu_content_description = 2131756032;
    public static final int expression = 2131756033;
    public static final int fab_transformation_scrim_behavior = 2131756035;
    public static final int fab_transformation_sheet_behavior = 2131756036;
    public static final int fasongxiaoxi = 2131756043;
    /**
     * The fgh_ fields form a consecutive run of seven, from 2131756052 to 2131756058. Their order
     * follows the names (mask_ before text_), not any sequence of use.
     */
    public static final int fgh_mask_bottom = 2131756052;
    public static final int fgh_mask_top_pull = 2131756053;
    public static final int fgh_mask_top_release = 2131756054;
    public static final int fgh_text_game_over = 2131756055;
    public static final int fgh_text_loading = 2131756056;
    public static final int fgh_text_loading_failed = 2131756057;
    public static final int fgh_text_loading_finish = 2131756058;
    public static final int file_text = 2131756070;
    public static final int front_icon = 2131756093;
    public static final int gemini = 2131756096;
    public static final int gengduo_icon = 2131756099;
    public static final int give_up_text = 2131756107;
    public static final int gonggao = 2131756114;
    public static final int gongge_icon = 2131756115;
    /**
     * graffiti (2131756124) and graffiti1 (2131756125) follow the same prefix-then-suffix order as
     * delete and delete1, so the numbered variant always lands one value higher.
     */
    public static final int graffiti = 2131756124;
    public static final int graffiti1 = 2131756125;
    public static final int guanbixianshi = 2131756210;
    public static final int guanxi_icon = 2131756211;
    public static final int hide_bottom_view_on_scroll_behavior = 2131756232;
    /**
     * The hms_ fields are one unbroken run of thirty, from 2131756269 to 2131756298. Adding a
     * field inside such a run would shift every later value when the class is regenerated, which
     * is why callers must never hard-code the numbers.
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
    /**
     * icon_content_description (2131756320) sorts before the iconfont_ group because underscore,
     * code 95, comes before lowercase f, code 102. It therefore sits one value below the first
     * iconfont_ field.
     */
    public static final int icon_content_description = 2131756320;
    /**
     * This starts the largest consecutive run in the class: 132 iconfont_ fields from 2131756321
     * to 2131756452, each one step above the last. Within it, the suffixes keep the same character
     * order, for example add_person before album.
     */
    public static final int iconfont_activity_rulees = 2131756321;
    public static final int iconfont_add_contacts = 2131756322;
    public static final int iconfont_add_department = 2131756323;
    public static final int iconfont_add_folders = 2131756324;
    public static final int iconfont_add_group = 2131756325;
    public static final int iconfont_add_member = 2131756326;
    public static final int iconfont_add_person = 2131756327;
    public static final int iconfont_album = 2131756328;
    /**
     * iconfont_all_man, iconfont_all_star and iconfont_all_stop come before
     * iconfont_allowed_to_nvite because underscore sorts before lowercase o. A name with a longer
     * shared stem can still sort ahead of a shorter-looking one.
     */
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
    /**
     * im_cancle_top (2131756465) follows iconfont_xuanzhuan (2131756452) with a gap of 13, which
     * closes the iconfont_ run. The name is used as it stands; changing it would break every
     * reference to the field.
     */
    public static final int im_cancle_top = 2131756465;
    public static final int im_set_top = 2131756473;
    public static final int input_code_number_digits = 2131756532;
    public static final int input_pwd = 2131756544;
    public static final int input_security_psw = 2131756545;
    /**
     * The four jurisdiction_ fields run consecutively from 2131756573 to 2131756576, in name
     * order: again, apply, camera, state.
     */
    public static final int jurisdiction_again = 2131756573;
    public static final int jurisdiction_apply = 2131756574;
    public static final int jurisdiction_camera = 2131756575;
    public static final int jurisdiction_state = 2131756576;
    public static final int leo = 2131756586;
    public static final int libra = 2131756587;
    public static final int library_icon = 2131756588;
    public static final int light_icon = 2131756590;
    public static final int link_share = 2131756593;
    public static final int list_icon = 2131756595;
    public static final int location_state = 2131756622;
    public static final int log_line = 2131756624;
    public static final int microphone = 2131756683;
    /**
     * miniMap (2131756686) is directly followed by miniMap_package_name (2131756687), the prefix
     * rule again. Both sort after microphone because c comes before n.
     */
    public static final int miniMap = 2131756686;
    public static final int miniMap_package_name = 2131756687;
    public static final int mn_shengyin_fill = 2131756688;
    public static final int mn_shengyinwu_fill = 2131756689;
    public static final int modify_share_link_validity = 2131756699;
    public static final int more = 2131756702;
    public static final int more_operate_title = 2131756704;
    public static final int mosaic = 2131756707;
    /**
     * The mtrl_ fields are a consecutive run of twenty, from 2131756715 to 2131756734. Inside it,
     * the picker_date_ names come before the picker_range_ names purely because d sorts before r.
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
    /**
     * news jumps from 2131756734 to 2131756808, a gap of 74, so the end of one run and the start
     * of the next are not linked by any fixed step.
     */
    public static final int news = 2131756808;
    public static final int no_find_open_app = 2131756822;
    public static final int no_permission_tip = 2131756833;
    public static final int no_sim_card_information_obtained = 2131756836;
    public static final int no_tip = 2131756837;
    public static final int open_with_other_apps = 2131756862;
    public static final int operate = 2131756863;
    public static final int operating = 2131756867;
    public static final int other_twice_out = 2131756879;
    public static final int paizhao = 2131756888;
    public static final int participant = 2131756890;
    public static final int password_toggle_content_description = 2131756892;
    /**
     * The four path_password_ fields take 2131756893 to 2131756896 in order. Note that
     * path_password_eye comes before its longer _mask_ variants by the prefix rule.
     */
    public static final int path_password_eye = 2131756893;
    public static final int path_password_eye_mask_strike_through = 2131756894;
    public static final int path_password_eye_mask_visible = 2131756895;
    public static final int path_password_strike_through = 2131756896;
    /**
     * The permission_ fields share a prefix but not a run: values go 899, 900, 901, 902, then 904,
     * 905, then 909, 910 (each after 21317568). A shared name prefix does not guarantee
     * consecutive values, so a loop over a numeric range would not visit exactly these fields.
     */
    public static final int permission_camera = 2131756899;
    public static final int permission_contact = 2131756900;
    public static final int permission_device = 2131756901;
    public static final int permission_location = 2131756902;
    public static final int permission_message = 2131756904;
    public static final int permission_save = 2131756905;
    public static final int permission_vioce = 2131756909;
    public static final int permission_window = 2131756910;
    public static final int phone = 2131756929;
    public static final int phone1 = 2131756930;
    public static final int photo = 2131756935;
    public static final int pisces = 2131756947;
    /**
     * The three pop_menu_ fields take 2131756956 to 2131756958. pop_title_normal then skips one
     * value to 2131756960.
     */
    public static final int pop_menu_great_chat = 2131756956;
    public static final int pop_menu_relation = 2131756957;
    public static final int pop_menu_scan = 2131756958;
    public static final int pop_title_normal = 2131756960;
    public static final int private_space_create_success_tip = 2131756990;
    public static final int private_space_help_text = 2131756991;
    public static final int push_cat_body = 2131757013;
    public static final int push_cat_head = 2131757014;
    public static final int qq = 2131757019;
    public static final int qr_code = 2131757024;
    public static final int release = 2131757071;
    public static final int remake_icon = 2131757076;
    public static final int remove = 2131757077;
    public static final int repeat = 2131757095;
    public static final int reset = 2131757108;
    public static final int sagittarius = 2131757142;
    public static final int save_fail = 2131757147;
    public static final int save_path_success_format_tip = 2131757149;
    public static final int save_qr_text = 2131757152;
    public static final int save_qr_to_local_text = 2131757153;
    public static final int scan_name = 2131757160;
    public static final int scorpio = 2131757182;
    public static final int search_addressBooks = 2131757186;
    public static final int search_icon = 2131757194;
    public static final int search_menu_title = 2131757196;
    public static final int search_not = 2131757199;
    public static final int see_qr_title = 2131757206;
    public static final int see_share_log = 2131757208;
    public static final int select_from_album = 2131757216;
    public static final int selected_icon = 2131757225;
    public static final int setting = 2131757256;
    public static final int settings = 2131757258;
    public static final int sex_2 = 2131757291;
    public static final int share = 2131757293;
    public static final int share_channel_tittle = 2131757298;
    /**
     * The share_ fields are scattered: 2131757293, 298, 301, 302, 308, 313, 317, 318, 320–322,
     * 326, 333 and 336, with other names between them. Only name order, not the prefix, predicts
     * where each value falls.
     */
    public static final int share_detail_show_num_time_format = 2131757301;
    public static final int share_expired_text = 2131757302;
    public static final int share_link_no_exist_tip = 2131757308;
    public static final int share_no_allow_tip = 2131757313;
    public static final int share_password_error_tip = 2131757317;
    public static final int share_position = 2131757318;
    public static final int share_record_data_format = 2131757320;
    public static final int share_record_empty_tip = 2131757321;
    public static final int share_record_total_data_format = 2131757322;
    public static final int share_time_over_tip = 2131757326;
    public static final int share_uninstall_tip_format = 2131757333;
    public static final int share_yellow_share_tip = 2131757336;
    /**
     * The srl_ fields form a consecutive run of seventeen, from 2131757358 to 2131757374. All
     * srl_footer_ names come before all srl_header_ names because f sorts before h.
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
    /**
     * star (2131757382) follows srl_header_update (2131757374) with a gap of 8.
     */
    public static final int star = 2131757382;
    public static final int start = 2131757383;
    public static final int status_bar_notification_info_overflow = 2131757387;
    public static final int stop = 2131757388;
    public static final int storage_permission_no_tip = 2131757389;
    public static final int store_up = 2131757392;
    /**
     * This block joins store_up (2131757392) into one consecutive run that reaches
     * strUpgradeDialogVersionLabel (2131757416), covering 25 values.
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
    /**
     * strToastCheckUpgradeError (2131757405) precedes strToastCheckingUpgrade (2131757406) because
     * uppercase U, code 85, sorts before lowercase i, code 105. A case-insensitive sort would swap
     * them, so the order here is by raw character codes.
     */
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
    /**
     * sure (2131757433) and sure_btn_text (2131757434) are adjacent by the prefix rule, but they
     * are different values and select different entries.
     */
    public static final int sure = 2131757433;
    public static final int sure_btn_text = 2131757434;
    public static final int taking_pictures_1 = 2131757456;
    public static final int taurus = 2131757457;
    /**
     * The five testsize_ fields run from 2131757459 to 2131757463 in alphabetical order of their
     * suffixes: big, default, middle, small, super. Their values follow the names, not any size
     * ranking the suffixes suggest, so comparing the ints says nothing about size.
     */
    public static final int testsize_big = 2131757459;
    public static final int testsize_default = 2131757460;
    public static final int testsize_middle = 2131757461;
    public static final int testsize_small = 2131757462;
    public static final int testsize_super = 2131757463;
    public static final int thumb = 2131757527;
    public static final int thumb_press = 2131757528;
    public static final int tianjia = 2131757529;
    public static final int to_set_up = 2131757560;
    public static final int traffic_upload_tip = 2131757582;
    /**
     * up_arrow1 (2131757685) comes before upload (2131757694) because underscore, code 95, sorts
     * before lowercase l, code 108.
     */
    public static final int up_arrow1 = 2131757685;
    public static final int upload = 2131757694;
    public static final int upload_success = 2131757700;
    /**
     * The upsdk_ fields are a consecutive run of twenty-four, from 2131757707 to 2131757730. Like
     * the other runs, it ends where the next name breaks the prefix: use_hg_scan_tip jumps to
     * 2131757735.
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
    /**
     * view_ed (2131757783) precedes viewed_records (2131757788) because underscore, code 95, sorts
     * before lowercase e, code 101. The gap of 5 between them carries no meaning.
     */
    public static final int view_ed = 2131757783;
    public static final int viewed_records = 2131757788;
    public static final int virgo = 2131757789;
    public static final int visible_setting = 2131757794;
    public static final int wechat = 2131757806;
    public static final int xianshi = 2131757816;
    /**
     * This field holds the largest value in the class, 2131757817, and its name sorts last. The
     * full span from 2131755015 is 2802 values wide but has far fewer fields, so most numbers in
     * that range belong to no field here.
     */
    public static final int yanzheng = 2131757817;

    /**
     * The only constructor is private and empty, so code outside the class cannot create an
     * instance. Every field is static, so no instance is ever needed to read a constant.
     */
    private R$string() {
    }
}
