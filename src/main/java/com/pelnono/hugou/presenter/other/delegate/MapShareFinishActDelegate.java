/*
 * Supplies only its layout to the header-and-list base class, which provides all other behaviour.
 */
package com.pelnono.hugou.presenter.other.delegate;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseHeaderListDelegate;

public class MapShareFinishActDelegate extends BaseHeaderListDelegate {
    @Override
    public int getRootLayoutId() {
        return R.layout.activity_map_finish;
    }

}
