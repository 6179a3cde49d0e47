/*
 * Shows the web login confirmation screen, with the header's left item and a fixed title string
 * set once the widgets are initialised.
 */
package com.pelnono.hugou.presenter.other.delegate;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseHeaderDelegate;

public class LoginWebActDelegate extends BaseHeaderDelegate {
    @Override
    public int getRootLayoutId() {
        return R.layout.activity_login_web;
    }

    @Override
    public void initWidget() {
        super.initWidget();

        showLeftAndTitle(R.string.login_web_sure);
    }


}
