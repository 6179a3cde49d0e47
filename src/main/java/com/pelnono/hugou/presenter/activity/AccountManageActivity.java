/*
 * Shows the management options for one deputy account, chosen by the id passed at launch. Each
 * resume reloads that account's row from DeputyDao and hands it, with the injected user info, to
 * the delegate for display. Some clicks open other screens. Two clicks flip the link-message or
 * aggregation flag through ContactsManager, and the local row is changed, saved and redrawn only
 * when the callback reports success. A RESULT_OK result for request code 44 makes this screen
 * return type 2 to its own caller and close.
 */
package com.pelnono.hugou.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import com.yh.app_core.utils.ClickUtils;
import com.pelnono.hugou.R;
import com.pelnono.hugou.db.dao.DeputyDao;
import com.pelnono.hugou.db.table.DeputyTable;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.param.ModifyAccountConfigEntity;
import com.pelnono.hugou.model.param.ModifyUserAggregationConfigParam;
import com.pelnono.hugou.model.param.SetLinkMessageParam;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.delegate.AccountManageActDelegate;
import com.pelnono.hugou.utils.ContactsManager;

/**
 * 副号管理
 */
public class AccountManageActivity extends BaseActivity<AccountManageActDelegate>  {


    /**
     * Set from the "account_id" extra. It is 0 when the extra is absent.
     */
    private long accountId;
    /**
     * Reloaded on every resume and never null after that, so the toggle methods can read and
     * change it directly.
     */
    private DeputyTable account;
    /**
     * Package-private so the generated members injector can assign it. It is filled during
     * setupComponent, before onResume first passes it to showView.
     */
    GetUserInfo userInfo;

    @Override
    protected void setupComponent() {
        super.setupComponent();
        getChildViewComponent().inject(this);
    }

    @Override
    protected Class<AccountManageActDelegate> getDelegateClass() {
        return AccountManageActDelegate.class;
    }

    public static void startActivity(Activity context, long accountId){
        Intent intent = new Intent(context, AccountManageActivity.class);
        intent.putExtra("account_id", accountId);
        // Request code 43 lets the calling activity tell this screen's result apart from others in
        // its onActivityResult.
        context.startActivityForResult(intent, 43);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        accountId = getIntent().getLongExtra("account_id", 0);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reading on every resume makes changes saved by screens opened from here visible on
        // return. A null lookup is replaced by an empty DeputyTable so that getId and the flag
        // getters have an object to work on.
        account = DeputyDao.getInstance().getById(accountId);
        if(account == null){
            account = new DeputyTable();
        }
        viewDelegate.showView(userInfo, account);
    }

    /**
     * 初始化view
     */
    @Override
    protected void initView() {
        super.initView();
        viewDelegate.setBackText(preTitle);
        viewDelegate.showLeftAndTitle(R.string.manager);

    }
    /**
     * 为控件绑定监听事件
     */
    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.ll_manage_account, R.id.ll_manage_change_account,
                R.id.ll_manage_change_pwd, R.id.rl_cell_value_sync_message, R.id.ll_cell_item_aggregate,
                R.id.ll_account_synchronization);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Clicks that ClickUtils.isValidClick rejects are ignored entirely.
        if (ClickUtils.isValidClick(v)){
            switch (v.getId()){
                case R.id.ll_manage_account://账号管理
                    AccountJurisdictionActivity.startActivity(viewDelegate.getActivity(), accountId);
                    break;
                case R.id.ll_manage_change_account://切换账号
                    CheckAccountActivity.startActivity(viewDelegate.getActivity());
                    break;
                case R.id.ll_manage_change_pwd://修改密码
                    SecurityPswSettingActivity.startActivity(viewDelegate.getActivity());
                    break;
                case R.id.rl_cell_value_sync_message://关联消息开关
                    changeLink();
                    break;
                case R.id.ll_cell_item_aggregate://聚合
                    changeAggregation();
                    break;
                case R.id.ll_account_synchronization://帐号信息共享
                    AccountInformationSharingActivity.startActivity(viewDelegate.getActivity(), accountId);

                    break;

            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is the value of Activity.RESULT_OK.
        if(-1 == resultCode){
            // Only request code 44 is handled. It sets type 2 on the result intent, reports
            // RESULT_OK upward and finishes, so both screens close together.
            if(requestCode == 44){
                Intent intent = new Intent();
                intent.putExtra("type", 2);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    }

    private void changeLink() {
        SetLinkMessageParam entity = new SetLinkMessageParam();
        entity.setUserId(account.getId());
        // The request carries the inverse of the current flag: true becomes false and false
        // becomes true. The local row is untouched until the callback reports success, so a failed
        // call leaves the display and database as they were.
        entity.setLinkMessage(!account.isLinkMessage());

        ContactsManager.getInstance().setLinkMessage(entity, success -> {
            if (success) {
                account.setLinkMessage(entity.isLinkMessage());
                saveOrUpdateDeputy(account);
                viewDelegate.showView(userInfo, account);
            }
        });
    }

    /**
     * 聚合
     */
    private void changeAggregation() {
        ModifyUserAggregationConfigParam entity = new ModifyUserAggregationConfigParam();
        // Same pattern as changeLink: request the inverse, and apply it only on success.
        entity.setAggregation(!account.isAggregation());
        entity.setObjectId(account.getId());
        ContactsManager.modifyAggregation(entity, success -> {
            if(success){
                // The flag is kept in two places, the config object and the row itself, and both
                // are set so they stay in step. A missing config is created first so the setter
                // has an object.
                ModifyAccountConfigEntity config = account.getConfig();
                if(config == null){
                    config = new ModifyAccountConfigEntity();
                }
                config.setAggregation(entity.isAggregation());
                account.setConfig(config);
                account.setAggregation(entity.isAggregation());
                saveOrUpdateDeputy(account);
                viewDelegate.showView(userInfo, account);
            }
        });
    }



    /**
     * Persists the changed row through DeputyDao, so the next onResume reload returns the toggled
     * value.
     */
    private void saveOrUpdateDeputy(DeputyTable user) {
        DeputyDao.getInstance().saveOrUpdate(user);
    }

}
