/*
 * Backs the account authorization screen: initWidget looks up the Apple account value label once,
 * so that setIosValue can later write a binding status into it.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.widget.TextView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseHeaderListDelegate;

public class AccountAuthorizationActDelegate extends BaseHeaderListDelegate {

    private TextView tvValueOtherAccountApple;

    @Override
    public void initWidget() {
        super.initWidget();
        tvValueOtherAccountApple = get(R.id.tv_value_other_account_apple);
    }

    /**
     * Call only after initWidget, because the label field stays null until then.
     */
    public void setIosValue(String bindStatus){
        tvValueOtherAccountApple.setText(bindStatus);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_account_authorization;
    }
}
