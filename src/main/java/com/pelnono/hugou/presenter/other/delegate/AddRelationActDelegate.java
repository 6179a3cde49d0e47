/*
 * Provides the add relation screen layout on the plain header base, adding nothing to the base
 * widget setup.
 */
package com.pelnono.hugou.presenter.other.delegate;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseHeaderDelegate;

public class AddRelationActDelegate extends BaseHeaderDelegate {
    @Override
    public void initWidget() {
        super.initWidget();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_add_relation;
    }
}
