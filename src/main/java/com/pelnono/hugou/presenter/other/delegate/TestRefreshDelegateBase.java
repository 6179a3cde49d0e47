/*
 * Configures a test screen on the recycler refresh base by naming its recycler view, refresh view
 * and root layout. The initValue override adds nothing beyond the base.
 */
package com.pelnono.hugou.presenter.other.delegate;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseRecyclerRefreshDelegate;

/**
 * description：测试
 */
public class TestRefreshDelegateBase extends BaseRecyclerRefreshDelegate {

    @Override
    public void initValue() {
        super.initValue();
    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.recycler_view;
    }

    @Override
    public int getRefreshViewId() {
        return R.id.refresh_view;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_test_refresh;
    }

}
