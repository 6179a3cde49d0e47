/*
 * View delegate for a screen built from activity_list_layout, made of a header from
 * BaseHeaderDelegate, an XRecyclerView and a bottom button area with its label. initWidget looks
 * up the views and gives the list a vertical LinearLayoutManager, so callers only need to set an
 * adapter. Each getter returns null until initWidget has run.
 */
package com.pelnono.hugou.presenter.mail.pressenter.delegate;

import android.support.v7.widget.LinearLayoutManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseHeaderDelegate;
import com.pelnono.hugou.widget.XRecyclerView;

public class HeadCommonListDelegate extends BaseHeaderDelegate {

    XRecyclerView recyclerView = null;
    LinearLayout llBottomBtn = null;
    TextView tvBtnText = null;

    public LinearLayout getLlBottomBtn() {
        return llBottomBtn;
    }

    public XRecyclerView getRecyclerView() {

        return recyclerView;
    }

    public TextView getTvBtnText() {
        return tvBtnText;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        recyclerView = get(R.id.recyclerView);
        // Vertical and not reversed, so items stack top to bottom in adapter order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        llBottomBtn = get(R.id.ll_bottom_btn);
        tvBtnText = get(R.id.tv_btn_text);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_list_layout;
    }
}
