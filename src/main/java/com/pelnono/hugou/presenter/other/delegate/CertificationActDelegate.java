/*
 * Binds the certification screen and toggles between its certify button and its tip.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.view.View;
import android.widget.LinearLayout;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseHeaderListDelegate;

public class CertificationActDelegate extends BaseHeaderListDelegate {

    LinearLayout ll_btn_certify;
    LinearLayout llTip;

    @Override
    public void initWidget() {
        super.initWidget();
        ll_btn_certify = get(R.id.ll_btn_certify);
        llTip = get(R.id.ll_tip);
    }

    /**
     * The two views are mutually exclusive: true shows the certify button and removes the tip,
     * while false does the reverse.
     */
    public void setCertifyBtnShow(boolean isCertified) {
        ll_btn_certify.setVisibility(isCertified ? View.VISIBLE : View.GONE);
        llTip.setVisibility(!isCertified ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_certification;
    }
}
