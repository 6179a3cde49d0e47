/*
 * Holds one int constant per named string resource of the com.pelnono.media package, and every
 * value here shares the high half 0x7f10. Callers read a field such as R$string.cancel and pass
 * the int to an Android resource lookup such as Context.getString, which resolves it to text at
 * run time. The class holds no mutable state and needs no call order. The fields are declared in
 * code-point order of their names, and their values strictly increase in that same order, so no
 * two fields share a value.
 */
package com.pelnono.media;

/**
 * Only static constants live here, so the class is used by naming fields, never through an
 * instance; final stops subclassing, and the private constructor at the end stops instantiation.
 */
public final class R$string {
  /**
   * Each field is static final with a constant initializer, so javac copies the number into every
   * class that reads it. If a value here changes, classes compiled against the old one keep the
   * old number until they are rebuilt. The same rule lets these fields serve as switch case
   * labels, and because all values are distinct, no two labels can clash.
   */
  public static final int abc_action_bar_home_description = 0x7f100007;

  public static final int abc_action_bar_up_description = 0x7f100008;

  public static final int abc_action_menu_overflow_description = 0x7f100009;

  public static final int abc_action_mode_done = 0x7f10000a;

  public static final int abc_activity_chooser_view_see_all = 0x7f10000b;

  public static final int abc_activitychooserview_choose_application = 0x7f10000c;

  public static final int abc_capital_off = 0x7f10000d;

  public static final int abc_capital_on = 0x7f10000e;

  public static final int abc_menu_alt_shortcut_label = 0x7f10000f;

  public static final int abc_menu_ctrl_shortcut_label = 0x7f100010;

  public static final int abc_menu_delete_shortcut_label = 0x7f100011;

  public static final int abc_menu_enter_shortcut_label = 0x7f100012;

  public static final int abc_menu_function_shortcut_label = 0x7f100013;

  public static final int abc_menu_meta_shortcut_label = 0x7f100014;

  public static final int abc_menu_shift_shortcut_label = 0x7f100015;

  public static final int abc_menu_space_shortcut_label = 0x7f100016;

  public static final int abc_menu_sym_shortcut_label = 0x7f100017;

  public static final int abc_prepend_shortcut_label = 0x7f100018;

  public static final int abc_search_hint = 0x7f100019;

  public static final int abc_searchview_description_clear = 0x7f10001a;

  public static final int abc_searchview_description_query = 0x7f10001b;

  public static final int abc_searchview_description_search = 0x7f10001c;

  public static final int abc_searchview_description_submit = 0x7f10001d;

  public static final int abc_searchview_description_voice = 0x7f10001e;

  public static final int abc_shareactionprovider_share_with = 0x7f10001f;

  public static final int abc_shareactionprovider_share_with_application = 0x7f100020;

  public static final int abc_toolbar_collapse_description = 0x7f100021;

  /**
   * Values are not always consecutive, so one ID must never be derived from another by arithmetic.
   * For example, abc_toolbar_collapse_description + 1 gives 0x7f100022, yet add_contacts is
   * 0x7f100068 and no field here holds 0x7f100022; a lookup on such a derived number can fail with
   * Resources.NotFoundException.
   */
  public static final int add_contacts = 0x7f100068;

  public static final int ait = 0x7f1000c0;

  public static final int album = 0x7f1000c1;

  public static final int album_error_tip = 0x7f1000c5;

  public static final int album_group = 0x7f1000c6;

  public static final int album_max_tip = 0x7f1000c7;

  public static final int album_name_default = 0x7f1000c8;

  public static final int album_selected = 0x7f1000c9;

  public static final int album_str = 0x7f1000ca;

  public static final int album_text = 0x7f1000cb;

  public static final int all_records_text = 0x7f1000d1;

  public static final int all_ressources = 0x7f1000d3;

  public static final int app_name = 0x7f1000f5;

  public static final int appbar_scrolling_view_behavior = 0x7f1000ff;

  public static final int aquarius = 0x7f10010e;

  public static final int are_image_insert_hint = 0x7f10010f;

  public static final int aries = 0x7f100112;

  public static final int back = 0x7f100132;

  public static final int back_icon = 0x7f100133;

  public static final int back_title_format = 0x7f100134;

  public static final int baiDuMap = 0x7f100137;

  public static final int baiDuMap_package_name = 0x7f100138;

  public static final int batch_hide_file = 0x7f10013b;

  public static final int batch_operate = 0x7f10013c;

  public static final int bottom_sheet_behavior = 0x7f10014e;

  public static final int btn_cancel = 0x7f100156;

  public static final int btn_save = 0x7f10015c;

  public static final int camera_light = 0x7f100181;

  public static final int camera_light_off = 0x7f100182;

  public static final int camera_shot = 0x7f100183;

  public static final int camera_shotted = 0x7f100184;

  public static final int camera_swich = 0x7f100185;

  public static final int camera_text = 0x7f100186;

  public static final int cameraview_default_autofocus_marker = 0x7f100187;

  public static final int cancel = 0x7f10018b;

  public static final int cancer = 0x7f1001a2;

  public static final int capacity_format = 0x7f1001a4;

  public static final int capacity_not_enough_format_tip = 0x7f1001a5;

  public static final int capacity_not_enough_tip = 0x7f1001a6;

  public static final int capricorn = 0x7f1001a7;

  public static final int change_service = 0x7f1001d1;

  public static final int character_counter_content_description = 0x7f1001d4;

  public static final int character_counter_overflowed_content_description = 0x7f1001d5;

  public static final int character_counter_pattern = 0x7f1001d6;

  public static final int china_mobile = 0x7f10021b;

  public static final int china_telecom = 0x7f10021c;

  public static final int china_unicom = 0x7f10021d;

  public static final int chip_text = 0x7f10021e;

  public static final int chose_nor = 0x7f100227;

  public static final int chosen = 0x7f100228;

  public static final int clear_icon = 0x7f100235;

  public static final int clear_text_end_icon_content_description = 0x7f100236;

  public static final int click_pop_outside_tip = 0x7f10023c;

  public static final int click_to_collapse_text = 0x7f10023d;

  public static final int close = 0x7f100243;

  public static final int close_black = 0x7f100244;

  public static final int common_operate_title = 0x7f100267;

  public static final int company = 0x7f10026a;

  public static final int content_copy_board_tip = 0x7f100294;

  public static final int continue_record = 0x7f100295;

  public static final int continue_scan_code = 0x7f100297;

  public static final int crop = 0x7f1002a6;

  public static final int current_network_unavailability = 0x7f1002aa;

  public static final int del_forever = 0x7f1002bf;

  public static final int delete = 0x7f1002c5;

  /**
   * The ordering is by code point, not by dictionary sense: delete1 (0x7f1002c6) sits between
   * delete (0x7f1002c5) and delete_image_tip (0x7f1002cb) because '1' sorts below '_'. Adjacent
   * names get adjacent values only in places; here delete_image_tip jumps by five.
   */
  public static final int delete1 = 0x7f1002c6;

  public static final int delete_image_tip = 0x7f1002cb;

  public static final int desedepadding = 0x7f100303;

  public static final int digits = 0x7f10031f;

  public static final int dingwei = 0x7f100320;

  public static final int discard_recorded_tip = 0x7f100326;

  public static final int display = 0x7f100329;

  public static final int done = 0x7f100330;

  public static final int done_format = 0x7f100331;

  public static final int down_arrow = 0x7f100332;

  public static final int download_ing = 0x7f100337;

  public static final int download_records = 0x7f10033c;

  public static final int download_save_path_format = 0x7f10033e;

  public static final int download_success = 0x7f100340;

  public static final int edit = 0x7f100343;

  public static final int error_net_hint = 0x7f1003c8;

  /**
   * The twelve exo_controls fields run without a break from 0x7f1003de to 0x7f1003e9 (0x3e9 -
   * 0x3de + 1 = 12). Nothing in this class ties code to that run, so each entry should still be
   * referenced by its own name rather than by offset from the first.
   */
  public static final int exo_controls_fastforward_description = 0x7f1003de;

  public static final int exo_controls_fullscreen_description = 0x7f1003df;

  public static final int exo_controls_next_description = 0x7f1003e0;

  public static final int exo_controls_pause_description = 0x7f1003e1;

  public static final int exo_controls_play_description = 0x7f1003e2;

  public static final int exo_controls_previous_description = 0x7f1003e3;

  public static final int exo_controls_repeat_all_description = 0x7f1003e4;

  public static final int exo_controls_repeat_off_description = 0x7f1003e5;

  public static final int exo_controls_repeat_one_description = 0x7f1003e6;

  public static final int exo_controls_rewind_description = 0x7f1003e7;

  public static final int exo_controls_shuffle_description = 0x7f1003e8;

  public static final int exo_controls_stop_description = 0x7f1003e9;

  public static final int exo_download_completed = 0x7f1003ea;

  public static final int exo_download_description = 0x7f1003eb;

  public static final int exo_download_downloading = 0x7f1003ec;

  public static final int exo_download_failed = 0x7f1003ed;

  public static final int exo_download_notification_channel_name = 0x7f1003ee;

  public static final int exo_download_removing = 0x7f1003ef;

  public static final int exo_item_list = 0x7f1003f0;

  public static final int exo_track_bitrate = 0x7f1003f1;

  public static final int exo_track_mono = 0x7f1003f2;

  public static final int exo_track_resolution = 0x7f1003f3;

  public static final int exo_track_selection_auto = 0x7f1003f4;

  public static final int exo_track_selection_none = 0x7f1003f5;

  public static final int exo_track_selection_title_audio = 0x7f1003f6;

  public static final int exo_track_selection_title_text = 0x7f1003f7;

  public static final int exo_track_selection_title_video = 0x7f1003f8;

  public static final int exo_track_stereo = 0x7f1003f9;

  public static final int exo_track_surround = 0x7f1003fa;

  public static final int exo_track_surround_5_point_1 = 0x7f1003fb;

  public static final int exo_track_surround_7_point_1 = 0x7f1003fc;

  public static final int exo_track_unknown = 0x7f1003fd;

  public static final int exposed_dropdown_menu_content_description = 0x7f100400;

  public static final int expression = 0x7f100401;

  public static final int fab_transformation_scrim_behavior = 0x7f100403;

  public static final int fab_transformation_sheet_behavior = 0x7f100404;

  public static final int failure_of_qrcode_parsing = 0x7f10040a;

  public static final int fasongxiaoxi = 0x7f10040b;

  public static final int fgh_mask_bottom = 0x7f100414;

  public static final int fgh_mask_top_pull = 0x7f100415;

  public static final int fgh_mask_top_release = 0x7f100416;

  public static final int fgh_text_game_over = 0x7f100417;

  public static final int fgh_text_loading = 0x7f100418;

  public static final int fgh_text_loading_failed = 0x7f100419;

  public static final int fgh_text_loading_finish = 0x7f10041a;

  public static final int file_text = 0x7f100426;

  public static final int folder_name_format = 0x7f10042f;

  public static final int front_icon = 0x7f10043d;

  public static final int gemini = 0x7f100440;

  public static final int gengduo_icon = 0x7f100443;

  public static final int give_up_text = 0x7f10044b;

  public static final int gonggao = 0x7f100452;

  public static final int gongge_icon = 0x7f100453;

  public static final int graffiti = 0x7f10045c;

  public static final int graffiti1 = 0x7f10045d;

  public static final int guanbixianshi = 0x7f1004b2;

  public static final int guanxi_icon = 0x7f1004b3;

  public static final int hide_bottom_view_on_scroll_behavior = 0x7f1004c8;

  public static final int hms_abort = 0x7f1004ed;

  public static final int hms_abort_message = 0x7f1004ee;

  public static final int hms_base_google = 0x7f1004ef;

  public static final int hms_base_vmall = 0x7f1004f0;

  public static final int hms_bindfaildlg_message = 0x7f1004f1;

  public static final int hms_bindfaildlg_title = 0x7f1004f2;

  public static final int hms_cancel = 0x7f1004f3;

  public static final int hms_check_failure = 0x7f1004f4;

  public static final int hms_check_no_update = 0x7f1004f5;

  public static final int hms_checking = 0x7f1004f6;

  public static final int hms_confirm = 0x7f1004f7;

  public static final int hms_download_failure = 0x7f1004f8;

  public static final int hms_download_no_space = 0x7f1004f9;

  public static final int hms_download_retry = 0x7f1004fa;

  public static final int hms_downloading = 0x7f1004fb;

  public static final int hms_downloading_loading = 0x7f1004fc;

  public static final int hms_downloading_new = 0x7f1004fd;

  public static final int hms_gamebox_name = 0x7f1004fe;

  public static final int hms_install = 0x7f1004ff;

  public static final int hms_install_message = 0x7f100500;

  public static final int hms_push_channel = 0x7f100501;

  public static final int hms_push_google = 0x7f100502;

  public static final int hms_push_vmall = 0x7f100503;

  public static final int hms_retry = 0x7f100504;

  public static final int hms_update = 0x7f100505;

  public static final int hms_update_continue = 0x7f100506;

  public static final int hms_update_message = 0x7f100507;

  public static final int hms_update_message_new = 0x7f100508;

  public static final int hms_update_nettype = 0x7f100509;

  public static final int hms_update_title = 0x7f10050a;

  public static final int icon_content_description = 0x7f100520;

  public static final int iconfont_activity_rulees = 0x7f100521;

  public static final int iconfont_add_contacts = 0x7f100522;

  public static final int iconfont_add_department = 0x7f100523;

  public static final int iconfont_add_folders = 0x7f100524;

  public static final int iconfont_add_group = 0x7f100525;

  public static final int iconfont_add_member = 0x7f100526;

  public static final int iconfont_add_person = 0x7f100527;

  public static final int iconfont_album = 0x7f100528;

  public static final int iconfont_all_man = 0x7f100529;

  public static final int iconfont_all_star = 0x7f10052a;

  public static final int iconfont_all_stop = 0x7f10052b;

  public static final int iconfont_allowed_to_nvite = 0x7f10052c;

  public static final int iconfont_announcement = 0x7f10052d;

  public static final int iconfont_arrow_down = 0x7f10052e;

  public static final int iconfont_arrow_up = 0x7f10052f;

  public static final int iconfont_at_top = 0x7f100530;

  public static final int iconfont_authority = 0x7f100531;

  public static final int iconfont_batch = 0x7f100532;

  public static final int iconfont_batch_download = 0x7f100533;

  public static final int iconfont_batch_hide = 0x7f100534;

  public static final int iconfont_batch_move = 0x7f100535;

  public static final int iconfont_batch_share = 0x7f100536;

  public static final int iconfont_business_card = 0x7f100537;

  public static final int iconfont_cancel = 0x7f100538;

  public static final int iconfont_cancel_hidden = 0x7f100539;

  public static final int iconfont_cancel_share = 0x7f10053a;

  public static final int iconfont_chat = 0x7f10053b;

  public static final int iconfont_close_camera = 0x7f10053c;

  public static final int iconfont_close_mic = 0x7f10053d;

  public static final int iconfont_close_the_approval = 0x7f10053e;

  public static final int iconfont_complaint = 0x7f10053f;

  public static final int iconfont_copy = 0x7f100540;

  public static final int iconfont_create = 0x7f100541;

  public static final int iconfont_create_normal_folder = 0x7f100542;

  public static final int iconfont_create_participation_folder = 0x7f100543;

  public static final int iconfont_create_share_folder = 0x7f100544;

  public static final int iconfont_delete = 0x7f100545;

  public static final int iconfont_display = 0x7f100546;

  public static final int iconfont_down = 0x7f100547;

  public static final int iconfont_down_all = 0x7f100548;

  public static final int iconfont_download = 0x7f100549;

  public static final int iconfont_dynamic = 0x7f10054a;

  public static final int iconfont_edit = 0x7f10054b;

  public static final int iconfont_empty_completed = 0x7f10054c;

  public static final int iconfont_error = 0x7f10054d;

  public static final int iconfont_favorite = 0x7f10054e;

  public static final int iconfont_file = 0x7f10054f;

  public static final int iconfont_forward = 0x7f100550;

  public static final int iconfont_full_closed_wheat = 0x7f100551;

  public static final int iconfont_group_chat = 0x7f100552;

  public static final int iconfont_hidden = 0x7f100553;

  public static final int iconfont_high_definition = 0x7f100554;

  public static final int iconfont_hugou_mail = 0x7f100555;

  public static final int iconfont_idea = 0x7f100556;

  public static final int iconfont_im_log = 0x7f100557;

  public static final int iconfont_in_group = 0x7f100558;

  public static final int iconfont_institutions = 0x7f100559;

  public static final int iconfont_invitation = 0x7f10055a;

  public static final int iconfont_itemRight = 0x7f10055b;

  public static final int iconfont_jiaohao = 0x7f10055c;

  public static final int iconfont_job = 0x7f10055d;

  public static final int iconfont_join_schedule = 0x7f10055e;

  public static final int iconfont_know_things = 0x7f10055f;

  public static final int iconfont_label = 0x7f100560;

  public static final int iconfont_leave = 0x7f100561;

  public static final int iconfont_link = 0x7f100562;

  public static final int iconfont_links = 0x7f100563;

  public static final int iconfont_log = 0x7f100564;

  public static final int iconfont_management = 0x7f100565;

  public static final int iconfont_more = 0x7f100566;

  public static final int iconfont_move_out = 0x7f100567;

  public static final int iconfont_mult_choose = 0x7f100568;

  public static final int iconfont_muted = 0x7f100569;

  public static final int iconfont_note = 0x7f10056a;

  public static final int iconfont_on_group = 0x7f10056b;

  public static final int iconfont_online_editing = 0x7f10056c;

  public static final int iconfont_only_the_originator = 0x7f10056d;

  public static final int iconfont_operation = 0x7f10056e;

  public static final int iconfont_organization = 0x7f10056f;

  public static final int iconfont_participation = 0x7f100570;

  public static final int iconfont_people_put_up_hands = 0x7f100571;

  public static final int iconfont_phone = 0x7f100572;

  public static final int iconfont_position = 0x7f100573;

  public static final int iconfont_preview = 0x7f100574;

  public static final int iconfont_private = 0x7f100575;

  public static final int iconfont_private_chat = 0x7f100576;

  public static final int iconfont_projection_screen = 0x7f100577;

  public static final int iconfont_qr_code = 0x7f100578;

  public static final int iconfont_quote = 0x7f100579;

  public static final int iconfont_recall = 0x7f10057a;

  public static final int iconfont_recommend = 0x7f10057b;

  public static final int iconfont_reduction = 0x7f10057c;

  public static final int iconfont_remind = 0x7f10057d;

  public static final int iconfont_remove = 0x7f10057e;

  public static final int iconfont_remove_list = 0x7f10057f;

  public static final int iconfont_rename = 0x7f100580;

  public static final int iconfont_resume = 0x7f100581;

  public static final int iconfont_robot = 0x7f100582;

  public static final int iconfont_roger = 0x7f100583;

  public static final int iconfont_scan = 0x7f100584;

  public static final int iconfont_scan_code = 0x7f100585;

  public static final int iconfont_select = 0x7f100586;

  public static final int iconfont_setting = 0x7f100587;

  public static final int iconfont_share = 0x7f100588;

  public static final int iconfont_share_record = 0x7f100589;

  public static final int iconfont_sharing_the_screen = 0x7f10058a;

  public static final int iconfont_shot_cut = 0x7f10058b;

  public static final int iconfont_show_small_view = 0x7f10058c;

  public static final int iconfont_sign_out = 0x7f10058d;

  public static final int iconfont_solitaire = 0x7f10058e;

  public static final int iconfont_sort = 0x7f10058f;

  public static final int iconfont_start_a_group_chat = 0x7f100590;

  public static final int iconfont_stop_all = 0x7f100591;

  public static final int iconfont_sync_record = 0x7f100592;

  public static final int iconfont_term_of_validity = 0x7f100593;

  public static final int iconfont_text = 0x7f100594;

  public static final int iconfont_the_virtual_background = 0x7f100595;

  public static final int iconfont_theme = 0x7f100596;

  public static final int iconfont_tool = 0x7f100597;

  public static final int iconfont_transfer = 0x7f100598;

  public static final int iconfont_transmit = 0x7f100599;

  public static final int iconfont_up = 0x7f10059a;

  public static final int iconfont_upload = 0x7f10059b;

  public static final int iconfont_upload_all = 0x7f10059c;

  public static final int iconfont_upload_answer = 0x7f10059d;

  public static final int iconfont_upload_topic = 0x7f10059e;

  public static final int iconfont_video_chat_phone = 0x7f10059f;

  public static final int iconfont_video_phone = 0x7f1005a0;

  public static final int iconfont_view_layout = 0x7f1005a1;

  public static final int iconfont_vote = 0x7f1005a2;

  public static final int iconfont_withdrawal = 0x7f1005a3;

  public static final int iconfont_xuanzhuan = 0x7f1005a4;

  public static final int ijkplayer_dummy = 0x7f1005a8;

  public static final int im_cancle_top = 0x7f1005b1;

  public static final int im_set_top = 0x7f1005b9;

  public static final int img_chop = 0x7f1005cf;

  public static final int input_code_number_digits = 0x7f1005f4;

  public static final int input_pwd = 0x7f100600;

  public static final int input_security_psw = 0x7f100601;

  public static final int invalid_qrcode = 0x7f100604;

  public static final int jump_ad = 0x7f10061b;

  public static final int jurisdiction_again = 0x7f10061d;

  public static final int jurisdiction_apply = 0x7f10061e;

  public static final int jurisdiction_camera = 0x7f10061f;

  public static final int jurisdiction_state = 0x7f100620;

  public static final int leo = 0x7f10062a;

  public static final int libra = 0x7f10062b;

  public static final int library_icon = 0x7f10062c;

  public static final int light_icon = 0x7f10062e;

  public static final int link_share = 0x7f100631;

  public static final int list_icon = 0x7f100633;

  public static final int location_state = 0x7f10064e;

  public static final int log_line = 0x7f100650;

  public static final int material_library = 0x7f10067e;

  public static final int menu_text_color = 0x7f100686;

  public static final int menu_text_link = 0x7f100687;

  public static final int menu_text_size = 0x7f100688;

  public static final int menu_text_style = 0x7f100689;

  public static final int microphone = 0x7f10068b;

  public static final int miniMap = 0x7f10068e;

  public static final int miniMap_package_name = 0x7f10068f;

  public static final int mn_shengyin_fill = 0x7f100690;

  public static final int mn_shengyinwu_fill = 0x7f100691;

  public static final int modify_share_link_validity = 0x7f10069b;

  public static final int more = 0x7f10069e;

  public static final int more_operate_title = 0x7f1006a0;

  public static final int mosaic = 0x7f1006a3;

  public static final int mtrl_badge_numberless_content_description = 0x7f1006ab;

  public static final int mtrl_chip_close_icon_content_description = 0x7f1006ac;

  public static final int mtrl_exceed_max_badge_number_suffix = 0x7f1006ad;

  public static final int mtrl_picker_cancel = 0x7f1006ae;

  public static final int mtrl_picker_confirm = 0x7f1006af;

  public static final int mtrl_picker_date_format = 0x7f1006b0;

  public static final int mtrl_picker_date_format_without_year = 0x7f1006b1;

  public static final int mtrl_picker_date_header_selected = 0x7f1006b2;

  public static final int mtrl_picker_date_header_title = 0x7f1006b3;

  public static final int mtrl_picker_date_header_unselected = 0x7f1006b4;

  public static final int mtrl_picker_range_header_only_end_selected = 0x7f1006b5;

  public static final int mtrl_picker_range_header_only_start_selected = 0x7f1006b6;

  public static final int mtrl_picker_range_header_selected = 0x7f1006b7;

  public static final int mtrl_picker_range_header_title = 0x7f1006b8;

  public static final int mtrl_picker_range_header_unselected = 0x7f1006b9;

  public static final int mtrl_picker_save = 0x7f1006ba;

  public static final int mtrl_picker_text_input_date_format = 0x7f1006bb;

  public static final int mtrl_picker_text_input_date_hint = 0x7f1006bc;

  public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f1006bd;

  public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f1006be;

  public static final int newlink_cover_oldlink = 0x7f100707;

  public static final int news = 0x7f100708;

  public static final int no_find_open_app = 0x7f100716;

  public static final int no_message = 0x7f10071c;

  public static final int no_more_message = 0x7f10071d;

  public static final int no_net = 0x7f10071e;

  public static final int no_permission_tip = 0x7f100721;

  public static final int no_sim_card_information_obtained = 0x7f100724;

  public static final int no_tip = 0x7f100725;

  public static final int no_url = 0x7f100726;

  public static final int open_link_hint = 0x7f100739;

  public static final int open_with_other_apps = 0x7f10073e;

  public static final int operate = 0x7f10073f;

  public static final int operating = 0x7f100743;

  public static final int other_twice_out = 0x7f10074f;

  public static final int paizhao = 0x7f100758;

  public static final int participant = 0x7f10075a;

  public static final int password_toggle_content_description = 0x7f10075c;

  public static final int path_password_eye = 0x7f10075d;

  public static final int path_password_eye_mask_strike_through = 0x7f10075e;

  public static final int path_password_eye_mask_visible = 0x7f10075f;

  public static final int path_password_strike_through = 0x7f100760;

  public static final int permission_camera = 0x7f100763;

  public static final int permission_contact = 0x7f100764;

  public static final int permission_device = 0x7f100765;

  public static final int permission_location = 0x7f100766;

  public static final int permission_message = 0x7f100768;

  public static final int permission_save = 0x7f100769;

  public static final int permission_vioce = 0x7f10076d;

  public static final int permission_window = 0x7f10076e;

  public static final int phone = 0x7f100781;

  public static final int phone1 = 0x7f100782;

  public static final int photo = 0x7f100787;

  public static final int pickerview_cancel = 0x7f100788;

  public static final int pickerview_day = 0x7f100789;

  public static final int pickerview_hours = 0x7f10078a;

  public static final int pickerview_minutes = 0x7f10078b;

  public static final int pickerview_month = 0x7f10078c;

  public static final int pickerview_seconds = 0x7f10078d;

  public static final int pickerview_submit = 0x7f10078e;

  public static final int pickerview_year = 0x7f10078f;

  public static final int picture_origin = 0x7f100790;

  public static final int picture_preview = 0x7f100791;

  public static final int pisces = 0x7f100793;

  public static final int please_check_the_network_settings = 0x7f100796;

  public static final int pop_menu_great_chat = 0x7f10079c;

  public static final int pop_menu_relation = 0x7f10079d;

  public static final int pop_menu_scan = 0x7f10079e;

  public static final int pop_title_normal = 0x7f1007a0;

  public static final int private_space_create_success_tip = 0x7f1007be;

  public static final int private_space_help_text = 0x7f1007bf;

  public static final int push_cat_body = 0x7f1007d5;

  public static final int push_cat_head = 0x7f1007d6;

  public static final int qq = 0x7f1007db;

  public static final int qr_code = 0x7f1007e0;

  public static final int release = 0x7f10080f;

  public static final int remake_icon = 0x7f100814;

  public static final int remove = 0x7f100815;

  public static final int repeat = 0x7f100827;

  public static final int reset = 0x7f100834;

  public static final int sagittarius = 0x7f100856;

  public static final int save_fail = 0x7f10085b;

  public static final int save_path_success_format_tip = 0x7f10085d;

  public static final int save_qr_text = 0x7f100860;

  public static final int save_qr_to_local_text = 0x7f100861;

  public static final int scan_flashlight_off = 0x7f100866;

  public static final int scan_flashlight_on = 0x7f100867;

  public static final int scan_name = 0x7f100868;

  public static final int scan_no_found = 0x7f100869;

  public static final int scan_photo = 0x7f10086a;

  public static final int scan_tip = 0x7f10086d;

  public static final int scorpio = 0x7f10087e;

  public static final int search_addressBooks = 0x7f100882;

  public static final int search_icon = 0x7f10088a;

  public static final int search_menu_title = 0x7f10088c;

  public static final int search_not = 0x7f10088f;

  public static final int see_qr_title = 0x7f100896;

  public static final int see_share_log = 0x7f100898;

  /**
   * Underscore ordering again decides placement: select_from_album (0x7f1008a0) comes before
   * selected_icon (0x7f1008a9) because '_' (0x5F) is below 'e' (0x65).
   */
  public static final int select_from_album = 0x7f1008a0;

  public static final int selected_icon = 0x7f1008a9;

  public static final int setting = 0x7f1008c8;

  public static final int settings = 0x7f1008ca;

  public static final int sex_2 = 0x7f1008eb;

  public static final int share = 0x7f1008ed;

  public static final int share_channel_tittle = 0x7f1008f2;

  public static final int share_detail_show_num_time_format = 0x7f1008f5;

  public static final int share_expired_text = 0x7f1008f6;

  public static final int share_link_no_exist_tip = 0x7f1008fc;

  public static final int share_no_allow_tip = 0x7f100901;

  public static final int share_password_error_tip = 0x7f100905;

  public static final int share_position = 0x7f100906;

  public static final int share_record_data_format = 0x7f100908;

  public static final int share_record_empty_tip = 0x7f100909;

  public static final int share_record_total_data_format = 0x7f10090a;

  public static final int share_time_over_tip = 0x7f10090e;

  public static final int share_uninstall_tip_format = 0x7f100915;

  public static final int share_yellow_share_tip = 0x7f100918;

  public static final int shoot_video = 0x7f10091b;

  public static final int srl_component_falsify = 0x7f10092e;

  public static final int srl_content_empty = 0x7f10092f;

  public static final int srl_footer_failed = 0x7f100930;

  public static final int srl_footer_finish = 0x7f100931;

  public static final int srl_footer_loading = 0x7f100932;

  public static final int srl_footer_nothing = 0x7f100933;

  public static final int srl_footer_pulling = 0x7f100934;

  public static final int srl_footer_refreshing = 0x7f100935;

  public static final int srl_footer_release = 0x7f100936;

  public static final int srl_header_failed = 0x7f100937;

  public static final int srl_header_finish = 0x7f100938;

  public static final int srl_header_loading = 0x7f100939;

  public static final int srl_header_pulling = 0x7f10093a;

  public static final int srl_header_refreshing = 0x7f10093b;

  public static final int srl_header_release = 0x7f10093c;

  public static final int srl_header_secondary = 0x7f10093d;

  public static final int srl_header_update = 0x7f10093e;

  public static final int star = 0x7f100946;

  public static final int start = 0x7f100947;

  public static final int status_bar_notification_info_overflow = 0x7f10094b;

  public static final int stop = 0x7f10094c;

  public static final int storage_permission_no_tip = 0x7f10094d;

  public static final int store_up = 0x7f100950;

  /**
   * Mixed-case names follow the same code-point order as the rest: store_up (0x7f100950) precedes
   * strNetworkTipsCancelBtn (0x7f100951) because 'o' is below 'r', and the following names
   * starting with strNetworkTips, strNotification, strToast and strUpgrade come in that order
   * since 'N' < 'T' < 'U'.
   */
  public static final int strNetworkTipsCancelBtn = 0x7f100951;

  public static final int strNetworkTipsConfirmBtn = 0x7f100952;

  public static final int strNetworkTipsMessage = 0x7f100953;

  public static final int strNetworkTipsTitle = 0x7f100954;

  public static final int strNotificationClickToContinue = 0x7f100955;

  public static final int strNotificationClickToInstall = 0x7f100956;

  public static final int strNotificationClickToRetry = 0x7f100957;

  public static final int strNotificationClickToView = 0x7f100958;

  public static final int strNotificationDownloadError = 0x7f100959;

  public static final int strNotificationDownloadSucc = 0x7f10095a;

  public static final int strNotificationDownloading = 0x7f10095b;

  public static final int strNotificationHaveNewVersion = 0x7f10095c;

  public static final int strToastCheckUpgradeError = 0x7f10095d;

  public static final int strToastCheckingUpgrade = 0x7f10095e;

  public static final int strToastYourAreTheLatestVersion = 0x7f10095f;

  public static final int strUpgradeDialogCancelBtn = 0x7f100960;

  public static final int strUpgradeDialogContinueBtn = 0x7f100961;

  public static final int strUpgradeDialogFeatureLabel = 0x7f100962;

  public static final int strUpgradeDialogFileSizeLabel = 0x7f100963;

  public static final int strUpgradeDialogInstallBtn = 0x7f100964;

  public static final int strUpgradeDialogRetryBtn = 0x7f100965;

  public static final int strUpgradeDialogUpdateTimeLabel = 0x7f100966;

  public static final int strUpgradeDialogUpgradeBtn = 0x7f100967;

  public static final int strUpgradeDialogVersionLabel = 0x7f100968;

  public static final int sure = 0x7f100979;

  public static final int sure_btn_text = 0x7f10097a;

  public static final int taking_pictures = 0x7f10098f;

  public static final int taking_pictures_1 = 0x7f100990;

  public static final int taurus = 0x7f100991;

  public static final int testsize_big = 0x7f100993;

  public static final int testsize_default = 0x7f100994;

  public static final int testsize_middle = 0x7f100995;

  public static final int testsize_small = 0x7f100996;

  public static final int testsize_super = 0x7f100997;

  public static final int text_color_blue = 0x7f10099c;

  public static final int text_color_bluegreen = 0x7f10099d;

  public static final int text_color_gray = 0x7f10099e;

  public static final int text_color_green = 0x7f10099f;

  public static final int text_color_orange = 0x7f1009a0;

  public static final int text_color_purple = 0x7f1009a1;

  public static final int text_color_red = 0x7f1009a2;

  public static final int text_color_white = 0x7f1009a3;

  public static final int text_color_yellow = 0x7f1009a4;

  public static final int text_not_null = 0x7f1009ad;

  public static final int text_style_bold = 0x7f1009bf;

  public static final int text_style_dw = 0x7f1009c0;

  public static final int text_style_dwline = 0x7f1009c1;

  public static final int text_style_italic = 0x7f1009c2;

  public static final int text_style_mid = 0x7f1009c3;

  public static final int text_style_midline = 0x7f1009c4;

  public static final int text_style_normal = 0x7f1009c5;

  public static final int text_style_up = 0x7f1009c6;

  public static final int thumb = 0x7f1009d7;

  public static final int thumb_press = 0x7f1009d8;

  public static final int tianjia = 0x7f1009d9;

  public static final int tips_not_wifi = 0x7f1009f2;

  public static final int tips_not_wifi_cancel = 0x7f1009f3;

  public static final int tips_not_wifi_confirm = 0x7f1009f4;

  public static final int to_set_up = 0x7f1009f8;

  public static final int traffic_upload_tip = 0x7f100a0e;

  public static final int up_arrow1 = 0x7f100a75;

  public static final int upload = 0x7f100a7e;

  public static final int upload_success = 0x7f100a84;

  public static final int upsdk_app_dl_installing = 0x7f100a8b;

  public static final int upsdk_app_download_info_new = 0x7f100a8c;

  public static final int upsdk_app_size = 0x7f100a8d;

  public static final int upsdk_app_version = 0x7f100a8e;

  public static final int upsdk_cancel = 0x7f100a8f;

  public static final int upsdk_checking_update_prompt = 0x7f100a90;

  public static final int upsdk_choice_update = 0x7f100a91;

  public static final int upsdk_connect_server_fail_prompt_toast = 0x7f100a92;

  public static final int upsdk_detail = 0x7f100a93;

  public static final int upsdk_getting_message_fail_prompt_toast = 0x7f100a94;

  public static final int upsdk_install = 0x7f100a95;

  public static final int upsdk_no_available_network_prompt_toast = 0x7f100a96;

  public static final int upsdk_ota_app_name = 0x7f100a97;

  public static final int upsdk_ota_cancel = 0x7f100a98;

  public static final int upsdk_ota_force_cancel_new = 0x7f100a99;

  public static final int upsdk_ota_notify_updatebtn = 0x7f100a9a;

  public static final int upsdk_ota_title = 0x7f100a9b;

  public static final int upsdk_storage_utils = 0x7f100a9c;

  public static final int upsdk_store_url = 0x7f100a9d;

  public static final int upsdk_third_app_dl_cancel_download_prompt_ex = 0x7f100a9e;

  public static final int upsdk_third_app_dl_install_failed = 0x7f100a9f;

  public static final int upsdk_third_app_dl_sure_cancel_download = 0x7f100aa0;

  public static final int upsdk_update_check_no_new_version = 0x7f100aa1;

  public static final int upsdk_updating = 0x7f100aa2;

  public static final int use_hg_scan_tip = 0x7f100aa7;

  public static final int video_format_not_support_tip = 0x7f100ad0;

  public static final int view_ed = 0x7f100ad7;

  public static final int viewed_records = 0x7f100adc;

  public static final int virgo = 0x7f100add;

  public static final int visible_setting = 0x7f100ae2;

  public static final int wechat = 0x7f100aee;

  public static final int xianshi = 0x7f100af8;

  public static final int yanzheng = 0x7f100af9;

  /**
   * Private and empty, so no instance can be created from outside the class. All access goes
   * through the static fields above.
   */
  private R$string() {}
}
