/*
 * Lists the user's business entries, filtered by businessType, and lets the user edit or delete
 * one or, in selection mode, pick one. Entries come from the injected syncUserInfo while its sync
 * state is on, and otherwise from userInfo. refreshData filters them into myList, attaches a
 * VisitCardConfig to each and hands myList to the adapter. In sync state a deletion only edits
 * syncUserInfo in memory; otherwise it asks for confirmation, calls UserApi and saves the trimmed
 * userInfo to preferences.
 */
package com.pelnono.hugou.presenter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelnono.http.entity.CommonEntity;
import com.pelnono.http.impl.api.UserApi;
import com.pelnono.http.impl.base.CommonCallback;
import com.pelnono.hugou.R;
import com.pelnono.hugou.callback.ConfirmCallback;
import com.pelnono.hugou.callback.ResultCallback;
import com.pelnono.hugou.callback.ActionCallback;
import com.pelnono.hugou.model.entity.AddUserBusiness;
import com.pelnono.hugou.model.entity.BottomActionItemModel;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.entity.VisitCardConfig;
import com.pelnono.imbase.model.param.RoleConfig;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.adapter.PersonalBusinessAdapter;
import com.pelnono.hugou.presenter.other.delegate.PersonalBusinessActDelegate;
import com.pelnono.hugou.utils.PreferenceUtils;
import com.pelnono.hugou.utils.ToastUtils;
import com.pelnono.hugou.utils.UserUpdateManager;
import com.pelnono.hugou.widget.dialog.BottomActionDialog;
import com.pelnono.hugou.widget.dialog.ConfirmDialog;
import com.pelnono.thirdlib.recyclerview.adapter.MultiItemTypeAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 个人对应的从业经历
 */

public class PersonalBusinessActivity extends BaseActivity<PersonalBusinessActDelegate> {

    /**
     * These are intent extra keys. DATA carries a serialized VisitCardConfig list in and a config
     * list back in onActivityResult.
     */
    public static final String TYPE = "business_type";
    public static final String FROM_TYPE = "from";
    public static final String DATA = "data";
    private PersonalBusinessAdapter businessAdapter;
    /**
     * list holds every entry of the current source. myList holds only the entries that pass the
     * businessType filter and is what the adapter gets, so adapter positions index into it.
     */
    private List<AddUserBusiness> list = new ArrayList<>();
    private List<AddUserBusiness> myList = new ArrayList<>();
    /**
     * getIntentData replaces this with the DATA extra, which is null when the caller passed none;
     * getConfig handles that.
     */
    private List<VisitCardConfig> visitCardConfigs = new ArrayList<>();

    /**
     * Any value other than 2 matches entries by their work status. 2 is selection mode: it shows
     * every entry, and a tap picks the entry instead of opening the menu.
     */
    private int businessType = 0;
    /**
     * This is -1 when the extra is absent.
     */
    private int from = -1;

    GetUserInfo userInfo;
    RoleConfig roleConfig;
    GetUserInfo syncUserInfo;

    @Override
    protected void setupComponent() {
        super.setupComponent();
        getChildViewComponent().inject(this);
    }

    public static void startActivity(Context context, int businessType) {
        Intent intent = new Intent(context, PersonalBusinessActivity.class);
        intent.putExtra(TYPE, businessType);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, int businessType, int from) {
        Intent intent = new Intent(context, PersonalBusinessActivity.class);
        intent.putExtra(TYPE, businessType);
        intent.putExtra(FROM_TYPE, from);
        context.startActivity(intent);
    }

    /**
     * Here from doubles as the request code. The list must be Serializable, such as an ArrayList;
     * any other list fails the cast.
     */
    public static void startActivity(Activity activity, int businessType, int from, List<VisitCardConfig> configs) {
        Intent intent = new Intent(activity, PersonalBusinessActivity.class);
        intent.putExtra(TYPE, businessType);
        intent.putExtra(FROM_TYPE, from);
        intent.putExtra(DATA, (Serializable) configs);
        activity.startActivityForResult(intent, from);
    }

    @Override
    protected Class<PersonalBusinessActDelegate> getDelegateClass() {
        return PersonalBusinessActDelegate.class;
    }


    @Override
    protected void getIntentData() {
        super.getIntentData();
        businessType = getIntent().getIntExtra(TYPE, 0);
        from = getIntent().getIntExtra(FROM_TYPE, -1);
        visitCardConfigs = (List<VisitCardConfig>) getIntent().getSerializableExtra(DATA);
    }

    @Override
    protected void initValue() {
        super.initValue();

    }




    @Override
    protected void initView() {
        super.initView();
        setTitle(getPageTitle());
        viewDelegate.setBackText(preTitle);
        viewDelegate.showLeftAndTitle(getPageTitle());
        //初始化列表
        businessAdapter = new PersonalBusinessAdapter(viewDelegate.getActivity(), R.layout.item_personal_business, (from != -1 && from != 53));
        businessAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener<AddUserBusiness>() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, final AddUserBusiness info, int position) {
                // In selection mode a tap writes the entry into roleConfig and closes the screen.
                // If roleConfig is null, the tap does nothing.
                if (businessType == 2) {//选择
                    if (roleConfig != null) {
                        roleConfig.setBusinessName(info.getName());
                        roleConfig.setBusinessId(info.getId());
                        finish();
                    }
                } else {
                    showMenus(info);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, AddUserBusiness info, int position) {
                return false;
            }
        });
        viewDelegate.setAdapter(businessAdapter);
        viewDelegate.setBtnShow(from == -1 || from == 53);
    }

    private void showMenus(final AddUserBusiness business) {
        List<BottomActionItemModel> bottomActionItemModels = new ArrayList<>();
        bottomActionItemModels.add(new BottomActionItemModel(getString(R.string.edit), 1, 0));//编辑
        bottomActionItemModels.add(new BottomActionItemModel(getString(R.string.delete), 2, 1));
        BottomActionDialog actionDialog = new BottomActionDialog(viewDelegate.getActivity(), getString(R.string.operate), bottomActionItemModels, new ActionCallback() {
            @Override
            public void callBack(int type) {
                switch (type) {
                    case 1://编辑
                        PersonalBusinessAddActivity.startActivity(viewDelegate.getActivity(), businessType, business);
                        break;
                    case 2://删除
                        // syncUserInfo must be non-null here and in refreshData, because
                        // isSyncState is called on it without a check.
                        if (syncUserInfo.isSyncState()) {
                            delBusinessBySycn(business.getId());
                        } else {
                            delBusiness(business.getId());
                        }
                        break;
                }
            }
        });
        actionDialog.show(getWindow().getDecorView());
    }

    /**
     * 同步后按id删除企业
     *
     * @param id 企业id
     */
    private void delBusinessBySycn(long id) {
        // Removes only the first entry whose id matches, with no confirmation and no server call.
        // If no id matches, the list is set back unchanged and the view still refreshes.
        List<AddUserBusiness> userBusinesss = syncUserInfo.getUserBusinesss();
        //按索引删除
        for (int i = 0; i < userBusinesss.size(); i++) {
            if (userBusinesss.get(i).getId() == id) {
                userBusinesss.remove(i);
                break;
            }
        }
        //重新设置
        syncUserInfo.setUserBusinesss(userBusinesss);
        refreshData();
    }

    private void delBusiness(final long id) {
        ConfirmDialog confirmDialog = new ConfirmDialog(viewDelegate.getActivity(),
                getResources().getString(R.string.pop_title_normal), getString(R.string.del_enterprise_tip), new ConfirmCallback() {
            @Override
            public void callBack() {
                // The local list is trimmed only after the server reports success. When isSuccess
                // is false, the message is routed through onError and shown as an error toast.
                UserApi.getInstance().deleteUserBusiness(id, new CommonCallback<CommonEntity>() {
                    @Override
                    public void onSuccess(CommonEntity userBusinesss, String s) {
                        if (userBusinesss.isSuccess()) {
                            List<AddUserBusiness> list = userInfo.getUserBusinesss();
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).getId() == id) {
                                    list.remove(i);
                                    userInfo.setUserBusinesss(list);
                                    PreferenceUtils.saveUserInfo(userInfo);
                                    refreshData();
                                    break;
                                }
                            }
                            // The success toast appears even when no local entry had that id.
                            ToastUtils.show(R.string.success_del);
                        } else {
                            onError(userBusinesss.getMessage());
                        }
                    }

                    @Override
                    public void onError(String errMsg) {
                        ToastUtils.showError(errMsg);
                    }
                });

            }
        });
        confirmDialog.show(getWindow().getDecorView());
    }

    /**
     * Example: businessType 0 gives business_working, 2 gives business_all, and 1 or any other
     * value keeps the business_worked default.
     */
    private int getPageTitle() {
        int pageTitle = R.string.business_worked;
        switch (businessType) {
            case 0:
                pageTitle = R.string.business_working;
                break;
            case 2:
                pageTitle = R.string.business_all;
                break;
        }
        return pageTitle;
    }

    @Override
    protected void getData() {
        super.getData();
        list = new ArrayList<>();
        myList = new ArrayList<>();
        refreshData();
    }

    private void refreshData() {
        myList.clear();
        // When sync state is off and userInfo is null, list keeps its previous contents, so the
        // filter runs again over the last source.
        if (syncUserInfo.isSyncState()) {
            list = syncUserInfo.getUserBusinesss();
        } else {
            if (userInfo != null) {
                if (userInfo.getUserBusinesss() != null) {
                    list = userInfo.getUserBusinesss();
                } else {
                    list = new ArrayList<>();
                }
            }
        }
        for (AddUserBusiness info : list) {
            // Example: with businessType 1, an entry whose work status is 0 is skipped, while
            // businessType 2 keeps it. Each refresh replaces the config on every kept entry.
            if (info.getWorkStatus() == businessType || businessType == 2) {
                info.setConfig(getConfig(info));
                myList.add(info);
            }
        }
        // businessAdapter is created in initView, so this relies on initView having run before
        // getData or onResume.
        businessAdapter.setDatas(myList);
    }

    /**
     * Returns the caller's own VisitCardConfig object when its dataId equals the entry id, and
     * otherwise a new config bound to the entry's id and user id. Example: with configs of dataId
     * 3 and 7, an entry with id 7 gets the second config and an entry with id 9 gets a fresh one.
     */
    private VisitCardConfig getConfig(AddUserBusiness info) {
        VisitCardConfig config = new VisitCardConfig();
        if (visitCardConfigs != null && visitCardConfigs.size() > 0) {
            for (VisitCardConfig vconfig : visitCardConfigs) {
                if (vconfig.getDataId() == info.getId()) {
                    return vconfig;
                }
            }
        }
        config.setDataId(info.getId());
        config.setUserId(info.getUserId());
        return config;
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.ll_btn_add);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.ll_btn_add) {
            // Outside selection mode, the add screen receives businessType. In selection mode, the
            // type chooser receives the from value instead.
            if (businessType != 2) {
                PersonalBusinessAddActivity.startActivity(this, businessType);
            } else {
                SelectAddTypeBusinessActivity.startActivity(this, from);
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume picks up entries added or edited on the screens opened from
        // here.
        refreshData();
        if (businessAdapter != null) {
            businessAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            // Only request code 904 with non-null data is handled; any other result is ignored.
            if (requestCode == 904 && data != null) {
                ArrayList<VisitCardConfig.PermissionpsBean> beans = new ArrayList<>();
                List personalConfigs = (List) data.getSerializableExtra(DATA);

                // The adapter's click index must be a valid position in myList, because both this
                // lookup and the set in the callback use it.
                AddUserBusiness addUserBusiness = myList.get(businessAdapter.getClickIndex());
                VisitCardConfig visitCardConfig = addUserBusiness.getConfig();
                // Sets data type 302 on the entry's config, then passes it to UserUpdateManager
                // together with the returned list, an empty bean list and userInfo.
                visitCardConfig.setVisitCardDataType(302);
                UserUpdateManager.getInstance().updateVisitCardConfig(personalConfigs, visitCardConfig, beans, userInfo, new ResultCallback() {
                    @Override
                    public void callBack(Object data) {
                        // The callback stores the updated VisitCardConfig on the same entry and in
                        // the adapter's data, then calls setClickIndex and redraws.
                        AddUserBusiness addUserBusiness = myList.get(businessAdapter.getClickIndex());
                        addUserBusiness.setConfig((VisitCardConfig) data);
                        businessAdapter.getDatas().set(businessAdapter.getClickIndex(), addUserBusiness);
                        businessAdapter.setClickIndex();
                        businessAdapter.notifyDataSetChanged();
                    }
                });
            }
        }

    }
}
