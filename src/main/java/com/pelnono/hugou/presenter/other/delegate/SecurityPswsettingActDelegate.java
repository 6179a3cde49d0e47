/*
 * Binds the password switch and keeps the modify-password section in step with it. setSwitchCheck
 * sets the switch and passes the same flag to ll_modify_psw. isOpenSwitch reads the switch's
 * current state.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.widget.Switch;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseHeaderListDelegate;

public class SecurityPswsettingActDelegate extends BaseHeaderListDelegate {

    private Switch mSwPsw;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_security_psw_setting;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        mSwPsw =  get(R.id.sw_security_show);
    }


    private void showModifyPswView(boolean show) {
        setViewGoneOrVisible(show, R.id.ll_modify_psw);
    }


    public boolean isOpenSwitch(){
        return mSwPsw.isChecked();
    }

    public void setSwitchCheck(boolean check) {
        mSwPsw.setChecked(check);
        showModifyPswView(check);
    }
}
