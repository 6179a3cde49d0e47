/*
 * Configures the online multi-account list screen. The base refresh delegate receives the rlv_list
 * recycler id, 0 as the refresh view id and this screen's layout. initWidget adds nothing further.
 */
package com.pelnono.hugou.presenter.other.delegate;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseRecyclerRefreshDelegate;

public class SettingMultiAccountOnlineActDelegate extends BaseRecyclerRefreshDelegate {


    @Override
    public void initWidget() {
        super.initWidget();
    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.rlv_list;
    }

    @Override
    public int getRefreshViewId() {
        return 0;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_setting_multi_account_online;
    }
}
