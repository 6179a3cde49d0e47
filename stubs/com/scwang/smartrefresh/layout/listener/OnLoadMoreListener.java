// Stand-in for SmartRefreshLayout's OnLoadMoreListener (com.scwang.smartrefresh v1, not served).
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
