/*
 * Header delegate that uses activity_base and turns the title off, so the header views are never
 * bound.
 */
package com.pelnono.hugou.presenter.base;

import com.pelnono.hugou.R;

public class BaseFragActDelegate extends BaseHeaderDelegate {
    /**
     * 指定Activity的布局Layout
     * @return id
     */
    @Override
    public int getRootLayoutId() {
        return R.layout.activity_base;
    }

    @Override
    public boolean isShowTitle() {
        return false;
    }
}
