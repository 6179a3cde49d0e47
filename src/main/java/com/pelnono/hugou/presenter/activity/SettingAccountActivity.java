/*
 * Account settings screen: it hands view work to SettingAccountActDelegate and titles the page.
 * Taps on its three rows open the account-cancellation guide, the authorization-login screen and
 * the password settings screen.
 */
package com.pelnono.hugou.presenter.activity;

import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.yh.app_core.utils.ClickUtils;
import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.delegate.SettingAccountActDelegate;

/**
 * 帐号设置
 */
public class SettingAccountActivity extends BaseActivity<SettingAccountActDelegate> {

    @Override
    protected Class<SettingAccountActDelegate> getDelegateClass() {
        return SettingAccountActDelegate.class;
    }

    public static void startActivity() {
        ActivityUtils.startActivity(SettingAccountActivity.class);
    }

    @Override
    protected void initView() {
        super.initView();

        viewDelegate.setBackText(preTitle);
        viewDelegate.showLeftAndTitle(R.string.settings_account);
    }

    @Override
    protected void initValue() {
        super.initValue();
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        // Only these three row ids reach this activity's onClick, so a new row needs its id added
        // here and a matching case in the switch below.
        viewDelegate.setOnClickListener(this,
                R.id.ll_cancellation,
                R.id.ll_other_login,
                R.id.ll_pwd);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        // This runs after super.onClick, so the base handler still sees every tap. Only taps that
        // ClickUtils accepts as not fast reach the switch that launches screens.
        if (!ClickUtils.isNotFastClick(view)) return;

        switch (view.getId()) {
            case R.id.ll_cancellation: {
                // 进入注销账号
                CancellationGuideActivity.startActivity(viewDelegate.getActivity());
            }
            break;
            case R.id.ll_other_login: {
                // 进入授权登陆页面
                AccountAuthorizationActivity.startActivity(viewDelegate.getActivity());
            }
            break;
            case R.id.ll_pwd: {
                // 修改密码
                SecurityPswSettingActivity.startActivity(viewDelegate.getActivity());
            }
            break;
        }
    }
}
