/*
 * Maps this module's layout resource ids and view tags to data binding classes. getDataBinder
 * first turns an R.layout id into a dense local id through INTERNAL_LAYOUT_ID_LOOKUP. It then
 * switches on that local id and checks the root view's tag against the one string that layout
 * expects before it constructs the binding. getLayoutId goes the other way, from a tag string back
 * to an R.layout id, through InnerLayoutIdLookup, and convertBrIdToString turns a binding-variable
 * id into its name through InnerBrLookup. All three tables are filled once in static initializers
 * and are only read after that, while collectDependencies builds a fresh list of other mappers on
 * each call.
 */
package com.pelnono.device;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnono.device.databinding.ActivityAddByIpBindingImpl;
import com.pelnono.device.databinding.ActivityAddByIpOnvifBindingImpl;
import com.pelnono.device.databinding.ActivityAddByLanBindingImpl;
import com.pelnono.device.databinding.ActivityAddDeviceMainBindingImpl;
import com.pelnono.device.databinding.ActivityAddDeviceTypeBindingImpl;
import com.pelnono.device.databinding.ActivityAddForAlgorithmCardBindingImpl;
import com.pelnono.device.databinding.ActivityAddProcessVideoBindingImpl;
import com.pelnono.device.databinding.ActivityAddSceneMainMenuBindingImpl;
import com.pelnono.device.databinding.ActivityAddTracePeopleBindingImpl;
import com.pelnono.device.databinding.ActivityBindShortLinkChargePileBindingImpl;
import com.pelnono.device.databinding.ActivityCardChargeEditBindingImpl;
import com.pelnono.device.databinding.ActivityCardChargeRefundBindingImpl;
import com.pelnono.device.databinding.ActivityChargePileDetailBindingImpl;
import com.pelnono.device.databinding.ActivityChooseListBindingImpl;
import com.pelnono.device.databinding.ActivityDemoBindingImpl;
import com.pelnono.device.databinding.ActivityDeviceConfigBindingImpl;
import com.pelnono.device.databinding.ActivityDeviceEventTriggerBindingImpl;
import com.pelnono.device.databinding.ActivityDeviceInfoBindingImpl;
import com.pelnono.device.databinding.ActivityDeviceInstructBindingImpl;
import com.pelnono.device.databinding.ActivityDeviceLogSwitchBindingImpl;
import com.pelnono.device.databinding.ActivityDeviceMainBindingImpl;
import com.pelnono.device.databinding.ActivityDeviceSettingBindingImpl;
import com.pelnono.device.databinding.ActivityDeviceStatusDetailInfoBindingImpl;
import com.pelnono.device.databinding.ActivityDeviceStatusLogBindingImpl;
import com.pelnono.device.databinding.ActivityDeviceStreamSettingBindingImpl;
import com.pelnono.device.databinding.ActivityEditAccessRuleTimeBindingImpl;
import com.pelnono.device.databinding.ActivityEditDeviceWifiBindingImpl;
import com.pelnono.device.databinding.ActivityEditSceneCardBindingImpl;
import com.pelnono.device.databinding.ActivityFullscreenMonitorBindingImpl;
import com.pelnono.device.databinding.ActivityFullscreenPlaybackBindingImpl;
import com.pelnono.device.databinding.ActivityHistoryTrackingBindingImpl;
import com.pelnono.device.databinding.ActivityHistoryTrackingNewBindingImpl;
import com.pelnono.device.databinding.ActivityHistoryTrackingNewUiBindingImpl;
import com.pelnono.device.databinding.ActivityLinkedNvrBindingImpl;
import com.pelnono.device.databinding.ActivityMobileNumberAssociationBindingImpl;
import com.pelnono.device.databinding.ActivityMonitorCalendarBindingImpl;
import com.pelnono.device.databinding.ActivityMonitorRlvPageBindingImpl;
import com.pelnono.device.databinding.ActivityNvrMainBindingImpl;
import com.pelnono.device.databinding.ActivityPileDeviceSettingBindingImpl;
import com.pelnono.device.databinding.ActivityPlayBackFileBindingImpl;
import com.pelnono.device.databinding.ActivityPlayBackNewBindingImpl;
import com.pelnono.device.databinding.ActivityPreviewUserListBindingImpl;
import com.pelnono.device.databinding.ActivitySceneFlowDelaySetBindingImpl;
import com.pelnono.device.databinding.ActivitySelectAssociateMonitoringBindingImpl;
import com.pelnono.device.databinding.ActivitySetCardEndTimeBindingImpl;
import com.pelnono.device.databinding.ActivityShareDeviceBindingImpl;
import com.pelnono.device.databinding.ActivityTextToSpeechBindingImpl;
import com.pelnono.device.databinding.ActivityTracePeoplePagelistBindingImpl;
import com.pelnono.device.databinding.ActivityTriggerAreaBindingImpl;
import com.pelnono.device.databinding.ActivityVideoSetBindingImpl;
import com.pelnono.device.databinding.ActivityWatchEquipListBindingImpl;
import com.pelnono.device.databinding.ActivityWatchShowBindingImpl;
import com.pelnono.device.databinding.ActivityWatchShowRemoteBindingImpl;
import com.pelnono.device.databinding.ActivityWriteChargeCardBindingImpl;
import com.pelnono.device.databinding.ActivityYhTestBindingImpl;
import com.pelnono.device.databinding.FragmentMonitroBindingImpl;
import com.pelnono.device.databinding.HeaderSceneCardViewBindingImpl;
import com.pelnono.device.databinding.ItemDemoBindingImpl;
import com.pelnono.device.databinding.ItemMonitorMultMenuLv0BindingImpl;
import com.pelnono.device.databinding.ItemMonitorMultMenuLv1BindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the data binding library's DataBinderMapper and overrides five of its methods. Each of
 * the 63 layouts appears in four places that must agree: a LAYOUT_ constant, a put into
 * INTERNAL_LAYOUT_ID_LOOKUP, a switch case in the single-view getDataBinder, and a tag key in
 * InnerLayoutIdLookup. A layout added to only some of these can be resolved in one direction but
 * not the other, for example from tag to id but not from id to binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run densely from 1 to 63 and must stay positive and distinct. Zero is reserved
   * because SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as "not one
   * of this module's layouts". A constant of 0 would make its layout unreachable, and a duplicate
   * would send two layouts into the same case.
   */
  private static final int LAYOUT_ACTIVITYADDBYIP = 1;

  /**
   * Ids 1 to 60 follow the alphabetical order of their layout names. Inserting a layout into the
   * middle of that run means renumbering every later constant, or the new layout can take a fresh
   * number after 63. The numbers are private to this class and only pick a switch case. Any
   * renumbering therefore needs only the constant, its lookup entry and its case to move together.
   */
  private static final int LAYOUT_ACTIVITYADDBYIPONVIF = 2;

  private static final int LAYOUT_ACTIVITYADDBYLAN = 3;

  private static final int LAYOUT_ACTIVITYADDDEVICEMAIN = 4;

  private static final int LAYOUT_ACTIVITYADDDEVICETYPE = 5;

  private static final int LAYOUT_ACTIVITYADDFORALGORITHMCARD = 6;

  private static final int LAYOUT_ACTIVITYADDPROCESSVIDEO = 7;

  private static final int LAYOUT_ACTIVITYADDSCENEMAINMENU = 8;

  private static final int LAYOUT_ACTIVITYADDTRACEPEOPLE = 9;

  private static final int LAYOUT_ACTIVITYBINDSHORTLINKCHARGEPILE = 10;

  private static final int LAYOUT_ACTIVITYCARDCHARGEEDIT = 11;

  private static final int LAYOUT_ACTIVITYCARDCHARGEREFUND = 12;

  private static final int LAYOUT_ACTIVITYCHARGEPILEDETAIL = 13;

  private static final int LAYOUT_ACTIVITYCHOOSELIST = 14;

  private static final int LAYOUT_ACTIVITYDEMO = 15;

  private static final int LAYOUT_ACTIVITYDEVICECONFIG = 16;

  private static final int LAYOUT_ACTIVITYDEVICEEVENTTRIGGER = 17;

  private static final int LAYOUT_ACTIVITYDEVICEINFO = 18;

  private static final int LAYOUT_ACTIVITYDEVICEINSTRUCT = 19;

  private static final int LAYOUT_ACTIVITYDEVICELOGSWITCH = 20;

  private static final int LAYOUT_ACTIVITYDEVICEMAIN = 21;

  private static final int LAYOUT_ACTIVITYDEVICESETTING = 22;

  private static final int LAYOUT_ACTIVITYDEVICESTATUSDETAILINFO = 23;

  private static final int LAYOUT_ACTIVITYDEVICESTATUSLOG = 24;

  private static final int LAYOUT_ACTIVITYDEVICESTREAMSETTING = 25;

  private static final int LAYOUT_ACTIVITYEDITACCESSRULETIME = 26;

  private static final int LAYOUT_ACTIVITYEDITDEVICEWIFI = 27;

  private static final int LAYOUT_ACTIVITYEDITSCENECARD = 28;

  private static final int LAYOUT_ACTIVITYFULLSCREENMONITOR = 29;

  private static final int LAYOUT_ACTIVITYFULLSCREENPLAYBACK = 30;

  private static final int LAYOUT_ACTIVITYHISTORYTRACKING = 31;

  /**
   * The three history tracking layouts, 31, 32 and 33, have names that are prefixes of one
   * another. Resolution is by exact resource id and exact tag string, so the tag of
   * activity_history_tracking_new never satisfies the check for activity_history_tracking_new_ui,
   * nor the reverse.
   */
  private static final int LAYOUT_ACTIVITYHISTORYTRACKINGNEW = 32;

  private static final int LAYOUT_ACTIVITYHISTORYTRACKINGNEWUI = 33;

  private static final int LAYOUT_ACTIVITYLINKEDNVR = 34;

  private static final int LAYOUT_ACTIVITYMOBILENUMBERASSOCIATION = 35;

  private static final int LAYOUT_ACTIVITYMONITORCALENDAR = 36;

  private static final int LAYOUT_ACTIVITYMONITORRLVPAGE = 37;

  private static final int LAYOUT_ACTIVITYNVRMAIN = 38;

  private static final int LAYOUT_ACTIVITYPILEDEVICESETTING = 39;

  private static final int LAYOUT_ACTIVITYPLAYBACKFILE = 40;

  private static final int LAYOUT_ACTIVITYPLAYBACKNEW = 41;

  private static final int LAYOUT_ACTIVITYPREVIEWUSERLIST = 42;

  private static final int LAYOUT_ACTIVITYSCENEFLOWDELAYSET = 43;

  private static final int LAYOUT_ACTIVITYSELECTASSOCIATEMONITORING = 44;

  private static final int LAYOUT_ACTIVITYSETCARDENDTIME = 45;

  private static final int LAYOUT_ACTIVITYSHAREDEVICE = 46;

  private static final int LAYOUT_ACTIVITYTEXTTOSPEECH = 47;

  private static final int LAYOUT_ACTIVITYTRACEPEOPLEPAGELIST = 48;

  private static final int LAYOUT_ACTIVITYTRIGGERAREA = 49;

  private static final int LAYOUT_ACTIVITYVIDEOSET = 50;

  private static final int LAYOUT_ACTIVITYWATCHEQUIPLIST = 51;

  private static final int LAYOUT_ACTIVITYWATCHSHOW = 52;

  private static final int LAYOUT_ACTIVITYWATCHSHOWREMOTE = 53;

  private static final int LAYOUT_ACTIVITYWRITECHARGECARD = 54;

  private static final int LAYOUT_ACTIVITYYHTEST = 55;

  /**
   * Ids 56 to 60 cover the fragment_, header_ and item_ layouts. They share the same dense
   * numbering, lookup and tag check as the activity_ layouts, and the prefix of a layout name has
   * no effect on how it is resolved here.
   */
  private static final int LAYOUT_FRAGMENTMONITRO = 56;

  private static final int LAYOUT_HEADERSCENECARDVIEW = 57;

  private static final int LAYOUT_ITEMDEMO = 58;

  private static final int LAYOUT_ITEMMONITORMULTMENULV0 = 59;

  private static final int LAYOUT_ITEMMONITORMULTMENULV1 = 60;

  /**
   * Ids 61 to 63 break the alphabetical run and are appended after 60. These three layouts are
   * keyed by this module's R.layout ids but construct binding classes from a different databinding
   * package, as the last three switch cases show.
   */
  private static final int LAYOUT_ACTIVITYMAINIDCARD = 61;

  private static final int LAYOUT_ACTIVITYREGISTERFOROTHER = 62;

  /**
   * 63 is the highest local id, and it equals the number of puts in the static block below and the
   * number of keys in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ITEMIDKEYUSERPHONE = 63;

  /**
   * Maps an R.layout id to its local id from 1 to 63. The capacity of 63 is only a starting size,
   * and SparseIntArray grows if more entries are put. Keys are kept sorted and get uses binary
   * search, so a lookup among these 63 entries takes about six comparisons.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(63);

  static {
    // Runs once when the class is initialized, so the table is full before any getDataBinder call
    // can read it. Each put pairs a resource id with its constant. If two puts shared a resource
    // id, the later one would replace the earlier, and the first layout would then fall through to
    // the null return.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_by_ip, LAYOUT_ACTIVITYADDBYIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_by_ip_onvif, LAYOUT_ACTIVITYADDBYIPONVIF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_by_lan, LAYOUT_ACTIVITYADDBYLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_device_main, LAYOUT_ACTIVITYADDDEVICEMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_device_type, LAYOUT_ACTIVITYADDDEVICETYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_for_algorithm_card, LAYOUT_ACTIVITYADDFORALGORITHMCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_process_video, LAYOUT_ACTIVITYADDPROCESSVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_scene_main_menu, LAYOUT_ACTIVITYADDSCENEMAINMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_trace_people, LAYOUT_ACTIVITYADDTRACEPEOPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_short_link_charge_pile, LAYOUT_ACTIVITYBINDSHORTLINKCHARGEPILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_card_charge_edit, LAYOUT_ACTIVITYCARDCHARGEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_card_charge_refund, LAYOUT_ACTIVITYCARDCHARGEREFUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_charge_pile_detail, LAYOUT_ACTIVITYCHARGEPILEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_choose_list, LAYOUT_ACTIVITYCHOOSELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_demo, LAYOUT_ACTIVITYDEMO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_config, LAYOUT_ACTIVITYDEVICECONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_event_trigger, LAYOUT_ACTIVITYDEVICEEVENTTRIGGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_info, LAYOUT_ACTIVITYDEVICEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_instruct, LAYOUT_ACTIVITYDEVICEINSTRUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_log_switch, LAYOUT_ACTIVITYDEVICELOGSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_main, LAYOUT_ACTIVITYDEVICEMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_setting, LAYOUT_ACTIVITYDEVICESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_status_detail_info, LAYOUT_ACTIVITYDEVICESTATUSDETAILINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_status_log, LAYOUT_ACTIVITYDEVICESTATUSLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_stream_setting, LAYOUT_ACTIVITYDEVICESTREAMSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_access_rule_time, LAYOUT_ACTIVITYEDITACCESSRULETIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_device_wifi, LAYOUT_ACTIVITYEDITDEVICEWIFI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_scene_card, LAYOUT_ACTIVITYEDITSCENECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fullscreen_monitor, LAYOUT_ACTIVITYFULLSCREENMONITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fullscreen_playback, LAYOUT_ACTIVITYFULLSCREENPLAYBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_history_tracking, LAYOUT_ACTIVITYHISTORYTRACKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_history_tracking_new, LAYOUT_ACTIVITYHISTORYTRACKINGNEW);
    // The order of the puts has no effect on lookups, because SparseIntArray keeps its keys sorted
    // whatever order they were inserted in.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_history_tracking_new_ui, LAYOUT_ACTIVITYHISTORYTRACKINGNEWUI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_linked_nvr, LAYOUT_ACTIVITYLINKEDNVR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mobile_number_association, LAYOUT_ACTIVITYMOBILENUMBERASSOCIATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_monitor_calendar, LAYOUT_ACTIVITYMONITORCALENDAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_monitor_rlv_page, LAYOUT_ACTIVITYMONITORRLVPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_nvr_main, LAYOUT_ACTIVITYNVRMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pile_device_setting, LAYOUT_ACTIVITYPILEDEVICESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_play_back_file, LAYOUT_ACTIVITYPLAYBACKFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_play_back_new, LAYOUT_ACTIVITYPLAYBACKNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_preview_user_list, LAYOUT_ACTIVITYPREVIEWUSERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scene_flow_delay_set, LAYOUT_ACTIVITYSCENEFLOWDELAYSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_associate_monitoring, LAYOUT_ACTIVITYSELECTASSOCIATEMONITORING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_card_end_time, LAYOUT_ACTIVITYSETCARDENDTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share_device, LAYOUT_ACTIVITYSHAREDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_text_to_speech, LAYOUT_ACTIVITYTEXTTOSPEECH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_trace_people_pagelist, LAYOUT_ACTIVITYTRACEPEOPLEPAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_trigger_area, LAYOUT_ACTIVITYTRIGGERAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_set, LAYOUT_ACTIVITYVIDEOSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_watch_equip_list, LAYOUT_ACTIVITYWATCHEQUIPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_watch_show, LAYOUT_ACTIVITYWATCHSHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_watch_show_remote, LAYOUT_ACTIVITYWATCHSHOWREMOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_write_charge_card, LAYOUT_ACTIVITYWRITECHARGECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_yh_test, LAYOUT_ACTIVITYYHTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_monitro, LAYOUT_FRAGMENTMONITRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_scene_card_view, LAYOUT_HEADERSCENECARDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_demo, LAYOUT_ITEMDEMO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_monitor_mult_menu_lv0, LAYOUT_ITEMMONITORMULTMENULV0);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_monitor_mult_menu_lv1, LAYOUT_ITEMMONITORMULTMENULV1);
    // The three appended layouts are keyed here by this module's R.layout ids. Without these lines
    // getDataBinder would return null for them, while InnerLayoutIdLookup would still resolve
    // their tags to ids.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_id_card, LAYOUT_ACTIVITYMAINIDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register_for_other, LAYOUT_ACTIVITYREGISTERFOROTHER);
    // This is the last of 63 puts, and after it the table holds one entry for each LAYOUT_
    // constant.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_id_key_user_phone, LAYOUT_ITEMIDKEYUSERPHONE);
  }

  /**
   * Builds the binding for a single inflated root view. It returns null when layoutId is not one
   * of this module's 63 layouts. It throws RuntimeException when the layout is known but the view
   * has no tag, and IllegalArgumentException when the tag differs from the one string expected for
   * that layout. The component argument is passed unchanged to the binding constructor, and a new
   * binding object is built on every successful call.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for an id it does not hold, such as a layout from one of the
    // dependency modules. That 0 skips the whole block and ends at the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The test is greater than zero rather than not equal to zero, so a negative stored value
    // would also count as unknown. All stored values are in the range 1 to 63.
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts. An unknown layout with an untagged view therefore
      // returns null instead of throwing.
      final Object tag = view.getTag();
      // A missing tag is reported before the switch runs. For known layouts it therefore surfaces
      // as a plain RuntimeException, never as the IllegalArgumentException thrown by the per-case
      // checks.
      if(tag == null) {
        // The message does not name the layout, so finding which one failed needs the layoutId
        // that the caller passed.
        throw new RuntimeException("view must have a tag");
      }
      // Every case has the same shape: compare the tag with its one expected string, construct the
      // binding on a match, and throw otherwise. No case falls through into the next, because each
      // branch ends in a return or a throw.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADDBYIP: {
          // Calling equals on the string literal gives false for any tag that is not a String with
          // exactly this text. That includes a String ending in another number, such as
          // layout/activity_add_by_ip_1, and such tags reach the throw below.
          if ("layout/activity_add_by_ip_0".equals(tag)) {
            return new ActivityAddByIpBindingImpl(component, view);
          }
          // String concatenation calls the tag's toString, so the exception shows the rejected
          // value even when it is not a String.
          throw new IllegalArgumentException("The tag for activity_add_by_ip is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDBYIPONVIF: {
          if ("layout/activity_add_by_ip_onvif_0".equals(tag)) {
            return new ActivityAddByIpOnvifBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_by_ip_onvif is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDBYLAN: {
          if ("layout/activity_add_by_lan_0".equals(tag)) {
            return new ActivityAddByLanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_by_lan is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDDEVICEMAIN: {
          if ("layout/activity_add_device_main_0".equals(tag)) {
            return new ActivityAddDeviceMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_device_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDDEVICETYPE: {
          if ("layout/activity_add_device_type_0".equals(tag)) {
            return new ActivityAddDeviceTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_device_type is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDFORALGORITHMCARD: {
          if ("layout/activity_add_for_algorithm_card_0".equals(tag)) {
            return new ActivityAddForAlgorithmCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_for_algorithm_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDPROCESSVIDEO: {
          if ("layout/activity_add_process_video_0".equals(tag)) {
            return new ActivityAddProcessVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_process_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDSCENEMAINMENU: {
          if ("layout/activity_add_scene_main_menu_0".equals(tag)) {
            return new ActivityAddSceneMainMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_scene_main_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDTRACEPEOPLE: {
          if ("layout/activity_add_trace_people_0".equals(tag)) {
            return new ActivityAddTracePeopleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_trace_people is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBINDSHORTLINKCHARGEPILE: {
          if ("layout/activity_bind_short_link_charge_pile_0".equals(tag)) {
            return new ActivityBindShortLinkChargePileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind_short_link_charge_pile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCARDCHARGEEDIT: {
          if ("layout/activity_card_charge_edit_0".equals(tag)) {
            return new ActivityCardChargeEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_card_charge_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCARDCHARGEREFUND: {
          if ("layout/activity_card_charge_refund_0".equals(tag)) {
            return new ActivityCardChargeRefundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_card_charge_refund is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHARGEPILEDETAIL: {
          if ("layout/activity_charge_pile_detail_0".equals(tag)) {
            return new ActivityChargePileDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_charge_pile_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHOOSELIST: {
          if ("layout/activity_choose_list_0".equals(tag)) {
            return new ActivityChooseListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_choose_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEMO: {
          if ("layout/activity_demo_0".equals(tag)) {
            return new ActivityDemoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_demo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICECONFIG: {
          if ("layout/activity_device_config_0".equals(tag)) {
            return new ActivityDeviceConfigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_config is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICEEVENTTRIGGER: {
          if ("layout/activity_device_event_trigger_0".equals(tag)) {
            return new ActivityDeviceEventTriggerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_event_trigger is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICEINFO: {
          // Worked case: layoutId R.layout.activity_device_info maps to 18 in the lookup table,
          // which lands here. A root tag of layout/activity_device_info_0 then yields a new
          // ActivityDeviceInfoBindingImpl, and any other non-null tag throws.
          if ("layout/activity_device_info_0".equals(tag)) {
            return new ActivityDeviceInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICEINSTRUCT: {
          if ("layout/activity_device_instruct_0".equals(tag)) {
            return new ActivityDeviceInstructBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_instruct is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICELOGSWITCH: {
          if ("layout/activity_device_log_switch_0".equals(tag)) {
            return new ActivityDeviceLogSwitchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_log_switch is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICEMAIN: {
          if ("layout/activity_device_main_0".equals(tag)) {
            return new ActivityDeviceMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICESETTING: {
          if ("layout/activity_device_setting_0".equals(tag)) {
            return new ActivityDeviceSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICESTATUSDETAILINFO: {
          if ("layout/activity_device_status_detail_info_0".equals(tag)) {
            return new ActivityDeviceStatusDetailInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_status_detail_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICESTATUSLOG: {
          if ("layout/activity_device_status_log_0".equals(tag)) {
            return new ActivityDeviceStatusLogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_status_log is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICESTREAMSETTING: {
          if ("layout/activity_device_stream_setting_0".equals(tag)) {
            return new ActivityDeviceStreamSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_stream_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITACCESSRULETIME: {
          if ("layout/activity_edit_access_rule_time_0".equals(tag)) {
            return new ActivityEditAccessRuleTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_access_rule_time is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITDEVICEWIFI: {
          if ("layout/activity_edit_device_wifi_0".equals(tag)) {
            return new ActivityEditDeviceWifiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_device_wifi is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITSCENECARD: {
          if ("layout/activity_edit_scene_card_0".equals(tag)) {
            return new ActivityEditSceneCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_scene_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFULLSCREENMONITOR: {
          if ("layout/activity_fullscreen_monitor_0".equals(tag)) {
            return new ActivityFullscreenMonitorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fullscreen_monitor is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFULLSCREENPLAYBACK: {
          if ("layout/activity_fullscreen_playback_0".equals(tag)) {
            return new ActivityFullscreenPlaybackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fullscreen_playback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHISTORYTRACKING: {
          if ("layout/activity_history_tracking_0".equals(tag)) {
            return new ActivityHistoryTrackingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_history_tracking is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHISTORYTRACKINGNEW: {
          if ("layout/activity_history_tracking_new_0".equals(tag)) {
            return new ActivityHistoryTrackingNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_history_tracking_new is invalid. Received: " + tag);
        }
        // The expected string must match the InnerLayoutIdLookup key for the same layout character
        // for character. If only one of them changed, getLayoutId would return an id for a tag
        // that this method then rejects.
        case  LAYOUT_ACTIVITYHISTORYTRACKINGNEWUI: {
          if ("layout/activity_history_tracking_new_ui_0".equals(tag)) {
            return new ActivityHistoryTrackingNewUiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_history_tracking_new_ui is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLINKEDNVR: {
          if ("layout/activity_linked_nvr_0".equals(tag)) {
            return new ActivityLinkedNvrBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_linked_nvr is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMOBILENUMBERASSOCIATION: {
          if ("layout/activity_mobile_number_association_0".equals(tag)) {
            return new ActivityMobileNumberAssociationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mobile_number_association is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMONITORCALENDAR: {
          if ("layout/activity_monitor_calendar_0".equals(tag)) {
            return new ActivityMonitorCalendarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_monitor_calendar is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMONITORRLVPAGE: {
          if ("layout/activity_monitor_rlv_page_0".equals(tag)) {
            return new ActivityMonitorRlvPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_monitor_rlv_page is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNVRMAIN: {
          if ("layout/activity_nvr_main_0".equals(tag)) {
            return new ActivityNvrMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_nvr_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPILEDEVICESETTING: {
          if ("layout/activity_pile_device_setting_0".equals(tag)) {
            return new ActivityPileDeviceSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pile_device_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLAYBACKFILE: {
          if ("layout/activity_play_back_file_0".equals(tag)) {
            return new ActivityPlayBackFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_play_back_file is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLAYBACKNEW: {
          if ("layout/activity_play_back_new_0".equals(tag)) {
            return new ActivityPlayBackNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_play_back_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPREVIEWUSERLIST: {
          if ("layout/activity_preview_user_list_0".equals(tag)) {
            return new ActivityPreviewUserListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_preview_user_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCENEFLOWDELAYSET: {
          if ("layout/activity_scene_flow_delay_set_0".equals(tag)) {
            return new ActivitySceneFlowDelaySetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scene_flow_delay_set is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTASSOCIATEMONITORING: {
          if ("layout/activity_select_associate_monitoring_0".equals(tag)) {
            return new ActivitySelectAssociateMonitoringBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_associate_monitoring is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETCARDENDTIME: {
          if ("layout/activity_set_card_end_time_0".equals(tag)) {
            return new ActivitySetCardEndTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_set_card_end_time is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHAREDEVICE: {
          if ("layout/activity_share_device_0".equals(tag)) {
            return new ActivityShareDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEXTTOSPEECH: {
          if ("layout/activity_text_to_speech_0".equals(tag)) {
            return new ActivityTextToSpeechBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_text_to_speech is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRACEPEOPLEPAGELIST: {
          if ("layout/activity_trace_people_pagelist_0".equals(tag)) {
            return new ActivityTracePeoplePagelistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_trace_people_pagelist is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRIGGERAREA: {
          if ("layout/activity_trigger_area_0".equals(tag)) {
            return new ActivityTriggerAreaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_trigger_area is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOSET: {
          if ("layout/activity_video_set_0".equals(tag)) {
            return new ActivityVideoSetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_set is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWATCHEQUIPLIST: {
          if ("layout/activity_watch_equip_list_0".equals(tag)) {
            return new ActivityWatchEquipListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_watch_equip_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWATCHSHOW: {
          if ("layout/activity_watch_show_0".equals(tag)) {
            return new ActivityWatchShowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_watch_show is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWATCHSHOWREMOTE: {
          if ("layout/activity_watch_show_remote_0".equals(tag)) {
            return new ActivityWatchShowRemoteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_watch_show_remote is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWRITECHARGECARD: {
          if ("layout/activity_write_charge_card_0".equals(tag)) {
            return new ActivityWriteChargeCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_write_charge_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYYHTEST: {
          if ("layout/activity_yh_test_0".equals(tag)) {
            return new ActivityYhTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_yh_test is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMONITRO: {
          if ("layout/fragment_monitro_0".equals(tag)) {
            return new FragmentMonitroBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_monitro is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERSCENECARDVIEW: {
          if ("layout/header_scene_card_view_0".equals(tag)) {
            return new HeaderSceneCardViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for header_scene_card_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEMO: {
          if ("layout/item_demo_0".equals(tag)) {
            return new ItemDemoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_demo is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMONITORMULTMENULV0: {
          if ("layout/item_monitor_mult_menu_lv0_0".equals(tag)) {
            return new ItemMonitorMultMenuLv0BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_monitor_mult_menu_lv0 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMONITORMULTMENULV1: {
          if ("layout/item_monitor_mult_menu_lv1_0".equals(tag)) {
            return new ItemMonitorMultMenuLv1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_monitor_mult_menu_lv1 is invalid. Received: " + tag);
        }
        // This case and the next two name their binding classes in full, since the imports cover
        // only this module's databinding package. The tag check itself is the same as in every
        // other case.
        case  LAYOUT_ACTIVITYMAINIDCARD: {
          if ("layout/activity_main_id_card_0".equals(tag)) {
            return new com.pelnono.imbase.databinding.ActivityMainIdCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_id_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTERFOROTHER: {
          if ("layout/activity_register_for_other_0".equals(tag)) {
            return new com.pelnono.imbase.databinding.ActivityRegisterForOtherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register_for_other is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIDKEYUSERPHONE: {
          if ("layout/item_id_key_user_phone_0".equals(tag)) {
            // This is the final case. A local id outside 1 to 63 would match no case and drop to
            // the null return, but the lookup table holds no such value.
            return new com.pelnono.imbase.databinding.ItemIdKeyUserPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_id_key_user_phone is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout is unknown to this mapper, since every known layout's case
    // either returns or throws.
    return null;
  }

  /**
   * Overload for a layout inflated as several root views. After its guard it does the same lookup
   * and tag check as the single-view version, but only on views[0]. Its switch has no cases, so
   * every call that passes those checks returns null, the 63 known layouts included.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the table is consulted, which keeps the read of
    // views[0] below within bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and the tags of any later views in the array are
      // never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverses the tag check in getDataBinder, turning a tag string such as
   * layout/activity_device_info_0 into R.layout.activity_device_info. A null tag and an unknown
   * tag both return 0, so callers must treat 0 as not found.
   */
  @Override
  public int getLayoutId(String tag) {
    // The early return keeps null out of the map lookup. HashMap.get would also return null for
    // it, so the result would be the same 0 either way.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys runs that class's static initializer. The
    // 63-entry map is therefore built on the first call here, not when this mapper is created.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The conditional unboxes the Integer only when it is non-null. Returning tmpVal directly as
    // an int would throw NullPointerException for an unknown tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-variable id into its name through InnerBrLookup. There is no fallback, so the
   * null that SparseArray.get gives for an id it does not hold is returned as is.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // As with getLayoutId, the first call here loads the holder class, so the eight names are
    // filled in only when they are first asked for.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list of 15 freshly constructed mappers: the data binding library's baseAdapters
   * mapper followed by 14 mappers from sibling module packages. Nothing is cached, so each call
   * allocates new instances and a new list.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 15 equals the number of add calls below, so the list never grows while it is
    // being filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(15);
    // This first entry comes from the androidx data binding library itself, while every later
    // entry is a mapper from one of the app's own packages.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.pelnono.audit.DataBinderMapperImpl());
    result.add(new com.pelnono.base.DataBinderMapperImpl());
    result.add(new com.pelnono.captcha.DataBinderMapperImpl());
    result.add(new com.pelnono.componet_onvif.DataBinderMapperImpl());
    result.add(new com.pelnono.componet_transfer.DataBinderMapperImpl());
    result.add(new com.pelnono.componet_uniapp.DataBinderMapperImpl());
    result.add(new com.pelnono.hugou.DataBinderMapperImpl());
    result.add(new com.pelnono.im.DataBinderMapperImpl());
    result.add(new com.pelnono.imdb.DataBinderMapperImpl());
    result.add(new com.pelnono.location.DataBinderMapperImpl());
    result.add(new com.pelnono.media.DataBinderMapperImpl());
    result.add(new com.pelnono.pay.DataBinderMapperImpl());
    result.add(new com.pelnono.thirdlib.DataBinderMapperImpl());
    result.add(new com.pelnono.user.DataBinderMapperImpl());
    // The caller receives a mutable ArrayList of its own. Changing it affects no later call, since
    // each call builds a separate list.
    return result;
  }

  /**
   * Keeps the id-to-name table in a nested holder class. Java initializes a class on first use, so
   * the table is built only when convertBrIdToString first reads sKeys. Ids run from 0 to 7 with
   * no gaps, and the capacity of 8 equals the number of entries.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      // Id 0 is paired with _all, and ids 1 to 7 follow the alphabetical order of the variable
      // names, from adapter to word.
      sKeys.put(0, "_all");
      sKeys.put(1, "adapter");
      sKeys.put(2, "isPause");
      sKeys.put(3, "isPlaybackSuccess");
      sKeys.put(4, "item");
      sKeys.put(5, "startWord");
      // Example: convertBrIdToString(6) returns viewModel, while convertBrIdToString(8) finds no
      // entry and returns null.
      sKeys.put(6, "viewModel");
      sKeys.put(7, "word");
    }
  }

  /**
   * Maps each tag string to its R.layout id for getLayoutId, which makes it the inverse of the tag
   * checks in getDataBinder. Like InnerBrLookup, it is built on the first access to sKeys. With
   * HashMap's default load factor, the capacity of 63 rounds up to 64 buckets with a threshold of
   * 48, so the map resizes once while the 63 entries go in.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(63);

    static {
      // Every key ends in _0, the same suffix that the switch cases expect. A tag with any other
      // suffix gives 0 from getLayoutId and IllegalArgumentException from getDataBinder.
      sKeys.put("layout/activity_add_by_ip_0", R.layout.activity_add_by_ip);
      sKeys.put("layout/activity_add_by_ip_onvif_0", R.layout.activity_add_by_ip_onvif);
      sKeys.put("layout/activity_add_by_lan_0", R.layout.activity_add_by_lan);
      sKeys.put("layout/activity_add_device_main_0", R.layout.activity_add_device_main);
      sKeys.put("layout/activity_add_device_type_0", R.layout.activity_add_device_type);
      sKeys.put("layout/activity_add_for_algorithm_card_0", R.layout.activity_add_for_algorithm_card);
      sKeys.put("layout/activity_add_process_video_0", R.layout.activity_add_process_video);
      sKeys.put("layout/activity_add_scene_main_menu_0", R.layout.activity_add_scene_main_menu);
      sKeys.put("layout/activity_add_trace_people_0", R.layout.activity_add_trace_people);
      sKeys.put("layout/activity_bind_short_link_charge_pile_0", R.layout.activity_bind_short_link_charge_pile);
      sKeys.put("layout/activity_card_charge_edit_0", R.layout.activity_card_charge_edit);
      sKeys.put("layout/activity_card_charge_refund_0", R.layout.activity_card_charge_refund);
      sKeys.put("layout/activity_charge_pile_detail_0", R.layout.activity_charge_pile_detail);
      sKeys.put("layout/activity_choose_list_0", R.layout.activity_choose_list);
      sKeys.put("layout/activity_demo_0", R.layout.activity_demo);
      sKeys.put("layout/activity_device_config_0", R.layout.activity_device_config);
      sKeys.put("layout/activity_device_event_trigger_0", R.layout.activity_device_event_trigger);
      sKeys.put("layout/activity_device_info_0", R.layout.activity_device_info);
      sKeys.put("layout/activity_device_instruct_0", R.layout.activity_device_instruct);
      sKeys.put("layout/activity_device_log_switch_0", R.layout.activity_device_log_switch);
      sKeys.put("layout/activity_device_main_0", R.layout.activity_device_main);
      sKeys.put("layout/activity_device_setting_0", R.layout.activity_device_setting);
      sKeys.put("layout/activity_device_status_detail_info_0", R.layout.activity_device_status_detail_info);
      sKeys.put("layout/activity_device_status_log_0", R.layout.activity_device_status_log);
      sKeys.put("layout/activity_device_stream_setting_0", R.layout.activity_device_stream_setting);
      sKeys.put("layout/activity_edit_access_rule_time_0", R.layout.activity_edit_access_rule_time);
      sKeys.put("layout/activity_edit_device_wifi_0", R.layout.activity_edit_device_wifi);
      sKeys.put("layout/activity_edit_scene_card_0", R.layout.activity_edit_scene_card);
      sKeys.put("layout/activity_fullscreen_monitor_0", R.layout.activity_fullscreen_monitor);
      sKeys.put("layout/activity_fullscreen_playback_0", R.layout.activity_fullscreen_playback);
      sKeys.put("layout/activity_history_tracking_0", R.layout.activity_history_tracking);
      sKeys.put("layout/activity_history_tracking_new_0", R.layout.activity_history_tracking_new);
      sKeys.put("layout/activity_history_tracking_new_ui_0", R.layout.activity_history_tracking_new_ui);
      sKeys.put("layout/activity_linked_nvr_0", R.layout.activity_linked_nvr);
      sKeys.put("layout/activity_mobile_number_association_0", R.layout.activity_mobile_number_association);
      sKeys.put("layout/activity_monitor_calendar_0", R.layout.activity_monitor_calendar);
      sKeys.put("layout/activity_monitor_rlv_page_0", R.layout.activity_monitor_rlv_page);
      sKeys.put("layout/activity_nvr_main_0", R.layout.activity_nvr_main);
      sKeys.put("layout/activity_pile_device_setting_0", R.layout.activity_pile_device_setting);
      sKeys.put("layout/activity_play_back_file_0", R.layout.activity_play_back_file);
      sKeys.put("layout/activity_play_back_new_0", R.layout.activity_play_back_new);
      sKeys.put("layout/activity_preview_user_list_0", R.layout.activity_preview_user_list);
      sKeys.put("layout/activity_scene_flow_delay_set_0", R.layout.activity_scene_flow_delay_set);
      sKeys.put("layout/activity_select_associate_monitoring_0", R.layout.activity_select_associate_monitoring);
      sKeys.put("layout/activity_set_card_end_time_0", R.layout.activity_set_card_end_time);
      sKeys.put("layout/activity_share_device_0", R.layout.activity_share_device);
      sKeys.put("layout/activity_text_to_speech_0", R.layout.activity_text_to_speech);
      sKeys.put("layout/activity_trace_people_pagelist_0", R.layout.activity_trace_people_pagelist);
      sKeys.put("layout/activity_trigger_area_0", R.layout.activity_trigger_area);
      sKeys.put("layout/activity_video_set_0", R.layout.activity_video_set);
      sKeys.put("layout/activity_watch_equip_list_0", R.layout.activity_watch_equip_list);
      sKeys.put("layout/activity_watch_show_0", R.layout.activity_watch_show);
      sKeys.put("layout/activity_watch_show_remote_0", R.layout.activity_watch_show_remote);
      sKeys.put("layout/activity_write_charge_card_0", R.layout.activity_write_charge_card);
      sKeys.put("layout/activity_yh_test_0", R.layout.activity_yh_test);
      sKeys.put("layout/fragment_monitro_0", R.layout.fragment_monitro);
      sKeys.put("layout/header_scene_card_view_0", R.layout.header_scene_card_view);
      sKeys.put("layout/item_demo_0", R.layout.item_demo);
      sKeys.put("layout/item_monitor_mult_menu_lv0_0", R.layout.item_monitor_mult_menu_lv0);
      sKeys.put("layout/item_monitor_mult_menu_lv1_0", R.layout.item_monitor_mult_menu_lv1);
      // The three appended layouts are included here, so getLayoutId resolves their tags to this
      // module's R.layout ids, matching the three cases in getDataBinder that accept them.
      sKeys.put("layout/activity_main_id_card_0", R.layout.activity_main_id_card);
      sKeys.put("layout/activity_register_for_other_0", R.layout.activity_register_for_other);
      // This is the last of 63 entries, one for each put into INTERNAL_LAYOUT_ID_LOOKUP, so the
      // two tables cover the same layouts.
      sKeys.put("layout/item_id_key_user_phone_0", R.layout.item_id_key_user_phone);
    }
  }
}
