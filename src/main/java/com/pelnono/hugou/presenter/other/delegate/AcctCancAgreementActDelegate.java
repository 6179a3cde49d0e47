/*
 * Shows the account cancellation agreement screen, where setBottomText takes a string resource id
 * rather than text and writes it into the bottom button label cached by initWidget.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.widget.TextView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseHeaderListDelegate;

public class AcctCancAgreementActDelegate extends BaseHeaderListDelegate {
    private TextView mTvBottomBtnText;

    @Override
    public void initWidget() {
        super.initWidget();
        mTvBottomBtnText = get(R.id.tv_bottom_btn_text);
    }

    public void setBottomText(int bottomText){
        mTvBottomBtnText.setText(bottomText);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_acct_canc_agreement;
    }
}
