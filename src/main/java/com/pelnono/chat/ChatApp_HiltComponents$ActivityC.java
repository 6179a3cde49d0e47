/*
 * Declares the per-activity dependency-injection component as an abstract class. It holds one
 * members-injection method per activity, getters that hand out feature-module services, and
 * builders for the fragment, view and ViewModel components. Activities and helper code reach it
 * through the many interfaces it implements, so each caller sees only the part it needs. The
 * retained component builds one of these for each activity instance, and every method is abstract,
 * so a concrete subclass must supply all of them. An activity must be injected before it reads any
 * injected field.
 */
package com.pelnono.chat;

import agreementapi.AgreementApiComponent;

import com.pelnono.agreement.ui.AgreementActivity;
import com.pelnono.agreement.ui.AgreementActivityInjector;
import com.pelnono.audio.api.IAudioHomePage;
import com.pelnono.base.ui.ContainerActivity;
import com.pelnono.base.ui.ContainerActivityInjector;
import com.pelnono.basemoments.ui.DetailActivity;
import com.pelnono.basemoments.ui.DetailActivity_GeneratedInjector;
import com.pelnono.basemoments.ui.EditLabelsActivity;
import com.pelnono.basemoments.ui.EditLabelsActivity_GeneratedInjector;
import com.pelnono.basemoments.ui.EditRichTextActivity;
import com.pelnono.basemoments.ui.EditRichTextActivity_GeneratedInjector;
import com.pelnono.basemoments.ui.EditSessionActivity;
import com.pelnono.basemoments.ui.EditSessionActivity_GeneratedInjector;
import com.pelnono.basemoments.ui.FloorCommentListActivity;
import com.pelnono.basemoments.ui.FloorCommentListActivity_GeneratedInjector;
import com.pelnono.basemoments.ui.GalleryPreviewActivity;
import com.pelnono.basemoments.ui.GalleryPreviewActivity_GeneratedInjector;
import com.pelnono.basemoments.ui.MomentPersonalPageActivity;
import com.pelnono.basemoments.ui.MomentPersonalPageActivity_GeneratedInjector;
import com.pelnono.basemoments.ui.MomentSearchActivity;
import com.pelnono.basemoments.ui.MomentSearchActivity_GeneratedInjector;
import com.pelnono.basemoments.ui.MomentsSelectUserActivity;
import com.pelnono.basemoments.ui.MomentsSelectUserActivityComponent;
import com.pelnono.basemoments.ui.MomentsSessionMembersActivity;
import com.pelnono.basemoments.ui.MomentsSessionMembersActivityInjector;
import com.pelnono.basemoments.ui.PublishActivity;
import com.pelnono.basemoments.ui.PublishActivityInjector;
/*OUT*///import com.pelnono.basemoments.ui.SelectModuleActivity;
/*OUT*///import com.pelnono.basemoments.ui.SelectModuleActivityComponent;
import com.pelnono.basemoments.ui.SelectMomentTypeActivity;
import com.pelnono.basemoments.ui.SelectMomentTypeActivityInjector;
import com.pelnono.basemoments.ui.SelectMomentsActivity;
import com.pelnono.basemoments.ui.SelectMomentsActivityInjector;
import com.pelnono.basemoments.ui.UserPageActivity;
import com.pelnono.basemoments.ui.UserPageActivityInjector;
import com.pelnono.basemoments.ui.UserPageDetailActivity;
import com.pelnono.basemoments.ui.UserPageDetailActivityInjector;
import com.pelnono.componet_doorban.activity.AccessRecordsDetailActivity;
import com.pelnono.componet_doorban.activity.AccessRecordsDetailActivityComponent;
import com.pelnono.componet_doorban.activity.AddRepairOrderActivity;
import com.pelnono.componet_doorban.activity.AddRepairOrderActivityComponent;
import com.pelnono.componet_doorban.activity.AddResidentActivity;
import com.pelnono.componet_doorban.activity.AddResidentActivityComponent;
import com.pelnono.componet_doorban.activity.BatchCreateHouseNumActivity;
import com.pelnono.componet_doorban.activity.BatchCreateHouseNumActivityComponent;
import com.pelnono.componet_doorban.activity.ChargePayTypeActivity;
import com.pelnono.componet_doorban.activity.ChargePayTypeActivityComponent;
import com.pelnono.componet_doorban.activity.ChargeVariableActivity;
import com.pelnono.componet_doorban.activity.ChargeVariableActivityComponent;
import com.pelnono.componet_doorban.activity.ChargeVariableListActivity;
import com.pelnono.componet_doorban.activity.ChargeVariableListActivityComponent;
import com.pelnono.componet_doorban.activity.CheckInMethodListActivity;
import com.pelnono.componet_doorban.activity.CheckInMethodListComponent;
import com.pelnono.componet_doorban.activity.CheckInPointListActivity;
import com.pelnono.componet_doorban.activity.CheckInPointListComponent;
import com.pelnono.componet_doorban.activity.CheckInPointManagerActivity;
import com.pelnono.componet_doorban.activity.CheckInPointManagerComponent;
import com.pelnono.componet_doorban.activity.CheckInRecordActivity;
import com.pelnono.componet_doorban.activity.CheckInRecordComponent;
import com.pelnono.componet_doorban.activity.CheckInRecordDetailActivity;
import com.pelnono.componet_doorban.activity.CheckInRecordDetailComponent;
import com.pelnono.componet_doorban.activity.ChooseBillUnitListActivity;
import com.pelnono.componet_doorban.activity.ChooseBillUnitListComponent;
import com.pelnono.componet_doorban.activity.ChooseCommunityActivity;
import com.pelnono.componet_doorban.activity.ChooseCommunityComponent;
import com.pelnono.componet_doorban.activity.ChooseExistCommunityActivity;
import com.pelnono.componet_doorban.activity.ChooseExistCommunityComponent;
import com.pelnono.componet_doorban.activity.ChooseHouseCellActivity;
import com.pelnono.componet_doorban.activity.ChooseHouseCellComponent;
import com.pelnono.componet_doorban.activity.ChooseHouseNumActivity;
import com.pelnono.componet_doorban.activity.ChooseHouseNumComponent;
import com.pelnono.componet_doorban.activity.ChooseManageBuildingActivity;
import com.pelnono.componet_doorban.activity.ChooseManageBuildingComponent;
import com.pelnono.componet_doorban.activity.ChooseManageCommunityActivity;
import com.pelnono.componet_doorban.activity.ChooseManageCommunityComponent;
import com.pelnono.componet_doorban.activity.CommunityAccessManagerActivity;
import com.pelnono.componet_doorban.activity.CommunityAccessManagerActivityComponent;
import com.pelnono.componet_doorban.activity.CommunityKeyCaseActivity;
import com.pelnono.componet_doorban.activity.CommunityKeyCaseActivityComponent;
import com.pelnono.componet_doorban.activity.CommunityKeyManageActivity;
import com.pelnono.componet_doorban.activity.CommunityKeyManageActivityComponent;
import com.pelnono.componet_doorban.activity.CommunityListActivity;
import com.pelnono.componet_doorban.activity.CommunityListActivityComponent;
import com.pelnono.componet_doorban.activity.CommunityStructureActivity;
import com.pelnono.componet_doorban.activity.CommunityStructureActivityComponent;
import com.pelnono.componet_doorban.activity.DelayApplyKeyExpiredActivity;
import com.pelnono.componet_doorban.activity.DelayApplyKeyExpiredActivityComponent;
import com.pelnono.componet_doorban.activity.DeviceListActivity;
import com.pelnono.componet_doorban.activity.DeviceListActivityComponent;
import com.pelnono.componet_doorban.activity.DeviceModelListActivity;
import com.pelnono.componet_doorban.activity.DeviceModelListActivityComponent;
import com.pelnono.componet_doorban.activity.DeviceNoticeListActivity;
import com.pelnono.componet_doorban.activity.DeviceNoticeListActivityComponent;
import com.pelnono.componet_doorban.activity.EditFormFormulaActivity;
import com.pelnono.componet_doorban.activity.EditFormFormulaActivityComponent;
import com.pelnono.componet_doorban.activity.EditFormulaActivity;
import com.pelnono.componet_doorban.activity.EditFormulaActivityComponent;
import com.pelnono.componet_doorban.activity.ExpireDoorBanCardActivity;
import com.pelnono.componet_doorban.activity.ExpireDoorBanCardActivityComponent;
import com.pelnono.componet_doorban.activity.FaceGuardListActivity;
import com.pelnono.componet_doorban.activity.FaceGuardListActivityComponent;
import com.pelnono.componet_doorban.activity.FamilyRecordFaceListActivity;
import com.pelnono.componet_doorban.activity.FamilyRecordFaceListActivityComponent;
import com.pelnono.componet_doorban.activity.FormListActivity;
import com.pelnono.componet_doorban.activity.FormListActivityComponent;
import com.pelnono.componet_doorban.activity.FormulaListActivity;
import com.pelnono.componet_doorban.activity.FormulaListActivityComponent;
import com.pelnono.componet_doorban.activity.GroupCheckInMainActivity;
import com.pelnono.componet_doorban.activity.GroupCheckInMainActivityComponent;
import com.pelnono.componet_doorban.activity.GroupCheckInResultActivity;
import com.pelnono.componet_doorban.activity.GroupCheckInResultActivityComponent;
import com.pelnono.componet_doorban.activity.GuardViewTalkActivity;
import com.pelnono.componet_doorban.activity.GuardViewTalkActivityComponent;
import com.pelnono.componet_doorban.activity.LimitAccessMemberActivity;
import com.pelnono.componet_doorban.activity.LimitAccessMemberActivityComponent;
import com.pelnono.componet_doorban.activity.LimitSpecifyCardActivity;
import com.pelnono.componet_doorban.activity.LimitSpecifyCardActivityComponent;
import com.pelnono.componet_doorban.activity.MemberManageActivity;
import com.pelnono.componet_doorban.activity.MemberManageActivityComponent;
import com.pelnono.componet_doorban.activity.MutiUserCameraQueueActivity;
import com.pelnono.componet_doorban.activity.MutiUserCameraQueueActivityComponent;
import com.pelnono.componet_doorban.activity.NfcWriteCardActivity;
import com.pelnono.componet_doorban.activity.NfcWriteCardActivityComponent;
import com.pelnono.componet_doorban.activity.OperateLogActivity;
import com.pelnono.componet_doorban.activity.OperateLogActivityComponent;
import com.pelnono.componet_doorban.activity.PropertyManagerActivity;
import com.pelnono.componet_doorban.activity.PropertyManagerActivityComponent;
import com.pelnono.componet_doorban.activity.PropertyOwnerManagerActivity;
import com.pelnono.componet_doorban.activity.PropertyOwnerManagerActivityComponent;
import com.pelnono.componet_doorban.activity.RemoteOpenDoorActivity;
import com.pelnono.componet_doorban.activity.RemoteOpenDoorActivityComponent;
import com.pelnono.componet_doorban.activity.ResidentAccessRecordActivity;
import com.pelnono.componet_doorban.activity.ResidentAccessRecordActivityComponent;
import com.pelnono.componet_doorban.activity.StaffAccessRecordActivity;
import com.pelnono.componet_doorban.activity.StaffAccessRecordActivityComponent;
import com.pelnono.componet_doorban.activity.StructureSetInLineActivity;
import com.pelnono.componet_doorban.activity.StructureSetInLineActivityComponent;
import com.pelnono.componet_doorban.activity.SwitchCommunityActivity;
import com.pelnono.componet_doorban.activity.SwitchCommunityActivityComponent;
import com.pelnono.componet_doorban.activity.SwitchDataManageCommunityActivity;
import com.pelnono.componet_doorban.activity.SwitchDataManageCommunityActivityComponent;
import com.pelnono.componet_doorban.activity.SystemVariableListActivity;
import com.pelnono.componet_doorban.activity.SystemVariableListActivityComponent;
import com.pelnono.componet_doorban.activity.VariableGroupListActivity;
import com.pelnono.componet_doorban.activity.VariableGroupListActivityComponent;
import com.pelnono.componet_doorban.activity.VideoIntercomSetActivity;
import com.pelnono.componet_doorban.activity.VideoIntercomSetActivityComponent;
import com.pelnono.componet_doorban.activity.VisitorMemberListActivity;
import com.pelnono.componet_doorban.activity.VisitorMemberListActivityComponent;
import com.pelnono.componet_doorban.activity.VisitorRegisterListActivity;
import com.pelnono.componet_doorban.activity.VisitorRegisterListActivityComponent;
import com.pelnono.componet_doorban.activity.WorkOrderCommunityActivity;
import com.pelnono.componet_doorban.activity.WorkOrderCommunityActivityComponent;
import com.pelnono.componet_doorban.activity.WriteCardCompleteActivity;
import com.pelnono.componet_doorban.activity.WriteCardCompleteActivityComponent;
import com.pelnono.componet_doorban.activity.base.BaseHouseNumActivity;
import com.pelnono.componet_doorban.activity.base.BaseResidentListActivity;
import com.pelnono.componet_doorban.activity.base.BaseResidentListActivityComponent;
import com.pelnono.componet_doorban.activity.base.DoorBanBaseActivityInjector;
import com.pelnono.componet_doorban.boothprint.SearchBluetoothActivity_GeneratedInjector;
import com.pelnono.device.activity.AddDeviceMainActivity;
import com.pelnono.device.activity.AddDeviceMainActivityComponent;
import com.pelnono.device.activity.ChargePileDetailActivity;
import com.pelnono.device.activity.ChargePileDetailActivityComponent;
import com.pelnono.device.activity.ChooseDeviceGroupActivity;
import com.pelnono.device.activity.ChooseDeviceGroupActivityComponent;
import com.pelnono.device.activity.DeviceGroupManageActivity;
import com.pelnono.device.activity.DeviceGroupManageActivityComponent;
import com.pelnono.device.activity.DeviceInstructActivity;
import com.pelnono.device.activity.DeviceInstructActivityComponent;
import com.pelnono.device.activity.DeviceStatusListActivity;
import com.pelnono.device.activity.DeviceStatusListActivityComponent;
import com.pelnono.device.activity.EditAccessRuleTimeActivity;
import com.pelnono.device.activity.EditAccessRuleTimeActivityComponent;
import com.pelnono.device.activity.EditSceneCardActivity;
import com.pelnono.device.activity.EditSceneCardActivityComponent;
import com.pelnono.device.activity.LinkShortNumberActivity;
import com.pelnono.device.activity.LinkShortNumberActivityComponent;
import com.pelnono.device.activity.SelectSceneAvatarActivity;
import com.pelnono.device.activity.SelectSceneAvatarActivityComponent;
import com.pelnono.device.activity.SelectWiFiActivity;
import com.pelnono.device.activity.SelectWiFiActivityComponent;
import com.pelnono.device.activity.WriteChargeCardActivity;
import com.pelnono.device.activity.WriteChargeCardActivityComponent;
import com.pelnono.idkey.activity.IdKeyActivityInjector;
import com.pelnono.idkey.activity.IdKeyMainActivity;
import com.pelnono.idkey.activity.RegisterForOtherActivity;
import com.pelnono.idkey.activity.RegisterForOtherActivityComponent;
import com.pelnono.imbase.internal_line.ui.ChooseInternalLineActivity;
import com.pelnono.imbase.internal_line.ui.ChooseInternalLineComponent;
import com.pelnono.imbase.internal_line.ui.ChooseOutgoingIdentityActivity;
import com.pelnono.imbase.internal_line.ui.ChooseOutgoingIdentityComponent;
import com.pelnono.imbase.internal_line.ui.DialShortNumbActivity;
import com.pelnono.imbase.internal_line.ui.DialShortNumbComponent;
import com.pelnono.imbase.internal_line.ui.DialShortNumbRemindActivity;
import com.pelnono.imbase.internal_line.ui.DialShortNumbRemindComponent;
import com.pelnono.imbase.internal_line.ui.FavoriteContactsActivity;
import com.pelnono.imbase.internal_line.ui.FavoriteContactsComponent;
import com.pelnono.imbase.internal_line.ui.InternalLineListActivity;
import com.pelnono.imbase.internal_line.ui.InternalLineListActivityComponent;
import com.pelnono.imbase.internal_line.ui.ShortNumbExtListActivity;
import com.pelnono.imbase.internal_line.ui.ShortNumbExtListActivityComponent;
import com.pelnono.imbase.internal_line.ui.ShortNumbListActivity;
import com.pelnono.imbase.internal_line.ui.ShortNumbListActivityComponent;
import com.pelnono.imbase.ui.activity.BaseHomeTabActivity_GeneratedInjector;
import com.pelnono.imbase.ui.activity.ChatActivity_GeneratedInjector;
import com.pelnono.imbase.ui.activity.ChatHistoryAlbumActivity_GeneratedInjector;
/*OUT*///import com.pelnono.imbase.ui.activity.ChatSettingNewActivity_GeneratedInjector;
import com.pelnono.imbase.ui.activity.DoorBellActivity_GeneratedInjector;
/*OUT*///import com.pelnono.imbase.ui.activity.EditEducationInfoActivity_GeneratedInjector;
import com.pelnono.imbase.ui.activity.MapShareLocationActivity_GeneratedInjector;
import com.pelnono.imbase.ui.activity.ShowBigMediaActivity_GeneratedInjector;
/*OUT*///import com.pelnono.imbase.ui.activity.UnReadMsgActivity_GeneratedInjector;
import com.pelnono.imbase.ui.activity.addressbook.UserCardRemarkNameActivity_GeneratedInjector;
/*OUT*///import com.pelnono.imbase.ui.activity.base.BaseSelectFriendActivity_GeneratedInjector;
import com.pelnono.imbase.ui.activity.messagegroup.MessageGroupListActivity_GeneratedInjector;
import com.pelnono.imbase.ui.activity.messagegroup.UserSessionListActivity_GeneratedInjector;
/*OUT*///import com.pelnono.imbase.ui.activity.remark.RemarkPicListActivity_GeneratedInjector;
/*OUT*///import com.pelnono.imbase.ui.activity.remark.TagListActivity_GeneratedInjector;
import com.pelnono.imbase.ui.activity.select.ChooseFriendsActivity_GeneratedInjector;
import com.pelnono.media.ui.AlbumPickerActivity_GeneratedInjector;
import com.pelnono.media.ui.AlbumPreviewActivity_GeneratedInjector;
import com.pelnono.media.ui.AlbumSelectedActivity_GeneratedInjector;
import com.pelnono.media.ui.GallerySimplePreviewActivity_GeneratedInjector;
import com.pelnono.media.ui.SeeAllVideoActivity_GeneratedInjector;
import com.pelnono.media.ui.SeeVideoActivity_GeneratedInjector;
import com.pelnono.media.ui.ShowBigMediaResourceActivity_GeneratedInjector;
import com.pelnono.monitor.activity.ChooseLoginMonitorActivity;
import com.pelnono.monitor.activity.ChooseLoginMonitorActivityComponent;
import com.pelnono.monitor.activity.EditTracePeopleActivity;
import com.pelnono.monitor.activity.EditTracePeopleActivityComponent;
import com.pelnono.monitor.activity.FullScreenMonitorActivity;
import com.pelnono.monitor.activity.FullScreenMonitorActivityComponent;
import com.pelnono.monitor.activity.FullScreenPlayBackActivity;
import com.pelnono.monitor.activity.FullScreenPlayBackActivityComponent;
import com.pelnono.monitor.activity.HistoryTrackingNewUiActivity;
import com.pelnono.monitor.activity.HistoryTrackingNewUiActivityComponent;
import com.pelnono.monitor.activity.MonitorRlvPageActivity;
import com.pelnono.monitor.activity.MonitorRlvPageActivityComponent;
import com.pelnono.monitor.activity.NvrCorrelationCheckActivity;
import com.pelnono.monitor.activity.NvrCorrelationCheckActivityComponent;
import com.pelnono.monitor.activity.PlayBackNewActivity;
import com.pelnono.monitor.activity.PlayBackNewActivityComponent;
import com.pelnono.monitor.activity.SelectNvrChannelActivity;
import com.pelnono.monitor.activity.SelectNvrChannelActivityComponent;
import com.pelnono.monitor.activity.StreamMediaListActivity;
import com.pelnono.monitor.activity.StreamMediaListActivityComponent;
/*OUT*///import com.pelnono.monitor.activity.TracePeopleListActivity;
/*OUT*///import com.pelnono.monitor.activity.TracePeopleListActivityComponent;
import com.pelnono.monitor.activity.TracePeoplePageListActivity;
import com.pelnono.monitor.activity.TracePeoplePageListActivityComponent;
import com.pelnono.monitor.activity.TriggerAreaActivity;
import com.pelnono.monitor.activity.TriggerAreaActivityComponent;
import com.pelnono.monitor.activity.VideoProcessAddActivity;
import com.pelnono.monitor.activity.VideoProcessAddActivityComponent;
import com.pelnono.monitor.activity.VideoStorageAddActivity;
import com.pelnono.monitor.activity.VideoStorageAddActivityComponent;
import com.pelnono.monitor.activity.VideoStorageListActivity;
import com.pelnono.monitor.activity.VideoStorageListActivityComponent;
import com.pelnono.monitor.activity.VideoTimeExportActivity;
import com.pelnono.monitor.activity.VideoTimeExportActivityComponent;
import com.pelnono.monitor.activity.WatchEquipListActivity;
import com.pelnono.monitor.activity.WatchEquipListActivityComponent;
/*OUT*///import com.pelnono.security.DeviceManageListActivity;
/*OUT*///import com.pelnono.security.SecurityActivityInjector;
import com.pelnono.setting.AboutActivity;
/*OUT*///import com.pelnono.setting.AboutActivityComponent;
import com.pelnono.setting.ComplaintAndFeedbackActivity;
import com.pelnono.setting.ComplaintAndFeedbackActivityInjector;
/*OUT*///import com.pelnono.setting.ComplaintListActivity;
/*OUT*///import com.pelnono.setting.ComplaintListActivityComponent;
/*OUT*///import com.pelnono.setting.InfoCollectionActivity;
/*OUT*///import com.pelnono.setting.InfoCollectionActivityComponent;
import com.pelnono.setting.InfoCollectionDetailActivity;
import com.pelnono.setting.InfoCollectionDetailActivityInjector;
/*OUT*///import com.pelnono.setting.InfoCollectionSelectShowActivity;
/*OUT*///import com.pelnono.setting.InfoCollectionSelectShowActivityComponent;
/*OUT*///import com.pelnono.setting.SettingsActivity;
/*OUT*///import com.pelnono.setting.SettingsActivityComponent;
import com.pelnono.setting.SystemPermissionDetailActivity;
import com.pelnono.setting.SystemPermissionDetailActivityInjector;
import com.pelnono.setting.SystemPermissionManageActivity;
import com.pelnono.setting.SystemPermissionManageActivityInjector;
import com.pelnono.template.ui.CommonDetailActivity;
import com.pelnono.template.ui.TemplateActivityInjector;
import com.pelnono.user.hilt.UserModuleProvider.QuickLoginContextProviderEntryPoint;
import com.pelnono.user.ui.BaseLoginActivity_GeneratedInjector;
/*OUT*///import com.pelnono.user.ui.CancellationGuideActivity_GeneratedInjector;
import com.pelnono.user.ui.LoadingActivity_GeneratedInjector;
/*OUT*///import com.pelnono.user.ui.SettingAccountActivity_GeneratedInjector;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import com.pelnono.device.api.DeviceMainHomeComponent;

import com.pelnono.componet_doorban.service.AddCommunityComponent;
import com.pelnono.componet_doorban.service.DelayApplyKeyValidityComponent;
import com.pelnono.componet_doorban.service.IOwnerDoorBan;
import com.pelnono.componet_doorban.service.IWorkOrderCommunity;
import com.pelnono.componet_doorban.service.InviteResidentComponent;
import com.pelnono.componet_doorban.service.OwnerAuthDetailImpl;
import com.pelnono.componet_doorban.service.OwnerKeyCaseComponent;
import com.pelnono.componet_doorban.service.PropertyHomePageComponent;

/*OUT*///import hiltentry.ActivityEntryPoint;

/*OUT*///import hiltprovider.ActivityProviderEntryPoint;

import securityapi.SecurityComponent;

/*OUT*///import settingapi.SettingApiComponent;

import java.util.Set;

// Activity-level Hilt component: exposes the module API getters and the member injectors of all activities.
public abstract class ChatApp_HiltComponents$ActivityC implements AgreementActivityInjector, entrypoint.ChatActivityInjector, ContainerActivityInjector,
        DetailActivity_GeneratedInjector, EditLabelsActivity_GeneratedInjector, EditRichTextActivity_GeneratedInjector, 
        EditSessionActivity_GeneratedInjector, FloorCommentListActivity_GeneratedInjector, GalleryPreviewActivity_GeneratedInjector, 
        MomentPersonalPageActivity_GeneratedInjector, MomentSearchActivity_GeneratedInjector, MomentsSelectUserActivityComponent,
        MomentsSessionMembersActivityInjector, PublishActivityInjector, /*OUT: SelectModuleActivityComponent, :OUT*/
        SelectMomentTypeActivityInjector, SelectMomentsActivityInjector, UserPageActivityInjector, 
        UserPageDetailActivityInjector, AccessRecordsDetailActivityComponent, AddRepairOrderActivityComponent,
        AddResidentActivityComponent, BatchCreateHouseNumActivityComponent, ChargePayTypeActivityComponent,
        ChargeVariableActivityComponent, ChargeVariableListActivityComponent, CheckInMethodListComponent,
        CheckInPointListComponent, CheckInPointManagerComponent, CheckInRecordComponent, CheckInRecordDetailComponent,
        ChooseBillUnitListComponent, ChooseCommunityComponent, ChooseExistCommunityComponent, ChooseHouseCellComponent,
        ChooseHouseNumComponent, ChooseManageBuildingComponent, ChooseManageCommunityComponent,
        CommunityAccessManagerActivityComponent, /*OUT: CommunityKeyCaseActivityComponent, :OUT*/
        CommunityKeyManageActivityComponent, CommunityListActivityComponent, CommunityStructureActivityComponent,
        DelayApplyKeyExpiredActivityComponent, DeviceListActivityComponent, DeviceModelListActivityComponent,
        DeviceNoticeListActivityComponent, EditFormFormulaActivityComponent, EditFormulaActivityComponent,
        ExpireDoorBanCardActivityComponent, FaceGuardListActivityComponent, FamilyRecordFaceListActivityComponent,
        FormListActivityComponent, FormulaListActivityComponent, GroupCheckInMainActivityComponent,
        GroupCheckInResultActivityComponent, GuardViewTalkActivityComponent, LimitAccessMemberActivityComponent,
        LimitSpecifyCardActivityComponent, MemberManageActivityComponent, MutiUserCameraQueueActivityComponent,
        NfcWriteCardActivityComponent, OperateLogActivityComponent, PropertyManagerActivityComponent,
        PropertyOwnerManagerActivityComponent, RemoteOpenDoorActivityComponent, ResidentAccessRecordActivityComponent,
        StaffAccessRecordActivityComponent, StructureSetInLineActivityComponent, SwitchCommunityActivityComponent,
        SwitchDataManageCommunityActivityComponent, SystemVariableListActivityComponent,
        VariableGroupListActivityComponent, VideoIntercomSetActivityComponent, VisitorMemberListActivityComponent,
        VisitorRegisterListActivityComponent, WorkOrderCommunityActivityComponent, WriteCardCompleteActivityComponent,
        DoorBanBaseActivityInjector, BaseResidentListActivityComponent, SearchBluetoothActivity_GeneratedInjector,
        AddDeviceMainActivityComponent, ChargePileDetailActivityComponent, ChooseDeviceGroupActivityComponent,
        DeviceGroupManageActivityComponent, DeviceInstructActivityComponent, DeviceStatusListActivityComponent,
        EditAccessRuleTimeActivityComponent, EditSceneCardActivityComponent, LinkShortNumberActivityComponent,
        SelectSceneAvatarActivityComponent, SelectWiFiActivityComponent, WriteChargeCardActivityComponent,
        /*OUT: ActivityEntryPoint,  :OUT*//*OUT: ActivityProviderEntryPoint,  :OUT*/IdKeyActivityInjector, RegisterForOtherActivityComponent,
        ChooseInternalLineComponent, ChooseOutgoingIdentityComponent, DialShortNumbComponent,
        DialShortNumbRemindComponent, FavoriteContactsComponent, InternalLineListActivityComponent,
        ShortNumbExtListActivityComponent, ShortNumbListActivityComponent, BaseHomeTabActivity_GeneratedInjector, com.pelnono.chat.ui.ChatHomeActivityInjector,
        ChatActivity_GeneratedInjector, ChatHistoryAlbumActivity_GeneratedInjector,
        /*OUT: ChatSettingNewActivity_GeneratedInjector,  :OUT*/DoorBellActivity_GeneratedInjector,
        /*OUT: EditEducationInfoActivity_GeneratedInjector,  :OUT*/MapShareLocationActivity_GeneratedInjector,
        ShowBigMediaActivity_GeneratedInjector, /*OUT: UnReadMsgActivity_GeneratedInjector, :OUT*/
        UserCardRemarkNameActivity_GeneratedInjector, /*OUT: BaseSelectFriendActivity_GeneratedInjector, :OUT*/
        MessageGroupListActivity_GeneratedInjector, UserSessionListActivity_GeneratedInjector,
        /*OUT: RemarkPicListActivity_GeneratedInjector,  :OUT*//*OUT: TagListActivity_GeneratedInjector, :OUT*/
        ChooseFriendsActivity_GeneratedInjector, AlbumPickerActivity_GeneratedInjector,
        AlbumPreviewActivity_GeneratedInjector, AlbumSelectedActivity_GeneratedInjector,
        GallerySimplePreviewActivity_GeneratedInjector, SeeAllVideoActivity_GeneratedInjector,
        SeeVideoActivity_GeneratedInjector, ShowBigMediaResourceActivity_GeneratedInjector,
        ChooseLoginMonitorActivityComponent, EditTracePeopleActivityComponent, FullScreenMonitorActivityComponent,
        FullScreenPlayBackActivityComponent, HistoryTrackingNewUiActivityComponent, MonitorRlvPageActivityComponent,
        NvrCorrelationCheckActivityComponent, PlayBackNewActivityComponent, SelectNvrChannelActivityComponent,
        StreamMediaListActivityComponent, /*OUT: TracePeopleListActivityComponent,  :OUT*/TracePeoplePageListActivityComponent,
        TriggerAreaActivityComponent, VideoProcessAddActivityComponent, VideoStorageAddActivityComponent,
        VideoStorageListActivityComponent, VideoTimeExportActivityComponent, WatchEquipListActivityComponent,
        /*OUT: SecurityActivityInjector,  :OUT*//*OUT: AboutActivityComponent,  :OUT*/ComplaintAndFeedbackActivityInjector,
        /*OUT: ComplaintListActivityComponent,  :OUT*//*OUT: InfoCollectionActivityComponent,  :OUT*/InfoCollectionDetailActivityInjector,
        /*OUT: InfoCollectionSelectShowActivityComponent,  :OUT*//*OUT: SettingsActivityComponent,  :OUT*/SystemPermissionDetailActivityInjector,
        SystemPermissionManageActivityInjector, TemplateActivityInjector,
        QuickLoginContextProviderEntryPoint, BaseLoginActivity_GeneratedInjector,
        /*OUT: CancellationGuideActivity_GeneratedInjector,  :OUT*/LoadingActivity_GeneratedInjector,
        /*OUT: SettingAccountActivity_GeneratedInjector,  :OUT*/dagger.hilt.android.components.ActivityComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {
    // Hilt's FragmentComponentManager calls this through the FragmentComponentBuilderEntryPoint in
    // the implements list. Fragments built from the result can use every binding this activity
    // component can see, plus their own.
    @Override
    public abstract dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder();

    // This lets code that is not itself injected pull the AddCommunityComponent binding out of
    // this activity graph. Each call returns a fresh object or a shared one, depending on how the
    // binding is scoped.
    public abstract AddCommunityComponent getAddCommunityImpl();

    // The @Override means an implemented interface declares this getter. Code holding only that
    // interface type can therefore fetch the agreement API, and the compiler rejects this line if
    // no supertype declares it.
    @Override
    public abstract AgreementApiComponent getAgreementApiImpl();

    // This getter has no @Override, so the compiler does not check that a supertype declares it.
    // Callers must hold this class type, or an interface that declares the same signature.
    public abstract IAudioHomePage getAudioHomePageImpl();

/*OUT*///    @Override
/*OUT*///    public abstract DelayApplyKeyValidityComponent getDelayApplyKeyValidityTimeImpl();

    public abstract DeviceMainHomeComponent getDeviceMainHomeImpl();

    // DefaultViewModelFactories reaches this through the ActivityEntryPoint interface to wrap the
    // activity's default ViewModel factory. The returned object relies on the key set from
    // getViewModelKeys and on the ViewModel component builder.
    @Override
    public abstract dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

/*OUT*///    @Override
/*OUT*///    public abstract InviteResidentComponent getInviteResidentImpl();

/*OUT*///    @Override
/*OUT*///    public abstract OwnerAuthDetailImpl getOwnerAuthOrDetailImpl();

    public abstract IOwnerDoorBan getOwnerDoorBanImpl();

/*OUT*///    @Override
/*OUT*///    public abstract OwnerKeyCaseComponent getOwnerKeyCaseImpl();

    @Override
    public abstract PropertyHomePageComponent getPropertyHomePageImpl();

    // The security binding behind this getter must be reachable from this activity graph. If no
    // module installed here or in an ancestor supplies it, Dagger fails the build rather than
    // failing at run time.
    @Override
    public abstract SecurityComponent getSecurityImpl();

/*OUT*///    @Override
/*OUT*///    public abstract SettingApiComponent getSettingApiImpl();

    public abstract dagger.hilt.android.internal.builders.ViewModelComponentBuilder getViewModelComponentBuilder();

    // These are the class names of the ViewModels that Hilt itself should build. A requested
    // ViewModel whose fully qualified name is in this set is made through the ViewModel
    // component's provider map. Any other class, such as a plain ViewModel with a no-argument
    // constructor, falls through to the default factory. An empty set sends every request to the
    // default factory.
    public abstract Set<String> getViewModelKeys();

    // Like the other Impl getters, this gives code outside field injection a way to obtain the
    // IWorkOrderCommunity binding from the same graph that fills the activities below.
    public abstract IWorkOrderCommunity getWorkOrderCommunityImpl();

/*OUT*///    @Override
/*OUT*///    public abstract void injectAboutActivity(AboutActivity activity);

    @Override
    public abstract void injectAccessRecordsDetailActivity(AccessRecordsDetailActivity activity);

    // Members injection sets every @Inject field and calls every @Inject method of the given
    // AddDeviceMainActivity, using the bindings visible to this component. Call it once per
    // instance, before any of those fields are read.
    @Override
    public abstract void injectAddDeviceMainActivity(AddDeviceMainActivity activity);

    // A second call on the same AddRepairOrderActivity assigns the fields again. Unscoped bindings
    // yield fresh objects, while bindings scoped to this component yield the same ones.
    @Override
    public abstract void injectAddRepairOrderActivity(AddRepairOrderActivity activity);

    // The declared parameter type decides what gets filled. Only the members that
    // AddResidentActivity and its superclasses declare are set.
    @Override
    public abstract void injectAddResidentActivity(AddResidentActivity activity);

    // The @Override ties this method to an implemented interface. The agreement module can
    // therefore ask for injection through that interface type without referring to this class.
    @Override
    public abstract void injectAgreementActivity(AgreementActivity activity);

    // This takes the base class. Any subclass passed here gets only the members declared in
    // BaseHouseNumActivity and its ancestors, and fields the subclass adds stay unset.
    @Override
    public abstract void injectBaseHouseNumActivity(BaseHouseNumActivity activity);

    // The same base-type rule applies. Only BaseResidentListActivity's own and inherited members
    // are set, whatever runtime subclass is passed in.
    @Override
    public abstract void injectBaseResidentListActivity(BaseResidentListActivity activity);

    // Hilt creates a separate component for each activity instance. Activity-scoped objects
    // injected into one BatchCreateHouseNumActivity are therefore not shared with a second
    // instance of it.
    @Override
    public abstract void injectBatchCreateHouseNumActivity(BatchCreateHouseNumActivity activity);

    // A binding is created at most once per component instance only if it is scoped to that
    // component. Unscoped bindings give each injected field its own object.
    @Override
    public abstract void injectChargePayTypeActivity(ChargePayTypeActivity activity);

    // Every type that ChargePileDetailActivity injects needs a binding in this graph or an
    // ancestor. A missing one makes Dagger fail at build time, not at this call.
    @Override
    public abstract void injectChargePileDetailActivity(ChargePileDetailActivity activity);

    // If this call is skipped, the @Inject fields of ChargeVariableActivity keep their Java
    // defaults, which is null for object references.
    @Override
    public abstract void injectChargeVariableActivity(ChargeVariableActivity activity);

    // Injected fields hold nothing during the constructor or field initializers of
    // ChargeVariableListActivity. They only have values after this call returns.
    @Override
    public abstract void injectChargeVariableListActivity(ChargeVariableListActivity activity);

    // Dagger refuses to inject private fields. Every @Inject field of CheckInMethodListActivity
    // must be at least package-visible, or the build fails.
    @Override
    public abstract void injectCheckInMethodListActivity(CheckInMethodListActivity activity);

    // Following the JSR-330 order, fields are set before @Inject methods run, and superclass
    // members are filled before subclass ones.
    @Override
    public abstract void injectCheckInPointListActivity(CheckInPointListActivity activity);

    // Dagger does not support static @Inject fields, so only the instance members of
    // CheckInPointManagerActivity are touched.
    @Override
    public abstract void injectCheckInPointManagerActivity(CheckInPointManagerActivity activity);

    // A Lazy field injected here defers building its object until the first get(). Later get()
    // calls return that same object.
    @Override
    public abstract void injectCheckInRecordActivity(CheckInRecordActivity activity);

    // A Provider field asks the component again on every get(). For unscoped bindings each call
    // yields a fresh object.
    @Override
    public abstract void injectCheckInRecordDetailActivity(CheckInRecordDetailActivity activity);

    // An interface type injected here needs a @Binds or @Provides mapping in an installed module.
    // An implementation with an @Inject constructor does not by itself bind the interface key.
    @Override
    public abstract void injectChooseBillUnitListActivity(ChooseBillUnitListActivity activity);

    // Qualified and unqualified requests for the same type are separate keys. A @Named field in
    // ChooseCommunityActivity only matches a binding with that exact name.
    @Override
    public abstract void injectChooseCommunityActivity(ChooseCommunityActivity activity);

    // A cycle among the types injected here makes the build fail, unless one side of the cycle is
    // requested through Provider or Lazy.
    @Override
    public abstract void injectChooseDeviceGroupActivity(ChooseDeviceGroupActivity activity);

    // A multibound Set or Map field gathers the contributions of every module reachable from this
    // component and its ancestors. Two contributions with the same map key fail the build.
    @Override
    public abstract void injectChooseExistCommunityActivity(ChooseExistCommunityActivity activity);

    // ViewModel-scoped bindings cannot be injected here, because the ViewModel component is not an
    // ancestor of this one. Dagger reports such a request at build time.
    @Override
    public abstract void injectChooseHouseCellActivity(ChooseHouseCellActivity activity);

    // Fragment-scoped bindings are also out of reach. They live in the child fragment component,
    // and a child sees its parents' bindings but not the reverse.
    @Override
    public abstract void injectChooseHouseNumActivity(ChooseHouseNumActivity activity);

/*OUT*///    @Override
    public abstract void injectChooseInternalLineActivity(ChooseInternalLineActivity activity);

    // Several implemented interfaces may declare this same signature. One abstract declaration
    // satisfies all of them.
    @Override
    public abstract void injectChooseLoginMonitorActivity(ChooseLoginMonitorActivity activity);

    // Types are matched exactly. A field typed as a superclass does not pick up a binding that
    // exists only for one of its subclasses.
    @Override
    public abstract void injectChooseManageBuildingActivity(ChooseManageBuildingActivity activity);

    // A concrete class with an @Inject constructor needs no module entry, because that constructor
    // is itself the binding.
    @Override
    public abstract void injectChooseManageCommunityActivity(ChooseManageCommunityActivity activity);

    // A Context field qualified with @ActivityContext resolves to the activity that owns this
    // component, while @ApplicationContext resolves to the application.
    @Override
    public abstract void injectChooseOutgoingIdentityActivity(ChooseOutgoingIdentityActivity activity);

    // A field of type Activity can be injected here without any module, because Hilt binds the
    // current activity in this component.
    @Override
    public abstract void injectCommonDetailActivity(CommonDetailActivity activity);

    // Each component instance belongs to one activity. An object scoped here that holds the
    // activity is released with it, but passing that object into a singleton would keep the
    // activity alive.
    @Override
    public abstract void injectCommunityAccessManagerActivity(CommunityAccessManagerActivity activity);

/*OUT*///    @Override
/*OUT*///    public abstract void injectCommunityKeyCaseActivity(CommunityKeyCaseActivity activity);

    @Override
    public abstract void injectCommunityKeyManageActivity(CommunityKeyManageActivity activity);

    // Dependencies declared with @BindsOptionalOf arrive as Optional fields. They are empty when
    // no module binds the type, instead of failing the build.
    @Override
    public abstract void injectCommunityListActivity(CommunityListActivity activity);

    @Override
    public abstract void injectCommunityStructureActivity(CommunityStructureActivity activity);

/*OUT*///    @Override
    public abstract void injectComplaintAndFeedbackActivity(ComplaintAndFeedbackActivity activity);

/*OUT*///    @Override
/*OUT*///    public abstract void injectComplaintListActivity(ComplaintListActivity activity);

    @Override
    public abstract void injectContainerActivity(ContainerActivity activity);

    // Activity-scoped objects are dropped on a configuration change, because the activity and its
    // component are recreated. State that must survive belongs in the retained or ViewModel
    // scopes.
    @Override
    public abstract void injectDelayApplyKeyExpiredActivity(DelayApplyKeyExpiredActivity activity);

/*OUT*///    @Override
    public abstract void injectDetailActivity(DetailActivity activity);

    // @ActivityRetainedScoped objects injected here survive rotation, because they come from the
    // retained parent rather than from this per-activity component.
    @Override
    public abstract void injectDeviceGroupManageActivity(DeviceGroupManageActivity activity);

    // Singleton-scoped objects injected here are created once per application process and outlive
    // every activity.
    @Override
    public abstract void injectDeviceInstructActivity(DeviceInstructActivity activity);

    // Generic types are distinct keys. A field of List<String> and one of List<Integer> each need
    // their own binding.
    @Override
    public abstract void injectDeviceListActivity(DeviceListActivity activity);

/*OUT*///    @Override
/*OUT*///    public abstract void injectDeviceManageListActivity(DeviceManageListActivity activity);

    @Override
    public abstract void injectDeviceModelListActivity(DeviceModelListActivity activity);

    // Injection is synchronous: when this returns, every field holds its object. An exception
    // thrown by a provider propagates out of this call.
    @Override
    public abstract void injectDeviceNoticeListActivity(DeviceNoticeListActivity activity);

    // A @Provides method that returns null for a binding not marked @Nullable makes injection fail
    // at this call.
    @Override
    public abstract void injectDeviceStatusListActivity(DeviceStatusListActivity activity);

    // Fill each activity only from its own component. Injecting it from a component built for
    // another activity would give it that activity's Activity binding and scoped objects.
    @Override
    public abstract void injectDialShortNumbActivity(DialShortNumbActivity activity);

/*OUT*///    @Override
    public abstract void injectDialShortNumbRemindActivity(DialShortNumbRemindActivity activity);

    // A type annotated with a scope other than this component's, or an ancestor's, cannot be
    // injected here. Dagger reports the incompatible scope at build time.
    @Override
    public abstract void injectEditAccessRuleTimeActivity(EditAccessRuleTimeActivity activity);

    // Map multibindings requested by EditFormFormulaActivity fail the build if two modules
    // contribute the same key.
    @Override
    public abstract void injectEditFormFormulaActivity(EditFormFormulaActivity activity);

    // A Provider field for an activity-scoped type returns the same object on every get() within
    // this activity.
    @Override
    public abstract void injectEditFormulaActivity(EditFormulaActivity activity);

/*OUT*///    @Override
    public abstract void injectEditLabelsActivity(EditLabelsActivity activity);

/*OUT*///    @Override
    public abstract void injectEditRichTextActivity(EditRichTextActivity activity);

    // Any other bindings in this graph may depend on the Application object that Hilt binds in the
    // singleton ancestor.
    @Override
    public abstract void injectEditSceneCardActivity(EditSceneCardActivity activity);

/*OUT*///    @Override
    public abstract void injectEditSessionActivity(EditSessionActivity activity);

    // A type built with @AssistedInject cannot be requested directly. EditTracePeopleActivity
    // would have to inject its assisted factory instead.
    @Override
    public abstract void injectEditTracePeopleActivity(EditTracePeopleActivity activity);

    // A Set<T> multibinding field receives its elements without a documented order, so code must
    // not rely on their position.
    @Override
    public abstract void injectExpireDoorBanCardActivity(ExpireDoorBanCardActivity activity);

    // Two modules binding the same key in this graph make the build fail as a duplicate binding.
    @Override
    public abstract void injectFaceGuardListActivity(FaceGuardListActivity activity);

    @Override
    public abstract void injectFamilyRecordFaceListActivity(FamilyRecordFaceListActivity activity);

    @Override
    public abstract void injectFavoriteContactsActivity(FavoriteContactsActivity activity);

/*OUT*///    @Override
    public abstract void injectFloorCommentListActivity(FloorCommentListActivity activity);

    // A class annotated @HiltViewModel cannot be requested as a field here, and Hilt rejects that
    // at build time. Such ViewModels come through the ViewModel factory instead.
    @Override
    public abstract void injectFormListActivity(FormListActivity activity);

    // SavedStateHandle has no binding in this graph. Hilt provides it only inside the ViewModel
    // component.
    @Override
    public abstract void injectFormulaListActivity(FormulaListActivity activity);

    // Dagger only drops its references when the component goes away and calls no close hooks. Any
    // resource that FullScreenMonitorActivity receives must be released by the screen itself.
    @Override
    public abstract void injectFullScreenMonitorActivity(FullScreenMonitorActivity activity);

    // Work that must end when the activity finishes for good can register a listener with
    // ActivityRetainedLifecycle from the retained parent, which a rotation does not trigger.
    @Override
    public abstract void injectFullScreenPlayBackActivity(FullScreenPlayBackActivity activity);

/*OUT*///    @Override
    public abstract void injectGalleryPreviewActivity(GalleryPreviewActivity activity);

    // @Reusable bindings may be cached by any component. A field here may get an object that
    // another screen also received, so such types must not hold per-screen state.
    @Override
    public abstract void injectGroupCheckInMainActivity(GroupCheckInMainActivity activity);

    @Override
    public abstract void injectGroupCheckInResultActivity(GroupCheckInResultActivity activity);

    // Bindings requested here as Provider<Lazy<T>> give a new Lazy on each get(), and each Lazy
    // creates its object once.
    @Override
    public abstract void injectGuardViewTalkActivity(GuardViewTalkActivity activity);

    @Override
    public abstract void injectHistoryTrackingNewUiActivity(HistoryTrackingNewUiActivity activity);

    // The @Override fails compilation if no implemented interface declares this exact signature.
    // Changing the parameter type in the declaring interface must therefore be mirrored here.
    @Override
    public abstract void injectIdKeyMainActivity(IdKeyMainActivity activity);

/*OUT*///    @Override
/*OUT*///    public abstract void injectInfoCollectionActivity(InfoCollectionActivity activity);

    @Override
    public abstract void injectInfoCollectionDetailActivity(InfoCollectionDetailActivity activity);

/*OUT*///    @Override
/*OUT*///    public abstract void injectInfoCollectionSelectShowActivity(InfoCollectionSelectShowActivity activity);

    @Override
    public abstract void injectInternalLineListActivity(InternalLineListActivity activity);

    @Override
    public abstract void injectLimitAccessMemberActivity(LimitAccessMemberActivity activity);

    @Override
    public abstract void injectLimitSpecifyCardActivity(LimitSpecifyCardActivity activity);

    // LinkShortNumberActivityComponent sits in the implements list beside this method. Adding a
    // screen like this takes both a method of this shape and its declaring interface in that list.
    @Override
    public abstract void injectLinkShortNumberActivity(LinkShortNumberActivity activity);

    @Override
    public abstract void injectMemberManageActivity(MemberManageActivity activity);

/*OUT*///    @Override
    public abstract void injectMomentPersonalPageActivity(MomentPersonalPageActivity activity);

/*OUT*///    @Override
    public abstract void injectMomentSearchActivity(MomentSearchActivity activity);

    @Override
    public abstract void injectMomentsSelectUserActivity(MomentsSelectUserActivity activity);

/*OUT*///    @Override
    public abstract void injectMomentsSessionMembersActivity(MomentsSessionMembersActivity activity);

    // Entry-point lookups such as Hilt's EntryPointAccessors.fromActivity only work for interfaces
    // this class implements. An injector interface left out of the implements list cannot be
    // reached that way.
    @Override
    public abstract void injectMonitorRlvPageActivity(MonitorRlvPageActivity activity);

    @Override
    public abstract void injectMutiUserCameraQueueActivity(MutiUserCameraQueueActivity activity);

    // Hilt does not bind Android system services. A field of such a type in NfcWriteCardActivity
    // needs a module that provides it.
    @Override
    public abstract void injectNfcWriteCardActivity(NfcWriteCardActivity activity);

    @Override
    public abstract void injectNvrCorrelationCheckActivity(NvrCorrelationCheckActivity activity);

    @Override
    public abstract void injectOperateLogActivity(OperateLogActivity activity);

    @Override
    public abstract void injectPlayBackNewActivity(PlayBackNewActivity activity);

    @Override
    public abstract void injectPropertyManagerActivity(PropertyManagerActivity activity);

    @Override
    public abstract void injectPropertyOwnerManagerActivity(PropertyOwnerManagerActivity activity);

/*OUT*///    @Override
    public abstract void injectPublishActivity(PublishActivity activity);

    // The idkey package supplies two interfaces in the implements list, IdKeyActivityInjector and
    // RegisterForOtherActivityComponent. The @Override requires that one of this class's
    // supertypes declares this method.
    @Override
    public abstract void injectRegisterForOtherActivity(RegisterForOtherActivity activity);

    @Override
    public abstract void injectRemoteOpenDoorActivity(RemoteOpenDoorActivity activity);

    @Override
    public abstract void injectResidentAccessRecordActivity(ResidentAccessRecordActivity activity);

/*OUT*///    @Override
/*OUT*///    public abstract void injectSelectModuleActivity(SelectModuleActivity activity);

/*OUT*///    @Override
    public abstract void injectSelectMomentTypeActivity(SelectMomentTypeActivity activity);

/*OUT*///    @Override
    public abstract void injectSelectMomentsActivity(SelectMomentsActivity activity);

    @Override
    public abstract void injectSelectNvrChannelActivity(SelectNvrChannelActivity activity);

    @Override
    public abstract void injectSelectSceneAvatarActivity(SelectSceneAvatarActivity activity);

    @Override
    public abstract void injectSelectWiFiActivity(SelectWiFiActivity activity);

/*OUT*///    @Override
/*OUT*///    public abstract void injectSettingsActivity(SettingsActivity activity);

    @Override
    public abstract void injectShortNumbExtListActivity(ShortNumbExtListActivity activity);

    @Override
    public abstract void injectShortNumbListActivity(ShortNumbListActivity activity);

    @Override
    public abstract void injectStaffAccessRecordActivity(StaffAccessRecordActivity activity);

    @Override
    public abstract void injectStreamMediaListActivity(StreamMediaListActivity activity);

    @Override
    public abstract void injectStructureSetInLineActivity(StructureSetInLineActivity activity);

    @Override
    public abstract void injectSwitchCommunityActivity(SwitchCommunityActivity activity);

    @Override
    public abstract void injectSwitchDataManageCommunityActivity(SwitchDataManageCommunityActivity activity);

/*OUT*///    @Override
    public abstract void injectSystemPermissionDetailActivity(SystemPermissionDetailActivity activity);

/*OUT*///    @Override
    public abstract void injectSystemPermissionManageActivity(SystemPermissionManageActivity activity);

    @Override
    public abstract void injectSystemVariableListActivity(SystemVariableListActivity activity);

/*OUT*///    @Override
/*OUT*///    public abstract void injectTracePeopleListActivity(TracePeopleListActivity activity);

    @Override
    public abstract void injectTracePeoplePageListActivity(TracePeoplePageListActivity activity);

    @Override
    public abstract void injectTriggerAreaActivity(TriggerAreaActivity activity);

/*OUT*///    @Override
    public abstract void injectUserPageActivity(UserPageActivity activity);

/*OUT*///    @Override
    public abstract void injectUserPageDetailActivity(UserPageDetailActivity activity);

    @Override
    public abstract void injectVariableGroupListActivity(VariableGroupListActivity activity);

    @Override
    public abstract void injectVideoIntercomSetActivity(VideoIntercomSetActivity activity);

    @Override
    public abstract void injectVideoProcessAddActivity(VideoProcessAddActivity activity);

    @Override
    public abstract void injectVideoStorageAddActivity(VideoStorageAddActivity activity);

    @Override
    public abstract void injectVideoStorageListActivity(VideoStorageListActivity activity);

    @Override
    public abstract void injectVideoTimeExportActivity(VideoTimeExportActivity activity);

    @Override
    public abstract void injectVisitorMemberListActivity(VisitorMemberListActivity activity);

    @Override
    public abstract void injectVisitorRegisterListActivity(VisitorRegisterListActivity activity);

    @Override
    public abstract void injectWatchEquipListActivity(WatchEquipListActivity activity);

    // This uses the same graph as getWorkOrderCommunityImpl above. If IWorkOrderCommunity is
    // activity-scoped, the getter and an injected field return the same object within one
    // component.
    @Override
    public abstract void injectWorkOrderCommunityActivity(WorkOrderCommunityActivity activity);

    @Override
    public abstract void injectWriteCardCompleteActivity(WriteCardCompleteActivity activity);

    @Override
    public abstract void injectWriteChargeCardActivity(WriteChargeCardActivity activity);

    // This builds the component for views created with this activity's context outside any
    // fragment. Those views can see activity bindings but not fragment ones, and views inside
    // fragments use the fragment component's builder instead.
    public abstract dagger.hilt.android.internal.builders.ViewComponentBuilder viewComponentBuilder();
}
