/*
 * Menu screen for account information sharing of one account. The account id is read from the
 * "account_id" extra, falling back to 0, and the title is set in initView. Clicks are registered
 * on three rows, and choosing the information row opens AccountSharingPersonalActivity with the
 * same id.
 */
package com.pelnono.hugou.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.yh.app_core.utils.ClickUtils;
import com.pelnono.hugou.R;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.delegate.AccountInformationSharingActDelegate;

import javax.inject.Inject;

/**
 * desc   : 账号信息共享
 */

public class AccountInformationSharingActivity extends BaseActivity<AccountInformationSharingActDelegate> {
    private long accountId;
    @Inject
    GetUserInfo userInfo;

    @Override
    protected void setupComponent() {
        super.setupComponent();
        // Fills the @Inject field userInfo through the child view component.
        getChildViewComponent().inject(this);
    }

    @Override
    protected Class<AccountInformationSharingActDelegate> getDelegateClass() {
        return AccountInformationSharingActDelegate.class;
    }

    /**
     * Starts for result with request code 44, so the caller's onActivityResult receives the
     * outcome under that code.
     */
    public static void startActivity(Activity activity, long accountId) {
        Intent intent = new Intent(activity, AccountInformationSharingActivity.class);
        intent.putExtra("account_id", accountId);
        activity.startActivityForResult(intent, 44);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        accountId = getIntent().getLongExtra("account_id", 0);
    }

    @Override
    protected void initView() {
        super.initView();
        viewDelegate.setBackText(preTitle);
        viewDelegate.showLeftAndTitle(R.string.account_information_sharing);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.ll_account_information, R.id.ll_account_contact
                , R.id.ll_account_pan);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Continues only when ClickUtils.isFastClick returns true for this view.
        if (!ClickUtils.isFastClick(v)) return;
        switch (v.getId()) {
            case R.id.ll_account_information:
                AccountSharingPersonalActivity.startActivity(viewDelegate.getActivity(), accountId);
                break;
            default:
                break;
        }
    }

}
