/*
 * Configures a recycler list screen for multi-account management. It uses the rlv_list recycler, 0
 * as the refresh view id, and the same layout as SettingMultiAccountManageActDelegate. initWidget
 * adds nothing beyond the base setup.
 */
package com.pelnono.hugou.presenter.other.delegate;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseRecyclerRefreshDelegate;

public class SettingMultiAccountManage1ActDelegateBase extends BaseRecyclerRefreshDelegate {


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
        return R.layout.activity_setting_multi_account_manage;
    }


}
