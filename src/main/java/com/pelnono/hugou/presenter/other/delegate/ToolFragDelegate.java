/*
 * Supplies only the root layout for a header screen; everything else comes from the base.
 */
package com.pelnono.hugou.presenter.other.delegate;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseHeaderDelegate;

public class ToolFragDelegate extends BaseHeaderDelegate {

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_tool;
    }
}
