/*
 * Binds a list screen with an add button whose label and visibility callers set through setBtnText
 * and setBtnShow. Both methods need initWidget to have looked up the button views first.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseRecyclerRefreshListDelegate;

public class PersonalCommonActDelegate extends BaseRecyclerRefreshListDelegate {

    LinearLayout llBtnAdd;
    TextView tvAddText;

    @Override
    public void initWidget() {
        super.initWidget();
        tvAddText = get(R.id.tv_add_text);
        llBtnAdd = get(R.id.ll_btn_add);
    }


    public void setBtnText(String str){
        tvAddText.setText(str);
    }

    public void setBtnShow(boolean isShow){
        // GONE rather than INVISIBLE, so a hidden button takes up no layout space.
        llBtnAdd.setVisibility(isShow?View.VISIBLE:View.GONE);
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
        return R.layout.activity_personal_common;
    }
}
