/*
 * Gives the loading screen its layout. By returning false from isShowTitle, it asks the header
 * base class to hide the title.
 */
package com.pelnono.hugou.presenter.other.delegate;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseHeaderDelegate;

public class LoadingActDelegate extends BaseHeaderDelegate {

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_loading;
    }

    @Override
    public void initWidget() {
        super.initWidget();
    }

    @Override
    public boolean isShowTitle() {
        return false;
    }
}
