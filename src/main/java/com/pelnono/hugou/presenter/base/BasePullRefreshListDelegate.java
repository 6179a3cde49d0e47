package com.pelnono.hugou.presenter.base;

import com.blankj.utilcode.util.NetworkUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A screen delegate with the list title bar and a pull-to-refresh frame (getRefreshViewId):
 * pulling down refreshes, pulling up loads more. reset marks a list that loads its first page itself and then turns pulling down off.
 */
public abstract class BasePullRefreshListDelegate extends BaseHeaderListDelegate {
    public static final int MODEL_BOTH = 0;
    public static final int MODEL_NONE = 1;
    public static final int MODEL_REFRESH = 2;
    public static final int MODEL_LOAD_MORE = 3;

    protected SmartRefreshLayout refreshLayout;
    public boolean reset;

    public abstract int getRefreshViewId();

    /** Whether the screen has the pull-to-refresh frame; without it the refresh calls do nothing. */
    protected boolean isHavaPull() {
        return true;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        if (isHavaPull()) {
            refreshLayout = get(getRefreshViewId());
        }
    }

    public void setRreshOrLoadListener(OnRefreshListener refreshListener, OnLoadMoreListener loadMoreListener) {
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.setOnRefreshListener(refreshListener);
        refreshLayout.setOnLoadMoreListener(loadMoreListener);
    }

    /** 0 both ways, 1 neither, 2 only pulling down, 3 only pulling up. */
    public void setRefreshModel(int model) {
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.setEnableRefresh(model == MODEL_BOTH || model == MODEL_REFRESH);
        refreshLayout.setEnableLoadMore(model == MODEL_BOTH || model == MODEL_LOAD_MORE);
    }

    public void setCanRefresh(boolean can) {
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.setEnableRefresh(can);
    }

    public void setEnableScrollContentWhenRefreshed(boolean enabled) {
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.setEnableScrollContentWhenRefreshed(enabled);
    }

    public void setCanLoadMore(boolean can) {
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.setEnableLoadMore(can);
    }

    public void setBoth() {
        setRefreshModel(MODEL_BOTH);
    }

    public void setAutoRefresh() {
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.autoRefresh();
    }

    public void setNoMoreData(boolean noMoreData) {
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.setNoMoreData(noMoreData);
    }

    /** Ends the refresh and the load-more that run. */
    public void complete() {
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    public void setFinishRefresh(int delayMs) {
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.postDelayed(refreshLayout::finishRefresh, delayMs);
    }

    public void setFinishLoadMore(int delayMs) {
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.postDelayed(refreshLayout::finishLoadMore, delayMs);
    }

    public boolean havaNet() {
        return NetworkUtils.isConnected();
    }
}
