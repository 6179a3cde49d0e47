/*
 * Screen for switching delegation of one stored deputy account on or off, and for choosing the
 * delegate contact and the permissions that contact receives. refreshView loads the account row
 * for the intent's id and copies its stored config into data; when delegation is on, it shows the
 * delegate name and fills the permission switches through initData. Picking a contact comes back
 * under request 45 and opens the switches. The bottom button runs saveConfig, which may first ask
 * to switch off delegation on another stored account and then calls setApi; setApi sends the
 * request and, on a success status, writes the new config into the local account row.
 */
package com.pelnono.hugou.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.yh.app_core.utils.ClickUtils;
import com.pelnono.http.entity.ServerStatus;
import com.pelnono.http.impl.api.AccountApi;
import com.pelnono.http.impl.base.CommonCallback;
import com.pelnono.hugou.R;
import com.pelnono.hugou.db.dao.DeputyDao;
import com.pelnono.hugou.db.table.DeputyTable;
import com.pelnono.hugou.model.entity.AccountDelegationModel;
import com.pelnono.hugou.model.entity.ContactEntity;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.entity.HeadEntity;
import com.pelnono.hugou.model.param.AccountDelegateParam;
import com.pelnono.hugou.model.param.ModifyAccountConfigEntity;
import com.pelnono.hugou.model.param.ModifyAccountConfigParam;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.adapter.AccountDelegationAdapter;
import com.pelnono.hugou.presenter.other.delegate.AccountDelegationActDelegate;
import com.pelnono.hugou.utils.DelegationPermissionManager;
import com.pelnono.hugou.utils.ToastUtils;
import com.pelnono.hugou.utils.UserInfoCache;
import com.pelnono.hugou.utils.DeputyManager;
import com.pelnono.hugou.widget.dialog.ConfirmDialog;
import com.pelnono.thirdlib.recyclerview.adapter.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * desc   : 账号授权
 */

public class AccountDelegationActivity extends BaseActivity<AccountDelegationActDelegate> {
    /**
     * True while the delegate box and permission switches are shown; onActivityResult checks it so
     * the switches are built only when a contact is picked while the box is still closed.
     */
    private boolean isDelegationOpen;
    private AccountDelegationAdapter accountDelegationAdapter;
    /**
     * Contact picked in this session; when non-null it takes priority over the saved delegate id
     * in goSelectFn and setApi.
     */
    private ContactEntity contactEntity;
    @Inject
    GetUserInfo userInfo;


    /**
     * Stored config of the account, replaced on every refreshView and never left null; holds the
     * previously saved delegate id and name.
     */
    private ModifyAccountConfigParam data = new ModifyAccountConfigParam();
    /**
     * Row for accountId, or a blank DeputyTable when none is stored, so it is non-null once
     * refreshView has run.
     */
    private DeputyTable account;
    private long accountId;

    @Override
    protected void setupComponent() {
        super.setupComponent();
        getChildViewComponent().inject(this);
    }

    /**
     * Starts for result with request code 44, the same code AccountJurisdictionActivity checks in
     * its onActivityResult.
     */
    public static void startActivity(Activity activity, long accountId) {
        Intent intent = new Intent(activity, AccountDelegationActivity.class);
        intent.putExtra("account_id", accountId);
        activity.startActivityForResult(intent, 44);
    }

    @Override
    protected Class<AccountDelegationActDelegate> getDelegateClass() {
        return AccountDelegationActDelegate.class;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Falls back to 0 when the extra is absent.
        accountId = getIntent().getLongExtra("account_id", 0);
    }

    @Override
    protected void initView() {
        super.initView();
        viewDelegate.setBackText(preTitle);
        viewDelegate.showLeftAndTitle(R.string.manager);
        // Only the header item whose icon is R.string.iconfont_complaint acts, cancelling
        // delegation through setApi(false); long clicks are consumed and do nothing.
        viewDelegate.setRightList(new MultiItemTypeAdapter.OnItemClickListener<HeadEntity>() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, HeadEntity data, int position) {
                if (data.getHeadIcon() == R.string.iconfont_complaint) {
                    setApi(false);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, HeadEntity data, int position) {
                return true;
            }
        });
        // The adapter must exist before refreshView, because refreshView may call initData, which
        // writes into it.
        accountDelegationAdapter = new AccountDelegationAdapter(viewDelegate.getActivity(), R.layout.item_switch_normal);
        viewDelegate.setAdapter(accountDelegationAdapter);
        refreshView();
    }

    /**
     * Builds the switch list from DelegationPermissionManager and sets each item's value from the
     * permissions stored for account, so account must already be loaded by refreshView.
     */
    private void initData() {
        List<AccountDelegationModel> delegationList = DelegationPermissionManager.getInstance().getDelegationList();
        for (AccountDelegationModel accountDelegationModel : delegationList) {
            accountDelegationModel.setValue(DeputyManager.getInstance().getPermissionValue(account, accountDelegationModel));
        }
        accountDelegationAdapter.setDatas(delegationList);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.ll_delegation_user, R.id.tv_bottom_btn);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Continues only when ClickUtils.isFastClick returns true for this view.
        if (!ClickUtils.isFastClick(v)) return;
        int i = v.getId();
        if (i == R.id.ll_delegation_user) {
            goSelectFn();
        } else if (i == R.id.tv_bottom_btn) {
            saveConfig();
        }
    }

    /**
     * Preselects the current delegate in the picker: the session contact, otherwise a contact
     * rebuilt from the saved delegate id and name with chat type 2, otherwise nothing; the
     * picker's reply comes back under request 45.
     */
    private void goSelectFn() {
        List<ContactEntity> selects = new ArrayList<>();
        if (contactEntity != null) {
            selects.add(contactEntity);
        } else if (data != null && data.isDelegate() && data.getDelegateId() > 0) {
            ContactEntity contactEntity1 = new ContactEntity();
            contactEntity1.setId(data.getDelegateId());
            contactEntity1.setName(data.getDelegateName());
            contactEntity1.setNickName(data.getDelegateName());
            contactEntity1.setChatType(2);
            selects.add(contactEntity1);
        }
        SelectContactsActivity.startActivityForOne(viewDelegate.getActivity(), selects, 45, false, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The Intent parameter shadows the data field here; the picker returns a serialized list
        // under "data", and only its first entry is used, with the name looked up by id in
        // UserInfoCache.
        if (RESULT_OK == resultCode && requestCode == 45) {
            List<ContactEntity> selects = (List<ContactEntity>) data.getSerializableExtra("data");
            if (selects != null && !selects.isEmpty()) {
                contactEntity = selects.get(0);
                viewDelegate.setDelegationName(UserInfoCache.getInstance().getUserName(contactEntity.getId()));
                if (!isDelegationOpen) {
                    isDelegationOpen = true;
                    viewDelegate.setDelegationBox(true);
                    initData();
                }
            }
        }
    }

    /**
     * 保存委托设置
     */
    private void saveConfig() {
        // Saving needs either a saved delegate id of at least 1 or a picked contact; with a saved
        // id of 0 and no pick, a toast is shown and nothing is sent.
        if (data.getDelegateId() < 1 && contactEntity == null && data.getDelegateId() <= 0) {
            ToastUtils.showToast(R.string.multi_error_tip_no_select_user);
            return;
        }

        // With no deputy rows stored, the method returns without sending anything or showing a
        // message.
        List<DeputyTable> deputyList = DeputyDao.getInstance().getAll();
        if (deputyList.isEmpty()) {
            return;
        }
        // Only one account may delegate at a time: the first other account with delegation on
        // opens a confirm dialog, and confirming turns its delegation off in its local row before
        // calling setApi(true); return stops the loop so only that first match is handled.
        for (DeputyTable deputyEntity : deputyList) {
            if (deputyEntity.getConfig() != null&&deputyEntity.getConfig().isDelegate()&&deputyEntity.getId() != account.getId()) {
                AccountDelegationActivity activity = this;
                new ConfirmDialog(viewDelegate.getActivity(), getResources().getString(R.string.pop_title_normal), getResources().getString(R.string.multi_error_tip_close_other), () -> {
                    ModifyAccountConfigEntity modifyAccountConfigEntity = deputyEntity.getConfig();
                    modifyAccountConfigEntity.setDelegate(false);
                    deputyEntity.setConfig(modifyAccountConfigEntity);
                    activity.saveOrUpdateDeputy(deputyEntity);
                    setApi(true);
                }).show(getWindow().getDecorView());
                return;
            }
        }
        setApi(true);
    }

    /**
     * Builds the request for account: when delegating, it uses the picked contact, or else the
     * saved delegate id, plus the switch values; when cancelling, it uses delegate id 0 with the
     * permission flags left at the request's defaults. It then copies the same values into the
     * account's config object, or a new one, for storage after the server reply.
     */
    private void setApi(boolean isDelegation) {
        AccountDelegateParam accountDelegateParam = new AccountDelegateParam();
        accountDelegateParam.setUserId(account.getId());
        ModifyAccountConfigEntity modifyAccountConfigEntity = account.getConfig();

        if (isDelegation) {
            if (contactEntity != null) {
                // Delegating an account to itself is refused with a toast, and no request is sent.
                if (contactEntity.getId() == account.getId()) {
                    ToastUtils.showToast(R.string.multi_error_tip_no_oneself);
                    return;
                } else {
                    accountDelegateParam.setDelegateId(contactEntity.getId());
                }
            } else {
                accountDelegateParam.setDelegateId(data.getDelegateId());
            }
            setAccountPermission(accountDelegateParam);
        } else {
            accountDelegateParam.setDelegateId(0);
        }
        if (modifyAccountConfigEntity == null) {
            modifyAccountConfigEntity = new ModifyAccountConfigEntity();
        }
        modifyAccountConfigEntity.setDelegate(isDelegation);
        modifyAccountConfigEntity.setDelegateId(accountDelegateParam.getDelegateId());
        modifyAccountConfigEntity.setUserId(accountDelegateParam.getUserId());
        modifyAccountConfigEntity.setArchivePermission(accountDelegateParam.isArchivePermission());
        modifyAccountConfigEntity.setCalendarPlanPermission(accountDelegateParam.isCalendarPlanPermission());
        modifyAccountConfigEntity.setDeleteRelationshipPermission(accountDelegateParam.isDeleteRelationshipPermission());
        modifyAccountConfigEntity.setModifyRelationshipPermission(accountDelegateParam.isModifyRelationshipPermission());
        modifyAccountConfigEntity.setMomentsPermission(accountDelegateParam.isMomentsPermission());

        ModifyAccountConfigEntity finalModifyAccountConfigEntity = modifyAccountConfigEntity;
        AccountApi.getInstance().accountDelegate(accountDelegateParam, new CommonCallback<ServerStatus>() {
            @Override
            public void onSuccess(ServerStatus data, String responseStatusStr) {
                // On a success status the config is stored in the local row; delegating then
                // closes the screen, while cancelling shows a second toast and reloads the view so
                // the box and menu hide. A failure status or onError only shows the message and
                // leaves the row as it was.
                if (data.isSuccess()) {
                    ToastUtils.showSuccessToast(R.string.save_success);
                    account.setConfig(finalModifyAccountConfigEntity);
                    saveOrUpdateDeputy(account);
                    if (isDelegation) {
                        finish();
                    } else {
                        ToastUtils.showSuccessToast(R.string.un_delegate_tip);
                        refreshView();
                    }
                } else {
                    ToastUtils.showToast(data.getMessage());
                }
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils.showToast(errorMsg);
            }
        });
    }

    /**
     * Reloads the row from DeputyDao each time, so after a cancel the screen shows what was just
     * stored; the header menu is shown only while delegation is on.
     */
    private void refreshView() {
        account = DeputyDao.getInstance().getById(accountId);
        if (account == null) {
            account = new DeputyTable();
        }
        data = account.getConfig();
        if (data == null) {
            data = new ModifyAccountConfigParam();
        }
        if (data.isDelegate()) {
            long delegateId = account.getConfig().getDelegateId();
            viewDelegate.setDelegationName(UserInfoCache.getInstance().getUserName(delegateId));
            viewDelegate.setDelegationBox(true);
            initData();
            isDelegationOpen = true;
            viewDelegate.showMenu(true);
        } else {
            viewDelegate.setDelegationName("");
            viewDelegate.showMenu(false);
            viewDelegate.setDelegationBox(false);
            isDelegationOpen = false;
        }
    }

    /**
     * 账号权限
     */
    private void setAccountPermission(AccountDelegateParam accountDelegateParam) {
        accountDelegateParam.setArchivePermission(DeputyManager.getInstance().getPermissionValue(accountDelegationAdapter.getDatas(), 3));
        accountDelegateParam.setCalendarPlanPermission(DeputyManager.getInstance().getPermissionValue(accountDelegationAdapter.getDatas(), 5));
        accountDelegateParam.setDeleteRelationshipPermission(DeputyManager.getInstance().getPermissionValue(accountDelegationAdapter.getDatas(), 2));
        accountDelegateParam.setModifyRelationshipPermission(DeputyManager.getInstance().getPermissionValue(accountDelegationAdapter.getDatas(), 1));
        accountDelegateParam.setMomentsPermission(DeputyManager.getInstance().getPermissionValue(accountDelegationAdapter.getDatas(), 4));

    }

    /**
     * Local write path for deputy rows, used both for this account and for the other account
     * switched off in saveConfig.
     */
    private void saveOrUpdateDeputy(DeputyTable sub) {
        DeputyDao.getInstance().saveOrUpdate(sub);
    }
}
