/*
 * Shows a log detail screen whose only bound view is one text field. setTvName fills that field
 * with styled text, and it works only after initWidget has looked the field up.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.text.SpannableString;
import android.widget.TextView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseHeaderDelegate;

public class LogDetailDelegate extends BaseHeaderDelegate {
    private TextView mTvName;

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_detai_log;
    }

    @Override
    public void initWidget() {
        super.initWidget();

        mTvName = get(R.id.tv_frag_name);
    }

    public void setTvName(SpannableString ssb) {
        mTvName.setText(ssb);
    }
}
