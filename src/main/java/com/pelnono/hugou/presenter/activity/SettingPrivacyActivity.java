/*
 * Shows the privacy settings menu and opens a sub-screen for the row that was tapped.
 */
package com.pelnono.hugou.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.yh.app_core.utils.ClickUtils;
import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.delegate.SettingPrivacyActDelegate;

public class SettingPrivacyActivity  extends BaseActivity<SettingPrivacyActDelegate> {
    @Override
    protected Class<SettingPrivacyActDelegate> getDelegateClass() {
        return SettingPrivacyActDelegate.class;
    }

    public static void startActivity(Context ctx) {
        ctx.startActivity(new Intent(ctx, SettingPrivacyActivity.class));
    }

    @Override
    protected void initView() {
        super.initView();
        viewDelegate.setBackText(preTitle);
        viewDelegate.showLeftAndTitle(R.string.settings_privacy);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        // Five rows get this activity as their click listener, but the switch below acts on only
        // three of them. Clicks on the other two fall to the default branch.
        viewDelegate.setOnClickListener(this, R.id.ll_privacy_add_way, R.id.ll_privacy_profiles, R.id.ll_privacy_trend, R.id.ll_privacy_pan, R.id.ll_privacy_other);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The base handler has already seen the click. Work continues only when
        // ClickUtils.isFastClick(v) returns true.
        if (!ClickUtils.isFastClick(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_privacy_add_way:
                SettingPrivacyAddWayActivity.startActivity();
                break;
            case R.id.ll_privacy_profiles:
                PersonalJurisdictionActivity.startActivity(viewDelegate.getActivity());
                break;
            case R.id.ll_privacy_trend:
                UserRoleManagerActivity.startActivity(viewDelegate.getActivity(),false);
                break;
            default:
                break;
        }
    }
}
