/*
 * Binds the cancel-account screen layout; initWidget adds nothing beyond the base header setup.
 */
package com.pelnono.hugou.presenter.other.delegate;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseHeaderDelegate;

public class CancelAccountActDelegate extends BaseHeaderDelegate {

    @Override
    public void initWidget() {
        super.initWidget();

    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_cancel_account;
    }
}
