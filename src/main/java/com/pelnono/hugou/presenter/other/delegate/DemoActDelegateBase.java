/*
 * Minimal screen that only supplies its layout to the header base class.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.widget.TextView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseHeaderDelegate;

public class DemoActDelegateBase extends BaseHeaderDelegate {

    TextView mTvAppVersion;

    @Override
    public void initWidget() {
        super.initWidget();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_demo;
    }

}
