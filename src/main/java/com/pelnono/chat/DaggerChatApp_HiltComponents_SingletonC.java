/*
 * Builds the app's dependency graph as a tree of nested components. The root singleton component
 * sits at the top; below it come the activity-retained, activity, fragment, view,
 * view-with-fragment, view-model and service components, each made by a small builder that takes
 * its parent components and checks one required Android object. App-wide objects are made lazily
 * by SingletonProviderFactory and cached once per root by DoubleCheck. These include the HTTP
 * stack, Gson, the TCP client, the content model and the monitor and media models. Per-activity
 * services are made by the activity's SwitchingProvider and cached once per activity component.
 * Each inject method sets an Android object's fields through the matching injector class: cached
 * objects come from the right scope, and list adapters are built fresh on every call. A root can
 * only be made through builder(), which needs an ApplicationContextModule and fills every other
 * module with a default.
 */
package com.pelnono.chat;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.logging.HttpLoggingInterceptor;
import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import agreementapi.AgreementApiComponent;

/*OUT*///import com.pelnono.componet_doorban.hilt.BeaconServiceInjector;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.google.gson.Gson;
import com.pelnono.adapter.SystemPermissionDetailAdapter;
import com.pelnono.agreement.ui.AgreementActivity;
import com.pelnono.agreement.ui.AgreementActivityInjector;
import com.pelnono.audio.api.IAudioHomePage;
import com.pelnono.base.BaseAppInjector;
import com.pelnono.base.hilt.CommonModule;
import com.pelnono.base.hilt.ConstantModule_ProvideGetUserInfo$lib_base_releaseFactory;
import com.pelnono.base.hilt.ConstantModule_ProvideGson$lib_base_releaseFactory;
import com.pelnono.base.hilt.NetworkModule;
import com.pelnono.base.hilt.NetworkModule_ProvideHttpLoggingInterceptor$lib_base_releaseFactory;
import com.pelnono.base.hilt.NetworkModule_ProvideInterceptor$lib_base_releaseFactory;
import com.pelnono.base.hilt.NetworkModule_ProvideOkHttpClient$lib_base_releaseFactory;
import com.pelnono.base.hilt.NetworkModule_ProvidePersistentCookieJar$lib_base_releaseFactory;
import com.pelnono.base.hilt.NetworkModule_ProvideRetrofit$lib_base_releaseFactory;
import com.pelnono.base.hilt.NetworkModule_ProvideSharedPrefsCookiePersistor$lib_base_releaseFactory;
import com.pelnono.base.hilt.HttpManager;
import com.pelnono.base.model.GetUserInfo;
import com.pelnono.base.ui.ContainerActivity;
import com.pelnono.basemoments.adapter.ContactsSelectAdapter;
/*OUT*///import com.pelnono.basemoments.adapter.DetailAdapter;
import com.pelnono.basemoments.adapter.DynamicAdapter;
import com.pelnono.basemoments.adapter.GalleryPreviewAdapter;
import com.pelnono.basemoments.adapter.MomentTypeAdapter;
import com.pelnono.basemoments.adapter.SessionMemberAdapter;
import com.pelnono.basemoments.adapter.UserPageAdapter;
import com.pelnono.basemoments.db.table.ContentModel;
import com.pelnono.basemoments.hilt.MomentsModule_ProvideContentModel$componet_moments_releaseFactory;
import com.pelnono.basemoments.ui.DetailActivity;
import com.pelnono.basemoments.ui.DynamicFragment;
import com.pelnono.basemoments.ui.EditLabelsActivity;
import com.pelnono.basemoments.ui.EditLabelsActivityInjector;
import com.pelnono.basemoments.ui.EditRichTextActivity;
import com.pelnono.basemoments.ui.EditSessionActivity;
import com.pelnono.basemoments.ui.FloorCommentListActivity;
import com.pelnono.basemoments.ui.GalleryPreviewActivity;
import com.pelnono.basemoments.ui.MomentPersonalPageActivity;
import com.pelnono.basemoments.ui.MomentSearchActivity;
import com.pelnono.basemoments.ui.MomentsPersonalPageFragment;
import com.pelnono.basemoments.ui.MomentsSearchFragment;
import com.pelnono.basemoments.ui.MomentsSelectUserActivity;
import com.pelnono.basemoments.ui.MomentsSessionMembersActivity;
import com.pelnono.basemoments.ui.PublishActivity;
import com.pelnono.basemoments.ui.PublishActivityInjector;
/*OUT*///import com.pelnono.basemoments.ui.SelectModuleActivity;
import com.pelnono.basemoments.ui.SelectMomentTypeActivity;
import com.pelnono.basemoments.ui.SelectMomentsActivity;
import com.pelnono.basemoments.ui.SessionMemberFragment;
import com.pelnono.basemoments.ui.UserPageActivity;
import com.pelnono.basemoments.ui.UserPageDetailActivity;
import com.pelnono.basemoments.ui.UserPageDetailActivityInjector;
import com.pelnono.basemoments.ui.MomentsSessionMembersActivityInjector;
import com.pelnono.basemoments.ui.FloorCommentListActivityInjector;
/*OUT*///import com.pelnono.basemoments.ui.SelectModuleActivityInjector;
import com.pelnono.basemoments.ui.SelectMomentTypeActivityInjector;
import com.pelnono.chat.adapter.ChatBenchAdapter;
import com.pelnono.chat.ui.ChatBenchFragment;
import com.pelnono.componet_doorban.activity.AccessRecordsDetailActivity;
import com.pelnono.componet_doorban.activity.AddRepairOrderActivity;
import com.pelnono.componet_doorban.activity.AddResidentActivity;
import com.pelnono.componet_doorban.activity.BatchCreateHouseNumActivity;
import com.pelnono.componet_doorban.activity.ChargePayTypeActivity;
import com.pelnono.componet_doorban.activity.ChargeVariableActivity;
import com.pelnono.componet_doorban.activity.ChargeVariableActivityInjector;
import com.pelnono.componet_doorban.activity.ChargeVariableListActivity;
import com.pelnono.componet_doorban.activity.CheckInMethodListActivity;
import com.pelnono.componet_doorban.activity.CheckInPointListActivity;
import com.pelnono.componet_doorban.activity.CheckInPointManagerActivity;
import com.pelnono.componet_doorban.activity.CheckInRecordActivity;
import com.pelnono.componet_doorban.activity.CheckInRecordDetailActivity;
import com.pelnono.componet_doorban.activity.ChooseBillUnitListActivity;
import com.pelnono.componet_doorban.activity.ChooseCommunityActivity;
import com.pelnono.componet_doorban.activity.ChooseExistCommunityActivity;
import com.pelnono.componet_doorban.activity.ChooseHouseCellActivity;
import com.pelnono.componet_doorban.activity.ChooseHouseNumActivity;
import com.pelnono.componet_doorban.activity.ChooseManageBuildingActivity;
import com.pelnono.componet_doorban.activity.ChooseManageCommunityActivity;
import com.pelnono.componet_doorban.activity.CommunityAccessManagerActivity;
import com.pelnono.componet_doorban.activity.CommunityKeyCaseActivity;
import com.pelnono.componet_doorban.activity.CommunityKeyManageActivity;
import com.pelnono.componet_doorban.activity.CommunityListActivity;
import com.pelnono.componet_doorban.activity.CommunityStructureActivity;
import com.pelnono.componet_doorban.activity.DelayApplyKeyExpiredActivity;
import com.pelnono.componet_doorban.activity.DeviceListActivity;
import com.pelnono.componet_doorban.activity.DeviceModelListActivity;
import com.pelnono.componet_doorban.activity.DeviceNoticeListActivity;
import com.pelnono.componet_doorban.activity.EditFormFormulaActivity;
import com.pelnono.componet_doorban.activity.EditFormulaActivity;
import com.pelnono.componet_doorban.activity.ExpireDoorBanCardActivity;
import com.pelnono.componet_doorban.activity.FaceGuardListActivity;
import com.pelnono.componet_doorban.activity.FamilyRecordFaceListActivity;
import com.pelnono.componet_doorban.activity.FormListActivity;
import com.pelnono.componet_doorban.activity.FormulaListActivity;
import com.pelnono.componet_doorban.activity.GroupCheckInMainActivity;
import com.pelnono.componet_doorban.activity.GroupCheckInResultActivity;
import com.pelnono.componet_doorban.activity.GuardViewTalkActivity;
import com.pelnono.componet_doorban.activity.LimitAccessMemberActivity;
import com.pelnono.componet_doorban.activity.LimitSpecifyCardActivity;
import com.pelnono.componet_doorban.activity.MemberManageActivity;
import com.pelnono.componet_doorban.activity.MutiUserCameraQueueActivity;
import com.pelnono.componet_doorban.activity.NfcWriteCardActivity;
import com.pelnono.componet_doorban.activity.OperateLogActivity;
import com.pelnono.componet_doorban.activity.PropertyCommunityListFragment;
import com.pelnono.componet_doorban.activity.PropertyManagerActivity;
import com.pelnono.componet_doorban.activity.PropertyOwnerManagerActivity;
import com.pelnono.componet_doorban.activity.RemoteOpenDoorActivity;
import com.pelnono.componet_doorban.activity.ResidentAccessRecordActivity;
import com.pelnono.componet_doorban.activity.StaffAccessRecordActivity;
import com.pelnono.componet_doorban.activity.StructureSetInLineActivity;
import com.pelnono.componet_doorban.activity.SwitchCommunityActivity;
import com.pelnono.componet_doorban.activity.SwitchDataManageCommunityActivity;
import com.pelnono.componet_doorban.activity.SystemVariableListActivity;
import com.pelnono.componet_doorban.activity.VariableGroupListActivity;
import com.pelnono.componet_doorban.activity.VideoIntercomSetActivity;
import com.pelnono.componet_doorban.activity.VisitorMemberListActivity;
import com.pelnono.componet_doorban.activity.VisitorRegisterListActivity;
import com.pelnono.componet_doorban.activity.WorkOrderCommunityActivity;
import com.pelnono.componet_doorban.activity.WriteCardCompleteActivity;
import com.pelnono.componet_doorban.activity.CheckInPointManagerActivityInjector;
import com.pelnono.componet_doorban.activity.ChooseExistCommunityActivityInjector;
import com.pelnono.componet_doorban.activity.ChargePayTypeActivityInjector;
import com.pelnono.componet_doorban.activity.DeviceModelListActivityInjector;
import com.pelnono.componet_doorban.activity.GroupCheckInResultActivityInjector;
import com.pelnono.componet_doorban.activity.MemberManageActivityInjector;
import com.pelnono.componet_doorban.activity.ExpireDoorBanCardActivityInjector;
import com.pelnono.componet_doorban.activity.ChooseHouseCellActivityInjector;
import com.pelnono.componet_doorban.activity.FaceGuardListActivityInjector;
import com.pelnono.componet_doorban.activity.PropertyCommunityListFragmentInjector;
import com.pelnono.componet_doorban.activity.StaffAccessRecordActivityInjector;
import com.pelnono.componet_doorban.activity.CheckInRecordActivityInjector;
import com.pelnono.componet_doorban.activity.GuardViewTalkActivityInjector;
import com.pelnono.componet_doorban.activity.MutiUserCameraQueueActivityInjector;
import com.pelnono.componet_doorban.activity.ChooseHouseNumActivityInjector;
import com.pelnono.componet_doorban.activity.DeviceNoticeListActivityInjector;
import com.pelnono.componet_doorban.activity.PropertyManagerActivityInjector;
import com.pelnono.componet_doorban.activity.StructureSetInLineActivityInjector;
import com.pelnono.componet_doorban.activity.FamilyRecordFaceListActivityInjector;
import com.pelnono.componet_doorban.activity.ChooseManageBuildingActivityInjector;
import com.pelnono.componet_doorban.activity.CommunityStructureActivityInjector;
import com.pelnono.componet_doorban.activity.NfcWriteCardActivityInjector;
import com.pelnono.componet_doorban.activity.SwitchCommunityActivityInjector;
import com.pelnono.componet_doorban.activity.VisitorRegisterListActivityInjector;
import com.pelnono.componet_doorban.activity.FormListActivityInjector;
import com.pelnono.componet_doorban.activity.LimitAccessMemberActivityInjector;
import com.pelnono.componet_doorban.activity.ChooseManageCommunityActivityInjector;
import com.pelnono.componet_doorban.activity.DelayApplyKeyExpiredActivityInjector;
import com.pelnono.componet_doorban.activity.SwitchDataManageCommunityActivityInjector;
import com.pelnono.componet_doorban.activity.WorkOrderCommunityActivityInjector;
import com.pelnono.componet_doorban.activity.EditFormulaActivityInjector;
import com.pelnono.componet_doorban.activity.CheckInRecordDetailActivityInjector;
import com.pelnono.componet_doorban.activity.LimitSpecifyCardActivityInjector;
import com.pelnono.componet_doorban.activity.SystemVariableListActivityInjector;
import com.pelnono.componet_doorban.activity.OperateLogActivityInjector;
import com.pelnono.componet_doorban.activity.ChooseBillUnitListActivityInjector;
import com.pelnono.componet_doorban.activity.RemoteOpenDoorActivityInjector;
import com.pelnono.componet_doorban.activity.CheckInMethodListActivityInjector;
import com.pelnono.componet_doorban.activity.FormulaListActivityInjector;
import com.pelnono.componet_doorban.activity.WriteCardCompleteActivityInjector;
import com.pelnono.componet_doorban.activity.ResidentAccessRecordActivityInjector;
import com.pelnono.componet_doorban.activity.VariableGroupListActivityInjector;
import com.pelnono.componet_doorban.activity.CommunityKeyManageActivityInjector;
import com.pelnono.componet_doorban.activity.ChooseCommunityActivityInjector;
import com.pelnono.componet_doorban.activity.DeviceListActivityInjector;
import com.pelnono.componet_doorban.activity.CheckInPointListActivityInjector;
import com.pelnono.componet_doorban.activity.CommunityListActivityInjector;
import com.pelnono.componet_doorban.activity.GroupCheckInMainActivityInjector;
import com.pelnono.componet_doorban.activity.VideoIntercomSetActivityInjector;
import com.pelnono.componet_doorban.activity.base.BaseHouseNumActivity;
import com.pelnono.componet_doorban.activity.base.BaseResidentListActivity;
import com.pelnono.componet_doorban.activity.base.BaseResidentListActivityInjector;
import com.pelnono.componet_doorban.adapter.AccessMangeAdapter;
import com.pelnono.componet_doorban.adapter.AccessRecordsDetailAdapter;
import com.pelnono.componet_doorban.adapter.BillFormAdapter;
import com.pelnono.componet_doorban.adapter.ChargeAmountAdapter;
import com.pelnono.componet_doorban.adapter.ChargeMonthChangeAdapter;
import com.pelnono.componet_doorban.adapter.ChargeVariableListAdapter;
import com.pelnono.componet_doorban.adapter.CheckInPointAdapter;
import com.pelnono.componet_doorban.adapter.CheckInRecordAdapter;
import com.pelnono.componet_doorban.adapter.CheckInRecordDetailAdapter;
import com.pelnono.componet_doorban.adapter.CheckPointMethodAdapter;
import com.pelnono.componet_doorban.adapter.ChooseBillUnitAdapter;
import com.pelnono.componet_doorban.adapter.ChooseCommunityAdapter;
import com.pelnono.componet_doorban.adapter.ChooseHouseCellAdapter;
import com.pelnono.componet_doorban.adapter.ChooseHouseNumAdapter;
import com.pelnono.componet_doorban.adapter.ChooseManageBuildingAdapter;
import com.pelnono.componet_doorban.adapter.ChooseManageCommunityAdapter;
import com.pelnono.componet_doorban.adapter.CommunityAdapter;
import com.pelnono.componet_doorban.adapter.CommunityExistAdapter;
import com.pelnono.componet_doorban.adapter.CommunityKeyManageAdapter;
import com.pelnono.componet_doorban.adapter.CommunityListAdapter;
import com.pelnono.componet_doorban.adapter.CommunityStructureAdapter;
import com.pelnono.componet_doorban.adapter.DelayApplyAdapter;
import com.pelnono.componet_doorban.adapter.DeviceNoticeAdapter;
import com.pelnono.componet_doorban.adapter.DeviceTypeAdapter;
import com.pelnono.componet_doorban.adapter.DoorBanListAdapter;
import com.pelnono.componet_doorban.adapter.ExpireDoorBanCardAdapter;
import com.pelnono.componet_doorban.adapter.FaceGuardAdapter;
import com.pelnono.componet_doorban.adapter.FamilyFaceAdapter;
import com.pelnono.componet_doorban.adapter.FormulaListAdapter;
import com.pelnono.componet_doorban.adapter.GroupCheckInResultAdapter;
import com.pelnono.componet_doorban.adapter.GroupCheckRecordAdapter;
import com.pelnono.componet_doorban.adapter.GuardViewTalkAdapter;
import com.pelnono.componet_doorban.adapter.HouseChargeStateAdapter;
import com.pelnono.componet_doorban.adapter.HouseNumAdapter;
import com.pelnono.componet_doorban.adapter.LimitAccessMemberAdapter;
import com.pelnono.componet_doorban.adapter.LimitSpecifyCardAdapter;
import com.pelnono.componet_doorban.adapter.MemberManageAdapter;
import com.pelnono.componet_doorban.adapter.MutiCameraShotAdapter;
import com.pelnono.componet_doorban.adapter.NfcWriteCardAdapter;
import com.pelnono.componet_doorban.adapter.OperateLogAdapter;
import com.pelnono.componet_doorban.adapter.PeriodTimeChargeAdapter;
import com.pelnono.componet_doorban.adapter.PropertyMangeAdapter;
import com.pelnono.componet_doorban.adapter.RemoteOpenDoorAdapter;
import com.pelnono.componet_doorban.adapter.RepairRelateInfoAdapter;
import com.pelnono.componet_doorban.adapter.ResidentAccessRecordAdapter;
import com.pelnono.componet_doorban.adapter.StaffAccessRecordAdapter;
import com.pelnono.componet_doorban.adapter.SwitchDataManageCommunityAdapter;
import com.pelnono.componet_doorban.adapter.SystemVariableAdapter;
import com.pelnono.componet_doorban.adapter.TimeStepChargeAdapter;
import com.pelnono.componet_doorban.adapter.VariableGroupAdapter;
import com.pelnono.componet_doorban.adapter.VideoIntercomSetAdapter;
import com.pelnono.componet_doorban.adapter.VisitorListAdapter;
import com.pelnono.componet_doorban.adapter.VisitorMemberAdapter;
import com.pelnono.componet_doorban.adapter.WorkOrderCommunityAdapter;
import com.pelnono.componet_doorban.boothprint.SearchBlueAdapter;
import com.pelnono.componet_doorban.boothprint.SearchBluetoothActivity;
import com.pelnono.componet_doorban.boothprint.SearchBluetoothActivity_MembersInjector;
/*OUT*///import com.pelnono.componet_doorban.fragment.CommunityKeyCaseFragment;
/*OUT*///import com.pelnono.componet_doorban.fragment.CommunityKeyCaseFragmentInjector;
import com.pelnono.componet_doorban.service.IBeaConService;
import com.pelnono.device.activity.AddDeviceMainActivity;
import com.pelnono.device.activity.AddDeviceMainActivityInjector;
import com.pelnono.device.activity.ChargePileDetailActivity;
import com.pelnono.device.activity.ChargePileDetailActivityInjector;
import com.pelnono.device.activity.ChooseDeviceGroupActivity;
import com.pelnono.device.activity.DeviceGroupManageActivity;
import com.pelnono.device.activity.DeviceInstructActivity;
import com.pelnono.device.activity.DeviceMainFragment;
import com.pelnono.device.activity.DeviceStatusListActivity;
import com.pelnono.device.activity.EditAccessRuleTimeActivity;
import com.pelnono.device.activity.EditSceneCardActivity;
import com.pelnono.device.activity.EditSceneCardActivityInjector;
import com.pelnono.device.activity.LinkShortNumberActivity;
import com.pelnono.device.activity.SelectSceneAvatarActivity;
import com.pelnono.device.activity.SelectWiFiActivity;
import com.pelnono.device.activity.SelectWiFiActivityInjector;
import com.pelnono.device.activity.WriteChargeCardActivity;
import com.pelnono.device.activity.SelectSceneAvatarActivityInjector;
import com.pelnono.device.activity.DeviceStatusListActivityInjector;
import com.pelnono.device.activity.DeviceGroupManageActivityInjector;
import com.pelnono.device.activity.EditAccessRuleTimeActivityInjector;
import com.pelnono.device.activity.DeviceInstructActivityInjector;
import com.pelnono.device.activity.WriteChargeCardActivityInjector;
import com.pelnono.device.activity.LinkShortNumberActivityInjector;
import com.pelnono.device.activity.ChooseDeviceGroupActivityInjector;
import com.pelnono.device.adapter.ChargeDetailPortAdapter;
import com.pelnono.device.adapter.ChooseDeviceGroupAdapter;
import com.pelnono.device.adapter.DeviceGroupManageAdapter;
import com.pelnono.device.adapter.DeviceGroupMenuAdapter;
import com.pelnono.device.adapter.DeviceModelAdapter;
import com.pelnono.device.adapter.LinkShortNumberAdapter;
import com.pelnono.device.adapter.SceneFlowAdapter;
import com.pelnono.device.adapter.SceneGroupAdapter;
import com.pelnono.device.adapter.SearchDeviceTypeAdapter;
import com.pelnono.device.adapter.SelectSceneAvatarAdapter;
import com.pelnono.device.adapter.SelectWiFiAdapter;
import com.pelnono.device.adapter.WeekRepeatRuleAdapter;
import com.pelnono.device.adapter.WriteChargeAdapter;
import com.pelnono.device.hilt.MonitorModule_ProvideYHMonitors$componet_device_releaseFactory;
import com.pelnono.device.model.YHMonitors;
import com.pelnono.idkey.activity.IdKeyMainActivity;
import com.pelnono.idkey.activity.IdKeyMainActivityInjector;
import com.pelnono.idkey.activity.RegisterForOtherActivity;
import com.pelnono.idkey.activity.RegisterForOtherActivityInjector;
import com.pelnono.idkey.adapter.IdKeyUserFaceAdapter;
import com.pelnono.im.hilt.SocketModule;
import com.pelnono.im.hilt.SocketModule_ProvideNettyTcpClient$lib_socket_releaseFactory;
import com.pelnono.im.netty.NettyTcpClient;
import com.pelnono.imbase.adapter.ChatHistoryAlbumAdapter;
import com.pelnono.imbase.adapter.EducationClassAdapter;
import com.pelnono.imbase.adapter.EducationMajorAdapter;
import com.pelnono.imbase.adapter.MapSharingUserListAdapter;
import com.pelnono.imbase.adapter.itemView.MsgLogToolItemView;
/*OUT*///import com.pelnono.imbase.adapter.itemView.RemarkPicAdapter;
import com.pelnono.imbase.adapter.itemView.TagAdapter;
import com.pelnono.imbase.internal_line.adapter.ChooseInternalLineAdapter;
import com.pelnono.imbase.internal_line.adapter.ChooseOutgoingIdentityAdapter;
import com.pelnono.imbase.internal_line.adapter.DialShortNumbAdapter;
import com.pelnono.imbase.internal_line.adapter.DialShortNumbRemindAdapter;
import com.pelnono.imbase.internal_line.adapter.FavoriteContactsAdapter;
import com.pelnono.imbase.internal_line.adapter.InternalLineListAdapter;
import com.pelnono.imbase.internal_line.adapter.ShortNumbExtListAdapter;
import com.pelnono.imbase.internal_line.adapter.ShortNumbListAdapter;
import com.pelnono.imbase.internal_line.ui.ChooseInternalLineActivity;
import com.pelnono.imbase.internal_line.ui.ChooseInternalLineActivityInjector;
import com.pelnono.imbase.internal_line.ui.ChooseOutgoingIdentityActivity;
import com.pelnono.imbase.internal_line.ui.ChooseOutgoingIdentityActivityInjector;
import com.pelnono.imbase.internal_line.ui.DialShortNumbActivity;
import com.pelnono.imbase.internal_line.ui.DialShortNumbActivityInjector;
import com.pelnono.imbase.internal_line.ui.DialShortNumbRemindActivity;
import com.pelnono.imbase.internal_line.ui.DialShortNumbRemindActivityInjector;
import com.pelnono.imbase.internal_line.ui.FavoriteContactsActivity;
import com.pelnono.imbase.internal_line.ui.InternalLineListActivity;
import com.pelnono.imbase.internal_line.ui.ShortNumbExtListActivity;
import com.pelnono.imbase.internal_line.ui.ShortNumbListActivity;
import com.pelnono.imbase.internal_line.ui.ShortNumbExtListActivityInjector;
import com.pelnono.imbase.internal_line.ui.ShortNumbListActivityInjector;
import com.pelnono.imbase.internal_line.ui.FavoriteContactsActivityInjector;
import com.pelnono.imbase.internal_line.ui.InternalLineListActivityInjector;
import com.pelnono.imbase.ui.activity.BaseHomeTabActivity;
import com.pelnono.imbase.ui.activity.BaseHomeTabActivity_MembersInjector;
import com.pelnono.imbase.ui.activity.ChatActivity;
/*OUT*///import com.pelnono.imbase.ui.activity.ChatActivity_MembersInjector;
import com.pelnono.imbase.ui.activity.ChatHistoryAlbumActivity;
import com.pelnono.imbase.ui.activity.ChatHistoryAlbumActivity_MembersInjector;
/*OUT*///import com.pelnono.imbase.ui.activity.ChatSettingNewActivity;
import com.pelnono.imbase.ui.activity.DoorBellActivity;
import com.pelnono.imbase.ui.activity.DoorBellActivity_MembersInjector;
/*OUT*///import com.pelnono.imbase.ui.activity.EditEducationInfoActivity;
/*OUT*///import com.pelnono.imbase.ui.activity.EditEducationInfoActivity_MembersInjector;
import com.pelnono.imbase.ui.activity.MapShareLocationActivity;
import com.pelnono.imbase.ui.activity.MapShareLocationActivity_MembersInjector;
import com.pelnono.imbase.ui.activity.ShowBigMediaActivity;
import com.pelnono.imbase.ui.activity.ShowBigMediaActivity_MembersInjector;
/*OUT*///import com.pelnono.imbase.ui.activity.UnReadMsgActivity;
import com.pelnono.imbase.ui.activity.addressbook.UserCardRemarkNameActivity;
import com.pelnono.imbase.ui.activity.base.BaseSelectFriendActivity;
import com.pelnono.imbase.ui.activity.base.BaseSelectFriendActivity_MembersInjector;
import com.pelnono.imbase.ui.activity.messagegroup.MessageGroupListActivity;
import com.pelnono.imbase.ui.activity.messagegroup.UserSessionListActivity;
/*OUT*///import com.pelnono.imbase.ui.activity.remark.RemarkPicListActivity;
/*OUT*///import com.pelnono.imbase.ui.activity.remark.RemarkPicListActivity_MembersInjector;
/*OUT*///import com.pelnono.imbase.ui.activity.remark.TagListActivity;
/*OUT*///import com.pelnono.imbase.ui.activity.remark.TagListActivity_MembersInjector;
import com.pelnono.imbase.ui.activity.select.ChooseFriendsActivity;
import com.pelnono.imbase.ui.fragment.ChatLogFragment;
import com.pelnono.imbase.ui.fragment.ChatLogFragment_MembersInjector;
import com.pelnono.imdb.db.table.UserRelationshipTable;
import com.pelnono.media.adapter.AlbumBaseAdapter;
import com.pelnono.media.adapter.AlbumPickerAdapter;
import com.pelnono.media.adapter.AlbumPreviewAdapter;
import com.pelnono.media.adapter.GallerySimplePreviewAdapter;
import com.pelnono.media.album.SelectionConfig;
import com.pelnono.media.hilt.AlbumSelectionConfig;
import com.pelnono.media.hilt.MediaModule_ProvideAlbumSelectionConfig$componet_media_releaseFactory;
import com.pelnono.media.hilt.MediaModule_ProvideMediaInfo$componet_media_releaseFactory;
import com.pelnono.media.model.MediaInfo;
import com.pelnono.media.ui.AlbumPickerActivity;
import com.pelnono.media.ui.AlbumPickerActivity_MembersInjector;
import com.pelnono.media.ui.AlbumPreviewActivity;
import com.pelnono.media.ui.AlbumPreviewActivity_MembersInjector;
import com.pelnono.media.ui.AlbumSelectedActivity;
import com.pelnono.media.ui.AlbumSelectedActivity_MembersInjector;
import com.pelnono.media.ui.GallerySimplePreviewActivity;
import com.pelnono.media.ui.GallerySimplePreviewActivity_MembersInjector;
import com.pelnono.media.ui.SeeAllVideoActivity;
import com.pelnono.media.ui.SeeAllVideoActivity_MembersInjector;
import com.pelnono.media.ui.SeeVideoActivity;
import com.pelnono.media.ui.SeeVideoActivity_MembersInjector;
import com.pelnono.media.ui.ShowBigMediaResourceActivity;
import com.pelnono.media.ui.ShowBigMediaResourceActivity_MembersInjector;
import com.pelnono.monitor.activity.ChooseLoginMonitorActivity;
import com.pelnono.monitor.activity.EditTracePeopleActivity;
import com.pelnono.monitor.activity.FullScreenMonitorActivity;
import com.pelnono.monitor.activity.FullScreenMonitorActivityInjector;
import com.pelnono.monitor.activity.FullScreenPlayBackActivity;
import com.pelnono.monitor.activity.FullScreenPlayBackActivityInjector;
import com.pelnono.monitor.activity.HistoryTrackingNewUiActivity;
import com.pelnono.monitor.activity.MonitorRlvPageActivity;
import com.pelnono.monitor.activity.NvrCorrelationCheckActivity;
import com.pelnono.monitor.activity.PlayBackNewActivity;
import com.pelnono.monitor.activity.SelectNvrChannelActivity;
import com.pelnono.monitor.activity.SelectNvrChannelActivityInjector;
import com.pelnono.monitor.activity.StreamMediaListActivity;
import com.pelnono.monitor.activity.StreamMediaListActivityInjector;
/*OUT*///import com.pelnono.monitor.activity.TracePeopleListActivity;
import com.pelnono.monitor.activity.TracePeoplePageListActivity;
import com.pelnono.monitor.activity.TriggerAreaActivity;
import com.pelnono.monitor.activity.TriggerAreaActivityInjector;
import com.pelnono.monitor.activity.VideoProcessAddActivity;
import com.pelnono.monitor.activity.VideoStorageAddActivity;
import com.pelnono.monitor.activity.VideoStorageListActivity;
import com.pelnono.monitor.activity.VideoTimeExportActivity;
import com.pelnono.monitor.activity.WatchEquipListActivity;
import com.pelnono.monitor.activity.VideoStorageListActivityInjector;
import com.pelnono.monitor.activity.VideoTimeExportActivityInjector;
/*OUT*///import com.pelnono.monitor.activity.TracePeopleListActivityInjector;
import com.pelnono.monitor.activity.MonitorRlvPageActivityInjector;
import com.pelnono.monitor.activity.TracePeoplePageListActivityInjector;
import com.pelnono.monitor.activity.PlayBackNewActivityInjector;
import com.pelnono.monitor.activity.WatchEquipListActivityInjector;
import com.pelnono.monitor.activity.ChooseLoginMonitorActivityInjector;
import com.pelnono.monitor.activity.HistoryTrackingNewUiActivityInjector;
import com.pelnono.monitor.adapter.ChooseLoginMonitorAdapter;
import com.pelnono.monitor.adapter.MonitorMenuAdapter;
import com.pelnono.monitor.adapter.PlayBackListAdapter;
import com.pelnono.monitor.adapter.SelectNvrChannelMultiAdapter;
import com.pelnono.monitor.adapter.StreamMediaListAdapter;
import com.pelnono.monitor.adapter.WatchEquipListMultiAdapter;
/*OUT*///import com.pelnono.security.DeviceManageListActivity;
import com.pelnono.setting.AboutActivity;
import com.pelnono.setting.ComplaintAndFeedbackActivity;
/*OUT*///import com.pelnono.setting.ComplaintListActivity;
/*OUT*///import com.pelnono.setting.InfoCollectionActivity;
import com.pelnono.setting.InfoCollectionDetailActivity;
/*OUT*///import com.pelnono.setting.InfoCollectionSelectShowActivity;
/*OUT*///import com.pelnono.setting.SettingsActivity;
/*OUT*///import com.pelnono.setting.SettingsActivityInjector;
import com.pelnono.setting.SystemPermissionDetailActivity;
import com.pelnono.setting.SystemPermissionManageActivity;
import com.pelnono.setting.SystemPermissionDetailActivityInjector;
import com.pelnono.template.ui.CommonDetailActivity;
import com.pelnono.user.adapter.SystemPermissionManageAdapter;
import com.pelnono.user.helper.LanguageHelper;
import com.pelnono.user.helper.QuickLoginHelper;
import com.pelnono.user.ui.BaseLoginActivity;
import com.pelnono.user.ui.BaseLoginActivity_MembersInjector;
import com.pelnono.user.ui.CancellationGuideActivity;
import com.pelnono.user.ui.LoadingActivity;
import com.pelnono.user.ui.LoadingActivity_MembersInjector;
/*OUT*///import com.pelnono.user.ui.SettingAccountActivity;

import com.pelnono.device.api.DeviceMainHomeComponent;

import com.pelnono.device.hilt.AudioHomePageProvider;
import com.pelnono.device.hilt.DeviceActivityModule;
import com.pelnono.device.hilt.DeviceMainHomeProvider;

import com.pelnono.componet_doorban.service.AddCommunityComponent;
import com.pelnono.componet_doorban.service.DelayApplyKeyValidityComponent;
import com.pelnono.componet_doorban.service.IOwnerDoorBan;
import com.pelnono.componet_doorban.service.IWorkOrderCommunity;
import com.pelnono.componet_doorban.service.InviteResidentComponent;
import com.pelnono.componet_doorban.service.OwnerAuthDetailImpl;
import com.pelnono.componet_doorban.service.OwnerKeyCaseComponent;
import com.pelnono.componet_doorban.service.PropertyHomePageComponent;

import com.pelnono.componet_doorban.hilt.AddCommunityProvider;
import com.pelnono.componet_doorban.hilt.DelayApplyKeyValidityTimeProvider;
import com.pelnono.componet_doorban.hilt.DoorBanActivityModule;
import com.pelnono.componet_doorban.hilt.InviteResidentProvider;
import com.pelnono.componet_doorban.hilt.OwnerAuthOrDetailProvider;
import com.pelnono.componet_doorban.hilt.OwnerDoorBanProvider;
import com.pelnono.componet_doorban.hilt.OwnerKeyCaseProvider;
import com.pelnono.componet_doorban.hilt.PropertyHomePageProvider;
import com.pelnono.componet_doorban.hilt.WorkOrderCommunityProvider;

/*OUT*///import com.pelnono.componet_doorban.hilt.BeaconManagerProvider;
/*OUT*///import com.pelnono.componet_doorban.hilt.DoorModule;
/*OUT*///import com.pelnono.componet_doorban.hilt.WildcardRegionProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import com.pelnono.media.hilt.MediaModule;

import com.pelnono.basemoments.hilt.MomentsModule;

import com.pelnono.device.hilt.MonitorModule;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import org.altbeacon.beacon.Region;

import retrofit2.Retrofit;

import securityapi.SecurityComponent;

/*OUT*///import settingapi.SettingApiComponent;

import settingmodule.AgreementApiProvider;
import settingmodule.SecurityProvider;
import settingmodule.SettingActivityModule;
/*OUT*///import settingmodule.SettingApiProvider;

import com.pelnono.user.hilt.QuickLoginHelperProvider;
import com.pelnono.user.hilt.UserActivityModule;
import com.pelnono.user.hilt.UserHelperProvider;
import com.pelnono.user.hilt.UserModule;

/**
 * Root of the graph. It holds every module instance and one cached provider per app-wide binding.
 * Every other component here keeps a reference to it through a singletonC field and reads its
 * providers directly, so the root must outlive all of them.
 */
public final class DaggerChatApp_HiltComponents_SingletonC extends ChatApp_HiltComponents$SingletonC {
  private Provider<Region> wildcardRegionProvider;

  /**
   * Shared by SingletonProviderFactory cases 1 through 6, so every network provider method
   * receives this same module object.
   */
  private final NetworkModule networkModule;

  /**
   * Cached id 1. The cookie jar (id 2) and HttpManager (id 0) both read it, and because of the
   * DoubleCheck wrapper they receive the same persistor object.
   */
  private Provider<SharedPrefsCookiePersistor> sharedPrefsCookiePersistorProvider;

  /**
   * Cached id 2. The same jar goes into the OkHttpClient (id 3) and into HttpManager (id 0), so
   * cookies the client stores are visible through the manager's reference too.
   */
  private Provider<PersistentCookieJar> cookieJarProvider;

  /**
   * The only module with no default. It supplies the Context for the cookie persistor and the
   * Application for the view-model factory.
   */
  private final ApplicationContextModule applicationContextModule;

  /**
   * Cached id 4. In the shown code it is read only by the OkHttpClient factory.
   */
  private Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  /**
   * Cached id 5. It is the second interceptor handed to the OkHttpClient factory.
   */
  private Provider<Interceptor> interceptorProvider;

  /**
   * Cached id 3. Retrofit (id 6) and HttpManager (id 0) both receive this one client, so they
   * share its connection pool and configuration.
   */
  private Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Cached id 6. It is built on top of the shared OkHttpClient.
   */
  private Provider<Retrofit> retrofitProvider;

  /**
   * Cached id 0, the HttpManager at the top of the network graph. The first get on it forces ids 1
   * through 6 to be built as well.
   */
  private Provider<HttpManager> networkServiceProvider;

  /**
   * Cached id 7. The application object, PublishActivity and SelectMomentTypeActivity all receive
   * this one GetUserInfo.
   */
  private Provider<GetUserInfo> getUserInfoProvider;

  /**
   * Cached id 8. In the shown code it is injected only into the application object.
   */
  private Provider<Gson> gsonProvider;

  /**
   * Cached id 9. The application, ChatHomeActivity and BaseHomeTabActivity all receive this same
   * client object.
   */
  private Provider<NettyTcpClient> nettyTcpClientProvider;

  /**
   * Cached id 10. Every moments screen and fragment reads the same ContentModel, so anything
   * stored on it by one screen is seen by the next.
   */
  private Provider<ContentModel> contentModelProvider;

  /**
   * Cached id 11, the most widely shared singleton here. It goes into the monitor, playback,
   * trace, device and door-bell screens, and into every PlayBackListAdapter built by
   * createPlayBackListAdapter.
   */
  private Provider<YHMonitors> yhMonitorsProvider;

  private Provider<org.altbeacon.beacon.BeaconManager> beaconManagerProvider;

  /**
   * Cached id 12. It is read by TracePeoplePageListActivity and ShowBigMediaResourceActivity.
   */
  private Provider<MediaInfo> mediaInfoProvider;

  /**
   * Cached id 13. One list object is handed to every friend-selection screen, so a change one
   * screen makes to the list is visible to the next.
   */
  private Provider<ArrayList<UserRelationshipTable>> blackListProvider;

  /**
   * Cached id 14. In the shown code only GallerySimplePreviewActivity reads it.
   */
  private Provider<AlbumSelectionConfig> albumSelectionConfigProvider;

  /**
   * Typed CommonModule. It backs SingletonProviderFactory ids 7 and 8, the user info and the Gson
   * instance.
   */
  private final CommonModule constantModule;

  /**
   * Backs id 9, the NettyTcpClient.
   */
  private final SocketModule socketModule;

  /**
   * Backs id 10, the ContentModel.
   */
  private final MomentsModule momentsModule;

  /**
   * Backs id 11, the YHMonitors.
   */
  private final MonitorModule monitorModule;

  /**
   * Backs two ids: 12 for MediaInfo and 14 for AlbumSelectionConfig.
   */
  private final MediaModule mediaModule;

  /**
   * Backs id 13, which UserHelperProvider.create turns into the black list.
   */
  private final UserModule userModule;

/*OUT*///  private final DoorModule doorModule;

  private final DaggerChatApp_HiltComponents_SingletonC singletonC = this;

  /**
   * Private, so the only way in is Builder.build. By the time this runs, build has replaced every
   * missing optional module with a default, so none of these parameters is null.
   */
  private DaggerChatApp_HiltComponents_SingletonC(ApplicationContextModule applicationContextModuleParam,
      CommonModule constantModuleParam, /*OUT: DoorModule doorModuleParam,  :OUT*/MediaModule mediaModuleParam,
      MomentsModule momentsModuleParam,  MonitorModule monitorModuleParam,
      NetworkModule networkModuleParam, SocketModule socketModuleParam,
      UserModule userModuleParam) {
    // Assignment order among these fields does not matter. No provider builds anything until its
    // get is called, and that can only happen after the constructor returns.
    this.networkModule = networkModuleParam;
    this.applicationContextModule = applicationContextModuleParam;
    this.constantModule = constantModuleParam;
    this.socketModule = socketModuleParam;
    this.momentsModule = momentsModuleParam;
    this.monitorModule = monitorModuleParam;
    this.mediaModule = mediaModuleParam;
    this.userModule = userModuleParam;
/*OUT*///    this.doorModule = doorModuleParam;
    initialize(applicationContextModuleParam, constantModuleParam, /*OUT: doorModuleParam,  :OUT*/mediaModuleParam, momentsModuleParam,  monitorModuleParam, networkModuleParam, socketModuleParam, userModuleParam);

  }

  /**
   * Wraps each SingletonProviderFactory id in DoubleCheck. The first get builds the object, and
   * every later get, from any thread, returns that same object. Nothing is built here. Line order
   * is also free, because a factory reads other provider fields only when get runs, and by then
   * all fields are assigned.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final ApplicationContextModule applicationContextModuleParam,
      final CommonModule constantModuleParam, /*OUT: final DoorModule doorModuleParam, :OUT*/
      final MediaModule mediaModuleParam, final MomentsModule momentsModuleParam, 
      final MonitorModule monitorModuleParam, final NetworkModule networkModuleParam,
      final SocketModule socketModuleParam, final UserModule userModuleParam) {
    // Ids do not follow line order: the HttpManager (id 0) is wired last, and the OkHttpClient (id
    // 3) after ids 4 and 5. The id only selects a case in SingletonProviderFactory.get.
    this.sharedPrefsCookiePersistorProvider = DoubleCheck.provider(new SingletonProviderFactory<SharedPrefsCookiePersistor>(singletonC, 1));
    // The cookie jar's factory case calls sharedPrefsCookiePersistorProvider.get, which resolves
    // to the cached persistor wrapped just above.
    this.cookieJarProvider = DoubleCheck.provider(new SingletonProviderFactory<PersistentCookieJar>(singletonC, 2));
    // Id 4 has no type label in the switch. Its type is known only from this field, declared with
    // HttpLoggingInterceptor.
    this.httpLoggingInterceptorProvider = DoubleCheck.provider(new SingletonProviderFactory<HttpLoggingInterceptor>(singletonC, 4));
    // A generic Interceptor binding, separate from the logging interceptor above. Both end up in
    // the same OkHttpClient.
    this.interceptorProvider = DoubleCheck.provider(new SingletonProviderFactory<Interceptor>(singletonC, 5));
    // Wired after both interceptors, but that is only for reading order. Case 3 fetches ids 4, 5
    // and 2 lazily when the client is first requested.
    this.okHttpClientProvider = DoubleCheck.provider(new SingletonProviderFactory<OkHttpClient>(singletonC, 3));
    // Retrofit's case reads okHttpClientProvider, so Retrofit can never hold a different client
    // from the one HttpManager receives.
    this.retrofitProvider = DoubleCheck.provider(new SingletonProviderFactory<Retrofit>(singletonC, 6));
    // HttpManager is id 0. Its case reads four other provider fields, all assigned before the
    // constructor returns.
    this.networkServiceProvider = DoubleCheck.provider(new SingletonProviderFactory<HttpManager>(singletonC, 0));
    // One GetUserInfo per root component. The application object and the moments screens share it.
    this.getUserInfoProvider = DoubleCheck.provider(new SingletonProviderFactory<GetUserInfo>(singletonC, 7));
    this.gsonProvider = DoubleCheck.provider(new SingletonProviderFactory<Gson>(singletonC, 8));
    // Built from socketModule on the first get. injectChatApp2 calls that get, so the client
    // exists from the time the application object is injected.
    this.nettyTcpClientProvider = DoubleCheck.provider(new SingletonProviderFactory<NettyTcpClient>(singletonC, 9));
    // Built once per root. Every ContentModel injection in the fragment and activity components
    // resolves here.
    this.contentModelProvider = DoubleCheck.provider(new SingletonProviderFactory<ContentModel>(singletonC, 10));
    // The YHMonitors singleton. createPlayBackListAdapter and many inject methods call get on this
    // same wrapper.
    this.yhMonitorsProvider = DoubleCheck.provider(new SingletonProviderFactory<YHMonitors>(singletonC, 11));
    // MediaInfo comes from mediaModule, which also backs id 14 two lines below.
    this.mediaInfoProvider = DoubleCheck.provider(new SingletonProviderFactory<MediaInfo>(singletonC, 12));
    // The generic type is ArrayList<UserRelationshipTable>. Case 13 obtains it from
    // UserHelperProvider instead of a module factory class.
    this.blackListProvider = DoubleCheck.provider(new SingletonProviderFactory<ArrayList<UserRelationshipTable>>(singletonC, 13));
    // Built from mediaModule like id 12, but it is a separate binding with its own cache.
    this.albumSelectionConfigProvider = DoubleCheck.provider(new SingletonProviderFactory<AlbumSelectionConfig>(singletonC, 14));
    this.beaconManagerProvider = DoubleCheck.provider(new SingletonProviderFactory<org.altbeacon.beacon.BeaconManager>(singletonC, 15));
    this.wildcardRegionProvider = DoubleCheck.provider(new SingletonProviderFactory<Region>(singletonC, 16));
  }

  /**
   * Entry point for the application object. It forwards to injectChatApp2, which sets the fields.
   */
  @Override
  public void injectChatApp(ChatApp chatApp) {
    injectChatApp2(chatApp);
  }

  /**
   * Returns no values, so no module contributes a setting for this Hilt flag and its default
   * applies.
   */
  @Override
  public Set<Boolean> getDisableFragmentGetContextFix() {
    return Collections.<Boolean>emptySet();
  }

  /**
   * Each call returns a new builder, and each build from it makes a new ActivityRetainedCImpl with
   * its own lifecycle. The caller decides how long each one is kept.
   */
  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedCBuilder(singletonC);
  }

  /**
   * Returns a fresh builder. The caller must pass a Service before build, or build throws.
   */
  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceCBuilder(singletonC);
  }

  /**
   * Sets four fields: three through BaseAppInjector and one through ChatAppMembersInjector. For
   * example, on a cold root the first get on networkServiceProvider builds ids 1, 2, 4, 5, 3 and
   * 6, then id 0. Ids 7, 8 and 9 follow, so ten singletons exist once this returns.
   */
  private ChatApp injectChatApp2(ChatApp instance) {
    // This get builds the whole network stack on first use. Later gets anywhere in the app return
    // the same HttpManager without rebuilding anything.
    BaseAppInjector.injectNetworkService(instance, networkServiceProvider.get());
    BaseAppInjector.injectGetUserInfo(instance, getUserInfoProvider.get());
    BaseAppInjector.injectGson(instance, gsonProvider.get());
    // The one field specific to ChatApp. The client is the same object later given to
    // ChatHomeActivity and BaseHomeTabActivity.
    ChatAppMembersInjector.injectNettyTcpClient(instance, nettyTcpClientProvider.get());
    return instance;
  }

  /**
   * The only way to obtain a root component, since its constructor is private. Each call starts
   * from an empty builder.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects module instances before the root is made. Each setter rejects null at once with a
   * NullPointerException, so a bad argument fails where it is passed, not later inside build.
   */
  public static final class Builder {
    /**
     * The one module with no default. build refuses to proceed while this is null.
     */
    private ApplicationContextModule applicationContextModule;

    private NetworkModule networkModule;

    private CommonModule constantModule;

    private SocketModule socketModule;

    private MomentsModule momentsModule;

    private MonitorModule monitorModule;

    private MediaModule mediaModule;

    private UserModule userModule;

/*OUT*///    private DoorModule doorModule;

    private Builder() {
    }

    /**
     * Calling a setter twice keeps the last module passed. Each setter returns the builder so
     * calls can be chained.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * @deprecated The module instance is not used by the component; it is only checked for null.
     */
    @Deprecated
    public Builder hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule(
        HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule fragmentGetContextFixModule) {
      Preconditions.checkNotNull(fragmentGetContextFixModule);
      return this;
    }

    /**
     * Optional. Passing a module here replaces the default NetworkModule that build would
     * otherwise create for ids 1 to 6.
     */
    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * Optional. It replaces the default CommonModule behind ids 7 and 8.
     */
    public Builder constantModule(CommonModule constantModule) {
      this.constantModule = Preconditions.checkNotNull(constantModule);
      return this;
    }

    /**
     * Optional. It replaces the default SocketModule behind id 9.
     */
    public Builder socketModule(SocketModule socketModule) {
      this.socketModule = Preconditions.checkNotNull(socketModule);
      return this;
    }

    /**
     * Optional. It replaces the default MomentsModule behind id 10.
     */
    public Builder momentsModule(MomentsModule momentsModule) {
      this.momentsModule = Preconditions.checkNotNull(momentsModule);
      return this;
    }

    /**
     * Optional. It replaces the default MonitorModule behind id 11.
     */
    public Builder monitorModule(MonitorModule monitorModule) {
      this.monitorModule = Preconditions.checkNotNull(monitorModule);
      return this;
    }

    /**
     * Optional. It replaces the default MediaModule behind ids 12 and 14.
     */
    public Builder mediaModule(MediaModule mediaModule) {
      this.mediaModule = Preconditions.checkNotNull(mediaModule);
      return this;
    }

    /**
     * Optional. It replaces the default UserModule behind id 13.
     */
    public Builder userModule(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

/*OUT*///    public Builder doorModule(DoorModule doorModule) {
/*OUT*///      this.doorModule = Preconditions.checkNotNull(doorModule);
/*OUT*///      return this;
/*OUT*///    }

    public ChatApp_HiltComponents$SingletonC build() {
      // Throws if applicationContextModule was never set, the only input build requires. Calling
      // build twice on one builder gives two roots with separate caches, but the module objects in
      // this builder are shared between them.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // Each optional module falls back to a no-argument instance. A builder given only the
      // context module therefore still yields a complete graph.
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (constantModule == null) {
        this.constantModule = new CommonModule();
      }
      if (socketModule == null) {
        this.socketModule = new SocketModule();
      }
      if (momentsModule == null) {
        this.momentsModule = new MomentsModule();
      }
      if (monitorModule == null) {
        this.monitorModule = new MonitorModule();
      }
      if (mediaModule == null) {
        this.mediaModule = new MediaModule();
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
/*OUT*///      if (doorModule == null) {
/*OUT*///        this.doorModule = new DoorModule();
/*OUT*///      }
      return new DaggerChatApp_HiltComponents_SingletonC(applicationContextModule, constantModule, /*OUT: doorModule,  :OUT*/mediaModule, momentsModule,  monitorModule, networkModule, socketModule, userModule);
    }
  }

  /**
   * Needs no Android object, so its build has no precondition. It only hands the root to the new
   * retained component.
   */
  private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    private final DaggerChatApp_HiltComponents_SingletonC singletonC;

    private ActivityRetainedCBuilder(DaggerChatApp_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    /**
     * Every build makes a separate retained component with its own lifecycle provider.
     */
    @Override
    public ChatApp_HiltComponents$ActivityRetainedC build() {
      return new ActivityRetainedCImpl(singletonC);
    }
  }

  /**
   * Builds the service component. The Service is mandatory: the setter rejects null, and build
   * rejects a builder whose setter was never called.
   */
  private static final class ServiceCBuilder implements ServiceComponentBuilder {
    private final DaggerChatApp_HiltComponents_SingletonC singletonC;

    private Service service;

    private ServiceCBuilder(DaggerChatApp_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      // Rejects null immediately. Calling it again replaces the stored service.
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public ChatApp_HiltComponents$ServiceC build() {
      // Throws if service() was never called, so a ServiceCImpl is never made without a service.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonC, service);
    }
  }

  /**
   * Builder for views attached under a fragment. It is reached from
   * FragmentCImpl.viewWithFragmentComponentBuilder and requires a View before build.
   */
  private static final class ViewWithFragmentCBuilder implements ViewWithFragmentComponentBuilder {
    private final DaggerChatApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private ViewWithFragmentCBuilder(DaggerChatApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    /**
     * Set by view() and checked in build. It stays null until view() is called.
     */
    private View view;

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      // Rejects null at once, so build's check below only fails when view() was never called at
      // all.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ChatApp_HiltComponents$ViewWithFragmentC build() {
      // Throws if view() was never called.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl();
    }
  }

  /** No view with a fragment parent has injected members, so this component holds nothing. */
  private static final class ViewWithFragmentCImpl extends ChatApp_HiltComponents$ViewWithFragmentC {
  }

  /**
   * Made by ActivityCImpl.fragmentComponentBuilder. Each fragment component is therefore tied to
   * the activity component that made the builder and reads that activity's cached services.
   */
  private static final class FragmentCBuilder implements FragmentComponentBuilder {
    private final DaggerChatApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(DaggerChatApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // Rejects null at once. The stored fragment is passed to FragmentCImpl by build.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public ChatApp_HiltComponents$FragmentC build() {
      // Throws if fragment() was never called, so a fragment component always has a fragment at
      // construction.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      // Passes along the same activity and retained components this builder was made with.
      // Fragments of one activity therefore share that activity's providers.
      return new FragmentCImpl(singletonC, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Builder for views attached directly to an activity. It is made by
   * ActivityCImpl.viewComponentBuilder.
   */
  private static final class ViewCBuilder implements ViewComponentBuilder {
    private final DaggerChatApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private ViewCBuilder(DaggerChatApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }
    private View view;

    @Override
    public ViewCBuilder view(View view) {
      // Rejects null at once.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ChatApp_HiltComponents$ViewC build() {
      // Throws if view() was never called.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl();
    }
  }

  /** No view has injected members, so this component holds nothing. */
  private static final class ViewCImpl extends ChatApp_HiltComponents$ViewC {
  }


  /**
   * Made by ActivityRetainedCImpl.activityComponentBuilder. The activity component it builds keeps
   * that retained component as its parent.
   */
  private static final class ActivityCBuilder implements ActivityComponentBuilder {
    private final DaggerChatApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(DaggerChatApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // Rejects null at once. The activity is passed into ActivityCImpl's initialize.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ChatApp_HiltComponents$ActivityC build() {
      // Throws if activity() was never called.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      // Creates four fresh activity modules per build, so module objects, and the cached services
      // made from them, are never shared between two activity components.
      return new ActivityCImpl(singletonC, activityRetainedCImpl, new UserActivityModule(), new DeviceActivityModule(), new DoorBanActivityModule(), new SettingActivityModule(), activity);
    }
  }

  /**
   * Requires a SavedStateHandle. Both ActivityCImpl.getHiltInternalFactoryFactory and
   * getViewModelComponentBuilder create one of these builders.
   */
  private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    private final DaggerChatApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelCBuilder(DaggerChatApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // Rejects null at once.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ChatApp_HiltComponents$ViewModelC build() {
      // Throws if savedStateHandle() was never called.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      return new ViewModelCImpl(singletonC, activityRetainedCImpl, savedStateHandle);
    }
  }

  /**
   * Per-fragment component. It has no fragment-scoped bindings of its own: it takes
   * activity-scoped services from activityCImpl and singletons from singletonC, and builds
   * adapters fresh on each injection.
   */
  private static final class FragmentCImpl extends ChatApp_HiltComponents$FragmentC {
    private final DaggerChatApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * Self reference passed to child view builders, so a view component under a fragment keeps the
     * full chain of parents.
     */
    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(DaggerChatApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Each public inject method here only forwards to a private method whose name ends in 2, which
     * sets the fields and returns the same instance it was given.
     */
    @Override
    public void injectChatLogFragment(ChatLogFragment chatLogFragment) {
      injectChatLogFragment2(chatLogFragment);
    }

    @Override
    public void injectChatBenchFragment(ChatBenchFragment chatBenchFragment) {
      injectChatBenchFragment2(chatBenchFragment);
    }

    @Override
    public void injectDynamicFragment(DynamicFragment dynamicFragment) {
      injectDynamicFragment2(dynamicFragment);
    }

    @Override
    public void injectMomentsPersonalPageFragment(
        MomentsPersonalPageFragment momentsPersonalPageFragment) {
      injectMomentsPersonalPageFragment2(momentsPersonalPageFragment);
    }

    @Override
    public void injectMomentsSearchFragment(MomentsSearchFragment momentsSearchFragment) {
      injectMomentsSearchFragment2(momentsSearchFragment);
    }

    @Override
    public void injectSessionMemberFragment(SessionMemberFragment sessionMemberFragment) {
      injectSessionMemberFragment2(sessionMemberFragment);
    }

    @Override
    public void injectDeviceMainFragment(DeviceMainFragment deviceMainFragment) {
      injectDeviceMainFragment2(deviceMainFragment);
    }

    @Override
    public void injectPropertyCommunityListFragment(
        PropertyCommunityListFragment propertyCommunityListFragment) {
      injectPropertyCommunityListFragment2(propertyCommunityListFragment);
    }

/*OUT*///    @Override
/*OUT*///    public void injectCommunityKeyCaseFragment(CommunityKeyCaseFragment communityKeyCaseFragment) {
/*OUT*///      injectCommunityKeyCaseFragment2(communityKeyCaseFragment);
/*OUT*///    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Passes this fragment component as the parent, along with the activity and retained
      // components it already holds.
      return new ViewWithFragmentCBuilder(singletonC, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    /**
     * Delegates to the host activity, so a fragment and its activity use the same recipe. The
     * activity rebuilds the factory object on each call.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * All four services come from the host activity's cached providers. This fragment and
     * ChatBenchFragment in the same activity therefore receive identical service objects, while a
     * fragment in another activity gets that activity's own set.
     */
    private ChatLogFragment injectChatLogFragment2(ChatLogFragment instance) {
      ChatLogFragment_MembersInjector.injectIOwnerDoorBan(instance, activityCImpl.ownerDoorBanProvider.get());
      ChatLogFragment_MembersInjector.injectDeviceMainHome(instance, activityCImpl.deviceMainHomeProvider.get());
      ChatLogFragment_MembersInjector.injectAudioMainHome(instance, activityCImpl.audioHomePageProvider.get());
      ChatLogFragment_MembersInjector.injectIWorkOrderCommunity(instance, activityCImpl.workOrderCommunityProvider.get());
      // Only this item view is new per injection. Two ChatLogFragment instances never share one.
      ChatLogFragment_MembersInjector.injectMMsgToolItemView(instance, new MsgLogToolItemView());
      return instance;
    }

    /**
     * Same four activity-scoped services as ChatLogFragment, in a different order. The order has
     * no effect, since each get is independent and returns its cached object. The ChatBenchAdapter
     * is new per injection.
     */
    private ChatBenchFragment injectChatBenchFragment2(ChatBenchFragment instance) {
      com.pelnono.chat.ui.ChatBenchFragmentInjector.injectChatBenchAdapter(instance, new com.pelnono.chat.adapter.ChatBenchAdapter());
      com.pelnono.chat.ui.ChatBenchFragmentInjector.injectIOwnerDoorBan(instance, activityCImpl.ownerDoorBanProvider.get());
      com.pelnono.chat.ui.ChatBenchFragmentInjector.injectDeviceMainHome(instance, activityCImpl.deviceMainHomeProvider.get());
      com.pelnono.chat.ui.ChatBenchFragmentInjector.injectIWorkOrderCommunity(instance, activityCImpl.workOrderCommunityProvider.get());
      com.pelnono.chat.ui.ChatBenchFragmentInjector.injectAudioMainHome(instance, activityCImpl.audioHomePageProvider.get());
      return instance;
    }

    private DynamicFragment injectDynamicFragment2(DynamicFragment instance) {
      // App-wide ContentModel, shared with every other moments screen.
      com.pelnono.basemoments.ui.DynamicFragmentInjector.injectContentModel(instance, singletonC.contentModelProvider.get());
      // New adapter per injection. A recreated fragment gets a fresh adapter but still the same
      // ContentModel.
      com.pelnono.basemoments.ui.DynamicFragmentInjector.injectDynamicAdapter(instance, new DynamicAdapter());
      return instance;
    }

    /**
     * Same pair of values as DynamicFragment: the shared ContentModel and its own new
     * DynamicAdapter.
     */
    private MomentsPersonalPageFragment injectMomentsPersonalPageFragment2(
        MomentsPersonalPageFragment instance) {
      com.pelnono.basemoments.ui.MomentsPersonalPageFragmentInjector.injectContentModel(instance, singletonC.contentModelProvider.get());
      com.pelnono.basemoments.ui.MomentsPersonalPageFragmentInjector.injectDynamicAdapter(instance, new DynamicAdapter());
      return instance;
    }

    /**
     * Same pair again. Three fragment types each hold a separate DynamicAdapter over one
     * ContentModel.
     */
    private MomentsSearchFragment injectMomentsSearchFragment2(MomentsSearchFragment instance) {
      com.pelnono.basemoments.ui.MomentsSearchFragmentInjector.injectContentModel(instance, singletonC.contentModelProvider.get());
      com.pelnono.basemoments.ui.MomentsSearchFragmentInjector.injectDynamicAdapter(instance, new DynamicAdapter());
      return instance;
    }

    /**
     * Shared ContentModel plus a new SessionMemberAdapter per injection.
     */
    private SessionMemberFragment injectSessionMemberFragment2(SessionMemberFragment instance) {
      com.pelnono.basemoments.ui.SessionMemberFragmentInjector.injectContentModel(instance, singletonC.contentModelProvider.get());
      com.pelnono.basemoments.ui.SessionMemberFragmentInjector.injectSessionMemberAdapter(instance, new SessionMemberAdapter());
      return instance;
    }

    /**
     * Two new menu and scene adapters plus the singleton YHMonitors. Only the monitors object is
     * shared with other screens.
     */
    private DeviceMainFragment injectDeviceMainFragment2(DeviceMainFragment instance) {
      com.pelnono.device.activity.DeviceMainFragmentInjector.injectDeviceGroupMenuAdapter(instance, new DeviceGroupMenuAdapter());
      com.pelnono.device.activity.DeviceMainFragmentInjector.injectSceneGroupAdapter(instance, new SceneGroupAdapter());
      com.pelnono.device.activity.DeviceMainFragmentInjector.injectYhMonitors(instance, singletonC.yhMonitorsProvider.get());
      return instance;
    }

    /**
     * Singleton YHMonitors plus a new CommunityAdapter. SwitchCommunityActivity also gets a
     * CommunityAdapter, but as a separate instance.
     */
    private PropertyCommunityListFragment injectPropertyCommunityListFragment2(
        PropertyCommunityListFragment instance) {
      PropertyCommunityListFragmentInjector.injectYhMonitors(instance, singletonC.yhMonitorsProvider.get());
      PropertyCommunityListFragmentInjector.injectCommunityAdapter(instance, new CommunityAdapter());
      return instance;
    }

/*OUT*///    private CommunityKeyCaseFragment injectCommunityKeyCaseFragment2(
/*OUT*///        CommunityKeyCaseFragment instance) {
/*OUT*///      CommunityKeyCaseFragmentInjector.injectRemoteOpenDoorAdapter(instance, new RemoteOpenDoorAdapter());
/*OUT*///      return instance;
/*OUT*///    }
  }

  /**
   * Per-activity component. Its twelve providers, ids 0 to 11 wired in initialize, are each cached
   * for the life of this object, so every fragment built under it shares them. A second activity
   * gets its own set.
   */
  private static final class ActivityCImpl extends ChatApp_HiltComponents$ActivityC {
    private final DaggerChatApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Self reference handed to SwitchingProvider and to child builders, so they reach this
     * component's modules and providers.
     */
    private final ActivityCImpl activityCImpl = this;

    /**
     * Read directly, with no cached provider, by getInstance and by the AgreementActivity and
     * LoadingActivity injections.
     */
    private final UserActivityModule userActivityModule;

    /**
     * Read by SwitchingProvider ids 0 and 1.
     */
    private final DeviceActivityModule deviceActivityModule;

    /**
     * Read by SwitchingProvider ids 2 through 9.
     */
    private final DoorBanActivityModule doorBanActivityModule;

    /**
     * Read by SwitchingProvider ids 10 and 11.
     */
    private final SettingActivityModule settingActivityModule;

    /**
     * Id 0. Given to both chat fragments and PropertyManagerActivity, and returned by
     * getDeviceMainHomeImpl, all as one object per activity.
     */
    private Provider<DeviceMainHomeComponent> deviceMainHomeProvider;

    /**
     * Id 1. Given to both chat fragments and DeviceInstructActivity, and returned by
     * getAudioHomePageImpl.
     */
    private Provider<IAudioHomePage> audioHomePageProvider;

    /**
     * Id 2. Returned by getAddCommunityImpl.
     */
    private Provider<AddCommunityComponent> addCommunityProvider;

    private Provider<DelayApplyKeyValidityComponent> delayApplyKeyValidityProvider;

    private Provider<InviteResidentComponent> inviteResidentProvider;

    private Provider<OwnerAuthDetailImpl> ownerAuthDetailProvider;

    /**
     * Id 6. Given to both chat fragments and returned by getOwnerDoorBanImpl.
     */
    private Provider<IOwnerDoorBan> ownerDoorBanProvider;

    private Provider<OwnerKeyCaseComponent> ownerKeyCaseProvider;

    /**
     * Id 8. Given to both chat fragments and returned by getWorkOrderCommunityImpl.
     */
    private Provider<IWorkOrderCommunity> workOrderCommunityProvider;

    /**
     * Id 9. Returned by getPropertyHomePageImpl.
     */
    private Provider<PropertyHomePageComponent> propertyHomePageProvider;

    /**
     * Id 10. Returned by getAgreementApiImpl.
     */
    private Provider<AgreementApiComponent> agreementApiProvider;

    /**
     * Id 11. Returned by getSecurityImpl.
     */
    private Provider<SecurityComponent> securityProvider;

/*OUT*///    private Provider<SettingApiComponent> settingApiProvider;

    private ActivityCImpl(DaggerChatApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, UserActivityModule userActivityModuleParam,
        DeviceActivityModule deviceActivityModuleParam,
        DoorBanActivityModule doorBanActivityModuleParam,
        SettingActivityModule settingActivityModuleParam, Activity activityParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.userActivityModule = userActivityModuleParam;
      this.deviceActivityModule = deviceActivityModuleParam;
      this.doorBanActivityModule = doorBanActivityModuleParam;
      this.settingActivityModule = settingActivityModuleParam;
      // Runs last, after the module fields are set, so that every SwitchingProvider it creates can
      // read those modules whenever its get is called.
      initialize(userActivityModuleParam, deviceActivityModuleParam, doorBanActivityModuleParam, settingActivityModuleParam, activityParam);

    }

    /**
     * Each SwitchingProvider gets this activity component and an id, and DoubleCheck makes the
     * first get per activity build the object. For example, when two fragments in one activity
     * call ownerDoorBanProvider.get(), OwnerDoorBanProvider.create runs once and both receive its
     * result.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final UserActivityModule userActivityModuleParam,
        final DeviceActivityModule deviceActivityModuleParam,
        final DoorBanActivityModule doorBanActivityModuleParam,
        final SettingActivityModule settingActivityModuleParam, final Activity activityParam) {
      // Ids 0 and 1 read deviceActivityModule; ids 2 to 9 read doorBanActivityModule; ids 10 and
      // 11 read settingActivityModule.
      this.deviceMainHomeProvider = DoubleCheck.provider(new SwitchingProvider<DeviceMainHomeComponent>(singletonC, activityRetainedCImpl, activityCImpl, 0));
      this.audioHomePageProvider = DoubleCheck.provider(new SwitchingProvider<IAudioHomePage>(singletonC, activityRetainedCImpl, activityCImpl, 1));
      this.addCommunityProvider = DoubleCheck.provider(new SwitchingProvider<AddCommunityComponent>(singletonC, activityRetainedCImpl, activityCImpl, 2));
      this.delayApplyKeyValidityProvider = DoubleCheck.provider(new SwitchingProvider<DelayApplyKeyValidityComponent>(singletonC, activityRetainedCImpl, activityCImpl, 3));
      this.inviteResidentProvider = DoubleCheck.provider(new SwitchingProvider<InviteResidentComponent>(singletonC, activityRetainedCImpl, activityCImpl, 4));
      this.ownerAuthDetailProvider = DoubleCheck.provider(new SwitchingProvider<OwnerAuthDetailImpl>(singletonC, activityRetainedCImpl, activityCImpl, 5));
      this.ownerDoorBanProvider = DoubleCheck.provider(new SwitchingProvider<IOwnerDoorBan>(singletonC, activityRetainedCImpl, activityCImpl, 6));
      this.ownerKeyCaseProvider = DoubleCheck.provider(new SwitchingProvider<OwnerKeyCaseComponent>(singletonC, activityRetainedCImpl, activityCImpl, 7));
      this.workOrderCommunityProvider = DoubleCheck.provider(new SwitchingProvider<IWorkOrderCommunity>(singletonC, activityRetainedCImpl, activityCImpl, 8));
      this.propertyHomePageProvider = DoubleCheck.provider(new SwitchingProvider<PropertyHomePageComponent>(singletonC, activityRetainedCImpl, activityCImpl, 9));
      this.agreementApiProvider = DoubleCheck.provider(new SwitchingProvider<AgreementApiComponent>(singletonC, activityRetainedCImpl, activityCImpl, 10));
      this.securityProvider = DoubleCheck.provider(new SwitchingProvider<SecurityComponent>(singletonC, activityRetainedCImpl, activityCImpl, 11));
/*OUT*///      this.settingApiProvider = DoubleCheck.provider(new SwitchingProvider<SettingApiComponent>(singletonC, activityRetainedCImpl, activityCImpl, 12));
    }

    /**
     * New builder per call, parented on this activity component.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonC, activityRetainedCImpl, activityCImpl);
    }

    /**
     * New builder per call. Views built through it get an empty ViewCImpl.
     */
    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonC, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Builds a fresh factory object on each call from three parts: the Application from
     * ApplicationContextModule, an empty key set and a new ViewModelCBuilder. The empty set
     * matches getViewModelKeys and the empty map in ViewModelCImpl.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), Collections.emptySet(), new ViewModelCBuilder(singletonC, activityRetainedCImpl));
    }

    /**
     * New builder per call, parented on the retained component rather than on this activity.
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonC, activityRetainedCImpl);
    }

    /**
     * Empty, in step with ViewModelCImpl.getHiltViewModelMap, which also returns an empty map.
     */
    @Override
    public Set<String> getViewModelKeys() {
      return Collections.emptySet();
    }

    /**
     * Returns the activity-cached instance, the same one already injected into this activity's
     * chat fragments and PropertyManagerActivity.
     */
    @Override
    public DeviceMainHomeComponent getDeviceMainHomeImpl() {
      return deviceMainHomeProvider.get();
    }

    /**
     * Returns the activity-cached id 1 instance. Repeated calls return the same object.
     */
    @Override
    public IAudioHomePage getAudioHomePageImpl() {
      return audioHomePageProvider.get();
    }

/*OUT*///    @Override
/*OUT*///    public DelayApplyKeyValidityComponent getDelayApplyKeyValidityTimeImpl() {
/*OUT*///      return delayApplyKeyValidityProvider.get();
/*OUT*///    }

    @Override
    public AddCommunityComponent getAddCommunityImpl() {
      // Cached per activity like the others. The first call runs AddCommunityProvider.create.
      return addCommunityProvider.get();
    }

/*OUT*///    @Override
/*OUT*///    public InviteResidentComponent getInviteResidentImpl() {
/*OUT*///      return inviteResidentProvider.get();
/*OUT*///    }

/*OUT*///    @Override
/*OUT*///    public OwnerAuthDetailImpl getOwnerAuthOrDetailImpl() {
/*OUT*///      return ownerAuthDetailProvider.get();
/*OUT*///    }

    @Override
    public IOwnerDoorBan getOwnerDoorBanImpl() {
      // Same object as the IOwnerDoorBan field of the chat fragments hosted by this activity.
      return ownerDoorBanProvider.get();
    }

/*OUT*///    @Override
/*OUT*///    public OwnerKeyCaseComponent getOwnerKeyCaseImpl() {
/*OUT*///      return ownerKeyCaseProvider.get();
/*OUT*///    }

    @Override
    public IWorkOrderCommunity getWorkOrderCommunityImpl() {
      // Same object as the IWorkOrderCommunity field of the chat fragments hosted by this
      // activity.
      return workOrderCommunityProvider.get();
    }

    @Override
    public PropertyHomePageComponent getPropertyHomePageImpl() {
      // The first call runs PropertyHomePageProvider.create; later calls reuse that result.
      return propertyHomePageProvider.get();
    }

    @Override
    public AgreementApiComponent getAgreementApiImpl() {
      // Cached id 10, built from settingActivityModule.
      return agreementApiProvider.get();
    }

    @Override
    public SecurityComponent getSecurityImpl() {
      // Cached id 11, built from settingActivityModule.
      return securityProvider.get();
    }

/*OUT*///    @Override
/*OUT*///    public SettingApiComponent getSettingApiImpl() {
/*OUT*///      return settingApiProvider.get();
/*OUT*///    }

    @Override
    public QuickLoginHelper getInstance() {
      // Not cached by this component. Every call, and each AgreementActivity or LoadingActivity
      // injection, runs QuickLoginHelperProvider.create again with this activity's module.
      return QuickLoginHelperProvider.create(userActivityModule);
    }

    /**
     * Like every inject method on this component, it forwards to a private twin that sets the
     * fields and returns the instance.
     */
    @Override
    public void injectMomentsSelectUserActivity(MomentsSelectUserActivity momentsSelectUserActivity) {
      injectMomentsSelectUserActivity2(momentsSelectUserActivity);
    }

    @Override
    public void injectDetailActivity(DetailActivity detailActivity) {
      injectDetailActivity2(detailActivity);
    }

    @Override
    public void injectUserPageActivity(UserPageActivity userPageActivity) {
      injectUserPageActivity2(userPageActivity);
    }

    @Override
    public void injectUserPageDetailActivity(UserPageDetailActivity userPageDetailActivity) {
      injectUserPageDetailActivity2(userPageDetailActivity);
    }

    @Override
    public void injectGalleryPreviewActivity(GalleryPreviewActivity galleryPreviewActivity) {
      injectGalleryPreviewActivity2(galleryPreviewActivity);
    }

    @Override
    public void injectMomentsSessionMembersActivity(
        MomentsSessionMembersActivity momentsSessionMembersActivity) {
      injectMomentsSessionMembersActivity2(momentsSessionMembersActivity);
    }

    @Override
    public void injectPublishActivity(PublishActivity publishActivity) {
      injectPublishActivity2(publishActivity);
    }

    @Override
    public void injectEditLabelsActivity(EditLabelsActivity editLabelsActivity) {
      injectEditLabelsActivity2(editLabelsActivity);
    }

    @Override
    public void injectFloorCommentListActivity(FloorCommentListActivity floorCommentListActivity) {
      injectFloorCommentListActivity2(floorCommentListActivity);
    }

    @Override
    public void injectSelectMomentTypeActivity(SelectMomentTypeActivity selectMomentTypeActivity) {
      injectSelectMomentTypeActivity2(selectMomentTypeActivity);
    }

    /**
     * Sets nothing: the component supplies no fields to this activity. The same holds for every
     * other inject method here with an empty body.
     */
    @Override
    public void injectSelectMomentsActivity(SelectMomentsActivity selectMomentsActivity) {
    }

/*OUT*///    @Override
/*OUT*///    public void injectSelectModuleActivity(SelectModuleActivity selectModuleActivity) {
/*OUT*///      injectSelectModuleActivity2(selectModuleActivity);
/*OUT*///    }

    @Override
    public void injectEditRichTextActivity(EditRichTextActivity editRichTextActivity) {
    }

    @Override
    public void injectMomentSearchActivity(MomentSearchActivity momentSearchActivity) {
    }

    @Override
    public void injectEditSessionActivity(EditSessionActivity editSessionActivity) {
    }

    @Override
    public void injectMomentPersonalPageActivity(
        MomentPersonalPageActivity momentPersonalPageActivity) {
    }

    /**
     * Forwards to injectAgreementActivity2, which supplies a QuickLoginHelper.
     */
    @Override
    public void injectAgreementActivity(AgreementActivity agreementActivity) {
      injectAgreementActivity2(agreementActivity);
    }

/*OUT*///    @Override
/*OUT*///    public void injectSettingsActivity(SettingsActivity settingsActivity) {
/*OUT*///      injectSettingsActivity2(settingsActivity);
/*OUT*///    }

/*OUT*///    @Override
/*OUT*///    public void injectCancellationGuideActivity(CancellationGuideActivity cancellationGuideActivity) {
/*OUT*///    }

/*OUT*///    @Override
/*OUT*///    public void injectAboutActivity(AboutActivity aboutActivity) {
/*OUT*///    }

    @Override
    public void injectComplaintAndFeedbackActivity(
        ComplaintAndFeedbackActivity complaintAndFeedbackActivity) {
    }

/*OUT*///    @Override
/*OUT*///    public void injectComplaintListActivity(ComplaintListActivity complaintListActivity) {
/*OUT*///    }

/*OUT*///    @Override
/*OUT*///    public void injectInfoCollectionActivity(InfoCollectionActivity infoCollectionActivity) {
/*OUT*///    }

    @Override
    public void injectInfoCollectionDetailActivity(
        InfoCollectionDetailActivity infoCollectionDetailActivity) {
    }

/*OUT*///    @Override
/*OUT*///    public void injectInfoCollectionSelectShowActivity(
/*OUT*///        InfoCollectionSelectShowActivity infoCollectionSelectShowActivity) {
/*OUT*///    }

/*OUT*///    @Override
/*OUT*///    public void injectSettingAccountActivity(SettingAccountActivity settingAccountActivity) {
/*OUT*///    }

    @Override
    public void injectCommonDetailActivity(CommonDetailActivity commonDetailActivity) {
    }

/*OUT*///    @Override
/*OUT*///    public void injectCommunityKeyCaseActivity(CommunityKeyCaseActivity communityKeyCaseActivity) {
/*OUT*///    }

    @Override
    public void injectContainerActivity(ContainerActivity containerActivity) {
    }

/*OUT*///    @Override
/*OUT*///    public void injectDeviceManageListActivity(DeviceManageListActivity deviceManageListActivity) {
/*OUT*///    }

    @Override
    public void injectEditFormFormulaActivity(EditFormFormulaActivity editFormFormulaActivity) {
    }

    @Override
    public void injectEditTracePeopleActivity(EditTracePeopleActivity editTracePeopleActivity) {
    }

    /**
     * Forwards to a method that gives the activity its own new SystemPermissionDetailAdapter.
     */
    @Override
    public void injectSystemPermissionDetailActivity(
        SystemPermissionDetailActivity systemPermissionDetailActivity) {
      injectSystemPermissionDetailActivity2(systemPermissionDetailActivity);
    }

    @Override
    public void injectSystemPermissionManageActivity(
        SystemPermissionManageActivity systemPermissionManageActivity) {
      injectSystemPermissionManageActivity2(systemPermissionManageActivity);
    }

    @Override
    public void injectAccessRecordsDetailActivity(
        AccessRecordsDetailActivity accessRecordsDetailActivity) {
      injectAccessRecordsDetailActivity2(accessRecordsDetailActivity);
    }

    @Override
    public void injectAddRepairOrderActivity(AddRepairOrderActivity addRepairOrderActivity) {
      injectAddRepairOrderActivity2(addRepairOrderActivity);
    }

    /**
     * Sets nothing, unlike most screens of this group, which each receive one new adapter.
     */
    @Override
    public void injectAddResidentActivity(AddResidentActivity addResidentActivity) {
    }

    @Override
    public void injectBatchCreateHouseNumActivity(
        BatchCreateHouseNumActivity batchCreateHouseNumActivity) {
      injectBatchCreateHouseNumActivity2(batchCreateHouseNumActivity);
    }

    @Override
    public void injectChargeVariableListActivity(
        ChargeVariableListActivity chargeVariableListActivity) {
      injectChargeVariableListActivity2(chargeVariableListActivity);
    }

    @Override
    public void injectCheckInMethodListActivity(
        CheckInMethodListActivity checkInMethodListActivity) {
      injectCheckInMethodListActivity2(checkInMethodListActivity);
    }

    @Override
    public void injectCheckInPointListActivity(CheckInPointListActivity checkInPointListActivity) {
      injectCheckInPointListActivity2(checkInPointListActivity);
    }

    @Override
    public void injectCheckInPointManagerActivity(
        CheckInPointManagerActivity checkInPointManagerActivity) {
      injectCheckInPointManagerActivity2(checkInPointManagerActivity);
    }

    @Override
    public void injectCheckInRecordActivity(CheckInRecordActivity checkInRecordActivity) {
      injectCheckInRecordActivity2(checkInRecordActivity);
    }

    @Override
    public void injectCheckInRecordDetailActivity(
        CheckInRecordDetailActivity checkInRecordDetailActivity) {
      injectCheckInRecordDetailActivity2(checkInRecordDetailActivity);
    }

    @Override
    public void injectChooseBillUnitListActivity(
        ChooseBillUnitListActivity chooseBillUnitListActivity) {
      injectChooseBillUnitListActivity2(chooseBillUnitListActivity);
    }

    @Override
    public void injectChooseCommunityActivity(ChooseCommunityActivity chooseCommunityActivity) {
      injectChooseCommunityActivity2(chooseCommunityActivity);
    }

    @Override
    public void injectChooseExistCommunityActivity(
        ChooseExistCommunityActivity chooseExistCommunityActivity) {
      injectChooseExistCommunityActivity2(chooseExistCommunityActivity);
    }

    @Override
    public void injectChooseHouseCellActivity(ChooseHouseCellActivity chooseHouseCellActivity) {
      injectChooseHouseCellActivity2(chooseHouseCellActivity);
    }

    @Override
    public void injectChooseHouseNumActivity(ChooseHouseNumActivity chooseHouseNumActivity) {
      injectChooseHouseNumActivity2(chooseHouseNumActivity);
    }

    @Override
    public void injectChooseManageBuildingActivity(
        ChooseManageBuildingActivity chooseManageBuildingActivity) {
      injectChooseManageBuildingActivity2(chooseManageBuildingActivity);
    }

    @Override
    public void injectChooseManageCommunityActivity(
        ChooseManageCommunityActivity chooseManageCommunityActivity) {
      injectChooseManageCommunityActivity2(chooseManageCommunityActivity);
    }

    @Override
    public void injectCommunityAccessManagerActivity(
        CommunityAccessManagerActivity communityAccessManagerActivity) {
      injectCommunityAccessManagerActivity2(communityAccessManagerActivity);
    }

    @Override
    public void injectCommunityKeyManageActivity(
        CommunityKeyManageActivity communityKeyManageActivity) {
      injectCommunityKeyManageActivity2(communityKeyManageActivity);
    }

    @Override
    public void injectCommunityListActivity(CommunityListActivity communityListActivity) {
      injectCommunityListActivity2(communityListActivity);
    }

    @Override
    public void injectCommunityStructureActivity(
        CommunityStructureActivity communityStructureActivity) {
      injectCommunityStructureActivity2(communityStructureActivity);
    }

    @Override
    public void injectDelayApplyKeyExpiredActivity(
        DelayApplyKeyExpiredActivity delayApplyKeyExpiredActivity) {
      injectDelayApplyKeyExpiredActivity2(delayApplyKeyExpiredActivity);
    }

    @Override
    public void injectDeviceGroupManageActivity(DeviceGroupManageActivity deviceGroupManageActivity) {
      injectDeviceGroupManageActivity2(deviceGroupManageActivity);
    }

    @Override
    public void injectDeviceListActivity(DeviceListActivity deviceListActivity) {
      injectDeviceListActivity2(deviceListActivity);
    }

    @Override
    public void injectDeviceModelListActivity(DeviceModelListActivity deviceModelListActivity) {
      injectDeviceModelListActivity2(deviceModelListActivity);
    }

    @Override
    public void injectDeviceNoticeListActivity(DeviceNoticeListActivity deviceNoticeListActivity) {
      injectDeviceNoticeListActivity2(deviceNoticeListActivity);
    }

    @Override
    public void injectEditAccessRuleTimeActivity(
        EditAccessRuleTimeActivity editAccessRuleTimeActivity) {
      injectEditAccessRuleTimeActivity2(editAccessRuleTimeActivity);
    }

    @Override
    public void injectExpireDoorBanCardActivity(
        ExpireDoorBanCardActivity expireDoorBanCardActivity) {
      injectExpireDoorBanCardActivity2(expireDoorBanCardActivity);
    }

    @Override
    public void injectFaceGuardListActivity(FaceGuardListActivity faceGuardListActivity) {
      injectFaceGuardListActivity2(faceGuardListActivity);
    }

    @Override
    public void injectFamilyRecordFaceListActivity(
        FamilyRecordFaceListActivity familyRecordFaceListActivity) {
      injectFamilyRecordFaceListActivity2(familyRecordFaceListActivity);
    }

    @Override
    public void injectFormListActivity(FormListActivity formListActivity) {
      injectFormListActivity2(formListActivity);
    }

    @Override
    public void injectFormulaListActivity(FormulaListActivity formulaListActivity) {
      injectFormulaListActivity2(formulaListActivity);
    }

    @Override
    public void injectGroupCheckInMainActivity(GroupCheckInMainActivity groupCheckInMainActivity) {
      injectGroupCheckInMainActivity2(groupCheckInMainActivity);
    }

    @Override
    public void injectGroupCheckInResultActivity(
        GroupCheckInResultActivity groupCheckInResultActivity) {
      injectGroupCheckInResultActivity2(groupCheckInResultActivity);
    }

    @Override
    public void injectGuardViewTalkActivity(GuardViewTalkActivity guardViewTalkActivity) {
      injectGuardViewTalkActivity2(guardViewTalkActivity);
    }

    @Override
    public void injectIdKeyMainActivity(IdKeyMainActivity idKeyMainActivity) {
      injectIdKeyMainActivity2(idKeyMainActivity);
    }

    @Override
    public void injectLimitAccessMemberActivity(LimitAccessMemberActivity limitAccessMemberActivity) {
      injectLimitAccessMemberActivity2(limitAccessMemberActivity);
    }

    @Override
    public void injectLimitSpecifyCardActivity(LimitSpecifyCardActivity limitSpecifyCardActivity) {
      injectLimitSpecifyCardActivity2(limitSpecifyCardActivity);
    }

    @Override
    public void injectMemberManageActivity(MemberManageActivity memberManageActivity) {
      injectMemberManageActivity2(memberManageActivity);
    }

    @Override
    public void injectMutiUserCameraQueueActivity(
        MutiUserCameraQueueActivity mutiUserCameraQueueActivity) {
      injectMutiUserCameraQueueActivity2(mutiUserCameraQueueActivity);
    }

    @Override
    public void injectNfcWriteCardActivity(NfcWriteCardActivity nfcWriteCardActivity) {
      injectNfcWriteCardActivity2(nfcWriteCardActivity);
    }

    @Override
    public void injectOperateLogActivity(OperateLogActivity operateLogActivity) {
      injectOperateLogActivity2(operateLogActivity);
    }

    /**
     * Forwards to a method that mixes scopes: a new adapter plus an activity-cached service.
     */
    @Override
    public void injectPropertyManagerActivity(PropertyManagerActivity propertyManagerActivity) {
      injectPropertyManagerActivity2(propertyManagerActivity);
    }

    /**
     * Forwards to a method that uses the resident-list base injector instead of one named for this
     * activity.
     */
    @Override
    public void injectPropertyOwnerManagerActivity(
        PropertyOwnerManagerActivity propertyOwnerManagerActivity) {
      injectPropertyOwnerManagerActivity2(propertyOwnerManagerActivity);
    }

    @Override
    public void injectRegisterForOtherActivity(RegisterForOtherActivity registerForOtherActivity) {
      injectRegisterForOtherActivity2(registerForOtherActivity);
    }

    @Override
    public void injectRemoteOpenDoorActivity(RemoteOpenDoorActivity remoteOpenDoorActivity) {
      injectRemoteOpenDoorActivity2(remoteOpenDoorActivity);
    }

    @Override
    public void injectResidentAccessRecordActivity(
        ResidentAccessRecordActivity residentAccessRecordActivity) {
      injectResidentAccessRecordActivity2(residentAccessRecordActivity);
    }

    @Override
    public void injectStaffAccessRecordActivity(StaffAccessRecordActivity staffAccessRecordActivity) {
      injectStaffAccessRecordActivity2(staffAccessRecordActivity);
    }

    @Override
    public void injectStructureSetInLineActivity(
        StructureSetInLineActivity structureSetInLineActivity) {
      injectStructureSetInLineActivity2(structureSetInLineActivity);
    }

    @Override
    public void injectSwitchCommunityActivity(SwitchCommunityActivity switchCommunityActivity) {
      injectSwitchCommunityActivity2(switchCommunityActivity);
    }

    @Override
    public void injectSwitchDataManageCommunityActivity(
        SwitchDataManageCommunityActivity switchDataManageCommunityActivity) {
      injectSwitchDataManageCommunityActivity2(switchDataManageCommunityActivity);
    }

    @Override
    public void injectSystemVariableListActivity(
        SystemVariableListActivity systemVariableListActivity) {
      injectSystemVariableListActivity2(systemVariableListActivity);
    }

    @Override
    public void injectVariableGroupListActivity(
        VariableGroupListActivity variableGroupListActivity) {
      injectVariableGroupListActivity2(variableGroupListActivity);
    }

    @Override
    public void injectVideoIntercomSetActivity(VideoIntercomSetActivity videoIntercomSetActivity) {
      injectVideoIntercomSetActivity2(videoIntercomSetActivity);
    }

    @Override
    public void injectVisitorMemberListActivity(
        VisitorMemberListActivity visitorMemberListActivity) {
      injectVisitorMemberListActivity2(visitorMemberListActivity);
    }

    @Override
    public void injectVisitorRegisterListActivity(
        VisitorRegisterListActivity visitorRegisterListActivity) {
      injectVisitorRegisterListActivity2(visitorRegisterListActivity);
    }

    @Override
    public void injectWorkOrderCommunityActivity(
        WorkOrderCommunityActivity workOrderCommunityActivity) {
      injectWorkOrderCommunityActivity2(workOrderCommunityActivity);
    }

    @Override
    public void injectWriteCardCompleteActivity(WriteCardCompleteActivity writeCardCompleteActivity) {
      injectWriteCardCompleteActivity2(writeCardCompleteActivity);
    }

    /**
     * Forwards to a method whose injector follows the _MembersInjector naming rather than the
     * Injector suffix used by its neighbours.
     */
    @Override
    public void injectSearchBluetoothActivity(SearchBluetoothActivity searchBluetoothActivity) {
      injectSearchBluetoothActivity2(searchBluetoothActivity);
    }

    @Override
    public void injectInternalLineListActivity(InternalLineListActivity internalLineListActivity) {
      injectInternalLineListActivity2(internalLineListActivity);
    }

    @Override
    public void injectChooseInternalLineActivity(
        ChooseInternalLineActivity chooseInternalLineActivity) {
      injectChooseInternalLineActivity2(chooseInternalLineActivity);
    }

    @Override
    public void injectChooseOutgoingIdentityActivity(
        ChooseOutgoingIdentityActivity chooseOutgoingIdentityActivity) {
      injectChooseOutgoingIdentityActivity2(chooseOutgoingIdentityActivity);
    }

    @Override
    public void injectShortNumbListActivity(ShortNumbListActivity shortNumbListActivity) {
      injectShortNumbListActivity2(shortNumbListActivity);
    }

    @Override
    public void injectFavoriteContactsActivity(FavoriteContactsActivity favoriteContactsActivity) {
      injectFavoriteContactsActivity2(favoriteContactsActivity);
    }

    @Override
    public void injectShortNumbExtListActivity(ShortNumbExtListActivity shortNumbExtListActivity) {
      injectShortNumbExtListActivity2(shortNumbExtListActivity);
    }

    @Override
    public void injectDialShortNumbActivity(DialShortNumbActivity dialShortNumbActivity) {
      injectDialShortNumbActivity2(dialShortNumbActivity);
    }

    @Override
    public void injectDialShortNumbRemindActivity(
        DialShortNumbRemindActivity dialShortNumbRemindActivity) {
      injectDialShortNumbRemindActivity2(dialShortNumbRemindActivity);
    }

    @Override
    public void injectDoorBellActivity(DoorBellActivity doorBellActivity) {
      injectDoorBellActivity2(doorBellActivity);
    }

    @Override
    public void injectMapShareLocationActivity(MapShareLocationActivity mapShareLocationActivity) {
      injectMapShareLocationActivity2(mapShareLocationActivity);
    }

    @Override
    public void injectLoadingActivity(LoadingActivity loadingActivity) {
      injectLoadingActivity2(loadingActivity);
    }

    @Override
    public void injectBaseHomeTabActivity(BaseHomeTabActivity baseHomeTabActivity) {
      injectBaseHomeTabActivity2(baseHomeTabActivity);
    }

    /**
     * Uses the fully qualified ChatHomeActivity type, which is not imported.
     */
    @Override
    public void injectChatHomeActivity(com.pelnono.chat.ui.ChatHomeActivity chatHomeActivity) {
      injectChatHomeActivity2(chatHomeActivity);
    }

    @Override
    public void injectMessageGroupListActivity(
        MessageGroupListActivity messageGroupListActivity) {
    }

/*OUT*///    @Override
/*OUT*///    public void injectUnReadMsgActivity(UnReadMsgActivity unReadMsgActivity) {
/*OUT*///    }

    @Override
    public void injectUserSessionListActivity(UserSessionListActivity userSessionListActivity) {
    }

/*OUT*///    @Override
/*OUT*///    public void injectEditEducationInfoActivity(EditEducationInfoActivity editEducationInfoActivity) {
/*OUT*///      injectEditEducationInfoActivity2(editEducationInfoActivity);
/*OUT*///    }

    @Override
    public void injectUserCardRemarkNameActivity(
        UserCardRemarkNameActivity userCardRemarkNameActivity) {
    }

    /**
     * Forwards to injectChatActivity2, which sets no fields.
     */
    @Override
    public void injectChatActivity(ChatActivity chatActivity) {
      injectChatActivity2(chatActivity);
    }

/*OUT*///    @Override
/*OUT*///    public void injectChatSettingNewActivity(ChatSettingNewActivity chatSettingNewActivity) {
/*OUT*///    }

/*OUT*///    @Override
/*OUT*///    public void injectRemarkPicListActivity(RemarkPicListActivity remarkPicListActivity) {
/*OUT*///      injectRemarkPicListActivity2(remarkPicListActivity);
/*OUT*///    }

/*OUT*///    @Override
/*OUT*///    public void injectTagListActivity(TagListActivity tagListActivity) {
/*OUT*///      injectTagListActivity2(tagListActivity);
/*OUT*///    }

    @Override
    public void injectChooseFriendsActivity(ChooseFriendsActivity chooseFriendsActivity) {
      // Forwards to a method that supplies the shared black list through the friend-selection base
      // injector.
      injectChooseFriendsActivity2(chooseFriendsActivity);
    }

    @Override
    public void injectShowBigMediaActivity(ShowBigMediaActivity showBigMediaActivity) {
      injectShowBigMediaActivity2(showBigMediaActivity);
    }

    @Override
    public void injectChooseDeviceGroupActivity(
        ChooseDeviceGroupActivity chooseDeviceGroupActivity) {
      injectChooseDeviceGroupActivity2(chooseDeviceGroupActivity);
    }

    @Override
    public void injectDeviceStatusListActivity(DeviceStatusListActivity deviceStatusListActivity) {
      injectDeviceStatusListActivity2(deviceStatusListActivity);
    }

    @Override
    public void injectEditSceneCardActivity(EditSceneCardActivity editSceneCardActivity) {
      injectEditSceneCardActivity2(editSceneCardActivity);
    }

    @Override
    public void injectSelectSceneAvatarActivity(
        SelectSceneAvatarActivity selectSceneAvatarActivity) {
      injectSelectSceneAvatarActivity2(selectSceneAvatarActivity);
    }

    @Override
    public void injectAddDeviceMainActivity(AddDeviceMainActivity addDeviceMainActivity) {
      injectAddDeviceMainActivity2(addDeviceMainActivity);
    }

    @Override
    public void injectChargePileDetailActivity(ChargePileDetailActivity chargePileDetailActivity) {
      injectChargePileDetailActivity2(chargePileDetailActivity);
    }

    @Override
    public void injectDeviceInstructActivity(DeviceInstructActivity deviceInstructActivity) {
      injectDeviceInstructActivity2(deviceInstructActivity);
    }

    @Override
    public void injectLinkShortNumberActivity(LinkShortNumberActivity linkShortNumberActivity) {
      injectLinkShortNumberActivity2(linkShortNumberActivity);
    }

    @Override
    public void injectWriteChargeCardActivity(WriteChargeCardActivity writeChargeCardActivity) {
      injectWriteChargeCardActivity2(writeChargeCardActivity);
    }

    @Override
    public void injectSelectWiFiActivity(SelectWiFiActivity selectWiFiActivity) {
      injectSelectWiFiActivity2(selectWiFiActivity);
    }

    @Override
    public void injectChooseLoginMonitorActivity(
        ChooseLoginMonitorActivity chooseLoginMonitorActivity) {
      injectChooseLoginMonitorActivity2(chooseLoginMonitorActivity);
    }

    @Override
    public void injectHistoryTrackingNewUiActivity(
        HistoryTrackingNewUiActivity historyTrackingNewUiActivity) {
      injectHistoryTrackingNewUiActivity2(historyTrackingNewUiActivity);
    }

    @Override
    public void injectMonitorRlvPageActivity(MonitorRlvPageActivity monitorRlvPageActivity) {
      injectMonitorRlvPageActivity2(monitorRlvPageActivity);
    }

    @Override
    public void injectNvrCorrelationCheckActivity(
        NvrCorrelationCheckActivity nvrCorrelationCheckActivity) {
    }

    @Override
    public void injectPlayBackNewActivity(PlayBackNewActivity playBackNewActivity) {
      injectPlayBackNewActivity2(playBackNewActivity);
    }

    @Override
    public void injectSelectNvrChannelActivity(SelectNvrChannelActivity selectNvrChannelActivity) {
      injectSelectNvrChannelActivity2(selectNvrChannelActivity);
    }

    @Override
    public void injectStreamMediaListActivity(StreamMediaListActivity streamMediaListActivity) {
      injectStreamMediaListActivity2(streamMediaListActivity);
    }

/*OUT*///    @Override
/*OUT*///    public void injectTracePeopleListActivity(TracePeopleListActivity tracePeopleListActivity) {
/*OUT*///      injectTracePeopleListActivity2(tracePeopleListActivity);
/*OUT*///    }

    @Override
    public void injectTracePeoplePageListActivity(
        TracePeoplePageListActivity tracePeoplePageListActivity) {
      injectTracePeoplePageListActivity2(tracePeoplePageListActivity);
    }

    @Override
    public void injectFullScreenMonitorActivity(FullScreenMonitorActivity fullScreenMonitorActivity) {
      injectFullScreenMonitorActivity2(fullScreenMonitorActivity);
    }

    @Override
    public void injectFullScreenPlayBackActivity(
        FullScreenPlayBackActivity fullScreenPlayBackActivity) {
      injectFullScreenPlayBackActivity2(fullScreenPlayBackActivity);
    }

    @Override
    public void injectVideoStorageAddActivity(VideoStorageAddActivity videoStorageAddActivity) {
    }

    @Override
    public void injectVideoStorageListActivity(VideoStorageListActivity videoStorageListActivity) {
      injectVideoStorageListActivity2(videoStorageListActivity);
    }

    @Override
    public void injectVideoTimeExportActivity(VideoTimeExportActivity videoTimeExportActivity) {
      injectVideoTimeExportActivity2(videoTimeExportActivity);
    }

    @Override
    public void injectTriggerAreaActivity(TriggerAreaActivity triggerAreaActivity) {
      injectTriggerAreaActivity2(triggerAreaActivity);
    }

    @Override
    public void injectWatchEquipListActivity(WatchEquipListActivity watchEquipListActivity) {
      injectWatchEquipListActivity2(watchEquipListActivity);
    }

    @Override
    public void injectVideoProcessAddActivity(VideoProcessAddActivity videoProcessAddActivity) {
    }

    @Override
    public void injectSeeVideoActivity(SeeVideoActivity seeVideoActivity) {
      injectSeeVideoActivity2(seeVideoActivity);
    }

    @Override
    public void injectSeeAllVideoActivity(SeeAllVideoActivity seeAllVideoActivity) {
      injectSeeAllVideoActivity2(seeAllVideoActivity);
    }

    @Override
    public void injectShowBigMediaResourceActivity(
        ShowBigMediaResourceActivity showBigMediaResourceActivity) {
      injectShowBigMediaResourceActivity2(showBigMediaResourceActivity);
    }

    @Override
    public void injectGallerySimplePreviewActivity(
        GallerySimplePreviewActivity gallerySimplePreviewActivity) {
      injectGallerySimplePreviewActivity2(gallerySimplePreviewActivity);
    }

    @Override
    public void injectAlbumPickerActivity(AlbumPickerActivity albumPickerActivity) {
      injectAlbumPickerActivity2(albumPickerActivity);
    }

    @Override
    public void injectAlbumSelectedActivity(AlbumSelectedActivity albumSelectedActivity) {
      injectAlbumSelectedActivity2(albumSelectedActivity);
    }

    @Override
    public void injectAlbumPreviewActivity(AlbumPreviewActivity albumPreviewActivity) {
      injectAlbumPreviewActivity2(albumPreviewActivity);
    }

    @Override
    public void injectChatHistoryAlbumActivity(ChatHistoryAlbumActivity chatHistoryAlbumActivity) {
      injectChatHistoryAlbumActivity2(chatHistoryAlbumActivity);
    }

/*OUT*///    @Override
/*OUT*///    public void injectBaseSelectFriendActivity(BaseSelectFriendActivity baseSelectFriendActivity) {
/*OUT*///      injectBaseSelectFriendActivity2(baseSelectFriendActivity);
/*OUT*///    }

    @Override
    public void injectBaseResidentListActivity(BaseResidentListActivity baseResidentListActivity) {
      // Forwards to a method that supplies a new VisitorMemberAdapter, the same injection
      // PropertyOwnerManagerActivity and VisitorMemberListActivity get.
      injectBaseResidentListActivity2(baseResidentListActivity);
    }

    @Override
    public void injectChargePayTypeActivity(ChargePayTypeActivity chargePayTypeActivity) {
      injectChargePayTypeActivity2(chargePayTypeActivity);
    }

    @Override
    public void injectChargeVariableActivity(ChargeVariableActivity chargeVariableActivity) {
      injectChargeVariableActivity2(chargeVariableActivity);
    }

    @Override
    public void injectBaseHouseNumActivity(BaseHouseNumActivity baseHouseNumActivity) {
      injectBaseHouseNumActivity2(baseHouseNumActivity);
    }

    @Override
    public void injectEditFormulaActivity(EditFormulaActivity editFormulaActivity) {
      injectEditFormulaActivity2(editFormulaActivity);
    }

    @Override
    public void injectBaseLoginActivity(BaseLoginActivity baseLoginActivity) {
      injectBaseLoginActivity2(baseLoginActivity);
    }

    /**
     * New ContactsSelectAdapter per injection and nothing else, so this screen shares no state
     * with others through the component.
     */
    private MomentsSelectUserActivity injectMomentsSelectUserActivity2(
        MomentsSelectUserActivity instance) {
      com.pelnono.basemoments.ui.MomentsSelectUserActivityInjector.injectContactsSelectAdapter(instance, new ContactsSelectAdapter());
      return instance;
    }

    /**
     * Only the shared ContentModel, so edits made here are seen by the other moments screens.
     */
    private DetailActivity injectDetailActivity2(DetailActivity instance) {
      com.pelnono.basemoments.ui.DetailActivityInjector.injectContentModel(instance, singletonC.contentModelProvider.get());
      return instance;
    }

    /**
     * New adapter first, then the shared ContentModel. The order has no effect, because neither
     * value depends on the other.
     */
    private UserPageActivity injectUserPageActivity2(UserPageActivity instance) {
      com.pelnono.basemoments.ui.UserPageActivityInjector.injectUserPageAdapter(instance, new UserPageAdapter());
      com.pelnono.basemoments.ui.UserPageActivityInjector.injectContentModel(instance, singletonC.contentModelProvider.get());
      return instance;
    }

    private UserPageDetailActivity injectUserPageDetailActivity2(UserPageDetailActivity instance) {
      // Shared ContentModel only.
      UserPageDetailActivityInjector.injectContentModel(instance, singletonC.contentModelProvider.get());
      return instance;
    }

    /**
     * New GalleryPreviewAdapter plus the shared ContentModel.
     */
    private GalleryPreviewActivity injectGalleryPreviewActivity2(GalleryPreviewActivity instance) {
      com.pelnono.basemoments.ui.GalleryPreviewActivityInjector.injectGalleryPreviewAdapter(instance, new GalleryPreviewAdapter());
      com.pelnono.basemoments.ui.GalleryPreviewActivityInjector.injectContentModel(instance, singletonC.contentModelProvider.get());
      return instance;
    }

    private MomentsSessionMembersActivity injectMomentsSessionMembersActivity2(
        MomentsSessionMembersActivity instance) {
      // Shared ContentModel only.
      MomentsSessionMembersActivityInjector.injectContentModel(instance, singletonC.contentModelProvider.get());
      return instance;
    }

    /**
     * Two singletons: the ContentModel and the GetUserInfo the application object also holds.
     */
    private PublishActivity injectPublishActivity2(PublishActivity instance) {
      PublishActivityInjector.injectContentModel(instance, singletonC.contentModelProvider.get());
      PublishActivityInjector.injectGetUserInfo(instance, singletonC.getUserInfoProvider.get());
      return instance;
    }

    private EditLabelsActivity injectEditLabelsActivity2(EditLabelsActivity instance) {
      // Shared ContentModel only.
      EditLabelsActivityInjector.injectContentModel(instance, singletonC.contentModelProvider.get());
      return instance;
    }

    private FloorCommentListActivity injectFloorCommentListActivity2(
        FloorCommentListActivity instance) {
      // Shared ContentModel only.
      FloorCommentListActivityInjector.injectContentModel(instance, singletonC.contentModelProvider.get());
      return instance;
    }

    /**
     * New adapter plus two singletons. It is the only moments screen here that receives both the
     * ContentModel and GetUserInfo along with an adapter.
     */
    private SelectMomentTypeActivity injectSelectMomentTypeActivity2(
        SelectMomentTypeActivity instance) {
      SelectMomentTypeActivityInjector.injectMomentTypeAdapter(instance, new MomentTypeAdapter());
      SelectMomentTypeActivityInjector.injectContentModel(instance, singletonC.contentModelProvider.get());
      SelectMomentTypeActivityInjector.injectGetUserInfo(instance, singletonC.getUserInfoProvider.get());
      return instance;
    }

/*OUT*///    private SelectModuleActivity injectSelectModuleActivity2(SelectModuleActivity instance) {
/*OUT*///      SelectModuleActivityInjector.injectDetailAdapter(instance/*OUT: , new DetailAdapter() :OUT*/);
/*OUT*///      SelectModuleActivityInjector.injectContentModel(instance, singletonC.contentModelProvider.get());
/*OUT*///      return instance;
/*OUT*///    }

    private AgreementActivity injectAgreementActivity2(AgreementActivity instance) {
      // Runs create with this activity's UserActivityModule on every injection. The helper is not
      // held in any cached provider.
      AgreementActivityInjector.injectQuickLoginHelper(instance, QuickLoginHelperProvider.create(userActivityModule));
      return instance;
    }

/*OUT*///    private SettingsActivity injectSettingsActivity2(SettingsActivity instance) {
/*OUT*///      SettingsActivityInjector.injectLanguageHelper(instance, new LanguageHelper());
/*OUT*///      return instance;
/*OUT*///    }

    private SystemPermissionDetailActivity injectSystemPermissionDetailActivity2(
        SystemPermissionDetailActivity instance) {
      // The adapter type comes from com.pelnono.adapter, not from the user adapters package used
      // by the manage screen below.
      SystemPermissionDetailActivityInjector.injectSystemPermissionDetailAdapter(instance, new SystemPermissionDetailAdapter());
      return instance;
    }

    private SystemPermissionManageActivity injectSystemPermissionManageActivity2(
        SystemPermissionManageActivity instance) {
      // Fully qualified injector name. It is not imported.
      com.pelnono.setting.SystemPermissionManageActivityInjector.injectSystemPermissionManageAdapter(instance, new SystemPermissionManageAdapter());
      return instance;
    }

    private AccessRecordsDetailActivity injectAccessRecordsDetailActivity2(
        AccessRecordsDetailActivity instance) {
      // New adapter per injection. The same pattern repeats for each door-access screen below.
      com.pelnono.componet_doorban.activity.AccessRecordsDetailActivityInjector.injectAccessRecordsDetailAdapter(instance, new AccessRecordsDetailAdapter());
      return instance;
    }

    private AddRepairOrderActivity injectAddRepairOrderActivity2(AddRepairOrderActivity instance) {
      // New RepairRelateInfoAdapter per injection.
      com.pelnono.componet_doorban.activity.AddRepairOrderActivityInjector.injectRepairRelateInfoAdapter(instance, new RepairRelateInfoAdapter());
      return instance;
    }

    private BatchCreateHouseNumActivity injectBatchCreateHouseNumActivity2(
        BatchCreateHouseNumActivity instance) {
      // New HouseNumAdapter. BaseHouseNumActivity also gets one, as a separate instance.
      com.pelnono.componet_doorban.activity.BatchCreateHouseNumActivityInjector.injectHouseNumAdapter(instance, new HouseNumAdapter());
      return instance;
    }

    private ChargeVariableListActivity injectChargeVariableListActivity2(
        ChargeVariableListActivity instance) {
      // New ChargeVariableListAdapter. EditFormulaActivity receives the same type, as its own
      // instance.
      com.pelnono.componet_doorban.activity.ChargeVariableListActivityInjector.injectChargeVariableListAdapter(instance, new ChargeVariableListAdapter());
      return instance;
    }

    private CheckInMethodListActivity injectCheckInMethodListActivity2(
        CheckInMethodListActivity instance) {
      // New CheckPointMethodAdapter per injection.
      CheckInMethodListActivityInjector.injectCheckPointMethodAdapter(instance, new CheckPointMethodAdapter());
      return instance;
    }

    private CheckInPointListActivity injectCheckInPointListActivity2(
        CheckInPointListActivity instance) {
      // New CheckInPointAdapter per injection.
      CheckInPointListActivityInjector.injectCheckInPointAdapter(instance, new CheckInPointAdapter());
      return instance;
    }

    private CheckInPointManagerActivity injectCheckInPointManagerActivity2(
        CheckInPointManagerActivity instance) {
      // New PropertyMangeAdapter, the same type PropertyManagerActivity receives, as its own
      // instance.
      CheckInPointManagerActivityInjector.injectPropertyMangeAdapter(instance, new PropertyMangeAdapter());
      return instance;
    }

    private CheckInRecordActivity injectCheckInRecordActivity2(CheckInRecordActivity instance) {
      // New CheckInRecordAdapter per injection.
      CheckInRecordActivityInjector.injectCheckInRecordAdapter(instance, new CheckInRecordAdapter());
      return instance;
    }

    private CheckInRecordDetailActivity injectCheckInRecordDetailActivity2(
        CheckInRecordDetailActivity instance) {
      // New CheckInRecordDetailAdapter per injection.
      CheckInRecordDetailActivityInjector.injectCheckInRecordDetailAdapter(instance, new CheckInRecordDetailAdapter());
      return instance;
    }

    private ChooseBillUnitListActivity injectChooseBillUnitListActivity2(
        ChooseBillUnitListActivity instance) {
      // New ChooseBillUnitAdapter per injection.
      ChooseBillUnitListActivityInjector.injectChooseBillUnitAdapter(instance, new ChooseBillUnitAdapter());
      return instance;
    }

    private ChooseCommunityActivity injectChooseCommunityActivity2(
        ChooseCommunityActivity instance) {
      // New ChooseCommunityAdapter per injection.
      ChooseCommunityActivityInjector.injectChooseCommunityAdapter(instance, new ChooseCommunityAdapter());
      return instance;
    }

    private ChooseExistCommunityActivity injectChooseExistCommunityActivity2(
        ChooseExistCommunityActivity instance) {
      // New CommunityExistAdapter per injection.
      ChooseExistCommunityActivityInjector.injectCommunityExistAdapter(instance, new CommunityExistAdapter());
      return instance;
    }

    private ChooseHouseCellActivity injectChooseHouseCellActivity2(
        ChooseHouseCellActivity instance) {
      // New ChooseHouseCellAdapter per injection.
      ChooseHouseCellActivityInjector.injectChooseHouseCellAdapter(instance, new ChooseHouseCellAdapter());
      return instance;
    }

    private ChooseHouseNumActivity injectChooseHouseNumActivity2(ChooseHouseNumActivity instance) {
      // New ChooseHouseNumAdapter per injection.
      ChooseHouseNumActivityInjector.injectChooseHouseNumAdapter(instance, new ChooseHouseNumAdapter());
      return instance;
    }

    private ChooseManageBuildingActivity injectChooseManageBuildingActivity2(
        ChooseManageBuildingActivity instance) {
      // New ChooseManageBuildingAdapter per injection.
      ChooseManageBuildingActivityInjector.injectChooseManageBuildingAdapter(instance, new ChooseManageBuildingAdapter());
      return instance;
    }

    private ChooseManageCommunityActivity injectChooseManageCommunityActivity2(
        ChooseManageCommunityActivity instance) {
      // New ChooseManageCommunityAdapter per injection.
      ChooseManageCommunityActivityInjector.injectChooseManageCommunityAdapter(instance, new ChooseManageCommunityAdapter());
      return instance;
    }

    private CommunityAccessManagerActivity injectCommunityAccessManagerActivity2(
        CommunityAccessManagerActivity instance) {
      // Fully qualified injector name. It is not imported.
      com.pelnono.componet_doorban.activity.CommunityAccessManagerActivityInjector.injectAccessMangeAdapter(instance, new AccessMangeAdapter());
      return instance;
    }

    private CommunityKeyManageActivity injectCommunityKeyManageActivity2(
        CommunityKeyManageActivity instance) {
      // New CommunityKeyManageAdapter per injection.
      CommunityKeyManageActivityInjector.injectCommunityKeyManageAdapter(instance, new CommunityKeyManageAdapter());
      return instance;
    }

    private CommunityListActivity injectCommunityListActivity2(CommunityListActivity instance) {
      // New CommunityListAdapter per injection.
      CommunityListActivityInjector.injectCommunityListAdapter(instance, new CommunityListAdapter());
      return instance;
    }

    private CommunityStructureActivity injectCommunityStructureActivity2(
        CommunityStructureActivity instance) {
      // New CommunityStructureAdapter. StructureSetInLineActivity also gets one, as a separate
      // instance.
      CommunityStructureActivityInjector.injectCommunityStructureAdapter(instance, new CommunityStructureAdapter());
      return instance;
    }

    private DelayApplyKeyExpiredActivity injectDelayApplyKeyExpiredActivity2(
        DelayApplyKeyExpiredActivity instance) {
      // New DelayApplyAdapter per injection.
      DelayApplyKeyExpiredActivityInjector.injectDelayApplyAdapter(instance, new DelayApplyAdapter());
      return instance;
    }

    private DeviceGroupManageActivity injectDeviceGroupManageActivity2(
        DeviceGroupManageActivity instance) {
      // New DeviceGroupManageAdapter per injection.
      DeviceGroupManageActivityInjector.injectDeviceGroupManageAdapter(instance, new DeviceGroupManageAdapter());
      return instance;
    }

    private DeviceListActivity injectDeviceListActivity2(DeviceListActivity instance) {
      // This list screen receives a DoorBanListAdapter.
      DeviceListActivityInjector.injectDoorBanListAdapter(instance, new DoorBanListAdapter());
      return instance;
    }

    private DeviceModelListActivity injectDeviceModelListActivity2(DeviceModelListActivity instance) {
      // The DeviceTypeAdapter here is the imported one from the door-access adapter package, not
      // the device-package class of the same simple name used for AddDeviceMainActivity.
      DeviceModelListActivityInjector.injectDeviceTypeAdapter(instance, new DeviceTypeAdapter());
      return instance;
    }

    private DeviceNoticeListActivity injectDeviceNoticeListActivity2(
        DeviceNoticeListActivity instance) {
      // New DeviceNoticeAdapter per injection.
      DeviceNoticeListActivityInjector.injectDeviceNoticeAdapter(instance, new DeviceNoticeAdapter());
      return instance;
    }

    private EditAccessRuleTimeActivity injectEditAccessRuleTimeActivity2(
        EditAccessRuleTimeActivity instance) {
      // New WeekRepeatRuleAdapter per injection.
      EditAccessRuleTimeActivityInjector.injectWeekRepeatRuleAdapter(instance, new WeekRepeatRuleAdapter());
      return instance;
    }

    private ExpireDoorBanCardActivity injectExpireDoorBanCardActivity2(
        ExpireDoorBanCardActivity instance) {
      // New ExpireDoorBanCardAdapter per injection.
      ExpireDoorBanCardActivityInjector.injectExpireDoorBanCardAdapter(instance, new ExpireDoorBanCardAdapter());
      return instance;
    }

    private FaceGuardListActivity injectFaceGuardListActivity2(FaceGuardListActivity instance) {
      // New FaceGuardAdapter per injection.
      FaceGuardListActivityInjector.injectFaceGuardAdapter(instance, new FaceGuardAdapter());
      return instance;
    }

    private FamilyRecordFaceListActivity injectFamilyRecordFaceListActivity2(
        FamilyRecordFaceListActivity instance) {
      // New FamilyFaceAdapter per injection.
      FamilyRecordFaceListActivityInjector.injectFamilyFaceAdapter(instance, new FamilyFaceAdapter());
      return instance;
    }

    private FormListActivity injectFormListActivity2(FormListActivity instance) {
      // New BillFormAdapter per injection.
      FormListActivityInjector.injectBillFormAdapter(instance, new BillFormAdapter());
      return instance;
    }

    private FormulaListActivity injectFormulaListActivity2(FormulaListActivity instance) {
      // New FormulaListAdapter per injection.
      FormulaListActivityInjector.injectFormulaListAdapter(instance, new FormulaListAdapter());
      return instance;
    }

    private GroupCheckInMainActivity injectGroupCheckInMainActivity2(
        GroupCheckInMainActivity instance) {
      // New GroupCheckRecordAdapter per injection.
      GroupCheckInMainActivityInjector.injectGroupCheckRecordAdapter(instance, new GroupCheckRecordAdapter());
      return instance;
    }

    private GroupCheckInResultActivity injectGroupCheckInResultActivity2(
        GroupCheckInResultActivity instance) {
      // New GroupCheckInResultAdapter per injection.
      GroupCheckInResultActivityInjector.injectGroupCheckInResultAdapter(instance, new GroupCheckInResultAdapter());
      return instance;
    }

    private GuardViewTalkActivity injectGuardViewTalkActivity2(GuardViewTalkActivity instance) {
      // New GuardViewTalkAdapter per injection.
      GuardViewTalkActivityInjector.injectGuardViewTalkAdapter(instance, new GuardViewTalkAdapter());
      return instance;
    }

    private IdKeyMainActivity injectIdKeyMainActivity2(IdKeyMainActivity instance) {
      // New IdKeyUserFaceAdapter. RegisterForOtherActivity receives the same type, as its own
      // instance.
      IdKeyMainActivityInjector.injectIdKeyUserFaceAdapter(instance, new IdKeyUserFaceAdapter());
      return instance;
    }

    private LimitAccessMemberActivity injectLimitAccessMemberActivity2(
        LimitAccessMemberActivity instance) {
      // New LimitAccessMemberAdapter per injection.
      LimitAccessMemberActivityInjector.injectLimitAccessMemberAdapter(instance, new LimitAccessMemberAdapter());
      return instance;
    }

    private LimitSpecifyCardActivity injectLimitSpecifyCardActivity2(
        LimitSpecifyCardActivity instance) {
      // New LimitSpecifyCardAdapter per injection.
      LimitSpecifyCardActivityInjector.injectLimitSpecifyCardAdapter(instance, new LimitSpecifyCardAdapter());
      return instance;
    }

    private MemberManageActivity injectMemberManageActivity2(MemberManageActivity instance) {
      // New MemberManageAdapter per injection.
      MemberManageActivityInjector.injectMemberManageAdapter(instance, new MemberManageAdapter());
      return instance;
    }

    private MutiUserCameraQueueActivity injectMutiUserCameraQueueActivity2(
        MutiUserCameraQueueActivity instance) {
      // New MutiCameraShotAdapter per injection.
      MutiUserCameraQueueActivityInjector.injectMutiCameraShotAdapter(instance, new MutiCameraShotAdapter());
      return instance;
    }

    private NfcWriteCardActivity injectNfcWriteCardActivity2(NfcWriteCardActivity instance) {
      // New NfcWriteCardAdapter. WriteCardCompleteActivity also gets one, as a separate instance.
      NfcWriteCardActivityInjector.injectNfcWriteCardAdapter(instance, new NfcWriteCardAdapter());
      return instance;
    }

    private OperateLogActivity injectOperateLogActivity2(OperateLogActivity instance) {
      // New OperateLogAdapter per injection.
      OperateLogActivityInjector.injectOperateLogAdapter(instance, new OperateLogAdapter());
      return instance;
    }

    /**
     * Mixes scopes: a new adapter plus the activity-cached DeviceMainHomeComponent. The provider
     * is read without an activityCImpl prefix because this method runs on the activity component
     * itself.
     */
    private PropertyManagerActivity injectPropertyManagerActivity2(PropertyManagerActivity instance) {
      PropertyManagerActivityInjector.injectPropertyMangeAdapter(instance, new PropertyMangeAdapter());
      // Same object getDeviceMainHomeImpl returns for this activity component.
      PropertyManagerActivityInjector.injectDeviceMainHome(instance, deviceMainHomeProvider.get());
      return instance;
    }

    /**
     * Injected through the same BaseResidentListActivityInjector call that
     * BaseResidentListActivity and VisitorMemberListActivity use, so all three receive the same
     * kind of field, each with a new adapter.
     */
    private PropertyOwnerManagerActivity injectPropertyOwnerManagerActivity2(
        PropertyOwnerManagerActivity instance) {
      BaseResidentListActivityInjector.injectVisitorMemberAdapter(instance, new VisitorMemberAdapter());
      return instance;
    }

    private RegisterForOtherActivity injectRegisterForOtherActivity2(
        RegisterForOtherActivity instance) {
      // New IdKeyUserFaceAdapter, separate from the one IdKeyMainActivity gets.
      RegisterForOtherActivityInjector.injectIdKeyUserFaceAdapter(instance, new IdKeyUserFaceAdapter());
      return instance;
    }

    private RemoteOpenDoorActivity injectRemoteOpenDoorActivity2(RemoteOpenDoorActivity instance) {
      // New RemoteOpenDoorAdapter per injection.
      RemoteOpenDoorActivityInjector.injectRemoteOpenDoorAdapter(instance, new RemoteOpenDoorAdapter());
      return instance;
    }

    private ResidentAccessRecordActivity injectResidentAccessRecordActivity2(
        ResidentAccessRecordActivity instance) {
      // New ResidentAccessRecordAdapter per injection.
      ResidentAccessRecordActivityInjector.injectResidentAccessRecordAdapter(instance, new ResidentAccessRecordAdapter());
      return instance;
    }

    private StaffAccessRecordActivity injectStaffAccessRecordActivity2(
        StaffAccessRecordActivity instance) {
      // New StaffAccessRecordAdapter per injection.
      StaffAccessRecordActivityInjector.injectStaffAccessRecordAdapter(instance, new StaffAccessRecordAdapter());
      return instance;
    }

    private StructureSetInLineActivity injectStructureSetInLineActivity2(
        StructureSetInLineActivity instance) {
      // Same adapter type as CommunityStructureActivity, but a separate instance.
      StructureSetInLineActivityInjector.injectCommunityStructureAdapter(instance, new CommunityStructureAdapter());
      return instance;
    }

    private SwitchCommunityActivity injectSwitchCommunityActivity2(
        SwitchCommunityActivity instance) {
      // New CommunityAdapter, separate from the one PropertyCommunityListFragment receives.
      SwitchCommunityActivityInjector.injectCommunityAdapter(instance, new CommunityAdapter());
      return instance;
    }

    private SwitchDataManageCommunityActivity injectSwitchDataManageCommunityActivity2(
        SwitchDataManageCommunityActivity instance) {
      // New SwitchDataManageCommunityAdapter per injection.
      SwitchDataManageCommunityActivityInjector.injectSwitchDataManageCommunityAdapter(instance, new SwitchDataManageCommunityAdapter());
      return instance;
    }

    private SystemVariableListActivity injectSystemVariableListActivity2(
        SystemVariableListActivity instance) {
      // New SystemVariableAdapter per injection.
      SystemVariableListActivityInjector.injectSystemVariableAdapter(instance, new SystemVariableAdapter());
      return instance;
    }

    private VariableGroupListActivity injectVariableGroupListActivity2(
        VariableGroupListActivity instance) {
      // New VariableGroupAdapter per injection.
      VariableGroupListActivityInjector.injectVariableGroupAdapter(instance, new VariableGroupAdapter());
      return instance;
    }

    private VideoIntercomSetActivity injectVideoIntercomSetActivity2(
        VideoIntercomSetActivity instance) {
      // New VideoIntercomSetAdapter per injection.
      VideoIntercomSetActivityInjector.injectVideoIntercomSetAdapter(instance, new VideoIntercomSetAdapter());
      return instance;
    }

    private VisitorMemberListActivity injectVisitorMemberListActivity2(
        VisitorMemberListActivity instance) {
      // Uses the resident-list base injector, like PropertyOwnerManagerActivity.
      BaseResidentListActivityInjector.injectVisitorMemberAdapter(instance, new VisitorMemberAdapter());
      return instance;
    }

    private VisitorRegisterListActivity injectVisitorRegisterListActivity2(
        VisitorRegisterListActivity instance) {
      // New VisitorListAdapter per injection.
      VisitorRegisterListActivityInjector.injectVisitorListAdapter(instance, new VisitorListAdapter());
      return instance;
    }

    private WorkOrderCommunityActivity injectWorkOrderCommunityActivity2(
        WorkOrderCommunityActivity instance) {
      // New WorkOrderCommunityAdapter per injection.
      WorkOrderCommunityActivityInjector.injectWorkOrderCommunityAdapter(instance, new WorkOrderCommunityAdapter());
      return instance;
    }

    private WriteCardCompleteActivity injectWriteCardCompleteActivity2(
        WriteCardCompleteActivity instance) {
      // New NfcWriteCardAdapter, separate from the one NfcWriteCardActivity gets.
      WriteCardCompleteActivityInjector.injectNfcWriteCardAdapter(instance, new NfcWriteCardAdapter());
      return instance;
    }

    private SearchBluetoothActivity injectSearchBluetoothActivity2(
        SearchBluetoothActivity instance) {
      // New SearchBlueAdapter per injection.
      SearchBluetoothActivity_MembersInjector.injectSearchBlueAdapter(instance, new SearchBlueAdapter());
      return instance;
    }

    private InternalLineListActivity injectInternalLineListActivity2(
        InternalLineListActivity instance) {
      // New InternalLineListAdapter per injection.
      InternalLineListActivityInjector.injectInternalLineListAdapter(instance, new InternalLineListAdapter());
      return instance;
    }

    private ChooseInternalLineActivity injectChooseInternalLineActivity2(
        ChooseInternalLineActivity instance) {
      // New ChooseInternalLineAdapter per injection.
      ChooseInternalLineActivityInjector.injectChooseInternalLineAdapter(instance, new ChooseInternalLineAdapter());
      return instance;
    }

    private ChooseOutgoingIdentityActivity injectChooseOutgoingIdentityActivity2(
        ChooseOutgoingIdentityActivity instance) {
      // New ChooseOutgoingIdentityAdapter per injection.
      ChooseOutgoingIdentityActivityInjector.injectChooseOutgoingIdentityAdapter(instance, new ChooseOutgoingIdentityAdapter());
      return instance;
    }

    private ShortNumbListActivity injectShortNumbListActivity2(ShortNumbListActivity instance) {
      // New ShortNumbListAdapter per injection.
      ShortNumbListActivityInjector.injectShortNumbListAdapter(instance, new ShortNumbListAdapter());
      return instance;
    }

    private FavoriteContactsActivity injectFavoriteContactsActivity2(
        FavoriteContactsActivity instance) {
      // New FavoriteContactsAdapter per injection.
      FavoriteContactsActivityInjector.injectFavoriteContactsAdapter(instance, new FavoriteContactsAdapter());
      return instance;
    }

    private ShortNumbExtListActivity injectShortNumbExtListActivity2(
        ShortNumbExtListActivity instance) {
      // New ShortNumbExtListAdapter per injection.
      ShortNumbExtListActivityInjector.injectShortNumbExtListAdapter(instance, new ShortNumbExtListAdapter());
      return instance;
    }

    private DialShortNumbActivity injectDialShortNumbActivity2(DialShortNumbActivity instance) {
      // New DialShortNumbAdapter per injection.
      DialShortNumbActivityInjector.injectDialShortNumbAdapter(instance, new DialShortNumbAdapter());
      return instance;
    }

    private DialShortNumbRemindActivity injectDialShortNumbRemindActivity2(
        DialShortNumbRemindActivity instance) {
      // New DialShortNumbRemindAdapter per injection.
      DialShortNumbRemindActivityInjector.injectDialShortNumbRemindAdapter(instance, new DialShortNumbRemindAdapter());
      return instance;
    }

    private DoorBellActivity injectDoorBellActivity2(DoorBellActivity instance) {
      // Only the singleton YHMonitors, the same object the monitor screens receive.
      DoorBellActivity_MembersInjector.injectYhMonitors(instance, singletonC.yhMonitorsProvider.get());
      return instance;
    }

    private MapShareLocationActivity injectMapShareLocationActivity2(
        MapShareLocationActivity instance) {
      // New MapSharingUserListAdapter per injection.
      MapShareLocationActivity_MembersInjector.injectAdapter(instance, new MapSharingUserListAdapter());
      return instance;
    }

    private LoadingActivity injectLoadingActivity2(LoadingActivity instance) {
      // Same uncached pattern as AgreementActivity: create runs again with this activity's
      // UserActivityModule.
      LoadingActivity_MembersInjector.injectQuickLoginHelper(instance, QuickLoginHelperProvider.create(userActivityModule));
      return instance;
    }

    /**
     * The home page gets a new chat list adapter and the singleton IM client.
     */
    private com.pelnono.chat.ui.ChatHomeActivity injectChatHomeActivity2(com.pelnono.chat.ui.ChatHomeActivity instance) {
      // Both fields are set through the injector for BaseHomeActivity, not one named for
      // ChatHomeActivity.
      com.pelnono.imbase.ui.activity.BaseHomeActivity_MembersInjector.injectAdapter(instance, new com.pelnono.imbase.adapter.MsgLogAdapter());
      com.pelnono.imbase.ui.activity.BaseHomeActivity_MembersInjector.injectNettyTcpClient(instance, singletonC.nettyTcpClientProvider.get());
      return instance;
    }

    /**
     * Two singletons and no adapter, so everything this page receives is shared app-wide.
     */
    private BaseHomeTabActivity injectBaseHomeTabActivity2(BaseHomeTabActivity instance) {
      BaseHomeTabActivity_MembersInjector.injectYhMonitors(instance, singletonC.yhMonitorsProvider.get());
      BaseHomeTabActivity_MembersInjector.injectNettyTcpClient(instance, singletonC.nettyTcpClientProvider.get());
      return instance;
    }

/*OUT*///    private EditEducationInfoActivity injectEditEducationInfoActivity2(
/*OUT*///        EditEducationInfoActivity instance) {
/*OUT*///      EditEducationInfoActivity_MembersInjector.injectMMajorAdapter(instance, new EducationMajorAdapter());
/*OUT*///      EditEducationInfoActivity_MembersInjector.injectMClassAdapter(instance, new EducationClassAdapter());
/*OUT*///      return instance;
/*OUT*///    }

    private ChatActivity injectChatActivity2(ChatActivity instance) {
/*OUT*///      ChatActivity_MembersInjector.injectIOwnerDoorBan(instance, ownerDoorBanProvider.get());
/*OUT*///      ChatActivity_MembersInjector.injectIAddCommunity(instance, addCommunityProvider.get());
      return instance;
    }

/*OUT*///    private RemarkPicListActivity injectRemarkPicListActivity2(RemarkPicListActivity instance) {
/*OUT*///      RemarkPicListActivity_MembersInjector.injectAdapter(instance/*OUT: , new RemarkPicAdapter() :OUT*/);
/*OUT*///      return instance;
/*OUT*///    }

/*OUT*///    private TagListActivity injectTagListActivity2(TagListActivity instance) {
/*OUT*///      TagListActivity_MembersInjector.injectAdapter(instance, new TagAdapter());
/*OUT*///      return instance;
/*OUT*///    }

    private ChooseFriendsActivity injectChooseFriendsActivity2(ChooseFriendsActivity instance) {
      // The black list goes through the friend-selection base injector. Every screen injected this
      // way receives the one list object cached as id 13.
      BaseSelectFriendActivity_MembersInjector.injectBalckList(instance, singletonC.blackListProvider.get());
      return instance;
    }

    /**
     * Only a pager adapter is supplied. It is an AlbumPreviewAdapter, the same type the album
     * preview, video and big-media resource screens get, each as its own instance.
     */
    private ShowBigMediaActivity injectShowBigMediaActivity2(ShowBigMediaActivity instance) {
/*OUT*///      ShowBigMediaResourceActivity_MembersInjector.injectMediaInfo(instance, singletonC.mediaInfoProvider.get());
      ShowBigMediaActivity_MembersInjector.injectPagerAdapter(instance, new AlbumPreviewAdapter());
      return instance;
    }

    private ChooseDeviceGroupActivity injectChooseDeviceGroupActivity2(
        ChooseDeviceGroupActivity instance) {
      // New ChooseDeviceGroupAdapter per injection.
      ChooseDeviceGroupActivityInjector.injectChooseDeviceGroupAdapter(instance, new ChooseDeviceGroupAdapter());
      return instance;
    }

    private DeviceStatusListActivity injectDeviceStatusListActivity2(
        DeviceStatusListActivity instance) {
      // New DeviceGroupMenuAdapter. DeviceMainFragment receives the same type, as its own
      // instance.
      DeviceStatusListActivityInjector.injectDeviceGroupMenuAdapter(instance, new DeviceGroupMenuAdapter());
      return instance;
    }

    private EditSceneCardActivity injectEditSceneCardActivity2(EditSceneCardActivity instance) {
      // New SceneFlowAdapter per injection.
      EditSceneCardActivityInjector.injectSceneFlowAdapter(instance, new SceneFlowAdapter());
      return instance;
    }

    private SelectSceneAvatarActivity injectSelectSceneAvatarActivity2(
        SelectSceneAvatarActivity instance) {
      // New SelectSceneAvatarAdapter per injection.
      SelectSceneAvatarActivityInjector.injectSelectSceneAvatarAdapter(instance, new SelectSceneAvatarAdapter());
      return instance;
    }

    private AddDeviceMainActivity injectAddDeviceMainActivity2(AddDeviceMainActivity instance) {
      // Fully qualified because the imported DeviceTypeAdapter is the door-access class. This line
      // uses the device-package class of the same simple name.
      AddDeviceMainActivityInjector.injectDeviceTypeAdapter(instance, new com.pelnono.device.adapter.DeviceTypeAdapter());
      // New DeviceModelAdapter per injection.
      AddDeviceMainActivityInjector.injectDeviceModelAdapter(instance, new DeviceModelAdapter());
      // New SearchDeviceTypeAdapter per injection. All three adapters of this screen are
      // independent.
      AddDeviceMainActivityInjector.injectSearchDeviceTypeAdapter(instance, new SearchDeviceTypeAdapter());
      return instance;
    }

    private ChargePileDetailActivity injectChargePileDetailActivity2(
        ChargePileDetailActivity instance) {
      // New ChargeDetailPortAdapter per injection.
      ChargePileDetailActivityInjector.injectChargeDetailPortAdapter(instance, new ChargeDetailPortAdapter());
      return instance;
    }

    private DeviceInstructActivity injectDeviceInstructActivity2(DeviceInstructActivity instance) {
      // Activity-cached audio service, the same object getAudioHomePageImpl returns for this
      // activity component.
      DeviceInstructActivityInjector.injectAudioHomePage(instance, audioHomePageProvider.get());
      return instance;
    }

    private LinkShortNumberActivity injectLinkShortNumberActivity2(
        LinkShortNumberActivity instance) {
      // New LinkShortNumberAdapter per injection.
      LinkShortNumberActivityInjector.injectLinkShortNumberAdapter(instance, new LinkShortNumberAdapter());
      return instance;
    }

    private WriteChargeCardActivity injectWriteChargeCardActivity2(
        WriteChargeCardActivity instance) {
      // New WriteChargeAdapter per injection.
      WriteChargeCardActivityInjector.injectWriteChargeAdapter(instance, new WriteChargeAdapter());
      return instance;
    }

    private SelectWiFiActivity injectSelectWiFiActivity2(SelectWiFiActivity instance) {
      // New SelectWiFiAdapter per injection.
      SelectWiFiActivityInjector.injectSelectWiFiAdapter(instance, new SelectWiFiAdapter());
      return instance;
    }

    private ChooseLoginMonitorActivity injectChooseLoginMonitorActivity2(
        ChooseLoginMonitorActivity instance) {
      // New ChooseLoginMonitorAdapter per injection.
      ChooseLoginMonitorActivityInjector.injectChooseLoginMonitorAdapter(instance, new ChooseLoginMonitorAdapter());
      return instance;
    }

    private HistoryTrackingNewUiActivity injectHistoryTrackingNewUiActivity2(
        HistoryTrackingNewUiActivity instance) {
      // The adapter is built first, and its construction already calls get on the monitors
      // provider. The injectYhMonitors call two lines below therefore receives that same cached
      // object, so adapter and activity share one YHMonitors.
      HistoryTrackingNewUiActivityInjector.injectPlayBackListAdapter(instance, createPlayBackListAdapter());
      // New MonitorMenuAdapter, independent of the playback adapter above.
      HistoryTrackingNewUiActivityInjector.injectMonitorMenuAdapter(instance, new MonitorMenuAdapter());
      HistoryTrackingNewUiActivityInjector.injectYhMonitors(instance, singletonC.yhMonitorsProvider.get());
      return instance;
    }

    private MonitorRlvPageActivity injectMonitorRlvPageActivity2(MonitorRlvPageActivity instance) {
      // Singleton monitors plus a new menu adapter.
      MonitorRlvPageActivityInjector.injectYhMonitors(instance, singletonC.yhMonitorsProvider.get());
      MonitorRlvPageActivityInjector.injectMonitorMenuAdapter(instance, new MonitorMenuAdapter());
      return instance;
    }

    private PlayBackNewActivity injectPlayBackNewActivity2(PlayBackNewActivity instance) {
      // Monitors first, then the playback adapter. The order makes no difference: both reads
      // return the one cached YHMonitors.
      PlayBackNewActivityInjector.injectYhMonitors(instance, singletonC.yhMonitorsProvider.get());
      PlayBackNewActivityInjector.injectPlayBackListAdapter(instance, createPlayBackListAdapter());
      PlayBackNewActivityInjector.injectMonitorMenuAdapter(instance, new MonitorMenuAdapter());
      return instance;
    }

    private SelectNvrChannelActivity injectSelectNvrChannelActivity2(
        SelectNvrChannelActivity instance) {
      // New SelectNvrChannelMultiAdapter per injection.
      SelectNvrChannelActivityInjector.injectAdapter(instance, new SelectNvrChannelMultiAdapter());
      return instance;
    }

    private StreamMediaListActivity injectStreamMediaListActivity2(
        StreamMediaListActivity instance) {
      // New StreamMediaListAdapter per injection.
      StreamMediaListActivityInjector.injectStreamMediaListAdapter(instance, new StreamMediaListAdapter());
      return instance;
    }

/*OUT*///    private TracePeopleListActivity injectTracePeopleListActivity2(
/*OUT*///        TracePeopleListActivity instance) {
/*OUT*///      TracePeopleListActivityInjector.injectYhMonitors(instance, singletonC.yhMonitorsProvider.get());
/*OUT*///      TracePeopleListActivityInjector.injectMediaInfo(instance, singletonC.mediaInfoProvider.get());
/*OUT*///      return instance;
/*OUT*///    }

    private TracePeoplePageListActivity injectTracePeoplePageListActivity2(
        TracePeoplePageListActivity instance) {
      // Singleton YHMonitors, shared with the other monitor screens.
      TracePeoplePageListActivityInjector.injectYhMonitors(instance, singletonC.yhMonitorsProvider.get());
      // Singleton MediaInfo, the same object ShowBigMediaResourceActivity receives.
      TracePeoplePageListActivityInjector.injectMediaInfo(instance, singletonC.mediaInfoProvider.get());
      return instance;
    }

    private FullScreenMonitorActivity injectFullScreenMonitorActivity2(
        FullScreenMonitorActivity instance) {
      // New menu adapter plus the singleton monitors.
      FullScreenMonitorActivityInjector.injectMonitorMenuAdapter(instance, new MonitorMenuAdapter());
      FullScreenMonitorActivityInjector.injectYhMonitors(instance, singletonC.yhMonitorsProvider.get());
      return instance;
    }

    private FullScreenPlayBackActivity injectFullScreenPlayBackActivity2(
        FullScreenPlayBackActivity instance) {
      // Same pair as the full-screen monitor, in the opposite order. The result is the same.
      FullScreenPlayBackActivityInjector.injectYhMonitors(instance, singletonC.yhMonitorsProvider.get());
      FullScreenPlayBackActivityInjector.injectMonitorMenuAdapter(instance, new MonitorMenuAdapter());
      return instance;
    }

    private VideoStorageListActivity injectVideoStorageListActivity2(
        VideoStorageListActivity instance) {
      // Singleton monitors, followed by an injector call that takes only the instance and no value
      // from this component.
      VideoStorageListActivityInjector.injectYhMonitors(instance, singletonC.yhMonitorsProvider.get());
      VideoStorageListActivityInjector.inject(instance);
      return instance;
    }

    private VideoTimeExportActivity injectVideoTimeExportActivity2(VideoTimeExportActivity instance) {
      // One injector call that takes only the instance; no value from this component is passed.
      VideoTimeExportActivityInjector.inject(instance);
      return instance;
    }

    private TriggerAreaActivity injectTriggerAreaActivity2(TriggerAreaActivity instance) {
      // Only the singleton YHMonitors.
      TriggerAreaActivityInjector.injectYhMonitors(instance, singletonC.yhMonitorsProvider.get());
      return instance;
    }

    private WatchEquipListActivity injectWatchEquipListActivity2(WatchEquipListActivity instance) {
      WatchEquipListActivityInjector.injectYhMonitors(instance, singletonC.yhMonitorsProvider.get());
      // New WatchEquipListMultiAdapter per injection.
      WatchEquipListActivityInjector.injectWatchEquipListMultiAdapter(instance, new WatchEquipListMultiAdapter());
      return instance;
    }

    private SeeVideoActivity injectSeeVideoActivity2(SeeVideoActivity instance) {
      // New AlbumPreviewAdapter per injection.
      SeeVideoActivity_MembersInjector.injectAdapter(instance, new AlbumPreviewAdapter());
      // The selection config comes from SelectionConfig.Companion.getInstance(), not from
      // albumSelectionConfigProvider, which only GallerySimplePreviewActivity reads.
      SeeVideoActivity_MembersInjector.injectAlbumSelectionConfig(instance, SelectionConfig.Companion.getInstance());
      return instance;
    }

    private SeeAllVideoActivity injectSeeAllVideoActivity2(SeeAllVideoActivity instance) {
      // New AlbumBaseAdapter. AlbumSelectedActivity gets the same type, as its own instance.
      SeeAllVideoActivity_MembersInjector.injectAdapter(instance, new AlbumBaseAdapter());
      return instance;
    }

    private ShowBigMediaResourceActivity injectShowBigMediaResourceActivity2(
        ShowBigMediaResourceActivity instance) {
      // Singleton MediaInfo, shared with TracePeoplePageListActivity.
      ShowBigMediaResourceActivity_MembersInjector.injectMediaInfo(instance, singletonC.mediaInfoProvider.get());
      // New AlbumPreviewAdapter per injection.
      ShowBigMediaResourceActivity_MembersInjector.injectPagerAdapter(instance, new AlbumPreviewAdapter());
      return instance;
    }

    private GallerySimplePreviewActivity injectGallerySimplePreviewActivity2(
        GallerySimplePreviewActivity instance) {
      // New GallerySimplePreviewAdapter per injection.
      GallerySimplePreviewActivity_MembersInjector.injectAdapter(instance, new GallerySimplePreviewAdapter());
      // The one screen that takes the AlbumSelectionConfig cached as id 14.
      GallerySimplePreviewActivity_MembersInjector.injectAlbumSelectionConfig(instance, singletonC.albumSelectionConfigProvider.get());
      return instance;
    }

    private AlbumPickerActivity injectAlbumPickerActivity2(AlbumPickerActivity instance) {
      // New AlbumPickerAdapter per injection.
      AlbumPickerActivity_MembersInjector.injectAdapter(instance, new AlbumPickerAdapter());
      return instance;
    }

    private AlbumSelectedActivity injectAlbumSelectedActivity2(AlbumSelectedActivity instance) {
      // New AlbumBaseAdapter, separate from the one SeeAllVideoActivity gets.
      AlbumSelectedActivity_MembersInjector.injectAdapter(instance, new AlbumBaseAdapter());
      return instance;
    }

    private AlbumPreviewActivity injectAlbumPreviewActivity2(AlbumPreviewActivity instance) {
      // New AlbumPreviewAdapter per injection.
      AlbumPreviewActivity_MembersInjector.injectAdapter(instance, new AlbumPreviewAdapter());
      // Same config source as SeeVideoActivity: the companion accessor, not the cached id 14.
      AlbumPreviewActivity_MembersInjector.injectAlbumSelectionConfig(instance, SelectionConfig.Companion.getInstance());
      return instance;
    }

    private ChatHistoryAlbumActivity injectChatHistoryAlbumActivity2(
        ChatHistoryAlbumActivity instance) {
      // New ChatHistoryAlbumAdapter per injection.
      ChatHistoryAlbumActivity_MembersInjector.injectHistoryAlbumAdapter(instance, new ChatHistoryAlbumAdapter());
      return instance;
    }

    private BaseSelectFriendActivity injectBaseSelectFriendActivity2(
        BaseSelectFriendActivity instance) {
      BaseSelectFriendActivity_MembersInjector.injectBalckList(instance, singletonC.blackListProvider.get());
      return instance;
    }

    private BaseResidentListActivity injectBaseResidentListActivity2(
        BaseResidentListActivity instance) {
      // Same injector call used for PropertyOwnerManagerActivity and VisitorMemberListActivity.
      BaseResidentListActivityInjector.injectVisitorMemberAdapter(instance, new VisitorMemberAdapter());
      return instance;
    }

    private ChargePayTypeActivity injectChargePayTypeActivity2(ChargePayTypeActivity instance) {
      // New HouseChargeStateAdapter per injection.
      ChargePayTypeActivityInjector.injectHouseChargeStateAdapter(instance, new HouseChargeStateAdapter());
      return instance;
    }

    private ChargeVariableActivity injectChargeVariableActivity2(ChargeVariableActivity instance) {
      // Four separate adapters, each new per injection. None depends on another, so their order is
      // free.
      ChargeVariableActivityInjector.injectPeriodTimeChargeAdapter(instance, new PeriodTimeChargeAdapter());
      ChargeVariableActivityInjector.injectTimeStepChargeAdapter(instance, new TimeStepChargeAdapter());
      ChargeVariableActivityInjector.injectChargeAmountAdapter(instance, new ChargeAmountAdapter());
      ChargeVariableActivityInjector.injectChargeMonthChangeAdapter(instance, new ChargeMonthChangeAdapter());
      return instance;
    }

    private BaseHouseNumActivity injectBaseHouseNumActivity2(BaseHouseNumActivity instance) {
      // Fully qualified injector name. It is not imported.
      com.pelnono.componet_doorban.activity.base.BaseHouseNumActivityInjector.injectHouseNumAdapter(instance, new HouseNumAdapter());
      return instance;
    }

    private BaseLoginActivity injectBaseLoginActivity2(BaseLoginActivity instance) {
      // LanguageHelper is constructed directly on each injection, so every login screen has its
      // own helper.
      BaseLoginActivity_MembersInjector.injectLanguageHelper(instance, new LanguageHelper());
      return instance;
    }

    private EditFormulaActivity injectEditFormulaActivity2(EditFormulaActivity instance) {
      // Same adapter type as ChargeVariableListActivity, but a separate instance.
      EditFormulaActivityInjector.injectChargeVariableListAdapter(instance, new ChargeVariableListAdapter());
      return instance;
    }

    /**
     * Constructor injection rather than field injection: the adapter takes the singleton
     * YHMonitors as its argument. Both playback screens call this, and each call makes a new
     * adapter bound to the same monitors object.
     */
    private PlayBackListAdapter createPlayBackListAdapter() {
      return new PlayBackListAdapter(singletonC.yhMonitorsProvider.get());
    }

    /**
     * Maps an id to one provider method so that many bindings share one class. It reads modules
     * through activityCImpl when get runs, not at construction.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final DaggerChatApp_HiltComponents_SingletonC singletonC;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      /**
       * Fixed at construction. It must match a case in get; otherwise get throws an AssertionError
       * carrying the id.
       */
      private final int id;

      SwitchingProvider(DaggerChatApp_HiltComponents_SingletonC singletonC,
          ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, int id) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // No caching here: every call runs the provider method again. Caching comes only from the
        // DoubleCheck wrapper placed around each instance in initialize.
        switch (id) {
          case 0:
          // Builds the device main-home service from this activity's DeviceActivityModule.
          return (T) DeviceMainHomeProvider.provideDeviceMainHome(activityCImpl.deviceActivityModule);

          case 1:
          // Same module as case 0, but a different provider method and result type.
          return (T) AudioHomePageProvider.provideAudioHomePage(activityCImpl.deviceActivityModule);

          case 2:
          // Cases 2 through 9 all read doorBanActivityModule, each through its own provider class.
          return (T) AddCommunityProvider.create(activityCImpl.doorBanActivityModule);

          case 3:
          // Delay-apply service from the door-access module.
          return (T) DelayApplyKeyValidityTimeProvider.create(activityCImpl.doorBanActivityModule);

          case 4:
          // Invite-resident service from the door-access module.
          return (T) InviteResidentProvider.create(activityCImpl.doorBanActivityModule);

          case 5:
          // Owner auth or detail service from the door-access module.
          return (T) OwnerAuthOrDetailProvider.create(activityCImpl.doorBanActivityModule);

          case 6:
          // The IOwnerDoorBan the chat fragments receive comes from here, once per activity.
          return (T) OwnerDoorBanProvider.create(activityCImpl.doorBanActivityModule);

          case 7:
          // Owner key-case service from the door-access module.
          return (T) OwnerKeyCaseProvider.create(activityCImpl.doorBanActivityModule);

          case 8:
          // The IWorkOrderCommunity the chat fragments receive comes from here.
          return (T) WorkOrderCommunityProvider.create(activityCImpl.doorBanActivityModule);

          case 9:
          // Property home-page service from the door-access module.
          return (T) PropertyHomePageProvider.create(activityCImpl.doorBanActivityModule);

          case 10:
          // Cases 10 and 11 read settingActivityModule.
          return (T) AgreementApiProvider.create(activityCImpl.settingActivityModule);

          case 11:
          // Security service from the setting module.
          return (T) SecurityProvider.create(activityCImpl.settingActivityModule);

          case 12:
/*OUT*///          return (T) SettingApiProvider.create(activityCImpl.settingActivityModule);

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Component for a Service. Its one injection target here is IBeaConService.
   */
  private static final class ServiceCImpl extends ChatApp_HiltComponents$ServiceC {
    private final DaggerChatApp_HiltComponents_SingletonC singletonC;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(DaggerChatApp_HiltComponents_SingletonC singletonC, Service serviceParam) {
      this.singletonC = singletonC;


    }

    @Override
    public void injectIBeaConService(IBeaConService iBeaConService) {
      injectIBeaConService2(iBeaConService);
    }

    private IBeaConService injectIBeaConService2(IBeaConService instance) {
/*OUT*///      BeaconServiceInjector.injectBeaconManager(instance, singletonC.beaconManagerProvider.get());
/*OUT*///      BeaconServiceInjector.injectWildcardRegion(instance, singletonC.wildcardRegionProvider.get());
      return instance;
    }
  }

  /**
   * One per SavedStateHandle, made by ViewModelCBuilder. Its view-model map is empty, so no view
   * model is built through it.
   */
  private static final class ViewModelCImpl extends ChatApp_HiltComponents$ViewModelC {
    private final DaggerChatApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    private ViewModelCImpl(DaggerChatApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      return Collections.<String, Provider<ViewModel>>emptyMap();
    }
  }

  /**
   * Sits between the root and the activity components. Its only binding is the
   * ActivityRetainedLifecycle, cached once per retained component, and every activity component it
   * builds keeps it as parent.
   */
  private static final class ActivityRetainedCImpl extends ChatApp_HiltComponents$ActivityRetainedC {
    private final DaggerChatApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> activityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(DaggerChatApp_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;


      // Called after singletonC is set. The SwitchingProvider it creates keeps both references for
      // later use.
      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // DoubleCheck makes repeated getActivityRetainedLifecycle calls return one lifecycle object
      // for this retained component.
      this.activityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonC, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // New builder per call. Every activity component built from it shares this retained
      // component and its lifecycle.
      return new ActivityCBuilder(singletonC, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // Returns the same lifecycle object on every call for this retained component.
      return activityRetainedLifecycleProvider.get();
    }

    /**
     * Single-binding switch: 0 is the only id get accepts.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final DaggerChatApp_HiltComponents_SingletonC singletonC;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(DaggerChatApp_HiltComponents_SingletonC singletonC,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0:
          // Creates a fresh lifecycle on each call. The DoubleCheck around this provider is what
          // limits it to one per retained component.
          return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Root-scope counterpart of the activity SwitchingProvider. The id picks the binding, and
   * dependencies are pulled from the root's cached providers, so one get here can trigger gets on
   * several other singletons.
   */
  private static final class SingletonProviderFactory<T> implements Provider<T> {
    private final DaggerChatApp_HiltComponents_SingletonC singletonC;

    /**
     * Fixed at construction. An id with no case makes get throw an AssertionError carrying the id.
     */
    private final int id;

    SingletonProviderFactory(DaggerChatApp_HiltComponents_SingletonC singletonC, int id) {
      this.singletonC = singletonC;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      // Builds a new object on every call. Only the DoubleCheck wrapper from the root's initialize
      // makes the result a singleton, so two raw calls on one factory would produce two objects.
      switch (id) {
        case 0: // com.pelnono.base.hilt.NetworkService
        // Reads four cached providers in argument order. The persistor passed first is the same
        // object the cookie jar in the second argument was built with.
        return (T) new HttpManager(singletonC.sharedPrefsCookiePersistorProvider.get(), singletonC.cookieJarProvider.get(), singletonC.okHttpClientProvider.get(), singletonC.retrofitProvider.get());

        case 1: // com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
        // Needs the application Context. It is taken straight from ApplicationContextModule on
        // each build, not from a cached provider.
        return (T) NetworkModule_ProvideSharedPrefsCookiePersistor$lib_base_releaseFactory.provideSharedPrefsCookiePersistor$lib_base_release(singletonC.networkModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule));

        case 2: // com.franmontiel.persistentcookiejar.PersistentCookieJar
        // Builds the jar on the cached persistor, so the jar and HttpManager hold one persistor
        // between them.
        return (T) NetworkModule_ProvidePersistentCookieJar$lib_base_releaseFactory.providePersistentCookieJar$lib_base_release(singletonC.networkModule, singletonC.sharedPrefsCookiePersistorProvider.get());

        case 3: // okhttp3.OkHttpClient
        // Reads both interceptor providers and the cookie jar. On a cold root this builds ids 4,
        // 5, 1 and 2 before the client itself.
        return (T) NetworkModule_ProvideOkHttpClient$lib_base_releaseFactory.provideOkHttpClient$lib_base_release(singletonC.networkModule, singletonC.httpLoggingInterceptorProvider.get(), singletonC.interceptorProvider.get(), singletonC.cookieJarProvider.get());

        // This case has no type label. Its type is HttpLoggingInterceptor, as declared for
        // httpLoggingInterceptorProvider.
        case 4:
        // Takes only the module and no other binding, so it can be built first in any order.
        return (T) NetworkModule_ProvideHttpLoggingInterceptor$lib_base_releaseFactory.provideHttpLoggingInterceptor$lib_base_release(singletonC.networkModule);

        case 5: // okhttp3.Interceptor
        // Takes only the module.
        return (T) NetworkModule_ProvideInterceptor$lib_base_releaseFactory.provideInterceptor$lib_base_release(singletonC.networkModule);

        case 6: // retrofit2.Retrofit
        // Depends only on the OkHttpClient. On a cold root a get here builds ids 4, 5, 1, 2 and 3
        // before id 6.
        return (T) NetworkModule_ProvideRetrofit$lib_base_releaseFactory.provideRetrofit$lib_base_release(singletonC.networkModule, singletonC.okHttpClientProvider.get());

        case 7: // com.pelnono.base.model.GetUserInfo
        // Takes only the constant module. The result is shared by the application and two moments
        // screens.
        return (T) ConstantModule_ProvideGetUserInfo$lib_base_releaseFactory.provideGetUserInfo$lib_base_release(singletonC.constantModule);

        case 8: // com.google.gson.Gson
        // Takes only the constant module.
        return (T) ConstantModule_ProvideGson$lib_base_releaseFactory.provideGson$lib_base_release(singletonC.constantModule);

        case 9: // com.pelnono.im.netty.NettyTcpClient
        // Takes only the socket module. The result is the TCP client shared by the application and
        // both home pages.
        return (T) SocketModule_ProvideNettyTcpClient$lib_socket_releaseFactory.provideNettyTcpClient$lib_socket_release(singletonC.socketModule);

        case 10: // com.pelnono.basemoments.db.table.ContentModel
        // Takes only the moments module.
        return (T) MomentsModule_ProvideContentModel$componet_moments_releaseFactory.provideContentModel$componet_moments_release(singletonC.momentsModule);

        case 11: // com.pelnono.device.model.YHMonitors
        // Takes only the monitor module. The result is the YHMonitors every monitor screen and
        // playback adapter receives.
        return (T) MonitorModule_ProvideYHMonitors$componet_device_releaseFactory.provideYHMonitors$componet_device_release(singletonC.monitorModule);

        case 12: // com.pelnono.media.model.MediaInfo
        // Takes only the media module.
        return (T) MediaModule_ProvideMediaInfo$componet_media_releaseFactory.provideMediaInfo$componet_media_release(singletonC.mediaModule);

        case 13: // java.util.ArrayList<com.pelnono.imdb.db.table.UserRelationshipTable>
        // The black list comes from UserHelperProvider.create on userModule rather than from a
        // module factory class. The DoubleCheck wrapper makes the resulting list one shared
        // object.
        return (T) UserHelperProvider.create(singletonC.userModule);

        case 14: // com.pelnono.media.hilt.AlbumSelectionConfig
        // Takes only the media module, like case 12, but it is cached separately.
        return (T) MediaModule_ProvideAlbumSelectionConfig$componet_media_releaseFactory.provideAlbumSelectionConfig$componet_media_release(singletonC.mediaModule);

        // This case has no type label. Its type is org.altbeacon.beacon.BeaconManager, as declared for
        // beaconManagerProvider. Like case 1, it needs the application context.
        case 15:
/*OUT*///        return (T) BeaconManagerProvider.create(singletonC.doorModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule));

        case 16: // org.altbeacon.beacon.Region
/*OUT*///        return (T) WildcardRegionProvider.create(singletonC.doorModule);

        default: throw new AssertionError(id);
      }
    }
  }
}
