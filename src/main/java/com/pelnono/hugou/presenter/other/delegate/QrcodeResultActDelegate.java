/*
 * Shows a scanned QR code result as plain text under a header titled with the qrcode_result
 * string. setmTvResultCode needs initWidget to have run first.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.widget.TextView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseHeaderDelegate;

public class QrcodeResultActDelegate extends BaseHeaderDelegate {
    TextView mTvResultCode;

    @Override
    public void initWidget() {
        super.initWidget();
        showLeftAndTitle(R.string.qrcode_result);


        mTvResultCode = get(R.id.tv_result_code);

    }



    public void setmTvResultCode(String resultCode) {
        mTvResultCode.setText(resultCode);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_qrcode_result;
    }
}
