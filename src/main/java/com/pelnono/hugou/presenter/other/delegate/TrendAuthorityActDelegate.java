/*
 * Sets up a header list screen about who can see trends. The header's left part and title are
 * filled from one string resource.
 */
package com.pelnono.hugou.presenter.other.delegate;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseHeaderListDelegate;

/**
 * description：圈子权限
 **/
public class TrendAuthorityActDelegate extends BaseHeaderListDelegate {

    @Override
    public void initWidget() {
        super.initWidget();
        showLeftAndTitle(R.string.trends_who_cansee);
        showLeftAndTitle(R.string.trends_who_cansee);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_trend_authority;
    }
}
