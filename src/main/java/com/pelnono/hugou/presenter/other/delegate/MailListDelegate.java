/*
 * Supplies a list layout with an XRecyclerView. In initWidget it gives the view a vertical,
 * non-reversed LinearLayoutManager, so callers only need to attach an adapter via getRecyclerView.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.support.v7.widget.LinearLayoutManager;
import android.widget.LinearLayout;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseHeaderDelegate;
import com.pelnono.hugou.widget.XRecyclerView;

public class MailListDelegate extends BaseHeaderDelegate {
    @Override
    public int getRootLayoutId() {
        return R.layout.activity_list_layout;
    }

    /**
     * Stays null until initWidget runs, so getRecyclerView returns null before then.
     */
    XRecyclerView recyclerView = null;

    public XRecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        recyclerView = get(R.id.recyclerView);

//  创建布局管理
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayout.VERTICAL, false);
//        设置布局管理器
        recyclerView.setLayoutManager(linearLayoutManager);
    }

}
