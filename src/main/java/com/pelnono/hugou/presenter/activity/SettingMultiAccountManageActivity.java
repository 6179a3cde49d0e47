/*
 * Shows and edits the settings of one linked account, passed in as a serialized DeputyTable,
 * chiefly whether that account delegates to another contact. The launch methods put the account
 * and flags into the Intent; getIntentData reads them back, initValue resolves the parent token
 * and narrows isMyDeputy, and getData picks the business, main-account or deputy layout and fills
 * data with the stored delegate config. Clicks open contact selection, binding or cancellation
 * screens whose results return through onActivityResult. Saving checks for another delegating
 * account, sends the config through AccountApi, then writes the updated account to DeputyDao and
 * closes.
 */
package com.pelnono.hugou.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.yh.app_core.log.Logger;
import com.pelnono.http.entity.ServerStatus;
import com.pelnono.http.impl.api.AccountApi;
import com.pelnono.http.impl.base.CommonCallback;
import com.pelnono.hugou.R;
import com.pelnono.hugou.callback.ConfirmCallback;
import com.pelnono.hugou.db.dao.AppInfoDbManager;
import com.pelnono.hugou.db.dao.DeputyDao;
import com.pelnono.hugou.db.table.AppInfoTable;
import com.pelnono.hugou.db.table.DeputyTable;
import com.pelnono.hugou.model.entity.ContactEntity;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.param.ModifyAccountConfigEntity;
import com.pelnono.hugou.model.param.ModifyAccountConfigParam;
import com.pelnono.hugou.model.param.ModifyUserAggregationConfigParam;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.delegate.SettingMultiAccountManageActDelegate;
import com.pelnono.hugou.utils.ToastUtils;
import com.pelnono.hugou.widget.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SettingMultiAccountManageActivity extends BaseActivity<SettingMultiAccountManageActDelegate> {
    /**
     * Account being managed, read from the "data" extra; the handlers call its methods without
     * null checks.
     */
    private DeputyTable account;
    /**
     * Starts as the launcher's flag and is cleared in initValue when the account has a non-zero
     * parent other than the logged-in user.
     */
    private boolean isMyDeputy;
    /**
     * When true, requests are sent with the parent's token and a successful save is stored with
     * updateDeputy under the parent id.
     */
    private boolean isMyParent;
    private boolean isBusiness;
    /**
     * Contact picked in the selection screen (request 45); when set, it overrides the delegate
     * held in data during saveConfig and setApi.
     */
    private ContactEntity contactEntity;
    /**
     * Request code given by the longer launchers, or 0 when absent; back() treats 65 specially.
     */
    private int from;
    /**
     * Only set when isMyParent is true and the parent's own row exists; otherwise the save request
     * sends an empty string.
     */
    private String token;
    /**
     * Working copy of the stored delegate config, rebuilt by setView or setBusinessView; it stays
     * a blank param when getData takes neither branch.
     */
    private ModifyAccountConfigParam data = new ModifyAccountConfigParam();
    private boolean isMyMainAccount = false;
    @Inject
    GetUserInfo userInfo;

    @Override
    protected void setupComponent() {
        super.setupComponent();
        getChildViewComponent().inject(this);
    }

    @Override
    protected Class<SettingMultiAccountManageActDelegate> getDelegateClass() {
        return SettingMultiAccountManageActDelegate.class;
    }

    /**
     * The shorter launchers leave "from" unset, so it reads as 0 and back() simply finishes; both
     * use 43 as the request code.
     */
    public static void startActivity(Activity activity, DeputyTable account, boolean isMyDeputy) {
        Intent intent = new Intent(activity, SettingMultiAccountManageActivity.class);
        intent.putExtra("data", account);
        intent.putExtra("isMyDeputy", isMyDeputy);
        activity.startActivityForResult(intent, 43);
    }

    public static void startActivity(Activity activity, DeputyTable account, boolean isMyDeputy, boolean isMyParent) {
        Intent intent = new Intent(activity, SettingMultiAccountManageActivity.class);
        intent.putExtra("data", account);
        intent.putExtra("isMyDeputy", isMyDeputy);
        intent.putExtra("isMyParent", isMyParent);
        activity.startActivityForResult(intent, 43);
    }

    /**
     * The caller's from is sent both as an extra and as the request code, so the caller gets its
     * own code back in onActivityResult.
     */
    public static void startActivity(Activity activity, DeputyTable account, boolean isMyDeputy, boolean isMyParent, int from) {
        Intent intent = new Intent(activity, SettingMultiAccountManageActivity.class);
        intent.putExtra("data", account);
        intent.putExtra("isMyDeputy", isMyDeputy);
        intent.putExtra("isMyParent", isMyParent);
        intent.putExtra("from", from);
        activity.startActivityForResult(intent, from);
    }

    public static void startActivity(Activity activity, DeputyTable account, boolean isMyDeputy, boolean isMyParent, int from, boolean isBusiness) {
        Intent intent = new Intent(activity, SettingMultiAccountManageActivity.class);
        intent.putExtra("data", account);
        intent.putExtra("isMyDeputy", isMyDeputy);
        intent.putExtra("isMyParent", isMyParent);
        intent.putExtra("from", from);
        intent.putExtra("is_business", isBusiness);
        activity.startActivityForResult(intent, from);
    }

    @Override
    protected void initView() {
        super.initView();
        viewDelegate.setBackText(preTitle);
        viewDelegate.showLeftAndTitle(R.string.settings_multi_account_manage);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // getSerializableExtra returns null when the extra is absent, and later steps dereference
        // account directly.
        account = (DeputyTable) getIntent().getSerializableExtra("data");
        isMyDeputy = getIntent().getBooleanExtra("isMyDeputy", false);
        isMyParent = getIntent().getBooleanExtra("isMyParent", false);
        isBusiness = getIntent().getBooleanExtra("is_business", false);
        from = getIntent().getIntExtra("from", 0);

    }

    @Override
    protected void initValue() {
        super.initValue();

        if (isMyParent) {
            // The parent's own row is the one whose id and owner are both the parent id; its token
            // is reused for requests made as the parent.
            DeputyTable dep = DeputyDao.getInstance().getDeputy(
                    userInfo.getParentId(), userInfo.getParentId());
            if (dep != null) {
                this.token = dep.getToken();
            }
        }
        // 判断是否是我的附账号（自己的附账号或父账号主动添加的附账号）
        AppInfoTable appInfoTable = AppInfoDbManager.getInstance().getAppInfo();
        // The logged-in id comes from the app info row when it exists, otherwise from the injected
        // userInfo.
        long loginerId = appInfoTable == null ? userInfo.getId() : appInfoTable.getLoginerId();
        // A parent id of 0 means no parent, so the launcher's flag stands; for example, parentId 7
        // with loginerId 5 sets isMyDeputy to false.
        if (account.getParentId() != 0) {
            if (account.getParentId() != loginerId)
                isMyDeputy = false;
        }
    }

    @Override
    protected void getData() {
        super.getData();
        // The business flag wins over isMyParent; when both are false, no account data is shown
        // and data stays blank.
        if (isBusiness) {
            setBusinessView();
        } else if (isMyParent) {
            // 判断是否是我的主账号（切换登录时判断）
            isMyMainAccount = account.getId() == userInfo.getId() && account.getParentId() == 0;
            viewDelegate.setAggregationMsg(account.isAggregation());
            if (isMyMainAccount) {
                viewDelegate.setIsMyMain();
            } else {
                setView();
            }

        }
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        // This activity listens on every clickable row, and onClick dispatches on the view id.
        viewDelegate.setOnClickListener(this, R.id.head_back_rlly, R.id.ll_bottom_btn, R.id.ll_item_relieve, R.id.ll_multi_item_del, R.id.ll_item_relation, R.id.ll_item_personal, R.id.ll_item_bind, R.id.ll_multi_item_transfer, R.id.rl_multi_vague_msg, R.id.ll_item_contact);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_back_rlly:
                back();
                break;
            case R.id.ll_bottom_btn:
                saveConfig();
                break;
            case R.id.ll_item_bind:
                SettingMultiAccountRelationActivity.startActivity(viewDelegate.getActivity(), isMyParent);
                break;
            case R.id.ll_item_contact:
                UserRoleManagerActivity.startActivity(viewDelegate.getActivity(), isMyParent);
                break;
            case R.id.ll_item_relation:
                // Preselect the current delegate: a freshly picked contact first, otherwise a
                // minimal contact rebuilt from the stored delegate id and name with chat type 2;
                // the choice returns under request 45.
                List<ContactEntity> selsets = new ArrayList<>();

                if (contactEntity != null)
                    selsets.add(contactEntity);
                else if (data.getDelegateId() > 0) {
                    ContactEntity entity = new ContactEntity();
                    entity.setId(data.getDelegateId());
                    entity.setName(data.getDelegateName());
                    entity.setNickName(data.getDelegateName());
                    entity.setChatType(2);
                    selsets.add(entity);
                }
                SelectContactsActivity.startActivityForOne(viewDelegate.getActivity(), selsets, 45, isMyParent, userInfo.getParentId());
                break;
            case R.id.ll_item_relieve: //强制解绑
                // As parent, an account under a different parent is removed through
                // removeRelateDeputyAccount; one whose account string matches the parent's own row
                // opens the bind screen (request 44) to switch the main account; any other goes to
                // relieve.
                if (isMyParent) {
                    //强制解除主账号
                    if (account.getParentId() != userInfo.getParentId()) {
                        removeRelateDeputyAccount();
                        break;
                    } else {
                        DeputyTable dep = DeputyDao.getInstance().getDeputy(userInfo.getParentId(), userInfo.getParentId());
                        if (dep != null && dep.getAccount() != null && dep.getAccount().equals(account.getAccount())) {
                            //切换主账号处理
                            SettingMultiAccountBindActivity.startActivity(viewDelegate.getActivity(), 44, account, isMyParent);
                        } else {
                            relieve();
                        }
                        break;
                    }
                } else if (isMyDeputy) {
                    //切换附账号处理
                    if (userInfo.getAccount().equals(account.getAccount())) {
                        SettingMultiAccountBindActivity.startActivity(viewDelegate.getActivity(), 44, account);
                    } else {
                        relieve();
                    }
                    break;
                } else {
                    removeRelateDeputyAccount();
                    break;
                }

            case R.id.ll_multi_item_del:    //删除账号
                delAcconout();
                break;
            case R.id.ll_multi_item_transfer://转移
                ToastUtils.showInfo(getString(R.string.transfer));
                break;
            case R.id.rl_multi_vague_msg:
                setAggregation();
                break;
        }
    }

    private void delAcconout() {
        // Cancelling the logged-in account starts the guided flow; other accounts go to the
        // agreement screen under request 71, whose OK result closes this screen.
        if (account.getId() == userInfo.getId()) {//注销当前登录账号
            CancellationGuideActivity.startActivity(viewDelegate.getActivity(), account);
        } else {
            AcctCancAgreementActivity.startActivity(viewDelegate.getActivity(), account.getId(), 71);
        }
    }

    private void back() {
        // A caller code of 65 reopens MyMultiAccountActivity instead of only finishing.
        if (from == 65) {
            MyMultiAccountActivity.startActivity(viewDelegate.getActivity(), from);
        } else {
            finish();
        }

    }

    /**
     * 设置是否聚合
     */
    private void setAggregation() {
        ModifyUserAggregationConfigParam aggregationConfigParam = new ModifyUserAggregationConfigParam();
        // The requested state is the inverse of what the screen currently shows for this account.
        aggregationConfigParam.setAggregation(!viewDelegate.isAggregationMsg());
        aggregationConfigParam.setObjectId(account.getId());

    }

    private void setBusinessView() {
        viewDelegate.setIsBusiness();
        viewDelegate.setAggregationMsg(account.isAggregation());
        // Unlike setView, the stored delegate id and name are kept even when delegation is off.
        data = new ModifyAccountConfigParam();
        if (account.getConfig() != null) {
            data.setDelegateId(account.getConfig().getDelegateId());
            data.setDelegate(account.getConfig().isDelegate());
            data.setUserId(account.getId());
            data.setDelegateName(account.getConfig().getDelegateName());
        }
        viewDelegate.setEntrust(data.isDelegate());
        viewDelegate.setRelationValue(data.getDelegateName());
    }

    /**
     * 设置附账号界面数据
     */
    private void setView() {
        viewDelegate.setAggregationMsg(account.isAggregation());
        viewDelegate.setIsMyDeputy(isMyDeputy);
        data = new ModifyAccountConfigParam();
        if (account.getConfig() != null) {
            data.setDelegateId(account.getConfig().getDelegateId());
            data.setDelegate(account.getConfig().isDelegate());
            data.setUserId(account.getId());
            data.setDelegateName(account.getConfig().getDelegateName());
        }
        viewDelegate.setEntrust(data.isDelegate());
        // When delegation is off, the delegate is cleared, so the relation row shows empty and
        // saveConfig demands a new pick if delegation is then switched on.
        if (!data.isDelegate()) {
            data.setDelegateId(0);
            data.setDelegateName("");
        }
        viewDelegate.setRelationValue(data.getDelegateName());
    }

    /**
     * 保存多账号配置（关联延伸账号）
     */
    private void saveConfig() {
        // With delegation on, a delegate must exist: either a picked contact or a stored positive
        // id.
        if (viewDelegate.isEntrust() && contactEntity == null && data.getDelegateId() <= 0) {
            ToastUtils.showError( R.string.multi_error_tip_no_select_user);
            return;
        }

        if (viewDelegate.isEntrust()) {
            // 判断是否有其它委托设置
            for (DeputyTable dep : DeputyDao.getInstance().getQueryAll(DeputyTable.class)) {
                if (dep.getConfig() != null && dep.getConfig().isDelegate() && dep.getId() != account.getId()) {
                    new ConfirmDialog(viewDelegate.getActivity(),
                            getResources().getString(R.string.pop_title_normal),
                            getResources().getString(R.string.multi_error_tip_close_other), new ConfirmCallback() {
                        @Override
                        public void callBack() {
                            ModifyAccountConfigEntity config = dep.getConfig();
                            config.setDelegate(false);
                            dep.setConfig(config);
                            saveOrUpdateDeputy(dep);
                            setApi();
                        }
                    }).show(getWindow().getDecorView());
                    return;
                }
            }
        }

        setApi();
    }

    private void setApi() {
        // An account id of 0 closes the screen without sending anything.
        if (data == null || account.getId() == 0) {
            finish();
            return;
        }

        // The request mirrors the on-screen switch; with delegation off, the delegate id and name
        // keep the param's defaults.
        ModifyAccountConfigParam param = new ModifyAccountConfigParam();
        param.setDelegate(viewDelegate.isEntrust());
        param.setUserId(account.getId());
        if (viewDelegate.isEntrust()) {
            if (contactEntity != null) {
                // An account cannot delegate to itself; an error is shown and the screen stays
                // open.
                if (contactEntity.getId() == account.getId()) {
                    ToastUtils.showError( R.string.multi_error_tip_no_oneself);
                    return;
                }
                param.setDelegateId(contactEntity.getId());
                // The name falls back to the nickname when it is empty.
                param.setDelegateName(TextUtils.isEmpty(contactEntity.getName()) ? contactEntity.getNickName() : contactEntity.getName());
            } else {
                param.setDelegateId(data.getDelegateId());
                param.setDelegateName(data.getDelegateName());
            }

        }


        // The account's existing config object is reused if present, and gets the same values as
        // the request so the stored row matches what was sent.
        ModifyAccountConfigEntity finalEntity = account.getConfig();
        if (finalEntity == null)
            finalEntity = new ModifyAccountConfigEntity();
        finalEntity.setDelegate(param.isDelegate());
        finalEntity.setDelegateId(param.getDelegateId());
        finalEntity.setUserId(param.getUserId());
        finalEntity.setDelegateName(param.getDelegateName());
        ModifyAccountConfigEntity savedEntity = finalEntity;

        // Parent mode authenticates with the parent token; otherwise an empty token is passed.
        AccountApi.getInstance().modifyDeputyAccountConfig(isMyParent ? token : "", param, new CommonCallback<ServerStatus>() {
            @Override
            public void onSuccess(ServerStatus tokenTransfer, String msg) {
                // Only a success status stores the config and closes; otherwise the server message
                // is shown and the user can retry.
                if (tokenTransfer.isSuccess()) {
                    ToastUtils.showSuccess(R.string.save_success);
                    account.setConfig(savedEntity);
                    if (isMyParent) {
                        saveOrUpdateByParentId(account, userInfo.getParentId());
                    } else {
                        saveOrUpdateDeputy(account);
                    }
                    finish();
                } else {
                    ToastUtils.showError(tokenTransfer.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showError(msg);
            }
        });

    }


    private void removeRelateDeputyAccount() {
        //todo api
        Logger.log("delDeputy");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; cancelled results are ignored.
        if (-1 == resultCode) {
            switch (requestCode) {
                case 71: //账号注销完成后返回
                    finish();
                    break;
                case 44:
                    // After binding or switching (request 44), report type 2 to the caller with OK
                    // and close, so the caller can refresh.
                    Intent intent = new Intent();
                    intent.putExtra("type", 2);
                    setResult(-1, intent);
                    finish();
                    break;
                case 45:
                    // Only the first selected contact is used; it replaces any earlier pick, and
                    // its name or nickname fills the relation row.
                    List<ContactEntity> selects = (List<ContactEntity>) data.getSerializableExtra("data");
                    if (selects != null && !selects.isEmpty()) {
                        contactEntity = selects.get(0);
                        viewDelegate.setRelationValue(TextUtils.isEmpty(contactEntity.getName()) ? contactEntity.getNickName() : contactEntity.getName());
                    }

                    break;
            }
        }
    }

    /**
     * Stores the row under the given owner id, which here is the parent's id.
     */
    private void saveOrUpdateByParentId(DeputyTable deputy, long userId) {
        DeputyDao.getInstance().updateDeputy(deputy, userId);
    }

    /**
     * 附/父账号解绑
     */
    private void relieve() {
        Logger.log("relevanceDeputy");

    }

    /**
     * Saves without an owner id; used for the managed account and for the other deputy switched
     * off in saveConfig.
     */
    private void saveOrUpdateDeputy(DeputyTable deputy) {
        DeputyDao.getInstance().saveOrUpdate(deputy);
    }


}
