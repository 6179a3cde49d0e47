/*
 * Configures the group picker list with no pull and 0 as the refresh view id. It also manages an
 * empty view, a save button labeled with the selection count, and a right header text whose color
 * and clickability follow that count.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseRecyclerRefreshDelegate;

public class SelectGroupActDelegate extends BaseRecyclerRefreshDelegate {


    private TextView mTvSaveBtn;
    private RelativeLayout mRlNone;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_select_group;
    }

    @Override
    public int getRefreshViewId() {
        return 0;
    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.recyclerview;
    }

    @Override
    protected boolean isHavaPull() {
        return false;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        mRlNone = get(R.id.rl_none);
        mTvSaveBtn = get(R.id.save_btn);
    }

    public void setSaveBtn(int count) {
        // Example: a count of 2 fills sure_btn_text_format with 2. A count of zero or less falls
        // back to plain sure_btn_text, so the label never shows 0.
        String txt = (count > 0) ? (getActivity().getString(R.string.sure_btn_text_format, count)) :
                getActivity().getString(R.string.sure_btn_text);
        mTvSaveBtn.setText(txt);
    }

    public void setShowEmpty(boolean visible) {
        mRlNone.setVisibility(visible ? View.VISIBLE : View.GONE);
    }



    /**
     * Looks up tv_head_right on every call, while setTvRigthTextColor works on the inherited
     * mTvRight field.
     */
    public TextView getRightTv(){
       return get(R.id.tv_head_right);
    }

    public void setTvRigthTextColor(int selectCount) {

        // Any positive count sets color_ffffff and allows clicks. Zero or less sets color_white_30
        // and blocks clicks.
        if (selectCount > 0) {
            mTvRight.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_ffffff));
            mTvRight.setClickable(true);
        } else {
            mTvRight.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_white_30));
            mTvRight.setClickable(false);
        }
    }

}
