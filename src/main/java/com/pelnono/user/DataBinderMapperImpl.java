/*
 * Resolves the data binding classes for this module's layouts. Given an inflated root view and a
 * layout resource id, it picks the binding class to construct, and it converts binding tags and
 * variable ids back to layout ids and names. The outer static block gives each layout resource id
 * a positive index. getDataBinder turns the id into that index, then checks the root view's tag
 * against the expected "layout/<name>_0" string before it constructs the binding.
 * InnerLayoutIdLookup holds the reverse mapping from tag strings to resource ids for getLayoutId,
 * and InnerBrLookup maps variable id 0 to its name. collectDependencies hands over the mappers of
 * other modules, so layouts missing from these tables can be resolved elsewhere; for such ids this
 * class answers null or 0.
 */
package com.pelnono.user;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnono.user.databinding.ActivityAboutBindingImpl;
import com.pelnono.user.databinding.ActivityAccountAuthorizationBindingImpl;
import com.pelnono.user.databinding.ActivityAcctCancAgreementBindingImpl;
import com.pelnono.user.databinding.ActivityAgreementBindingImpl;
import com.pelnono.user.databinding.ActivityAuxiliaryAuthenticationBindingImpl;
import com.pelnono.user.databinding.ActivityBirthBindingImpl;
import com.pelnono.user.databinding.ActivityCancellationGuideBindingImpl;
import com.pelnono.user.databinding.ActivityChooseLanguageBindingImpl;
import com.pelnono.user.databinding.ActivityComplaintAndFeedbackBindingImpl;
import com.pelnono.user.databinding.ActivityComplaintSteponeBindingImpl;
import com.pelnono.user.databinding.ActivityCountryAndRegionBindingImpl;
import com.pelnono.user.databinding.ActivityDetialUserBindingImpl;
import com.pelnono.user.databinding.ActivityEditTagBindingImpl;
import com.pelnono.user.databinding.ActivityFeedBackBindingImpl;
import com.pelnono.user.databinding.ActivityFeedbackDetailBindingImpl;
import com.pelnono.user.databinding.ActivityGeneralSettingsBindingImpl;
import com.pelnono.user.databinding.ActivityLoadingBindingImpl;
import com.pelnono.user.databinding.ActivityMenuBindingImpl;
import com.pelnono.user.databinding.ActivityModifyDeviceNameBindingImpl;
import com.pelnono.user.databinding.ActivityPersonalCityBindingImpl;
import com.pelnono.user.databinding.ActivityPersonalQrCodeBindingImpl;
import com.pelnono.user.databinding.ActivityPersonalSetBindingImpl;
import com.pelnono.user.databinding.ActivityPersonalVirtualAvatarBindingImpl;
import com.pelnono.user.databinding.ActivityPersonalVirtualNickBindingImpl;
import com.pelnono.user.databinding.ActivityQrcodeResultBindingImpl;
import com.pelnono.user.databinding.ActivityRegisterBindingImpl;
import com.pelnono.user.databinding.ActivityRegisterInfoBindingImpl;
import com.pelnono.user.databinding.ActivitySearchBindingImpl;
import com.pelnono.user.databinding.ActivitySecurityPswSettingBindingImpl;
import com.pelnono.user.databinding.ActivitySetSecurityPswBindingImpl;
import com.pelnono.user.databinding.ActivitySettingAccountBindingImpl;
import com.pelnono.user.databinding.ActivitySettingsBindingImpl;
import com.pelnono.user.databinding.ActivitySimplePersonBindingImpl;
import com.pelnono.user.databinding.IncludeUserInfoHeaderBindingImpl;
import com.pelnono.user.databinding.ItemSearchbarNosearchBindingImpl;
import com.pelnono.user.databinding.LayoutCancellationAgreementBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Mapper for this module's layouts only. Its lookup tables are filled in static initialisers when
 * the classes load, and no method here writes to them afterwards, so the lookups need no setup
 * calls in any particular order.
 */
@SuppressWarnings("unchecked")
public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps each layout resource id to its index in the switch of getDataBinder.
  private static final SparseIntArray layoutIdsByBrId = new SparseIntArray(36);

  static {
    // Each index must be positive and unique, and it must equal a case label in getDataBinder.
    // SparseIntArray.get returns 0 for an absent key, and 0 is read as "not this module's layout".
    // For example, R.layout.activity_birth maps to 6, which reaches case 6 and builds
    // ActivityBirthBindingImpl.
    layoutIdsByBrId.put(R.layout.activity_about, 1);
    layoutIdsByBrId.put(R.layout.activity_account_authorization, 2);
    layoutIdsByBrId.put(R.layout.activity_acct_canc_agreement, 3);
    layoutIdsByBrId.put(R.layout.activity_agreement, 4);
    layoutIdsByBrId.put(R.layout.activity_auxiliary_authentication, 5);
    layoutIdsByBrId.put(R.layout.activity_birth, 6);
    layoutIdsByBrId.put(R.layout.activity_cancellation_guide, 7);
    layoutIdsByBrId.put(R.layout.activity_choose_language, 8);
    layoutIdsByBrId.put(R.layout.activity_complaint_and_feedback, 9);
    layoutIdsByBrId.put(R.layout.activity_complaint_stepone, 10);
    layoutIdsByBrId.put(R.layout.activity_country_and_region, 11);
    layoutIdsByBrId.put(R.layout.activity_detial_user, 12);
    layoutIdsByBrId.put(R.layout.activity_edit_tag, 13);
    layoutIdsByBrId.put(R.layout.activity_feed_back, 14);
    layoutIdsByBrId.put(R.layout.activity_feedback_detail, 15);
    layoutIdsByBrId.put(R.layout.activity_general_settings, 16);
    layoutIdsByBrId.put(R.layout.activity_loading, 17);
    layoutIdsByBrId.put(R.layout.activity_menu, 18);
    layoutIdsByBrId.put(R.layout.activity_modify_device_name, 19);
    layoutIdsByBrId.put(R.layout.activity_personal_city, 20);
    layoutIdsByBrId.put(R.layout.activity_personal_qr_code, 21);
    layoutIdsByBrId.put(R.layout.activity_personal_set, 22);
    layoutIdsByBrId.put(R.layout.activity_personal_virtual_avatar, 23);
    layoutIdsByBrId.put(R.layout.activity_personal_virtual_nick, 24);
    layoutIdsByBrId.put(R.layout.activity_qrcode_result, 25);
    layoutIdsByBrId.put(R.layout.activity_register, 26);
    layoutIdsByBrId.put(R.layout.activity_register_info, 27);
    layoutIdsByBrId.put(R.layout.activity_search, 28);
    layoutIdsByBrId.put(R.layout.activity_security_psw_setting, 29);
    layoutIdsByBrId.put(R.layout.activity_set_security_psw, 30);
    layoutIdsByBrId.put(R.layout.activity_setting_account, 31);
    layoutIdsByBrId.put(R.layout.activity_settings, 32);
    layoutIdsByBrId.put(R.layout.activity_simple_person, 33);
    layoutIdsByBrId.put(R.layout.include_user_info_header, 34);
    layoutIdsByBrId.put(R.layout.item_searchbar_nosearch, 35);
    layoutIdsByBrId.put(R.layout.layout_cancellation_agreement, 36);
    // The numbering continues at 37. SparseIntArray grows past the capacity of 36 passed to it, so
    // all 49 entries are stored. Adding a layout needs a new index, a matching case in
    // getDataBinder and a matching key in InnerLayoutIdLookup.
    layoutIdsByBrId.put(R.layout.activity_common_identify, 37);
    layoutIdsByBrId.put(R.layout.activity_home_tab_setting, 38);
    layoutIdsByBrId.put(R.layout.activity_pc_login_check, 39);
    layoutIdsByBrId.put(R.layout.activity_face_authentication_wait, 40);
    layoutIdsByBrId.put(R.layout.activity_face_confirm, 41);
    layoutIdsByBrId.put(R.layout.activity_new_device_login_confirm, 42);
    layoutIdsByBrId.put(R.layout.activity_login_pic_verify, 43);
    layoutIdsByBrId.put(R.layout.activity_login_friend_verify, 44);
    layoutIdsByBrId.put(R.layout.activity_cancellation_result, 45);
    layoutIdsByBrId.put(R.layout.activity_certification, 46);
    layoutIdsByBrId.put(R.layout.activity_system_permission_manage, 47);
    layoutIdsByBrId.put(R.layout.activity_system_permission_detail, 48);
    // This is the highest index, 49, and it corresponds to the last case of the switch in
    // getDataBinder.
    layoutIdsByBrId.put(R.layout.activity_detail_collection_info, 49);
  }

  /**
   * Returns the mappers of other modules whose layouts this module may also inflate. The data
   * binding library's merged mapper consults them for layout ids that this class does not resolve.
   * Each call builds a fresh list.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 6 equals the number of mappers added below, so the list never resizes.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    // The first entry is the data binding library's own base adapters mapper; the remaining five
    // belong to other packages of the app.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.pelnono.audit.DataBinderMapperImpl());
    result.add(new com.pelnono.base.DataBinderMapperImpl());
    result.add(new com.pelnono.componet_transfer.DataBinderMapperImpl());
    result.add(new com.pelnono.media.DataBinderMapperImpl());
    result.add(new com.pelnono.thirdlib.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a layout with a single root view. It returns null when layoutId is not
   * in this module's table, which leaves the id for another mapper. It throws when a known
   * layout's view has no tag, or when the tag names a different layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unregistered id yields 0 here, so control skips the tag checks and reaches the null
    // return at the end.
    int localizedLayoutId = layoutIdsByBrId.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong to this module, so views from
      // other modules' layouts are never required to carry a tag here.
      final Object tag = view.getTag();
      if(tag == null) {
        // For a registered layout, a missing tag is an error rather than a miss, because without
        // it the view cannot be matched to the expected layout variant.
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with the single variant string of its layout, which ends in _0.
      // A match constructs that layout's binding class on the given view. Any other tag throws
      // IllegalArgumentException, so a view whose tag belongs to a different layout fails here
      // instead of getting an unrelated binding.
      switch(localizedLayoutId) {
        // Worked case: for R.layout.activity_about the table gives 1. A root view tagged
        // "layout/activity_about_0" yields ActivityAboutBindingImpl. A view tagged
        // "layout/activity_menu_0" throws, and the message names activity_about together with the
        // tag that was received.
        case  1: {
          if ("layout/activity_about_0".equals(tag)) {
            return new ActivityAboutBindingImpl(component, view);
          }
          // The message includes the received tag string, which itself contains a layout name, so
          // the layout the view actually came from can be read off the exception.
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_account_authorization_0".equals(tag)) {
            return new ActivityAccountAuthorizationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_authorization is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_acct_canc_agreement_0".equals(tag)) {
            return new ActivityAcctCancAgreementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_acct_canc_agreement is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_agreement_0".equals(tag)) {
            return new ActivityAgreementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_agreement is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/activity_auxiliary_authentication_0".equals(tag)) {
            return new ActivityAuxiliaryAuthenticationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_auxiliary_authentication is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/activity_birth_0".equals(tag)) {
            return new ActivityBirthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_birth is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/activity_cancellation_guide_0".equals(tag)) {
            return new ActivityCancellationGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cancellation_guide is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/activity_choose_language_0".equals(tag)) {
            return new ActivityChooseLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_choose_language is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/activity_complaint_and_feedback_0".equals(tag)) {
            return new ActivityComplaintAndFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_complaint_and_feedback is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/activity_complaint_stepone_0".equals(tag)) {
            return new ActivityComplaintSteponeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_complaint_stepone is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/activity_country_and_region_0".equals(tag)) {
            return new ActivityCountryAndRegionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_country_and_region is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/activity_detial_user_0".equals(tag)) {
            return new ActivityDetialUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_detial_user is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/activity_edit_tag_0".equals(tag)) {
            return new ActivityEditTagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_tag is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/activity_feed_back_0".equals(tag)) {
            return new ActivityFeedBackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feed_back is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/activity_feedback_detail_0".equals(tag)) {
            return new ActivityFeedbackDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback_detail is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/activity_general_settings_0".equals(tag)) {
            return new ActivityGeneralSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_general_settings is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/activity_loading_0".equals(tag)) {
            return new ActivityLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_loading is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/activity_menu_0".equals(tag)) {
            return new ActivityMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_menu is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/activity_modify_device_name_0".equals(tag)) {
            return new ActivityModifyDeviceNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_modify_device_name is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/activity_personal_city_0".equals(tag)) {
            return new ActivityPersonalCityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_personal_city is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/activity_personal_qr_code_0".equals(tag)) {
            return new ActivityPersonalQrCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_personal_qr_code is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/activity_personal_set_0".equals(tag)) {
            return new ActivityPersonalSetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_personal_set is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/activity_personal_virtual_avatar_0".equals(tag)) {
            return new ActivityPersonalVirtualAvatarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_personal_virtual_avatar is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/activity_personal_virtual_nick_0".equals(tag)) {
            return new ActivityPersonalVirtualNickBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_personal_virtual_nick is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/activity_qrcode_result_0".equals(tag)) {
            return new ActivityQrcodeResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qrcode_result is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/activity_register_0".equals(tag)) {
            return new ActivityRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/activity_register_info_0".equals(tag)) {
            return new ActivityRegisterInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register_info is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/activity_security_psw_setting_0".equals(tag)) {
            return new ActivitySecurityPswSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_security_psw_setting is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/activity_set_security_psw_0".equals(tag)) {
            return new ActivitySetSecurityPswBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_set_security_psw is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/activity_setting_account_0".equals(tag)) {
            return new ActivitySettingAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting_account is invalid. Received: " + tag);
        }
        case  32: {
          if ("layout/activity_settings_0".equals(tag)) {
            return new ActivitySettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        case  33: {
          if ("layout/activity_simple_person_0".equals(tag)) {
            return new ActivitySimplePersonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_simple_person is invalid. Received: " + tag);
        }
        case  34: {
          if ("layout/include_user_info_header_0".equals(tag)) {
            return new IncludeUserInfoHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_user_info_header is invalid. Received: " + tag);
        }
        case  35: {
          if ("layout/item_searchbar_nosearch_0".equals(tag)) {
            return new ItemSearchbarNosearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_searchbar_nosearch is invalid. Received: " + tag);
        }
        case  36: {
          if ("layout/layout_cancellation_agreement_0".equals(tag)) {
            return new LayoutCancellationAgreementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_cancellation_agreement is invalid. Received: " + tag);
        }
        // Unlike the other cases, this one builds ActivityCommonIdentifyBinding without comparing
        // the tag. Any non-null tag is therefore accepted for activity_common_identify, while the
        // null check above still applies.
        case  37: {
          return new com.pelnono.user.databinding.ActivityCommonIdentifyBinding(component, view);
        }
        // From this case onward the binding classes are written with their full package name. The
        // tag check follows the same compare-then-throw pattern as cases 1 to 36.
        case  38: {
          if ("layout/activity_home_tab_setting_0".equals(tag)) {
            return new com.pelnono.user.databinding.ActivityHomeTabSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_tab_setting is invalid. Received: " + tag);
        }
        case  39: {
          if ("layout/activity_pc_login_check_0".equals(tag)) {
            return new com.pelnono.user.databinding.ActivityPcLoginCheckBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pc_login_check is invalid. Received: " + tag);
        }
        case  40: {
          if ("layout/activity_face_authentication_wait_0".equals(tag)) {
            return new com.pelnono.user.databinding.ActivityFaceAuthenticationWaitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_face_authentication_wait is invalid. Received: " + tag);
        }
        case  41: {
          if ("layout/activity_face_confirm_0".equals(tag)) {
            return new com.pelnono.user.databinding.ActivityFaceConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_face_confirm is invalid. Received: " + tag);
        }
        case  42: {
          if ("layout/activity_new_device_login_confirm_0".equals(tag)) {
            return new com.pelnono.user.databinding.ActivityNewDeviceLoginConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_device_login_confirm is invalid. Received: " + tag);
        }
        case  43: {
          if ("layout/activity_login_pic_verify_0".equals(tag)) {
            return new com.pelnono.user.databinding.ActivityLoginPicVerifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_pic_verify is invalid. Received: " + tag);
        }
        case  44: {
          if ("layout/activity_login_friend_verify_0".equals(tag)) {
            return new com.pelnono.user.databinding.ActivityLoginFriendVerifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_friend_verify is invalid. Received: " + tag);
        }
        case  45: {
          if ("layout/activity_cancellation_result_0".equals(tag)) {
            return new com.pelnono.user.databinding.ActivityCancellationResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cancellation_result is invalid. Received: " + tag);
        }
        case  46: {
          if ("layout/activity_certification_0".equals(tag)) {
            return new com.pelnono.user.databinding.ActivityCertificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_certification is invalid. Received: " + tag);
        }
        case  47: {
          if ("layout/activity_system_permission_manage_0".equals(tag)) {
            return new com.pelnono.user.databinding.ActivitySystemPermissionManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_system_permission_manage is invalid. Received: " + tag);
        }
        case  48: {
          if ("layout/activity_system_permission_detail_0".equals(tag)) {
            return new com.pelnono.user.databinding.ActivitySystemPermissionDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_system_permission_detail is invalid. Received: " + tag);
        }
        // Last case. Every index from 1 to 49 in the static table has a case that either returns a
        // binding or throws.
        case  49: {
          if ("layout/activity_detail_collection_info_0".equals(tag)) {
            return new com.pelnono.user.databinding.ActivityDetailCollectionInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_detail_collection_info is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the index is 0, meaning the layout is not registered here, because every
    // registered index returns or throws inside the switch.
    return null;
  }

  /**
   * Maps a root view tag such as "layout/activity_birth_0" back to R.layout.activity_birth through
   * InnerLayoutIdLookup. A null tag and a tag missing from the table both give 0, which is never a
   * valid Android resource id.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning early for null also avoids loading InnerLayoutIdLookup when there is nothing to
    // look up.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only after the null test, so an unknown tag returns 0 instead of
    // throwing NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Variant for layouts whose binding spans several root views. With a null or empty array it
   * returns null. For a layout of this module it requires views[0] to carry a tag and throws
   * otherwise. Every path that does not throw returns null, because this method has no per-layout
   * cases.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The length test comes before views[0] is read, so an empty array cannot raise
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Only the first view is inspected; the other entries of the array are never read. As in the
    // single-view method, an unregistered layout gives 0 and skips the check.
    if(layoutIdsByBrId.get(layoutId) > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Returns the name of a binding variable id. Only id 0, the value of BrConstants.ALL, is
   * registered, so SparseArray.get returns null for every other id.
   */
  @Override
  public String convertBrIdToString(int id) {
    String tmpVal = InnerBrLookup.sKeys.get(id);
    return tmpVal;
  }

  /**
   * Kept in a nested class so that, by Java's class initialisation rules, its table is built only
   * when convertBrIdToString first reads it.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 1 matches the single entry stored in the static block below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is stored under the name "_all", and that string is what convertBrIdToString(0)
      // returns.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Reverse of the outer table: it maps tag strings to layout resource ids and is loaded on the
   * first getLayoutId call that gets a non-null tag. It must list the same 49 layouts as
   * layoutIdsByBrId, and each key must equal the string compared in that layout's case. Otherwise
   * getLayoutId and getDataBinder would disagree about the same view.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap resizes as entries are added beyond the initial capacity of 36, so all 49 keys below
     * remain retrievable.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(36);

    static {
      // Keys have the form layout/<layout name>_0. For example, "layout/activity_about_0" maps to
      // R.layout.activity_about, the same id registered with index 1 in the outer table.
      sKeys.put("layout/activity_about_0", R.layout.activity_about);
      sKeys.put("layout/activity_account_authorization_0", R.layout.activity_account_authorization);
      sKeys.put("layout/activity_acct_canc_agreement_0", R.layout.activity_acct_canc_agreement);
      sKeys.put("layout/activity_agreement_0", R.layout.activity_agreement);
      sKeys.put("layout/activity_auxiliary_authentication_0", R.layout.activity_auxiliary_authentication);
      sKeys.put("layout/activity_birth_0", R.layout.activity_birth);
      sKeys.put("layout/activity_cancellation_guide_0", R.layout.activity_cancellation_guide);
      sKeys.put("layout/activity_choose_language_0", R.layout.activity_choose_language);
      sKeys.put("layout/activity_complaint_and_feedback_0", R.layout.activity_complaint_and_feedback);
      sKeys.put("layout/activity_complaint_stepone_0", R.layout.activity_complaint_stepone);
      sKeys.put("layout/activity_country_and_region_0", R.layout.activity_country_and_region);
      sKeys.put("layout/activity_detial_user_0", R.layout.activity_detial_user);
      sKeys.put("layout/activity_edit_tag_0", R.layout.activity_edit_tag);
      sKeys.put("layout/activity_feed_back_0", R.layout.activity_feed_back);
      sKeys.put("layout/activity_feedback_detail_0", R.layout.activity_feedback_detail);
      sKeys.put("layout/activity_general_settings_0", R.layout.activity_general_settings);
      sKeys.put("layout/activity_loading_0", R.layout.activity_loading);
      sKeys.put("layout/activity_menu_0", R.layout.activity_menu);
      sKeys.put("layout/activity_modify_device_name_0", R.layout.activity_modify_device_name);
      sKeys.put("layout/activity_personal_city_0", R.layout.activity_personal_city);
      sKeys.put("layout/activity_personal_qr_code_0", R.layout.activity_personal_qr_code);
      sKeys.put("layout/activity_personal_set_0", R.layout.activity_personal_set);
      sKeys.put("layout/activity_personal_virtual_avatar_0", R.layout.activity_personal_virtual_avatar);
      sKeys.put("layout/activity_personal_virtual_nick_0", R.layout.activity_personal_virtual_nick);
      sKeys.put("layout/activity_qrcode_result_0", R.layout.activity_qrcode_result);
      sKeys.put("layout/activity_register_0", R.layout.activity_register);
      sKeys.put("layout/activity_register_info_0", R.layout.activity_register_info);
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/activity_security_psw_setting_0", R.layout.activity_security_psw_setting);
      sKeys.put("layout/activity_set_security_psw_0", R.layout.activity_set_security_psw);
      sKeys.put("layout/activity_setting_account_0", R.layout.activity_setting_account);
      sKeys.put("layout/activity_settings_0", R.layout.activity_settings);
      sKeys.put("layout/activity_simple_person_0", R.layout.activity_simple_person);
      sKeys.put("layout/include_user_info_header_0", R.layout.include_user_info_header);
      sKeys.put("layout/item_searchbar_nosearch_0", R.layout.item_searchbar_nosearch);
      sKeys.put("layout/layout_cancellation_agreement_0", R.layout.layout_cancellation_agreement);
      // The entries from here on mirror indices 37 to 49 of the outer table, in the same order.
      // This includes activity_common_identify, whose case in getDataBinder skips the tag
      // comparison.
      sKeys.put("layout/activity_common_identify_0", R.layout.activity_common_identify);
      sKeys.put("layout/activity_home_tab_setting_0", R.layout.activity_home_tab_setting);
      sKeys.put("layout/activity_pc_login_check_0", R.layout.activity_pc_login_check);
      sKeys.put("layout/activity_face_authentication_wait_0", R.layout.activity_face_authentication_wait);
      sKeys.put("layout/activity_face_confirm_0", R.layout.activity_face_confirm);
      sKeys.put("layout/activity_new_device_login_confirm_0", R.layout.activity_new_device_login_confirm);
      sKeys.put("layout/activity_login_pic_verify_0", R.layout.activity_login_pic_verify);
      sKeys.put("layout/activity_login_friend_verify_0", R.layout.activity_login_friend_verify);
      sKeys.put("layout/activity_cancellation_result_0", R.layout.activity_cancellation_result);
      sKeys.put("layout/activity_certification_0", R.layout.activity_certification);
      sKeys.put("layout/activity_system_permission_manage_0", R.layout.activity_system_permission_manage);
      sKeys.put("layout/activity_system_permission_detail_0", R.layout.activity_system_permission_detail);
      // Last entry; it corresponds to index 49 and to the final case of the single-view
      // getDataBinder.
      sKeys.put("layout/activity_detail_collection_info_0", R.layout.activity_detail_collection_info);
    }
  }
}
