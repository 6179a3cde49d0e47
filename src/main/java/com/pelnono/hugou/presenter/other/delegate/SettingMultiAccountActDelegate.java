/*
 * Configures a recycler-based multi-account list screen. The base refresh delegate receives the
 * list view id, 0 as the refresh view id and this screen's layout. initWidget additionally looks
 * up an offline title that callers show or hide.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.view.View;
import android.widget.TextView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseRecyclerRefreshDelegate;

public class SettingMultiAccountActDelegate extends BaseRecyclerRefreshDelegate {


    private TextView tvOfflineTitle;

    @Override
    public void initWidget() {
        super.initWidget();
        tvOfflineTitle = (TextView) get(R.id.tv_offline_title);
    }

    /**
     * GONE removes the title from the layout entirely, so the content below it moves up instead of
     * leaving a gap.
     */
    public void setOfflineTitleShow(boolean isShow) {
        tvOfflineTitle.setVisibility(isShow ? View.VISIBLE : View.GONE);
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
        return R.layout.activity_setting_multi_account;
    }
}
