/*
 * Sets up the welcome screen with its own layout and the title bar hidden; initWidget adds nothing
 * beyond the base class setup.
 */
package com.pelnono.hugou.presenter.other.delegate;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseHeaderDelegate;

public class WelcomeActDelegate extends BaseHeaderDelegate{
    @Override
    public void initWidget() {
        super.initWidget();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    public boolean isShowTitle() {
        return false;
    }
}
