// Stand-in for SmartRefreshLayout's OnRefreshListener (com.scwang.smartrefresh v1, not served).
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
