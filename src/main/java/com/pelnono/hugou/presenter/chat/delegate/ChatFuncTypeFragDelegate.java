/*
 * Function grid for the chat panel: 4 columns with 8 dp gaps between cells, no pull-to-refresh,
 * and 0 returned as the refresh view id. setListType(2, 4) is passed to the base list setup during
 * initValue.
 */
package com.pelnono.hugou.presenter.chat.delegate;

import com.pelnono.hugou.R;
import com.pelnono.hugou.albumpicker.decoration.GridSpacingItemDecoration;
import com.pelnono.hugou.presenter.base.BaseRecyclerRefreshDelegate;
import com.pelnono.hugou.utils.DensityUtils;

public class ChatFuncTypeFragDelegate extends BaseRecyclerRefreshDelegate{

    @Override
    public void initWidget() {
        super.initWidget();
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtils.dip2px(getActivity(),8),false));
    }

    @Override
    public void initValue() {
        super.initValue();
        setListType(2, 4);
    }
    @Override
    protected int getRecyclerViewId() {
        return R.id.rlv_chat_func_type;
    }

    @Override
    public int getRefreshViewId() {
        return 0;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_chat_func_type;
    }

    @Override
    protected boolean isHavaPull() {
        return false;
    }
}
