/*
 * Shows and toggles a security password setting stored in PreferenceUtils, where state 1 means on.
 * Turning it off goes through a confirmation dialog and writes state 2. Turning it on opens
 * SetSecurityPswActivity for a result and ticks the switch only when that screen returns
 * RESULT_OK. A separate row opens ModifySecurityPswActivity.
 */
package com.pelnono.hugou.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.delegate.SecurityPswsettingActDelegate;
import com.pelnono.hugou.utils.PreferenceUtils;
import com.pelnono.hugou.widget.dialog.ConfirmDialog;

public class SecurityPswSettingActivity extends BaseActivity<SecurityPswsettingActDelegate> {
    @Override
    protected Class<SecurityPswsettingActDelegate> getDelegateClass() {
        return SecurityPswsettingActDelegate.class;
    }

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, SecurityPswSettingActivity.class));
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
    }

    @Override
    protected void initView() {
        super.initView();
        viewDelegate.setBackText(this.preTitle);
        viewDelegate.showLeftAndTitle(R.string.security_psw_setting);
        // Any stored value other than 1 shows the switch off.
        viewDelegate.setSwitchCheck(PreferenceUtils.getSecurityPswState() == 1);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.rl_switch_container, R.id.ll_modify_psw);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_switch_container:
                // The direction is chosen from the switch as shown, not from the stored
                // preference.
                if (viewDelegate.isOpenSwitch()) {
                    new ConfirmDialog(viewDelegate.getActivity(), getString(R.string.security_psw_setting), getString(R.string.security_psw_close_tip), () -> {
                        // The preference and the switch change only inside the confirm callback.
                        PreferenceUtils.setSecurityPswState(2);
                        viewDelegate.setSwitchCheck(false);
                    }).show(getWindow().getDecorView());
                } else {
                    // The switch is not ticked here; onActivityResult ticks it when request 1
                    // returns RESULT_OK.
                    startActivityForResult(new Intent(SecurityPswSettingActivity.this, SetSecurityPswActivity.class), 1);
                }
                break;
            case R.id.ll_modify_psw:
                ModifySecurityPswActivity.startActivity(SecurityPswSettingActivity.this);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled setup leaves the switch unticked.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1){
                viewDelegate.setSwitchCheck(true);
            }
        }
    }
}
