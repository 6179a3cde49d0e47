/*
 * Screen for choosing friends from a list. It uses a recycler view without pull-to-refresh, an
 * empty-state layout, and a confirm button whose label shows the number of checked friends.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseRecyclerRefreshListDelegate;

public class ChooseFriendsActDelegate extends BaseRecyclerRefreshListDelegate {

    private RelativeLayout mRlNone;
    private TextView mTvSave;

    @Override
    public void initWidget() {
        super.initWidget();
        mRlNone = (RelativeLayout) get(R.id.rl_none);
        mTvSave = (TextView) get(R.id.save_btn);
    }

    public void setShowEmpty(boolean isShowEmpty) {
        mRlNone.setVisibility(isShowEmpty ? View.VISIBLE : View.GONE);
    }

    /**
     * Example: with 3 checked, the format string receives 3; with 0 or fewer, the plain label
     * without a count is used.
     */
    public void setSaveBtn(int checkedCount) {
        String sure = checkedCount > 0 ? getActivity().getString(R.string.sure_btn_text_format, checkedCount) : getActivity().getString(R.string.sure_btn_text);
        mTvSave.setText(sure);
    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.recycle_choose_list;
    }

    /**
     * Returns 0 together with isHavaPull returning false, so no refresh view id is given.
     */
    @Override
    public int getRefreshViewId() {
        return 0;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_choose_friends;
    }

    @Override
    protected boolean isHavaPull() {
        return false;
    }
}
