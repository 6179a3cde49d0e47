/*
 * Drives a refreshable list screen with a bottom add button. initWidget binds the button and its
 * label, which setBtnText and setBtnShow then change, and the overrides supply the layout and list
 * ids.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseRecyclerRefreshListDelegate;

public class PersonalAddressActDelegate extends BaseRecyclerRefreshListDelegate {
    LinearLayout llBtnAdd;
    TextView tvAddText;

    @Override
    public void initWidget() {
        super.initWidget();
        tvAddText = get(R.id.tv_add_text);
        llBtnAdd = get(R.id.ll_btn_add);
    }

    public void setBtnText(String text) {
        tvAddText.setText(text);
    }

    /**
     * Hiding uses GONE, so the button stops taking layout space.
     */
    public void setBtnShow(boolean isShow) {
        llBtnAdd.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.rcy_list;
    }

    @Override
    public int getRefreshViewId() {
        return 0;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_personal_school;
    }
}
