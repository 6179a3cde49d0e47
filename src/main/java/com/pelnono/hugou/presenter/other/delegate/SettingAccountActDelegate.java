/*
 * Supplies the account-settings layout. initWidget only defers to the base header-list delegate
 * and adds no widgets or listeners.
 */
package com.pelnono.hugou.presenter.other.delegate;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseHeaderListDelegate;

public class SettingAccountActDelegate extends BaseHeaderListDelegate {
    @Override
    public void initWidget() {
        super.initWidget();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_setting_account;
    }
}
