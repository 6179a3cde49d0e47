/*
 * A welcome screen with shortcut rows for adding friends, password security, personal info and the
 * ways others can add the user, plus a bottom enter button. The rows open their own screens and
 * leave this one open. The enter button and the back key both go through goMain, which opens the
 * main screen and finishes this activity.
 */
package com.pelnono.hugou.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.delegate.WelcomeActDelegate;
import com.pelnono.hugou.utils.PreferenceUtils;

public class WelcomeActivity extends BaseActivity<WelcomeActDelegate> {
    @Override
    protected Class<WelcomeActDelegate> getDelegateClass() {
        return WelcomeActDelegate.class;
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, WelcomeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initValue() {
        super.initValue();
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this,
                R.id.ll_bottom_btn,
                R.id.ll_item_add_relation,
                R.id.ll_item_login_pwd,
                R.id.ll_item_personal_info,
                R.id.ll_item_find_me);

    }

    @Override
    public void onClick(View v) {
        // Unlike other screens, this does not call super.onClick, so only the five registered
        // views are handled here.
        switch (v.getId()) {
            case R.id.ll_item_add_relation://如何添加朋友
                AddRelationActivity.startActivity(viewDelegate.getActivity(), 66);
                break;
            case R.id.ll_item_login_pwd://密码安全
                // A stored state of exactly 1 opens the modify-password screen. Any other value
                // opens the screen for setting one.
                if (1 == PreferenceUtils.getSecurityPswState()) {
                    ModifySecurityPswActivity.startActivity(this);//修改密码
                } else SetSecurityPswActivity.startActivity(this);
                break;

            case R.id.ll_item_personal_info://个人信息
                PersonalBaseActivity.startActivity();
                break;

            case R.id.ll_item_find_me: //添加我方式
                SettingPrivacyAddWayActivity.startActivity();
                break;

            case R.id.ll_bottom_btn://进入
                goMain();
                break;
        }
    }

    /**
     * 去主界面
     */
    public void goMain() {
        //跳转到首页
        MainNewActivity.startActivity(viewDelegate.getActivity());
        // Finishing removes the welcome screen, so leaving the main screen does not come back
        // here.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //don't use return super
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goMain();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
