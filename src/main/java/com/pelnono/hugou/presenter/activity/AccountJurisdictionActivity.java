/*
 * Management menu for one account, opened with the "account_id" extra. Every onResume reloads the
 * account row and computes isMySelf and isMyDeputy, which decide which rows showView displays and
 * how relieve and cancellation behave. Rows open the delegation or transfer screens, start
 * relieving the account, or start cancellation. Each completed relieve, and an OK result under
 * request 44, ends in doneAndGoBack, which returns type 2 and the account id to the caller.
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
import com.pelnono.hugou.model.param.UnlinkDeputyAccountParam;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.delegate.AccountJurisdictionActDelegate;
import com.pelnono.hugou.utils.DeputyAccountManager;

import javax.inject.Inject;

/**
 * desc   : 账户管理
 */

public class AccountJurisdictionActivity extends BaseActivity<AccountJurisdictionActDelegate> {
    private long accountId;
    @Inject
    GetUserInfo userInfo;
    /**
     * True when the shown account is the logged-in user's own account.
     */
    private boolean isMySelf;
    /**
     * True when the shown account's parent id equals the logged-in user's id.
     */
    private boolean isMyDeputy;
    private DeputyTable account;

    @Override
    protected void setupComponent() {
        super.setupComponent();
        getChildViewComponent().inject(this);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        accountId = getIntent().getLongExtra("account_id", 0);
    }


    @Override
    protected Class<AccountJurisdictionActDelegate> getDelegateClass() {
        return AccountJurisdictionActDelegate.class;
    }

    public static void startActivity(Activity activity, long accountId) {
        Intent intent = new Intent(activity, AccountJurisdictionActivity.class);
        intent.putExtra("account_id", accountId);
        activity.startActivityForResult(intent, 44);
    }

    @Override
    protected void initView() {
        super.initView();
        viewDelegate.setBackText(preTitle);
        viewDelegate.showLeftAndTitle(R.string.manager);
    }

    /**
     * Runs on every return from a child screen, so the flags and visible rows follow the latest
     * stored row; a missing row becomes a blank DeputyTable.
     */
    @Override
    protected void onResume() {
        super.onResume();
        account = DeputyDao.getInstance().getById(accountId);
        if (account == null) {
            account = new DeputyTable();
        }
        isMySelf = accountId == userInfo.getId();
        isMyDeputy = account.getParentId() == userInfo.getId();
        viewDelegate.showView(isMySelf, isMyDeputy);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.ll_account_delegation, R.id.ll_account_transfer
                , R.id.ll_account_relieve, R.id.ll_account_cancellation);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (!ClickUtils.isFastClick(v)) return;

        int i = v.getId();
        if (i == R.id.ll_account_delegation) {
            AccountDelegationActivity.startActivity(viewDelegate.getActivity(), accountId);
        } else if (i == R.id.ll_account_transfer) {
            AccountTransferActivity.startActivity(viewDelegate.getActivity(), accountId);
        } else if (i == R.id.ll_account_relieve) {
            relieveFn();
        } else if (i == R.id.ll_account_cancellation) {
            // For the user's own account the cancellation guide opens; for another account the
            // agreement screen opens with 71 passed along.
            if (isMySelf) {
                CancellationGuideActivity.startActivity(viewDelegate.getActivity());
            } else {
                AcctCancAgreementActivity.startActivity(viewDelegate.getActivity(), accountId, 71);
            }
        }
    }

    /**
     * An account that is not the user's deputy is relieved through the confirm dialog of
     * DeputyAccountManager. A deputy whose account name matches the logged-in account goes to
     * SettingMultiAccountBindActivity under request 44, and any other deputy is unlinked directly.
     */
    private void relieveFn() {
        if (!isMyDeputy) {
            AccountJurisdictionActivity activity = this;
            DeputyAccountManager.getInstance().confirmRelieve(viewDelegate.getActivity(), account, isDone -> {
                if (isDone) {
                    activity.doneAndGoBack();
                }
            });
        } else {
            if (userInfo.getAccount().equals(account.getAccount())) {
                SettingMultiAccountBindActivity.startActivity(viewDelegate.getActivity(), 44, account);
            } else {
                relieve();
            }
        }
    }

    /**
     * Sends an unlink request carrying the account's id; the screen closes only when the callback
     * reports done.
     */
    private void relieve() {
        UnlinkDeputyAccountParam param = new UnlinkDeputyAccountParam();
        param.setUserId(account.getId());
        AccountJurisdictionActivity activity = this;
        DeputyAccountManager.getInstance().unlinkDeputyAccount(viewDelegate.getActivity(), userInfo, account, param, isDone -> {
            if (isDone) {
                activity.doneAndGoBack();
            }
        });
    }


    /**
     * Reports the outcome to the caller: RESULT_OK with "type" 2 and the account's id under
     * "data", then closes.
     */
    private void doneAndGoBack() {
        Intent intent = new Intent();
        intent.putExtra("type", 2);
        intent.putExtra("data", account.getId());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 44 is the code passed to SettingMultiAccountBindActivity, so its OK result
        // closes this screen the same way a direct relieve does.
        if (RESULT_OK == resultCode && requestCode == 44) {
            doneAndGoBack();
        }
    }
}
