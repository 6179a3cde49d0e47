/*
 * Turns a layout resource id and the view inflated from it into the generated binding object for
 * that layout, covering the layouts this module registers. getDataBinder looks the resource id up
 * in layoutIndexes to get a dense index from 1 to 98 and requires the view to carry a tag. It then
 * divides (index - 1) by 50 to pick bindFirstRange for 1 to 50 or bindSecondRange for 51 to 98.
 * Those methods compare the tag string exactly before they construct the binding class.
 * getLayoutId works the other way, from tag string back to resource id, through a lazily built map
 * that holds the same tag strings. collectDependencies supplies the mappers of the other modules,
 * and convertBrIdToString supplies the one variable id name known here.
 */
package com.pelnono.imbase;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnono.imbase.databinding.ActivityAddGroupBindingImpl;
import com.pelnono.imbase.databinding.ActivityCertificationBindingImpl;
import com.pelnono.imbase.databinding.ActivityChatBindingImpl;
import com.pelnono.imbase.databinding.ActivityChatFunctionBindingImpl;
import com.pelnono.imbase.databinding.ActivityChatSettingBindingImpl;
import com.pelnono.imbase.databinding.ActivityChooseFriendGroupBindingImpl;
import com.pelnono.imbase.databinding.ActivityCommonListBaseBindingImpl;
import com.pelnono.imbase.databinding.ActivityContactsBindingImpl;
import com.pelnono.imbase.databinding.ActivityEaseEditTextBindingImpl;
import com.pelnono.imbase.databinding.ActivityEditContactNamecardBindingImpl;
import com.pelnono.imbase.databinding.ActivityEditNamecardBindingImpl;
import com.pelnono.imbase.databinding.ActivityFileInfoBindingImpl;
import com.pelnono.imbase.databinding.ActivityFriendContactBindingImpl;
import com.pelnono.imbase.databinding.ActivityGroupCardBindingImpl;
import com.pelnono.imbase.databinding.ActivityGroupDisabledSendMsgBindingImpl;
import com.pelnono.imbase.databinding.ActivityGroupInfoForVerifyBindingImpl;
import com.pelnono.imbase.databinding.ActivityGroupMemberBindingImpl;
import com.pelnono.imbase.databinding.ActivityGroupSetAvatarBindingImpl;
import com.pelnono.imbase.databinding.ActivityHomeChatBindingImpl;
import com.pelnono.imbase.databinding.ActivityMapFinishBindingImpl;
import com.pelnono.imbase.databinding.ActivityMapLocationBindingImpl;
import com.pelnono.imbase.databinding.ActivityMapSeeLocationBindingImpl;
import com.pelnono.imbase.databinding.ActivityMapShareLocationBindingImpl;
import com.pelnono.imbase.databinding.ActivityMultiListBindingImpl;
import com.pelnono.imbase.databinding.ActivityMyGroupBindingImpl;
import com.pelnono.imbase.databinding.ActivityPersonalBindingImpl;
import com.pelnono.imbase.databinding.ActivityPersonalBusinessAddBindingImpl;
import com.pelnono.imbase.databinding.ActivityPersonalBusinessBindingImpl;
import com.pelnono.imbase.databinding.ActivityPersonalCommonAddBindingImpl;
import com.pelnono.imbase.databinding.ActivityPersonalCommonBindingImpl;
import com.pelnono.imbase.databinding.ActivityPersonalModifyHgIdBindingImpl;
import com.pelnono.imbase.databinding.ActivityPersonalSchoolAddBindingImpl;
import com.pelnono.imbase.databinding.ActivityPersonalSchoolBindingImpl;
import com.pelnono.imbase.databinding.ActivityPersonalSchoolSearchBindingImpl;
import com.pelnono.imbase.databinding.ActivityPersonalVirtualInfoBindingImpl;
import com.pelnono.imbase.databinding.ActivitySearchChatLogBindingImpl;
import com.pelnono.imbase.databinding.ActivitySelectFriendBindingImpl;
import com.pelnono.imbase.databinding.ActivitySetRoleBindingImpl;
import com.pelnono.imbase.databinding.ActivitySettingMeassageBindingImpl;
import com.pelnono.imbase.databinding.ActivitySettingPrivacyAddWayBindingImpl;
import com.pelnono.imbase.databinding.ActivityUserCardBindingImpl;
import com.pelnono.imbase.databinding.ActivityUserCardInfoBindingImpl;
import com.pelnono.imbase.databinding.ActivityUserCardRemarkNameBindingImpl;
import com.pelnono.imbase.databinding.ActivityVideoChatBindingImpl;
import com.pelnono.imbase.databinding.ActivityVideoViewpagerBindingImpl;
import com.pelnono.imbase.databinding.ItemBusniessWorkBindingImpl;
import com.pelnono.imbase.databinding.ItemChatCancelAccountStyleBindingImpl;
import com.pelnono.imbase.databinding.ItemChatCardStyleBindingImpl;
import com.pelnono.imbase.databinding.ItemChatFileStyleBindingImpl;
import com.pelnono.imbase.databinding.ItemChatImgStyleBindingImpl;
import com.pelnono.imbase.databinding.ItemChatLocationShareStyleBindingImpl;
import com.pelnono.imbase.databinding.ItemChatLocationStyleBindingImpl;
import com.pelnono.imbase.databinding.ItemChatMenuBindingImpl;
import com.pelnono.imbase.databinding.ItemChatSystemForLinkBindingImpl;
import com.pelnono.imbase.databinding.ItemChatSystemRecallBindingImpl;
import com.pelnono.imbase.databinding.ItemChatTextStyleBindingImpl;
import com.pelnono.imbase.databinding.ItemChatUnKnowStyleBindingImpl;
import com.pelnono.imbase.databinding.ItemChatVideoStyleBindingImpl;
import com.pelnono.imbase.databinding.ItemChatVideoTextStyleBindingImpl;
import com.pelnono.imbase.databinding.ItemChatVoiceStyleBindingImpl;
import com.pelnono.imbase.databinding.ItemContactBindingImpl;
import com.pelnono.imbase.databinding.ItemCustomLayoutSimpleBindingImpl;
import com.pelnono.imbase.databinding.ItemCustomLayoutSwitchBindingImpl;
import com.pelnono.imbase.databinding.ItemExpandChildLayoutBindingImpl;
import com.pelnono.imbase.databinding.ItemExpandGroupLayoutBindingImpl;
import com.pelnono.imbase.databinding.ItemExpandableLv0BindingImpl;
import com.pelnono.imbase.databinding.ItemExpandableLv1BindingImpl;
import com.pelnono.imbase.databinding.ItemGroupMemberBindingImpl;
import com.pelnono.imbase.databinding.ItemGroupUserApplysBindingImpl;
import com.pelnono.imbase.databinding.ItemHistroyAddressBindingImpl;
import com.pelnono.imbase.databinding.ItemIncludeSearchbarGroupBindingImpl;
import com.pelnono.imbase.databinding.ItemMapAddressBindingImpl;
import com.pelnono.imbase.databinding.ItemMsgToolBindingImpl;
import com.pelnono.imbase.databinding.ItemMultMenuLv0BindingImpl;
import com.pelnono.imbase.databinding.ItemMultMenuLv1BindingImpl;
import com.pelnono.imbase.databinding.ItemPersonalBusinessBindingImpl;
import com.pelnono.imbase.databinding.ItemPersonalCommonBindingImpl;
import com.pelnono.imbase.databinding.ItemPersonalJurisdictionSubBindingImpl;
import com.pelnono.imbase.databinding.ItemPersonalSchoolBindingImpl;
import com.pelnono.imbase.databinding.ItemPersonalSchoolSearchBindingImpl;
import com.pelnono.imbase.databinding.ItemPersonalSchoolSearchFooterBindingImpl;
import com.pelnono.imbase.databinding.ItemPhotoAlbumBindingImpl;
import com.pelnono.imbase.databinding.ItemSearchBarBaseBindingImpl;
import com.pelnono.imbase.databinding.ItemSearchChatlogBindingImpl;
import com.pelnono.imbase.databinding.ItemUserBindingImpl;
import com.pelnono.imbase.databinding.ItemUserCardAddressBindingImpl;
import com.pelnono.imbase.databinding.ItemUserCardBaseBindingImpl;
import com.pelnono.imbase.databinding.LayoutRecyclerviewBaseBindingImpl;
import com.pelnono.imbase.databinding.ActivityHomeTabBindingImpl;
import com.pelnono.imbase.databinding.ActivityCreateInternalLineBindingImpl;
import com.pelnono.imbase.databinding.ActivityCreateShortNumbBindingImpl;
import com.pelnono.imbase.databinding.ActivityNaExtUpdateInternalLineBindingImpl;
import com.pelnono.imbase.databinding.ActivityInviteToJoinBindingImpl;
import com.pelnono.imbase.databinding.ActivityJoinSuccessBindingImpl;
import com.pelnono.imbase.databinding.ActivityMoblieNumberInviteBindingImpl;
import com.pelnono.imbase.databinding.ActivityInternalLineVideoCallSetBindingImpl;
import com.pelnono.imbase.databinding.ActivityChooseSearchListBindingImpl;
import com.pelnono.imbase.databinding.ActivityBellDoorBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state. Every table is static, so any number of instances answer the same way.
 * The shown code writes the tables only inside static initializers, so after class setup they are
 * only read.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Maps an R.layout resource id to the index used by the switch methods. SparseIntArray.get
     * returns 0 for a missing key, so 0 means "not a layout of this module" and numbering starts
     * at 1. Each index must be unique and must match a case label in the range method that (index
     * - 1) / 50 selects; an index with no case falls through to a null binding.
     */
    private static final SparseIntArray layoutIndexes;

    static {
        // Initial capacity 89 equals the number of layouts put below, so the backing arrays are
        // sized for every entry from the start.
        SparseIntArray sparseIntArray = new SparseIntArray(89);
        // The local variable and the field refer to the same array. The first put goes through the
        // local and all later ones through the field, with the same effect.
        layoutIndexes = sparseIntArray;
        // Worked trace: a lookup of R.layout.activity_add_group yields 1, and (1 - 1) / 50 = 0
        // selects bindFirstRange, where case 1 answers it.
        sparseIntArray.put(R.layout.activity_add_group, 1);
        layoutIndexes.put(R.layout.activity_certification, 2);
        layoutIndexes.put(R.layout.activity_chat, 3);
        layoutIndexes.put(R.layout.activity_chat_function, 4);
        layoutIndexes.put(R.layout.activity_chat_setting, 5);
        layoutIndexes.put(R.layout.activity_choose_friend_group, 6);
        layoutIndexes.put(R.layout.activity_common_list_base, 7);
        layoutIndexes.put(R.layout.activity_contacts, 8);
        layoutIndexes.put(R.layout.activity_ease_edit_text, 9);
        layoutIndexes.put(R.layout.activity_edit_contact_namecard, 10);
        layoutIndexes.put(R.layout.activity_edit_namecard, 11);
        layoutIndexes.put(R.layout.activity_file_info, 12);
        layoutIndexes.put(R.layout.activity_friend_contact, 13);
        layoutIndexes.put(R.layout.activity_group_card, 14);
        layoutIndexes.put(R.layout.activity_group_disabled_send_msg, 15);
        layoutIndexes.put(R.layout.activity_group_info_for_verify, 16);
        layoutIndexes.put(R.layout.activity_group_member, 17);
        layoutIndexes.put(R.layout.activity_group_set_avatar, 18);
        layoutIndexes.put(R.layout.activity_home_chat, 19);
        layoutIndexes.put(R.layout.activity_map_finish, 20);
        layoutIndexes.put(R.layout.activity_map_location, 21);
        layoutIndexes.put(R.layout.activity_map_see_location, 22);
        layoutIndexes.put(R.layout.activity_map_share_location, 23);
        layoutIndexes.put(R.layout.activity_multi_list, 24);
        layoutIndexes.put(R.layout.activity_my_group, 25);
        layoutIndexes.put(R.layout.activity_personal, 26);
        // activity_personal_business gets 27 and activity_personal_business_add gets 28, while the
        // imports list them the other way round. Only these numbers and the case labels have to
        // agree; import order plays no part.
        layoutIndexes.put(R.layout.activity_personal_business, 27);
        layoutIndexes.put(R.layout.activity_personal_business_add, 28);
        layoutIndexes.put(R.layout.activity_personal_common, 29);
        layoutIndexes.put(R.layout.activity_personal_common_add, 30);
        layoutIndexes.put(R.layout.activity_personal_modify_hg_id, 31);
        layoutIndexes.put(R.layout.activity_personal_school, 32);
        layoutIndexes.put(R.layout.activity_personal_school_add, 33);
        layoutIndexes.put(R.layout.activity_personal_school_search, 34);
        layoutIndexes.put(R.layout.activity_personal_virtual_info, 35);
        layoutIndexes.put(R.layout.activity_search_chat_log, 36);
        layoutIndexes.put(R.layout.activity_select_friend, 37);
        layoutIndexes.put(R.layout.activity_set_role, 38);
        layoutIndexes.put(R.layout.activity_setting_meassage, 39);
        layoutIndexes.put(R.layout.activity_setting_privacy_add_way, 40);
        layoutIndexes.put(R.layout.activity_user_card, 41);
        layoutIndexes.put(R.layout.activity_user_card_info, 42);
        layoutIndexes.put(R.layout.activity_user_card_remark_name, 43);
        layoutIndexes.put(R.layout.activity_video_chat, 44);
        layoutIndexes.put(R.layout.activity_video_viewpager, 45);
        layoutIndexes.put(R.layout.item_busniess_work, 46);
        layoutIndexes.put(R.layout.item_chat_cancel_account_style, 47);
        layoutIndexes.put(R.layout.item_chat_card_style, 48);
        layoutIndexes.put(R.layout.item_chat_file_style, 49);
        // Index 50 is the last one the first block takes. Integer division gives (50 - 1) / 50 =
        // 0, so case 50 of bindFirstRange handles it.
        layoutIndexes.put(R.layout.item_chat_img_style, 50);
        // Index 51 starts the second block: (51 - 1) / 50 = 1, so bindSecondRange serves this
        // layout. Renumbering it below 51 would mean moving its case into bindFirstRange as well.
        layoutIndexes.put(R.layout.item_chat_location_share_style, 51);
        layoutIndexes.put(R.layout.item_chat_location_style, 52);
        layoutIndexes.put(R.layout.item_chat_menu, 53);
        layoutIndexes.put(R.layout.item_chat_system_for_link, 54);
        layoutIndexes.put(R.layout.item_chat_system_recall, 55);
        layoutIndexes.put(R.layout.item_chat_text_style, 56);
        layoutIndexes.put(R.layout.item_chat_un_know_style, 57);
        layoutIndexes.put(R.layout.item_chat_video_style, 58);
        layoutIndexes.put(R.layout.item_chat_video_text_style, 59);
        layoutIndexes.put(R.layout.item_chat_voice_style, 60);
        layoutIndexes.put(R.layout.item_contact, 61);
        layoutIndexes.put(R.layout.item_custom_layout_simple, 62);
        layoutIndexes.put(R.layout.item_custom_layout_switch, 63);
        layoutIndexes.put(R.layout.item_expand_child_layout, 64);
        layoutIndexes.put(R.layout.item_expand_group_layout, 65);
        layoutIndexes.put(R.layout.item_expandable_lv0, 66);
        layoutIndexes.put(R.layout.item_expandable_lv1, 67);
        layoutIndexes.put(R.layout.item_group_member, 68);
        layoutIndexes.put(R.layout.item_group_user_applys, 69);
        layoutIndexes.put(R.layout.item_histroy_address, 70);
        layoutIndexes.put(R.layout.item_include_searchbar_group, 71);
        layoutIndexes.put(R.layout.item_map_address, 72);
        layoutIndexes.put(R.layout.item_msg_tool, 73);
        layoutIndexes.put(R.layout.item_mult_menu_lv0, 74);
        layoutIndexes.put(R.layout.item_mult_menu_lv1, 75);
        layoutIndexes.put(R.layout.item_personal_business, 76);
        layoutIndexes.put(R.layout.item_personal_common, 77);
        layoutIndexes.put(R.layout.item_personal_jurisdiction_sub, 78);
        layoutIndexes.put(R.layout.item_personal_school, 79);
        layoutIndexes.put(R.layout.item_personal_school_search, 80);
        layoutIndexes.put(R.layout.item_personal_school_search_footer, 81);
        layoutIndexes.put(R.layout.item_photo_album, 82);
        layoutIndexes.put(R.layout.item_search_bar_base, 83);
        layoutIndexes.put(R.layout.item_search_chatlog, 84);
        layoutIndexes.put(R.layout.item_user, 85);
        layoutIndexes.put(R.layout.item_user_card_address, 86);
        layoutIndexes.put(R.layout.item_user_card_base, 87);
        // 89 is the highest index, and (89 - 1) / 50 = 1 routes it to bindSecondRange. An index of
        // 101 or above would compute 2. getDataBinder has no case for 2, so that view would get a
        // null binding.
        layoutIndexes.put(R.layout.layout_recyclerview_base, 88);
        // Index 89 routes to bindSecondRange because 88 / 50 = 1. Its place in the numbering only
        // decides which case in which range method answers it.
        layoutIndexes.put(R.layout.activity_home_tab, 89);
        // The internal line screens of the calls part.
        layoutIndexes.put(R.layout.activity_create_internal_line, 90);
        layoutIndexes.put(R.layout.activity_create_short_numb, 91);
        layoutIndexes.put(R.layout.activity_na_ext_update_internal_line, 92);
        layoutIndexes.put(R.layout.activity_invite_to_join, 93);
        layoutIndexes.put(R.layout.activity_join_success, 94);
        layoutIndexes.put(R.layout.activity_moblie_number_invite, 95);
        layoutIndexes.put(R.layout.activity_internal_line_video_call_set, 96);
        layoutIndexes.put(R.layout.activity_choose_search_list, 97);
        // Last index put. (98 - 1) / 50 = 1 still lands in bindSecondRange, which holds case 98.
        // Adding a layout means putting the next free index here, adding its case to the range
        // method that index selects, and adding its tag to LayoutIdLookup.
        layoutIndexes.put(R.layout.activity_bell_door, 98);
    }

    /**
     * Builds the binding for indexes 1 to 50. For each index, the view's tag must equal the layout
     * name written as layout/<name>_0. String.equals returns false for any tag that is not a
     * String, so such a tag also ends in the IllegalArgumentException. Each call constructs a new
     * binding object over the given view and component, and nothing is cached. An index with no
     * case returns null.
     */
    private final ViewDataBinding bindFirstRange(DataBindingComponent component, View view, int id, Object tag) {
        // The id is the dense index from layoutIndexes, not the resource id. Passing a raw
        // R.layout value here would miss every case and return null.
        switch (id) {
            case 1: {
                // The literal sits on the left, so equals runs on a known String. When
                // getDataBinder is the caller the tag is never null here, because it rejects a
                // null tag first.
                if ("layout/activity_add_group_0".equals(tag)) {
                    // This method does not check component for null; it hands the component and
                    // view straight to the binding constructor.
                    return new ActivityAddGroupBindingImpl(component, view);
                }
                // A wrong tag means the view was not inflated from this layout, so no binding is
                // built over it. The message repeats the tag that was actually found, using the
                // tag's toString.
                throw new IllegalArgumentException("The tag for activity_add_group is invalid. Received: " + tag);
            }
            case 2: {
                if ("layout/activity_certification_0".equals(tag)) {
                    return new ActivityCertificationBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_certification is invalid. Received: " + tag);
            }
            case 3: {
                // Worked trace: getDataBinder with R.layout.activity_chat reads index 3 and
                // computes (3 - 1) / 50 = 0, which leads here. A view tagged
                // layout/activity_chat_0 then yields a new ActivityChatBindingImpl.
                if ("layout/activity_chat_0".equals(tag)) {
                    return new ActivityChatBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_chat is invalid. Received: " + tag);
            }
            case 4: {
                if ("layout/activity_chat_function_0".equals(tag)) {
                    return new ActivityChatFunctionBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_chat_function is invalid. Received: " + tag);
            }
            case 5: {
                if ("layout/activity_chat_setting_0".equals(tag)) {
                    return new ActivityChatSettingBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_chat_setting is invalid. Received: " + tag);
            }
            case 6: {
                if ("layout/activity_choose_friend_group_0".equals(tag)) {
                    return new ActivityChooseFriendGroupBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_choose_friend_group is invalid. Received: " + tag);
            }
            case 7: {
                if ("layout/activity_common_list_base_0".equals(tag)) {
                    return new ActivityCommonListBaseBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_common_list_base is invalid. Received: " + tag);
            }
            case 8: {
                if ("layout/activity_contacts_0".equals(tag)) {
                    return new ActivityContactsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_contacts is invalid. Received: " + tag);
            }
            case 9: {
                if ("layout/activity_ease_edit_text_0".equals(tag)) {
                    return new ActivityEaseEditTextBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_ease_edit_text is invalid. Received: " + tag);
            }
            case 10: {
                if ("layout/activity_edit_contact_namecard_0".equals(tag)) {
                    return new ActivityEditContactNamecardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_edit_contact_namecard is invalid. Received: " + tag);
            }
            case 11: {
                // Only the whole string counts. layout/activity_edit_namecard_0 and
                // layout/activity_edit_contact_namecard_0 differ, so a view tagged for case 10
                // throws here and a view tagged for this case throws in case 10.
                if ("layout/activity_edit_namecard_0".equals(tag)) {
                    return new ActivityEditNamecardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_edit_namecard is invalid. Received: " + tag);
            }
            case 12: {
                if ("layout/activity_file_info_0".equals(tag)) {
                    return new ActivityFileInfoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_file_info is invalid. Received: " + tag);
            }
            case 13: {
                if ("layout/activity_friend_contact_0".equals(tag)) {
                    return new ActivityFriendContactBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_friend_contact is invalid. Received: " + tag);
            }
            case 14: {
                if ("layout/activity_group_card_0".equals(tag)) {
                    return new ActivityGroupCardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_group_card is invalid. Received: " + tag);
            }
            case 15: {
                if ("layout/activity_group_disabled_send_msg_0".equals(tag)) {
                    return new ActivityGroupDisabledSendMsgBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_group_disabled_send_msg is invalid. Received: " + tag);
            }
            case 16: {
                if ("layout/activity_group_info_for_verify_0".equals(tag)) {
                    return new ActivityGroupInfoForVerifyBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_group_info_for_verify is invalid. Received: " + tag);
            }
            case 17: {
                if ("layout/activity_group_member_0".equals(tag)) {
                    return new ActivityGroupMemberBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_group_member is invalid. Received: " + tag);
            }
            case 18: {
                if ("layout/activity_group_set_avatar_0".equals(tag)) {
                    return new ActivityGroupSetAvatarBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_group_set_avatar is invalid. Received: " + tag);
            }
            case 19: {
                if ("layout/activity_home_chat_0".equals(tag)) {
                    return new ActivityHomeChatBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_home_chat is invalid. Received: " + tag);
            }
            case 20: {
                if ("layout/activity_map_finish_0".equals(tag)) {
                    return new ActivityMapFinishBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_map_finish is invalid. Received: " + tag);
            }
            case 21: {
                if ("layout/activity_map_location_0".equals(tag)) {
                    return new ActivityMapLocationBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_map_location is invalid. Received: " + tag);
            }
            case 22: {
                if ("layout/activity_map_see_location_0".equals(tag)) {
                    return new ActivityMapSeeLocationBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_map_see_location is invalid. Received: " + tag);
            }
            case 23: {
                if ("layout/activity_map_share_location_0".equals(tag)) {
                    return new ActivityMapShareLocationBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_map_share_location is invalid. Received: " + tag);
            }
            case 24: {
                if ("layout/activity_multi_list_0".equals(tag)) {
                    return new ActivityMultiListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_multi_list is invalid. Received: " + tag);
            }
            case 25: {
                if ("layout/activity_my_group_0".equals(tag)) {
                    return new ActivityMyGroupBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_my_group is invalid. Received: " + tag);
            }
            case 26: {
                // Exact matching keeps activity_personal apart from the longer activity_personal_
                // tags handled in cases 27 to 35. A view from any of those layouts throws here.
                if ("layout/activity_personal_0".equals(tag)) {
                    return new ActivityPersonalBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_personal is invalid. Received: " + tag);
            }
            case 27: {
                if ("layout/activity_personal_business_0".equals(tag)) {
                    return new ActivityPersonalBusinessBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_personal_business is invalid. Received: " + tag);
            }
            case 28: {
                if ("layout/activity_personal_business_add_0".equals(tag)) {
                    return new ActivityPersonalBusinessAddBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_personal_business_add is invalid. Received: " + tag);
            }
            case 29: {
                if ("layout/activity_personal_common_0".equals(tag)) {
                    return new ActivityPersonalCommonBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_personal_common is invalid. Received: " + tag);
            }
            case 30: {
                if ("layout/activity_personal_common_add_0".equals(tag)) {
                    return new ActivityPersonalCommonAddBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_personal_common_add is invalid. Received: " + tag);
            }
            case 31: {
                if ("layout/activity_personal_modify_hg_id_0".equals(tag)) {
                    return new ActivityPersonalModifyHgIdBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_personal_modify_hg_id is invalid. Received: " + tag);
            }
            case 32: {
                if ("layout/activity_personal_school_0".equals(tag)) {
                    return new ActivityPersonalSchoolBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_personal_school is invalid. Received: " + tag);
            }
            case 33: {
                if ("layout/activity_personal_school_add_0".equals(tag)) {
                    return new ActivityPersonalSchoolAddBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_personal_school_add is invalid. Received: " + tag);
            }
            case 34: {
                if ("layout/activity_personal_school_search_0".equals(tag)) {
                    return new ActivityPersonalSchoolSearchBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_personal_school_search is invalid. Received: " + tag);
            }
            case 35: {
                if ("layout/activity_personal_virtual_info_0".equals(tag)) {
                    return new ActivityPersonalVirtualInfoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_personal_virtual_info is invalid. Received: " + tag);
            }
            case 36: {
                if ("layout/activity_search_chat_log_0".equals(tag)) {
                    return new ActivitySearchChatLogBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_search_chat_log is invalid. Received: " + tag);
            }
            case 37: {
                if ("layout/activity_select_friend_0".equals(tag)) {
                    return new ActivitySelectFriendBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_select_friend is invalid. Received: " + tag);
            }
            case 38: {
                if ("layout/activity_set_role_0".equals(tag)) {
                    return new ActivitySetRoleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_set_role is invalid. Received: " + tag);
            }
            case 39: {
                if ("layout/activity_setting_meassage_0".equals(tag)) {
                    return new ActivitySettingMeassageBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_setting_meassage is invalid. Received: " + tag);
            }
            case 40: {
                if ("layout/activity_setting_privacy_add_way_0".equals(tag)) {
                    return new ActivitySettingPrivacyAddWayBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_setting_privacy_add_way is invalid. Received: " + tag);
            }
            case 41: {
                if ("layout/activity_user_card_0".equals(tag)) {
                    return new ActivityUserCardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_user_card is invalid. Received: " + tag);
            }
            case 42: {
                if ("layout/activity_user_card_info_0".equals(tag)) {
                    return new ActivityUserCardInfoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_user_card_info is invalid. Received: " + tag);
            }
            case 43: {
                if ("layout/activity_user_card_remark_name_0".equals(tag)) {
                    return new ActivityUserCardRemarkNameBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_user_card_remark_name is invalid. Received: " + tag);
            }
            case 44: {
                if ("layout/activity_video_chat_0".equals(tag)) {
                    return new ActivityVideoChatBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_video_chat is invalid. Received: " + tag);
            }
            case 45: {
                if ("layout/activity_video_viewpager_0".equals(tag)) {
                    return new ActivityVideoViewpagerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_video_viewpager is invalid. Received: " + tag);
            }
            case 46: {
                // This is the first item_ layout. It shares this method with the activity layouts
                // because only its index, 46, decides the range.
                if ("layout/item_busniess_work_0".equals(tag)) {
                    return new ItemBusniessWorkBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_busniess_work is invalid. Received: " + tag);
            }
            case 47: {
                if ("layout/item_chat_cancel_account_style_0".equals(tag)) {
                    return new ItemChatCancelAccountStyleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_chat_cancel_account_style is invalid. Received: " + tag);
            }
            case 48: {
                if ("layout/item_chat_card_style_0".equals(tag)) {
                    return new ItemChatCardStyleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_chat_card_style is invalid. Received: " + tag);
            }
            case 49: {
                if ("layout/item_chat_file_style_0".equals(tag)) {
                    return new ItemChatFileStyleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_chat_file_style is invalid. Received: " + tag);
            }
            case 50: {
                // Case 50 is the highest index this range holds. (50 - 1) / 50 = 0 sends it here,
                // while index 51 already goes to bindSecondRange.
                if ("layout/item_chat_img_style_0".equals(tag)) {
                    return new ItemChatImgStyleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_chat_img_style is invalid. Received: " + tag);
            }
        }
        // Reached for any index without a case in this method. Through getDataBinder only indexes
        // 1 to 50 arrive here, and each of them has a case above.
        return null;
    }

    /**
     * Follows the same pattern as bindFirstRange for indexes 51 to 98: an exact tag match, a new
     * binding on each call, and an IllegalArgumentException on a mismatch.
     */
    private final ViewDataBinding bindSecondRange(DataBindingComponent component, View view, int id, Object tag) {
        // getDataBinder sends any index from 51 to 100 to this switch. The table assigns 51 to 98,
        // and each of those has a case below.
        switch (id) {
            case 51: {
                // Index 51 is the first case here, since (51 - 1) / 50 = 1.
                if ("layout/item_chat_location_share_style_0".equals(tag)) {
                    return new ItemChatLocationShareStyleBindingImpl(component, view);
                }
                // An unknown index returns null, but a known index with a wrong tag always throws.
                throw new IllegalArgumentException("The tag for item_chat_location_share_style is invalid. Received: " + tag);
            }
            case 52: {
                if ("layout/item_chat_location_style_0".equals(tag)) {
                    return new ItemChatLocationStyleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_chat_location_style is invalid. Received: " + tag);
            }
            case 53: {
                if ("layout/item_chat_menu_0".equals(tag)) {
                    return new ItemChatMenuBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_chat_menu is invalid. Received: " + tag);
            }
            case 54: {
                if ("layout/item_chat_system_for_link_0".equals(tag)) {
                    return new ItemChatSystemForLinkBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_chat_system_for_link is invalid. Received: " + tag);
            }
            case 55: {
                if ("layout/item_chat_system_recall_0".equals(tag)) {
                    return new ItemChatSystemRecallBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_chat_system_recall is invalid. Received: " + tag);
            }
            case 56: {
                // Worked trace: R.layout.item_chat_text_style reads index 56, and (56 - 1) / 50 =
                // 1 selects this method. A view tagged layout/item_chat_text_style_0 then yields
                // an ItemChatTextStyleBindingImpl.
                if ("layout/item_chat_text_style_0".equals(tag)) {
                    return new ItemChatTextStyleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_chat_text_style is invalid. Received: " + tag);
            }
            case 57: {
                if ("layout/item_chat_un_know_style_0".equals(tag)) {
                    return new ItemChatUnKnowStyleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_chat_un_know_style is invalid. Received: " + tag);
            }
            case 58: {
                if ("layout/item_chat_video_style_0".equals(tag)) {
                    return new ItemChatVideoStyleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_chat_video_style is invalid. Received: " + tag);
            }
            case 59: {
                if ("layout/item_chat_video_text_style_0".equals(tag)) {
                    return new ItemChatVideoTextStyleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_chat_video_text_style is invalid. Received: " + tag);
            }
            case 60: {
                if ("layout/item_chat_voice_style_0".equals(tag)) {
                    return new ItemChatVoiceStyleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_chat_voice_style is invalid. Received: " + tag);
            }
            case 61: {
                if ("layout/item_contact_0".equals(tag)) {
                    return new ItemContactBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_contact is invalid. Received: " + tag);
            }
            case 62: {
                if ("layout/item_custom_layout_simple_0".equals(tag)) {
                    return new ItemCustomLayoutSimpleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_custom_layout_simple is invalid. Received: " + tag);
            }
            case 63: {
                if ("layout/item_custom_layout_switch_0".equals(tag)) {
                    return new ItemCustomLayoutSwitchBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_custom_layout_switch is invalid. Received: " + tag);
            }
            case 64: {
                if ("layout/item_expand_child_layout_0".equals(tag)) {
                    return new ItemExpandChildLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_expand_child_layout is invalid. Received: " + tag);
            }
            case 65: {
                if ("layout/item_expand_group_layout_0".equals(tag)) {
                    return new ItemExpandGroupLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_expand_group_layout is invalid. Received: " + tag);
            }
            case 66: {
                // This tag ends in lv0_0, which is the layout name item_expandable_lv0 followed by
                // the _0 suffix that every tag in this file carries. Case 67 needs lv1_0 instead.
                if ("layout/item_expandable_lv0_0".equals(tag)) {
                    return new ItemExpandableLv0BindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_expandable_lv0 is invalid. Received: " + tag);
            }
            case 67: {
                if ("layout/item_expandable_lv1_0".equals(tag)) {
                    return new ItemExpandableLv1BindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_expandable_lv1 is invalid. Received: " + tag);
            }
            case 68: {
                if ("layout/item_group_member_0".equals(tag)) {
                    return new ItemGroupMemberBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_group_member is invalid. Received: " + tag);
            }
            case 69: {
                if ("layout/item_group_user_applys_0".equals(tag)) {
                    return new ItemGroupUserApplysBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_group_user_applys is invalid. Received: " + tag);
            }
            case 70: {
                if ("layout/item_histroy_address_0".equals(tag)) {
                    return new ItemHistroyAddressBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_histroy_address is invalid. Received: " + tag);
            }
            case 71: {
                if ("layout/item_include_searchbar_group_0".equals(tag)) {
                    return new ItemIncludeSearchbarGroupBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_include_searchbar_group is invalid. Received: " + tag);
            }
            case 72: {
                if ("layout/item_map_address_0".equals(tag)) {
                    return new ItemMapAddressBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_map_address is invalid. Received: " + tag);
            }
            case 73: {
                if ("layout/item_msg_tool_0".equals(tag)) {
                    return new ItemMsgToolBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_msg_tool is invalid. Received: " + tag);
            }
            case 74: {
                if ("layout/item_mult_menu_lv0_0".equals(tag)) {
                    return new ItemMultMenuLv0BindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_mult_menu_lv0 is invalid. Received: " + tag);
            }
            case 75: {
                if ("layout/item_mult_menu_lv1_0".equals(tag)) {
                    return new ItemMultMenuLv1BindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_mult_menu_lv1 is invalid. Received: " + tag);
            }
            case 76: {
                if ("layout/item_personal_business_0".equals(tag)) {
                    return new ItemPersonalBusinessBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_personal_business is invalid. Received: " + tag);
            }
            case 77: {
                if ("layout/item_personal_common_0".equals(tag)) {
                    return new ItemPersonalCommonBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_personal_common is invalid. Received: " + tag);
            }
            case 78: {
                if ("layout/item_personal_jurisdiction_sub_0".equals(tag)) {
                    return new ItemPersonalJurisdictionSubBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_personal_jurisdiction_sub is invalid. Received: " + tag);
            }
            case 79: {
                if ("layout/item_personal_school_0".equals(tag)) {
                    return new ItemPersonalSchoolBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_personal_school is invalid. Received: " + tag);
            }
            case 80: {
                // Exact equals keeps this tag apart from
                // layout/item_personal_school_search_footer_0 of case 81, which begins with the
                // same text.
                if ("layout/item_personal_school_search_0".equals(tag)) {
                    return new ItemPersonalSchoolSearchBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_personal_school_search is invalid. Received: " + tag);
            }
            case 81: {
                if ("layout/item_personal_school_search_footer_0".equals(tag)) {
                    return new ItemPersonalSchoolSearchFooterBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_personal_school_search_footer is invalid. Received: " + tag);
            }
            case 82: {
                if ("layout/item_photo_album_0".equals(tag)) {
                    return new ItemPhotoAlbumBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_photo_album is invalid. Received: " + tag);
            }
            case 83: {
                if ("layout/item_search_bar_base_0".equals(tag)) {
                    return new ItemSearchBarBaseBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_search_bar_base is invalid. Received: " + tag);
            }
            case 84: {
                if ("layout/item_search_chatlog_0".equals(tag)) {
                    return new ItemSearchChatlogBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_search_chatlog is invalid. Received: " + tag);
            }
            case 85: {
                if ("layout/item_user_0".equals(tag)) {
                    return new ItemUserBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_user is invalid. Received: " + tag);
            }
            case 86: {
                if ("layout/item_user_card_address_0".equals(tag)) {
                    return new ItemUserCardAddressBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_user_card_address is invalid. Received: " + tag);
            }
            case 87: {
                if ("layout/item_user_card_base_0".equals(tag)) {
                    return new ItemUserCardBaseBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_user_card_base is invalid. Received: " + tag);
            }
            case 88: {
                // The layout name itself starts with layout_, so the tag reads layout/ followed by
                // layout_recyclerview_base and then _0. The prefix and the name are separate parts
                // of the string.
                if ("layout/layout_recyclerview_base_0".equals(tag)) {
                    return new LayoutRecyclerviewBaseBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_recyclerview_base is invalid. Received: " + tag);
            }
            case 89: {
                // Index 89 gives (89 - 1) / 50 = 1, so its case has to live in this method and not
                // in bindFirstRange.
                if ("layout/activity_home_tab_0".equals(tag)) {
                    return new ActivityHomeTabBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_home_tab is invalid. Received: " + tag);
            }
            case 90: {
                // Worked trace: R.layout.activity_create_internal_line reads 90, and (90 - 1) / 50
                // = 1 leads here. A view tagged layout/activity_create_internal_line_0 then yields
                // an ActivityCreateInternalLineBindingImpl.
                if ("layout/activity_create_internal_line_0".equals(tag)) {
                    return new ActivityCreateInternalLineBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_create_internal_line is invalid. Received: " + tag);
            }
            case 91: {
                if ("layout/activity_create_short_numb_0".equals(tag)) {
                    return new ActivityCreateShortNumbBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_create_short_numb is invalid. Received: " + tag);
            }
            case 92: {
                if ("layout/activity_na_ext_update_internal_line_0".equals(tag)) {
                    return new ActivityNaExtUpdateInternalLineBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_na_ext_update_internal_line is invalid. Received: " + tag);
            }
            case 93: {
                if ("layout/activity_invite_to_join_0".equals(tag)) {
                    return new ActivityInviteToJoinBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_invite_to_join is invalid. Received: " + tag);
            }
            case 94: {
                if ("layout/activity_join_success_0".equals(tag)) {
                    return new ActivityJoinSuccessBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_join_success is invalid. Received: " + tag);
            }
            case 95: {
                if ("layout/activity_moblie_number_invite_0".equals(tag)) {
                    return new ActivityMoblieNumberInviteBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_moblie_number_invite is invalid. Received: " + tag);
            }
            case 96: {
                if ("layout/activity_internal_line_video_call_set_0".equals(tag)) {
                    return new ActivityInternalLineVideoCallSetBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_internal_line_video_call_set is invalid. Received: " + tag);
            }
            case 97: {
                if ("layout/activity_choose_search_list_0".equals(tag)) {
                    return new ActivityChooseSearchListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_choose_search_list is invalid. Received: " + tag);
            }
            case 98: {
                // 98 is the highest index that layoutIndexes assigns, so this is the last case
                // that can return a binding.
                if ("layout/activity_bell_door_0".equals(tag)) {
                    return new ActivityBellDoorBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_bell_door is invalid. Received: " + tag);
            }
        }
        // Reached for any index with no case here, including 90 to 100, which getDataBinder does
        // send to this method.
        return null;
    }

    /**
     * Main entry for a single inflated root view. It returns null without touching the view when
     * layoutId is not in layoutIndexes, which tells the caller the layout is not one of this
     * module's. It throws when a known layout's view has no tag. Otherwise it returns the binding
     * from the matching range method, or that method's IllegalArgumentException on a wrong tag.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
                                         int layoutId) {
        // SparseIntArray.get gives 0 for a layoutId that was never put, and the check below treats
        // 0 as unknown.
        int id = layoutIndexes.get(layoutId);
        if (id > 0) {
            // The tag is read only once the layout is known, so the view of a foreign layout is
            // never inspected. A null view here throws NullPointerException.
            final Object tag = view.getTag();
            if (tag == null) {
                // An untagged view fails here with a RuntimeException before any range method
                // runs. A tagged but wrong view fails later with an IllegalArgumentException.
                throw new RuntimeException("view must have a tag");
            }
            // bindings are split into blocks of 50 layouts per method
            switch ((id - 1) / 50) {
                // Covers indexes 1 to 50, from (1 - 1) / 50 = 0 through (50 - 1) / 50 = 0.
                case 0:
                    return bindFirstRange(component, view, id, tag);
                // Covers indexes 51 to 100, which give 1. All of the table's indexes from 51 to 98
                // land here.
                case 1:
                    return bindSecondRange(component, view, id, tag);
            }
        }
        // Also reached when the index is 0, meaning the layout is unknown. The caller then gets
        // null, not an exception.
        return null;
    }

    /**
     * Array form, for layouts whose root is several views. It returns null for a null or empty
     * array and for a layout not in layoutIndexes. For a known layout it throws when the first
     * view has no tag; otherwise it also returns null, because it builds no binding for any layout
     * in this table.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
                                         int layoutId) {
        // Checked first so that indexing views[0] below cannot fail on the array itself. A null
        // element at position 0 still throws NullPointerException.
        if (views == null || views.length == 0) {
            return null;
        }
        // The same unknown-layout test as the single-view form: a 0 from a missing key means the
        // layout is not this module's.
        if (layoutIndexes.get(layoutId) <= 0) {
            return null;
        }
        // Only the first view's tag is checked; the later elements are never read.
        final Object tag = views[0].getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Reached for every known layout whose first view carries a tag.
        return null;
    }

    /**
     * Reverse lookup from a tag string to a resource id, for example layout/item_user_0 to
     * R.layout.item_user. Returns 0 for a null or unknown tag, the same value layoutIndexes uses
     * for a miss.
     */
    @Override
    public int getLayoutId(String tag) {
        // Returning early on null also avoids forcing LayoutIdLookup to initialize, since its
        // field is never touched.
        if (tag == null) {
            return 0;
        }
        // The first access to LayoutIdLookup.layoutIdByTag runs that class's static initializer.
        // The map of 98 tags is therefore built on the first call with a non-null tag, not when
        // this class loads.
        Integer tmpVal = LayoutIdLookup.layoutIdByTag.get(tag);
        // Unboxing a null Integer would throw NullPointerException, hence the explicit null test
        // before the value is returned.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Returns the name registered for a variable id, or null for any id without an entry. Only id
     * 0, named _all, is registered in this module.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for a missing key, and that null is passed back unchanged.
        String tmpVal = BrIdNames.brIdNames.get(localId);
        return tmpVal;
    }

    /**
     * Builds a new list of nine mapper instances on every call: the library's base adapters mapper
     * plus one mapper per other module. This class's own getDataBinder returns null for layouts
     * outside layoutIndexes, so those layouts must be answered by the mappers listed here.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // An initial capacity of 9 matches the nine adds below, so the list never has to grow.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
        // The returned list keeps the order of these adds, with the library mapper first.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.pelnono.audit.DataBinderMapperImpl());
        result.add(new com.pelnono.base.DataBinderMapperImpl());
        result.add(new com.pelnono.componet_transfer.DataBinderMapperImpl());
        result.add(new com.pelnono.im.DataBinderMapperImpl());
        result.add(new com.pelnono.location.DataBinderMapperImpl());
        result.add(new com.pelnono.media.DataBinderMapperImpl());
        result.add(new com.pelnono.thirdlib.DataBinderMapperImpl());
        result.add(new com.pelnono.user.DataBinderMapperImpl());
        return result;
    }

    /**
     * Holder class. By the Java rule that a class initializes on its first static field access,
     * its SparseArray is created and filled only when convertBrIdToString first reads it.
     */
    private static class BrIdNames {
        /**
         * A capacity of 1 matches the single entry put below.
         */
        static final SparseArray<String> brIdNames = new SparseArray<String>(1);

        static {
            // Id 0 maps to the name _all; no other id has a name here.
            brIdNames.put(0, "_all");
        }
    }

    /**
     * Holds the tag-to-resource-id direction for the same layouts. Each tag string here must equal
     * the one the range methods compare against, or getLayoutId and getDataBinder would treat a
     * layout differently. A repeated tag key would replace the earlier entry, because HashMap.put
     * overwrites.
     */
    private static class LayoutIdLookup {
        /**
         * Keys are the full tag strings. Values are R.layout resource ids, not the dense indexes
         * that layoutIndexes holds.
         */
        static final HashMap<String, Integer> layoutIdByTag = new HashMap<String, Integer>(88);

        static {
            // Worked trace: getLayoutId("layout/activity_add_group_0") returns
            // R.layout.activity_add_group, and passing that to getDataBinder reads index 1 from
            // layoutIndexes.
            layoutIdByTag.put("layout/activity_add_group_0", R.layout.activity_add_group);
            layoutIdByTag.put("layout/activity_certification_0", R.layout.activity_certification);
            layoutIdByTag.put("layout/activity_chat_0", R.layout.activity_chat);
            layoutIdByTag.put("layout/activity_chat_function_0", R.layout.activity_chat_function);
            layoutIdByTag.put("layout/activity_chat_setting_0", R.layout.activity_chat_setting);
            layoutIdByTag.put("layout/activity_choose_friend_group_0", R.layout.activity_choose_friend_group);
            layoutIdByTag.put("layout/activity_common_list_base_0", R.layout.activity_common_list_base);
            layoutIdByTag.put("layout/activity_contacts_0", R.layout.activity_contacts);
            layoutIdByTag.put("layout/activity_ease_edit_text_0", R.layout.activity_ease_edit_text);
            layoutIdByTag.put("layout/activity_edit_contact_namecard_0", R.layout.activity_edit_contact_namecard);
            layoutIdByTag.put("layout/activity_edit_namecard_0", R.layout.activity_edit_namecard);
            layoutIdByTag.put("layout/activity_file_info_0", R.layout.activity_file_info);
            layoutIdByTag.put("layout/activity_friend_contact_0", R.layout.activity_friend_contact);
            layoutIdByTag.put("layout/activity_group_card_0", R.layout.activity_group_card);
            layoutIdByTag.put("layout/activity_group_disabled_send_msg_0", R.layout.activity_group_disabled_send_msg);
            layoutIdByTag.put("layout/activity_group_info_for_verify_0", R.layout.activity_group_info_for_verify);
            layoutIdByTag.put("layout/activity_group_member_0", R.layout.activity_group_member);
            layoutIdByTag.put("layout/activity_group_set_avatar_0", R.layout.activity_group_set_avatar);
            layoutIdByTag.put("layout/activity_home_chat_0", R.layout.activity_home_chat);
            layoutIdByTag.put("layout/activity_map_finish_0", R.layout.activity_map_finish);
            layoutIdByTag.put("layout/activity_map_location_0", R.layout.activity_map_location);
            layoutIdByTag.put("layout/activity_map_see_location_0", R.layout.activity_map_see_location);
            layoutIdByTag.put("layout/activity_map_share_location_0", R.layout.activity_map_share_location);
            layoutIdByTag.put("layout/activity_multi_list_0", R.layout.activity_multi_list);
            layoutIdByTag.put("layout/activity_my_group_0", R.layout.activity_my_group);
            layoutIdByTag.put("layout/activity_personal_0", R.layout.activity_personal);
            layoutIdByTag.put("layout/activity_personal_business_0", R.layout.activity_personal_business);
            layoutIdByTag.put("layout/activity_personal_business_add_0", R.layout.activity_personal_business_add);
            layoutIdByTag.put("layout/activity_personal_common_0", R.layout.activity_personal_common);
            layoutIdByTag.put("layout/activity_personal_common_add_0", R.layout.activity_personal_common_add);
            layoutIdByTag.put("layout/activity_personal_modify_hg_id_0", R.layout.activity_personal_modify_hg_id);
            layoutIdByTag.put("layout/activity_personal_school_0", R.layout.activity_personal_school);
            layoutIdByTag.put("layout/activity_personal_school_add_0", R.layout.activity_personal_school_add);
            layoutIdByTag.put("layout/activity_personal_school_search_0", R.layout.activity_personal_school_search);
            layoutIdByTag.put("layout/activity_personal_virtual_info_0", R.layout.activity_personal_virtual_info);
            layoutIdByTag.put("layout/activity_search_chat_log_0", R.layout.activity_search_chat_log);
            layoutIdByTag.put("layout/activity_select_friend_0", R.layout.activity_select_friend);
            layoutIdByTag.put("layout/activity_set_role_0", R.layout.activity_set_role);
            layoutIdByTag.put("layout/activity_setting_meassage_0", R.layout.activity_setting_meassage);
            layoutIdByTag.put("layout/activity_setting_privacy_add_way_0", R.layout.activity_setting_privacy_add_way);
            layoutIdByTag.put("layout/activity_user_card_0", R.layout.activity_user_card);
            layoutIdByTag.put("layout/activity_user_card_info_0", R.layout.activity_user_card_info);
            layoutIdByTag.put("layout/activity_user_card_remark_name_0", R.layout.activity_user_card_remark_name);
            layoutIdByTag.put("layout/activity_video_chat_0", R.layout.activity_video_chat);
            layoutIdByTag.put("layout/activity_video_viewpager_0", R.layout.activity_video_viewpager);
            layoutIdByTag.put("layout/item_busniess_work_0", R.layout.item_busniess_work);
            layoutIdByTag.put("layout/item_chat_cancel_account_style_0", R.layout.item_chat_cancel_account_style);
            layoutIdByTag.put("layout/item_chat_card_style_0", R.layout.item_chat_card_style);
            layoutIdByTag.put("layout/item_chat_file_style_0", R.layout.item_chat_file_style);
            layoutIdByTag.put("layout/item_chat_img_style_0", R.layout.item_chat_img_style);
            // The tags from here on belong to layouts that bindSecondRange serves, but the map has
            // no ranges; every tag is simply one key among the rest.
            layoutIdByTag.put("layout/item_chat_location_share_style_0", R.layout.item_chat_location_share_style);
            layoutIdByTag.put("layout/item_chat_location_style_0", R.layout.item_chat_location_style);
            layoutIdByTag.put("layout/item_chat_menu_0", R.layout.item_chat_menu);
            layoutIdByTag.put("layout/item_chat_system_for_link_0", R.layout.item_chat_system_for_link);
            layoutIdByTag.put("layout/item_chat_system_recall_0", R.layout.item_chat_system_recall);
            layoutIdByTag.put("layout/item_chat_text_style_0", R.layout.item_chat_text_style);
            layoutIdByTag.put("layout/item_chat_un_know_style_0", R.layout.item_chat_un_know_style);
            layoutIdByTag.put("layout/item_chat_video_style_0", R.layout.item_chat_video_style);
            layoutIdByTag.put("layout/item_chat_video_text_style_0", R.layout.item_chat_video_text_style);
            layoutIdByTag.put("layout/item_chat_voice_style_0", R.layout.item_chat_voice_style);
            layoutIdByTag.put("layout/item_contact_0", R.layout.item_contact);
            layoutIdByTag.put("layout/item_custom_layout_simple_0", R.layout.item_custom_layout_simple);
            layoutIdByTag.put("layout/item_custom_layout_switch_0", R.layout.item_custom_layout_switch);
            layoutIdByTag.put("layout/item_expand_child_layout_0", R.layout.item_expand_child_layout);
            layoutIdByTag.put("layout/item_expand_group_layout_0", R.layout.item_expand_group_layout);
            layoutIdByTag.put("layout/item_expandable_lv0_0", R.layout.item_expandable_lv0);
            layoutIdByTag.put("layout/item_expandable_lv1_0", R.layout.item_expandable_lv1);
            layoutIdByTag.put("layout/item_group_member_0", R.layout.item_group_member);
            layoutIdByTag.put("layout/item_group_user_applys_0", R.layout.item_group_user_applys);
            layoutIdByTag.put("layout/item_histroy_address_0", R.layout.item_histroy_address);
            layoutIdByTag.put("layout/item_include_searchbar_group_0", R.layout.item_include_searchbar_group);
            layoutIdByTag.put("layout/item_map_address_0", R.layout.item_map_address);
            layoutIdByTag.put("layout/item_msg_tool_0", R.layout.item_msg_tool);
            layoutIdByTag.put("layout/item_mult_menu_lv0_0", R.layout.item_mult_menu_lv0);
            layoutIdByTag.put("layout/item_mult_menu_lv1_0", R.layout.item_mult_menu_lv1);
            layoutIdByTag.put("layout/item_personal_business_0", R.layout.item_personal_business);
            layoutIdByTag.put("layout/item_personal_common_0", R.layout.item_personal_common);
            layoutIdByTag.put("layout/item_personal_jurisdiction_sub_0", R.layout.item_personal_jurisdiction_sub);
            layoutIdByTag.put("layout/item_personal_school_0", R.layout.item_personal_school);
            layoutIdByTag.put("layout/item_personal_school_search_0", R.layout.item_personal_school_search);
            layoutIdByTag.put("layout/item_personal_school_search_footer_0", R.layout.item_personal_school_search_footer);
            layoutIdByTag.put("layout/item_photo_album_0", R.layout.item_photo_album);
            layoutIdByTag.put("layout/item_search_bar_base_0", R.layout.item_search_bar_base);
            layoutIdByTag.put("layout/item_search_chatlog_0", R.layout.item_search_chatlog);
            layoutIdByTag.put("layout/item_user_0", R.layout.item_user);
            layoutIdByTag.put("layout/item_user_card_address_0", R.layout.item_user_card_address);
            layoutIdByTag.put("layout/item_user_card_base_0", R.layout.item_user_card_base);
            layoutIdByTag.put("layout/layout_recyclerview_base_0", R.layout.layout_recyclerview_base);
            layoutIdByTag.put("layout/activity_home_tab_0", R.layout.activity_home_tab);
            layoutIdByTag.put("layout/activity_create_internal_line_0", R.layout.activity_create_internal_line);
            layoutIdByTag.put("layout/activity_create_short_numb_0", R.layout.activity_create_short_numb);
            layoutIdByTag.put("layout/activity_na_ext_update_internal_line_0", R.layout.activity_na_ext_update_internal_line);
            layoutIdByTag.put("layout/activity_invite_to_join_0", R.layout.activity_invite_to_join);
            layoutIdByTag.put("layout/activity_join_success_0", R.layout.activity_join_success);
            layoutIdByTag.put("layout/activity_moblie_number_invite_0", R.layout.activity_moblie_number_invite);
            layoutIdByTag.put("layout/activity_internal_line_video_call_set_0", R.layout.activity_internal_line_video_call_set);
            layoutIdByTag.put("layout/activity_choose_search_list_0", R.layout.activity_choose_search_list);
            // Last of the 98 entries, one per layout in layoutIndexes and in the same order.
            layoutIdByTag.put("layout/activity_bell_door_0", R.layout.activity_bell_door);
        }
    }
}
