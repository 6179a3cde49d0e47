/*
 * Resolves this module's 56 data-binding layouts to their binding classes, in both directions.
 * getDataBinder looks up a layout resource id in layoutIndexes to get a dense index from 1 to 56.
 * It checks that the root view carries a tag, then uses (index - 1) / 50 to pick one of two switch
 * methods. That method compares the tag string and constructs the matching binding class.
 * getLayoutId goes the other way, from a tag string to a resource id, through LayoutIdMap.
 * collectDependencies and convertBrIdToString supply the mappers of other modules and the names of
 * binding property ids. The index table, the switch cases and the tag map must stay in step, entry
 * for entry.
 */
package com.pelnono.componet_doorban;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnono.componet_doorban.databinding.ActivityAddBroadcastBindingImpl;
import com.pelnono.componet_doorban.databinding.ActivityAddCheckInBindingImpl;
import com.pelnono.componet_doorban.databinding.ActivityAddCommunityBindingImpl;
import com.pelnono.componet_doorban.databinding.ActivityAddDeviceBindingImpl;
import com.pelnono.componet_doorban.databinding.ActivityAddKeyCardBindingImpl;
import com.pelnono.componet_doorban.databinding.ActivityAddRepairOrderBindingImpl;
import com.pelnono.componet_doorban.databinding.ActivityAddResidentFaceBindingImpl;
import com.pelnono.componet_doorban.databinding.ActivityAddResidentVisitorBindingImpl;
import com.pelnono.componet_doorban.databinding.ActivityAuthResidentBindingImpl;
import com.pelnono.componet_doorban.databinding.ActivityBaseGuardCardListBindingImpl;
import com.pelnono.componet_doorban.databinding.ActivityBatchCreateHouseNumBindingImpl;
import com.pelnono.componet_doorban.databinding.ActivityChargeCalculateBindingImpl;
import com.pelnono.componet_doorban.databinding.ActivityChargeVarialbelBindingImpl;
import com.pelnono.componet_doorban.databinding.ActivityCheckInRecordDetailBindingImpl;
import com.pelnono.componet_doorban.databinding.ActivityChooseCommunityBindingImpl;
import com.pelnono.componet_doorban.databinding.ActivityChooseHouseCellBindingImpl;
import com.pelnono.componet_doorban.databinding.ActivityChooseManageBindingImpl;
import com.pelnono.componet_doorban.databinding.ActivityCommunityKeyCaseBindingImpl;
import com.pelnono.componet_doorban.databinding.ActivityCommunityListBindingImpl;
import com.pelnono.componet_doorban.databinding.ActivityCommunityOwnerAuthBindingImpl;
import com.pelnono.componet_doorban.databinding.ActivityCommunityOwnerRegBindingImpl;
import com.pelnono.componet_doorban.databinding.ActivityCommunityQrPswBindingImpl;
import com.pelnono.componet_doorban.databinding.ActivityCommunityStructureBindingImpl;
import com.pelnono.componet_doorban.databinding.ActivityDelayApplyKeyExpiredBindingImpl;
import com.pelnono.componet_doorban.databinding.ActivityDeviceBaseConfigBindingImpl;
import com.pelnono.componet_doorban.databinding.ActivityDeviceManageBindingImpl;
import com.pelnono.componet_doorban.databinding.ActivityDeviceNoticePreviewBindingImpl;
import com.pelnono.componet_doorban.databinding.ActivityDeviceTrafficBindingImpl;
import com.pelnono.componet_doorban.databinding.ActivityEditCheckInPersonBindingImpl;
import com.pelnono.componet_doorban.databinding.ActivityEditDeviceNoticeBindingImpl;
import com.pelnono.componet_doorban.databinding.ActivityEditFormBindingImpl;
import com.pelnono.componet_doorban.databinding.ActivityEditFormFormulaBindingImpl;
import com.pelnono.componet_doorban.databinding.ActivityEditFormulaBindingImpl;
import com.pelnono.componet_doorban.databinding.ActivityEditHouseAreaBindingImpl;
import com.pelnono.componet_doorban.databinding.ActivityEditUserVariableBindingImpl;
import com.pelnono.componet_doorban.databinding.ActivityFeeManageBindingImpl;
import com.pelnono.componet_doorban.databinding.ActivityFormUseScopeBindingImpl;
import com.pelnono.componet_doorban.databinding.ActivityGroupCheckInResultBindingImpl;
import com.pelnono.componet_doorban.databinding.ActivityInviteResidentBindingImpl;
import com.pelnono.componet_doorban.databinding.ActivityKeyCardPeriodEndTimeBindingImpl;
import com.pelnono.componet_doorban.databinding.ActivityListTitleBindingImpl;
import com.pelnono.componet_doorban.databinding.ActivityMemberAccessListBindingImpl;
import com.pelnono.componet_doorban.databinding.ActivityNfcWriteCardBindingImpl;
import com.pelnono.componet_doorban.databinding.ActivityPropertyDataManageBindingImpl;
import com.pelnono.componet_doorban.databinding.ActivityResidentAccessListBindingImpl;
import com.pelnono.componet_doorban.databinding.ActivitySchoolClassOwnerRegBindingImpl;
import com.pelnono.componet_doorban.databinding.ActivitySearchListBindingImpl;
import com.pelnono.componet_doorban.databinding.ActivitySearchPageBindingImpl;
import com.pelnono.componet_doorban.databinding.ActivitySendDeviceBroadcastBindingImpl;
import com.pelnono.componet_doorban.databinding.ActivityStructureSetInlineBindingImpl;
import com.pelnono.componet_doorban.databinding.ActivityTimeoutLimitAccessBindingImpl;
import com.pelnono.componet_doorban.databinding.ActivityVideoIntercomSetBindingImpl;
import com.pelnono.componet_doorban.databinding.ActivityVisitorApplyBindingImpl;
import com.pelnono.componet_doorban.databinding.ActivityVisitorRegisterBindingImpl;
import com.pelnono.componet_doorban.databinding.ActivityVisitorRegisterQrCodeBindingImpl;
import com.pelnono.componet_doorban.databinding.FragmentPeropertyCommunityListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Mapper for this module's layouts, built on the androidx DataBinderMapper base class. All lookup
 * state lives in static tables filled once by static initialisers, so every instance shares the
 * same read-only data and holds no fields of its own.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps a layout resource id to a dense internal index from 1 to 56. SparseIntArray.get returns 0
   * for a key it does not hold, so 0 means "not one of this module's layouts" and the numbering
   * has to start at 1. The initial capacity of 56 matches the number of entries put below.
   */
  private static final SparseIntArray layoutIndexes = new SparseIntArray(56);

  static {
    // Indexes are consecutive and in the same order as the cases of the two switch methods. Index
    // 1 here must be case 1 in createBindingGroupOne, and so on up to 56. Changing a number on one
    // side only would build the wrong binding class or throw on a valid tag. Indexes 1 to 50 are
    // served by group one and 51 upward by group two, so inserting a layout in the middle shifts
    // which group later entries fall into.
    layoutIndexes.put(R.layout.activity_add_broadcast, 1);
    layoutIndexes.put(R.layout.activity_add_check_in, 2);
    layoutIndexes.put(R.layout.activity_add_community, 3);
    layoutIndexes.put(R.layout.activity_add_device, 4);
    layoutIndexes.put(R.layout.activity_add_key_card, 5);
    layoutIndexes.put(R.layout.activity_add_repair_order, 6);
    layoutIndexes.put(R.layout.activity_add_resident_face, 7);
    layoutIndexes.put(R.layout.activity_add_resident_visitor, 8);
    layoutIndexes.put(R.layout.activity_auth_resident, 9);
    layoutIndexes.put(R.layout.activity_base_guard_card_list, 10);
    layoutIndexes.put(R.layout.activity_batch_create_house_num, 11);
    layoutIndexes.put(R.layout.activity_charge_calculate, 12);
    layoutIndexes.put(R.layout.activity_charge_varialbel, 13);
    layoutIndexes.put(R.layout.activity_check_in_record_detail, 14);
    layoutIndexes.put(R.layout.activity_choose_community, 15);
    layoutIndexes.put(R.layout.activity_choose_house_cell, 16);
    layoutIndexes.put(R.layout.activity_choose_manage, 17);
    layoutIndexes.put(R.layout.activity_community_key_case, 18);
    layoutIndexes.put(R.layout.activity_community_list, 19);
    layoutIndexes.put(R.layout.activity_community_owner_auth, 20);
    layoutIndexes.put(R.layout.activity_community_owner_reg, 21);
    layoutIndexes.put(R.layout.activity_community_qr_psw, 22);
    layoutIndexes.put(R.layout.activity_community_structure, 23);
    layoutIndexes.put(R.layout.activity_delay_apply_key_expired, 24);
    layoutIndexes.put(R.layout.activity_device_base_config, 25);
    layoutIndexes.put(R.layout.activity_device_manage, 26);
    layoutIndexes.put(R.layout.activity_device_notice_preview, 27);
    layoutIndexes.put(R.layout.activity_device_traffic, 28);
    layoutIndexes.put(R.layout.activity_edit_check_in_person, 29);
    layoutIndexes.put(R.layout.activity_edit_device_notice, 30);
    layoutIndexes.put(R.layout.activity_edit_form, 31);
    layoutIndexes.put(R.layout.activity_edit_form_formula, 32);
    layoutIndexes.put(R.layout.activity_edit_formula, 33);
    layoutIndexes.put(R.layout.activity_edit_house_area, 34);
    layoutIndexes.put(R.layout.activity_edit_user_variable, 35);
    layoutIndexes.put(R.layout.activity_fee_manage, 36);
    layoutIndexes.put(R.layout.activity_form_use_scope, 37);
    layoutIndexes.put(R.layout.activity_group_check_in_result, 38);
    layoutIndexes.put(R.layout.activity_invite_resident, 39);
    layoutIndexes.put(R.layout.activity_key_card_period_end_time, 40);
    layoutIndexes.put(R.layout.activity_list_title, 41);
    layoutIndexes.put(R.layout.activity_member_access_list, 42);
    layoutIndexes.put(R.layout.activity_nfc_write_card, 43);
    layoutIndexes.put(R.layout.activity_property_data_manage, 44);
    layoutIndexes.put(R.layout.activity_resident_access_list, 45);
    layoutIndexes.put(R.layout.activity_school_class_owner_reg, 46);
    layoutIndexes.put(R.layout.activity_search_list, 47);
    layoutIndexes.put(R.layout.activity_search_page, 48);
    layoutIndexes.put(R.layout.activity_send_device_broadcast, 49);
    layoutIndexes.put(R.layout.activity_structure_set_inline, 50);
    layoutIndexes.put(R.layout.activity_timeout_limit_access, 51);
    layoutIndexes.put(R.layout.activity_video_intercom_set, 52);
    layoutIndexes.put(R.layout.activity_visitor_apply, 53);
    layoutIndexes.put(R.layout.activity_visitor_register, 54);
    layoutIndexes.put(R.layout.activity_visitor_register_qr_code, 55);
    // Last entry, index 56. It is the only fragment layout; all earlier entries are activity
    // layouts.
    layoutIndexes.put(R.layout.fragment_peroperty_community_list, 56);
  }

  /**
   * Builds bindings for internal indexes 1 to 50. Each case accepts exactly one tag string, of the
   * form "layout/<layout name>_0", and constructs the binding class for that layout from the
   * component and root view. A matching index with any other tag throws IllegalArgumentException
   * rather than falling through to another case. An index outside 1 to 50 reaches the final return
   * null. getDataBinder only routes indexes 1 to 50 here, so that return is not reached from it.
   */
  private final ViewDataBinding createBindingGroupOne(DataBindingComponent bindingComponent,
      View view, int internalId, Object tag) {
    switch(internalId) {
      case  1:
      // String.equals is called on the literal, so a non-string or null tag compares as false
      // instead of throwing. A null tag is already rejected in getDataBinder before this method is
      // called.
      if ("layout/activity_add_broadcast_0".equals(tag)) {
        return new ActivityAddBroadcastBindingImpl(bindingComponent, view);
      }
      // The message carries the tag actually found on the view. This makes a mismatch between the
      // inflated layout and the requested layout id visible, for example a root tagged
      // "layout/activity_add_check_in_0" being bound as activity_add_broadcast.
      throw new IllegalArgumentException("The tag for activity_add_broadcast is invalid. Received: " + tag);
      case  2:
      if ("layout/activity_add_check_in_0".equals(tag)) {
        return new ActivityAddCheckInBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_add_check_in is invalid. Received: " + tag);
      case  3:
      if ("layout/activity_add_community_0".equals(tag)) {
        return new ActivityAddCommunityBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_add_community is invalid. Received: " + tag);
      case  4:
      if ("layout/activity_add_device_0".equals(tag)) {
        return new ActivityAddDeviceBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_add_device is invalid. Received: " + tag);
      case  5:
      if ("layout/activity_add_key_card_0".equals(tag)) {
        return new ActivityAddKeyCardBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_add_key_card is invalid. Received: " + tag);
      case  6:
      if ("layout/activity_add_repair_order_0".equals(tag)) {
        return new ActivityAddRepairOrderBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_add_repair_order is invalid. Received: " + tag);
      case  7:
      if ("layout/activity_add_resident_face_0".equals(tag)) {
        return new ActivityAddResidentFaceBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_add_resident_face is invalid. Received: " + tag);
      case  8:
      if ("layout/activity_add_resident_visitor_0".equals(tag)) {
        return new ActivityAddResidentVisitorBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_add_resident_visitor is invalid. Received: " + tag);
      case  9:
      if ("layout/activity_auth_resident_0".equals(tag)) {
        return new ActivityAuthResidentBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_auth_resident is invalid. Received: " + tag);
      case  10:
      if ("layout/activity_base_guard_card_list_0".equals(tag)) {
        return new ActivityBaseGuardCardListBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_base_guard_card_list is invalid. Received: " + tag);
      case  11:
      if ("layout/activity_batch_create_house_num_0".equals(tag)) {
        return new ActivityBatchCreateHouseNumBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_batch_create_house_num is invalid. Received: " + tag);
      // Each case below follows the same pattern. Its tag literal and binding class must belong to
      // the same layout as the index that layoutIndexes gives that layout.
      case  12:
      if ("layout/activity_charge_calculate_0".equals(tag)) {
        return new ActivityChargeCalculateBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_charge_calculate is invalid. Received: " + tag);
      case  13:
      if ("layout/activity_charge_varialbel_0".equals(tag)) {
        return new ActivityChargeVarialbelBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_charge_varialbel is invalid. Received: " + tag);
      case  14:
      if ("layout/activity_check_in_record_detail_0".equals(tag)) {
        return new ActivityCheckInRecordDetailBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_check_in_record_detail is invalid. Received: " + tag);
      case  15:
      if ("layout/activity_choose_community_0".equals(tag)) {
        return new ActivityChooseCommunityBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_choose_community is invalid. Received: " + tag);
      case  16:
      if ("layout/activity_choose_house_cell_0".equals(tag)) {
        return new ActivityChooseHouseCellBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_choose_house_cell is invalid. Received: " + tag);
      case  17:
      if ("layout/activity_choose_manage_0".equals(tag)) {
        return new ActivityChooseManageBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_choose_manage is invalid. Received: " + tag);
      case  18:
      if ("layout/activity_community_key_case_0".equals(tag)) {
        return new ActivityCommunityKeyCaseBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_community_key_case is invalid. Received: " + tag);
      case  19:
      if ("layout/activity_community_list_0".equals(tag)) {
        return new ActivityCommunityListBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_community_list is invalid. Received: " + tag);
      case  20:
      if ("layout/activity_community_owner_auth_0".equals(tag)) {
        return new ActivityCommunityOwnerAuthBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_community_owner_auth is invalid. Received: " + tag);
      case  21:
      if ("layout/activity_community_owner_reg_0".equals(tag)) {
        return new ActivityCommunityOwnerRegBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_community_owner_reg is invalid. Received: " + tag);
      case  22:
      if ("layout/activity_community_qr_psw_0".equals(tag)) {
        return new ActivityCommunityQrPswBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_community_qr_psw is invalid. Received: " + tag);
      case  23:
      if ("layout/activity_community_structure_0".equals(tag)) {
        return new ActivityCommunityStructureBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_community_structure is invalid. Received: " + tag);
      case  24:
      if ("layout/activity_delay_apply_key_expired_0".equals(tag)) {
        return new ActivityDelayApplyKeyExpiredBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_delay_apply_key_expired is invalid. Received: " + tag);
      case  25:
      if ("layout/activity_device_base_config_0".equals(tag)) {
        return new ActivityDeviceBaseConfigBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_device_base_config is invalid. Received: " + tag);
      case  26:
      if ("layout/activity_device_manage_0".equals(tag)) {
        return new ActivityDeviceManageBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_device_manage is invalid. Received: " + tag);
      case  27:
      if ("layout/activity_device_notice_preview_0".equals(tag)) {
        return new ActivityDeviceNoticePreviewBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_device_notice_preview is invalid. Received: " + tag);
      case  28:
      if ("layout/activity_device_traffic_0".equals(tag)) {
        return new ActivityDeviceTrafficBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_device_traffic is invalid. Received: " + tag);
      case  29:
      if ("layout/activity_edit_check_in_person_0".equals(tag)) {
        return new ActivityEditCheckInPersonBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_edit_check_in_person is invalid. Received: " + tag);
      case  30:
      if ("layout/activity_edit_device_notice_0".equals(tag)) {
        return new ActivityEditDeviceNoticeBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_edit_device_notice is invalid. Received: " + tag);
      case  31:
      if ("layout/activity_edit_form_0".equals(tag)) {
        return new ActivityEditFormBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_edit_form is invalid. Received: " + tag);
      case  32:
      if ("layout/activity_edit_form_formula_0".equals(tag)) {
        return new ActivityEditFormFormulaBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_edit_form_formula is invalid. Received: " + tag);
      case  33:
      if ("layout/activity_edit_formula_0".equals(tag)) {
        return new ActivityEditFormulaBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_edit_formula is invalid. Received: " + tag);
      case  34:
      if ("layout/activity_edit_house_area_0".equals(tag)) {
        return new ActivityEditHouseAreaBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_edit_house_area is invalid. Received: " + tag);
      case  35:
      if ("layout/activity_edit_user_variable_0".equals(tag)) {
        return new ActivityEditUserVariableBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_edit_user_variable is invalid. Received: " + tag);
      case  36:
      if ("layout/activity_fee_manage_0".equals(tag)) {
        return new ActivityFeeManageBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_fee_manage is invalid. Received: " + tag);
      case  37:
      if ("layout/activity_form_use_scope_0".equals(tag)) {
        return new ActivityFormUseScopeBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_form_use_scope is invalid. Received: " + tag);
      case  38:
      if ("layout/activity_group_check_in_result_0".equals(tag)) {
        return new ActivityGroupCheckInResultBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_group_check_in_result is invalid. Received: " + tag);
      case  39:
      if ("layout/activity_invite_resident_0".equals(tag)) {
        return new ActivityInviteResidentBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_invite_resident is invalid. Received: " + tag);
      case  40:
      if ("layout/activity_key_card_period_end_time_0".equals(tag)) {
        return new ActivityKeyCardPeriodEndTimeBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_key_card_period_end_time is invalid. Received: " + tag);
      case  41:
      if ("layout/activity_list_title_0".equals(tag)) {
        return new ActivityListTitleBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_list_title is invalid. Received: " + tag);
      case  42:
      if ("layout/activity_member_access_list_0".equals(tag)) {
        return new ActivityMemberAccessListBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_member_access_list is invalid. Received: " + tag);
      case  43:
      if ("layout/activity_nfc_write_card_0".equals(tag)) {
        return new ActivityNfcWriteCardBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_nfc_write_card is invalid. Received: " + tag);
      case  44:
      if ("layout/activity_property_data_manage_0".equals(tag)) {
        return new ActivityPropertyDataManageBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_property_data_manage is invalid. Received: " + tag);
      case  45:
      if ("layout/activity_resident_access_list_0".equals(tag)) {
        return new ActivityResidentAccessListBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_resident_access_list is invalid. Received: " + tag);
      case  46:
      if ("layout/activity_school_class_owner_reg_0".equals(tag)) {
        return new ActivitySchoolClassOwnerRegBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_school_class_owner_reg is invalid. Received: " + tag);
      case  47:
      if ("layout/activity_search_list_0".equals(tag)) {
        return new ActivitySearchListBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_search_list is invalid. Received: " + tag);
      case  48:
      if ("layout/activity_search_page_0".equals(tag)) {
        return new ActivitySearchPageBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_search_page is invalid. Received: " + tag);
      case  49:
      if ("layout/activity_send_device_broadcast_0".equals(tag)) {
        return new ActivitySendDeviceBroadcastBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_send_device_broadcast is invalid. Received: " + tag);
      // Index 50 is the last index in this group: (50 - 1) / 50 = 0 in getDataBinder, while 51
      // gives 1 and goes to createBindingGroupTwo.
      case  50:
      if ("layout/activity_structure_set_inline_0".equals(tag)) {
        return new ActivityStructureSetInlineBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_structure_set_inline is invalid. Received: " + tag);
    }
    // Reached only for an index with no case here, such as one belonging to the second group.
    return null;
  }

  /**
   * Builds bindings for internal indexes 51 to 56, with the same tag check and the same exception
   * as createBindingGroupOne. Any index from 51 to 100 would route here by the division in
   * getDataBinder, but only 51 to 56 have cases. Other values reach return null.
   */
  private final ViewDataBinding createBindingGroupTwo(DataBindingComponent bindingComponent,
      View view, int internalId, Object tag) {
    switch(internalId) {
      case  51:
      if ("layout/activity_timeout_limit_access_0".equals(tag)) {
        return new ActivityTimeoutLimitAccessBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_timeout_limit_access is invalid. Received: " + tag);
      case  52:
      if ("layout/activity_video_intercom_set_0".equals(tag)) {
        return new ActivityVideoIntercomSetBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_video_intercom_set is invalid. Received: " + tag);
      case  53:
      if ("layout/activity_visitor_apply_0".equals(tag)) {
        return new ActivityVisitorApplyBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_visitor_apply is invalid. Received: " + tag);
      case  54:
      if ("layout/activity_visitor_register_0".equals(tag)) {
        return new ActivityVisitorRegisterBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_visitor_register is invalid. Received: " + tag);
      case  55:
      if ("layout/activity_visitor_register_qr_code_0".equals(tag)) {
        return new ActivityVisitorRegisterQrCodeBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_visitor_register_qr_code is invalid. Received: " + tag);
      // The fragment layout follows the same "layout/<name>_0" tag rule as the activity layouts;
      // only its name prefix differs.
      case  56:
      if ("layout/fragment_peroperty_community_list_0".equals(tag)) {
        return new FragmentPeropertyCommunityListBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for fragment_peroperty_community_list is invalid. Received: " + tag);
    }
    // Returned for an index in this group's range that has no case.
    return null;
  }

  /**
   * Returns one mapper for each module or library whose layouts and binding ids this module can
   * depend on. This lets lookups this mapper cannot answer be resolved by those mappers. A new
   * list with fresh mapper instances is built on each call. The initial capacity of 16 equals the
   * number of entries added below.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(16);
    // The first entry is the androidx data binding base adapters mapper; the rest are mappers from
    // the other modules and libraries this module builds against.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.pelnono.audit.DataBinderMapperImpl());
    result.add(new com.pelnono.base.DataBinderMapperImpl());
    result.add(new com.pelnono.captcha.DataBinderMapperImpl());
    result.add(new com.pelnono.componet_onvif.DataBinderMapperImpl());
    result.add(new com.pelnono.componet_transfer.DataBinderMapperImpl());
    result.add(new com.pelnono.componet_uniapp.DataBinderMapperImpl());
    result.add(new com.pelnono.device.DataBinderMapperImpl());
    result.add(new com.pelnono.hugou.DataBinderMapperImpl());
    result.add(new com.pelnono.imdb.DataBinderMapperImpl());
    result.add(new com.pelnono.location.DataBinderMapperImpl());
    result.add(new com.pelnono.media.DataBinderMapperImpl());
    result.add(new com.pelnono.pay.DataBinderMapperImpl());
    result.add(new com.pelnono.thirdlib.DataBinderMapperImpl());
    result.add(new com.pelnono.user.DataBinderMapperImpl());
    result.add(new org.altbeacon.beacon.DataBinderMapperImpl());
    return result;
  }

  /**
   * Turns a binding property id into its name through BrIdNames. For example, id 6 gives
   * "viewModel" and id 0 gives "_all". SparseArray.get returns null for an id that is not in the
   * table, so any id outside 0 to 7 yields null.
   */
  @Override
  public String convertBrIdToString(int id) {
    return BrIdNames.brNames.get(id);
  }

  /**
   * Creates the binding for a single-root layout. It returns null when layoutId is not one of this
   * module's layouts. It throws when a known layout's root has no tag, and the group methods throw
   * when the tag does not match the layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // A layout id from another module is not a key here, so get returns 0, the if is skipped and
    // the method returns null.
    int internalId = layoutIndexes.get(layoutId);
    if(internalId > 0) {
      // The root view's tag identifies which layout was inflated. A known layout whose root has no
      // tag is rejected with a plain RuntimeException before any binding class is constructed.
      Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Splits indexes into blocks of 50 to choose a switch method. For example, index 37 gives
      // (37 - 1) / 50 = 0 and goes to group one. Index 53 gives 52 / 50 = 1 and goes to group two.
      // Index 56 gives 55 / 50 = 1. An index of 101 or more would give 2 and match no case, so it
      // would return null.
      switch((internalId - 1) / 50) {
        case  0:
        return createBindingGroupOne(bindingComponent, view, internalId, tag);
        case  1:
        return createBindingGroupTwo(bindingComponent, view, internalId, tag);
      }
    }
    // Null tells the caller that this mapper does not handle the layout.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      // The explicit null check returns 0 before the map is consulted.
      return 0;
    }
    Integer tmpVal = LayoutIdMap.layoutTagIds.get(tag);
    // The map stores boxed Integer values, so the null check must come before unboxing to avoid a
    // NullPointerException on a missing key.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Variant for a layout whose binding spans several root views. A null or empty array returns
   * null. For a known layout id it only checks that the first view has a tag, throwing if not.
   * After that check nothing is constructed, so every path that does not throw ends in return
   * null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // The early return is needed because views[0] is read below; an empty array would otherwise
    // throw ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    int internalId = layoutIndexes.get(layoutId);
    if(internalId > 0) {
      // Only the first root view's tag is examined; the tags of the other views in the array are
      // not read.
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Table of binding property names indexed by id, used by convertBrIdToString. It holds ids 0 to
   * 7, eight in all, matching the initial capacity. Being a nested class, it is initialised the
   * first time brNames is read.
   */
  private static class BrIdNames {
    static final SparseArray<String> brNames = new SparseArray<String>(8);

    static {
      // Id 0 is the "_all" entry; ids 1 to 7 are the named properties, in alphabetical order.
      brNames.put(0, "_all");
      brNames.put(1, "adapter");
      brNames.put(2, "isPause");
      brNames.put(3, "isPlaybackSuccess");
      brNames.put(4, "item");
      brNames.put(5, "startWord");
      brNames.put(6, "viewModel");
      brNames.put(7, "word");
    }
  }

  /**
   * Tag-to-resource-id table used by getLayoutId, with one entry for each layout in layoutIndexes,
   * 56 in all, matching the initial capacity. Each key must be the same literal the corresponding
   * switch case accepts. A layout added to layoutIndexes and a switch case but left out here would
   * still bind, but getLayoutId would return 0 for its tag.
   */
  private static class LayoutIdMap {
    static final HashMap<String, Integer> layoutTagIds = new HashMap<String, Integer>(56);

    static {
      // Keys follow the pattern "layout/" + layout name + "_0", and values are the R.layout
      // constants also used as keys of layoutIndexes. The order matches layoutIndexes, but a
      // HashMap does not depend on it.
      layoutTagIds.put("layout/activity_add_broadcast_0", R.layout.activity_add_broadcast);
      layoutTagIds.put("layout/activity_add_check_in_0", R.layout.activity_add_check_in);
      layoutTagIds.put("layout/activity_add_community_0", R.layout.activity_add_community);
      layoutTagIds.put("layout/activity_add_device_0", R.layout.activity_add_device);
      layoutTagIds.put("layout/activity_add_key_card_0", R.layout.activity_add_key_card);
      layoutTagIds.put("layout/activity_add_repair_order_0", R.layout.activity_add_repair_order);
      layoutTagIds.put("layout/activity_add_resident_face_0", R.layout.activity_add_resident_face);
      layoutTagIds.put("layout/activity_add_resident_visitor_0", R.layout.activity_add_resident_visitor);
      layoutTagIds.put("layout/activity_auth_resident_0", R.layout.activity_auth_resident);
      layoutTagIds.put("layout/activity_base_guard_card_list_0", R.layout.activity_base_guard_card_list);
      layoutTagIds.put("layout/activity_batch_create_house_num_0", R.layout.activity_batch_create_house_num);
      layoutTagIds.put("layout/activity_charge_calculate_0", R.layout.activity_charge_calculate);
      layoutTagIds.put("layout/activity_charge_varialbel_0", R.layout.activity_charge_varialbel);
      layoutTagIds.put("layout/activity_check_in_record_detail_0", R.layout.activity_check_in_record_detail);
      layoutTagIds.put("layout/activity_choose_community_0", R.layout.activity_choose_community);
      layoutTagIds.put("layout/activity_choose_house_cell_0", R.layout.activity_choose_house_cell);
      layoutTagIds.put("layout/activity_choose_manage_0", R.layout.activity_choose_manage);
      layoutTagIds.put("layout/activity_community_key_case_0", R.layout.activity_community_key_case);
      layoutTagIds.put("layout/activity_community_list_0", R.layout.activity_community_list);
      layoutTagIds.put("layout/activity_community_owner_auth_0", R.layout.activity_community_owner_auth);
      layoutTagIds.put("layout/activity_community_owner_reg_0", R.layout.activity_community_owner_reg);
      layoutTagIds.put("layout/activity_community_qr_psw_0", R.layout.activity_community_qr_psw);
      layoutTagIds.put("layout/activity_community_structure_0", R.layout.activity_community_structure);
      layoutTagIds.put("layout/activity_delay_apply_key_expired_0", R.layout.activity_delay_apply_key_expired);
      layoutTagIds.put("layout/activity_device_base_config_0", R.layout.activity_device_base_config);
      layoutTagIds.put("layout/activity_device_manage_0", R.layout.activity_device_manage);
      layoutTagIds.put("layout/activity_device_notice_preview_0", R.layout.activity_device_notice_preview);
      layoutTagIds.put("layout/activity_device_traffic_0", R.layout.activity_device_traffic);
      layoutTagIds.put("layout/activity_edit_check_in_person_0", R.layout.activity_edit_check_in_person);
      layoutTagIds.put("layout/activity_edit_device_notice_0", R.layout.activity_edit_device_notice);
      layoutTagIds.put("layout/activity_edit_form_0", R.layout.activity_edit_form);
      layoutTagIds.put("layout/activity_edit_form_formula_0", R.layout.activity_edit_form_formula);
      layoutTagIds.put("layout/activity_edit_formula_0", R.layout.activity_edit_formula);
      layoutTagIds.put("layout/activity_edit_house_area_0", R.layout.activity_edit_house_area);
      layoutTagIds.put("layout/activity_edit_user_variable_0", R.layout.activity_edit_user_variable);
      layoutTagIds.put("layout/activity_fee_manage_0", R.layout.activity_fee_manage);
      layoutTagIds.put("layout/activity_form_use_scope_0", R.layout.activity_form_use_scope);
      layoutTagIds.put("layout/activity_group_check_in_result_0", R.layout.activity_group_check_in_result);
      layoutTagIds.put("layout/activity_invite_resident_0", R.layout.activity_invite_resident);
      layoutTagIds.put("layout/activity_key_card_period_end_time_0", R.layout.activity_key_card_period_end_time);
      layoutTagIds.put("layout/activity_list_title_0", R.layout.activity_list_title);
      layoutTagIds.put("layout/activity_member_access_list_0", R.layout.activity_member_access_list);
      layoutTagIds.put("layout/activity_nfc_write_card_0", R.layout.activity_nfc_write_card);
      layoutTagIds.put("layout/activity_property_data_manage_0", R.layout.activity_property_data_manage);
      layoutTagIds.put("layout/activity_resident_access_list_0", R.layout.activity_resident_access_list);
      layoutTagIds.put("layout/activity_school_class_owner_reg_0", R.layout.activity_school_class_owner_reg);
      layoutTagIds.put("layout/activity_search_list_0", R.layout.activity_search_list);
      layoutTagIds.put("layout/activity_search_page_0", R.layout.activity_search_page);
      layoutTagIds.put("layout/activity_send_device_broadcast_0", R.layout.activity_send_device_broadcast);
      layoutTagIds.put("layout/activity_structure_set_inline_0", R.layout.activity_structure_set_inline);
      // Entries from here on are the layouts served by createBindingGroupTwo, indexes 51 to 56.
      layoutTagIds.put("layout/activity_timeout_limit_access_0", R.layout.activity_timeout_limit_access);
      layoutTagIds.put("layout/activity_video_intercom_set_0", R.layout.activity_video_intercom_set);
      layoutTagIds.put("layout/activity_visitor_apply_0", R.layout.activity_visitor_apply);
      layoutTagIds.put("layout/activity_visitor_register_0", R.layout.activity_visitor_register);
      layoutTagIds.put("layout/activity_visitor_register_qr_code_0", R.layout.activity_visitor_register_qr_code);
      // Final entry, for the only fragment layout, matching case 56 and index 56.
      layoutTagIds.put("layout/fragment_peroperty_community_list_0", R.layout.fragment_peroperty_community_list);
    }
  }
}
