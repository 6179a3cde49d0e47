/*
 * Shows the account-cancellation confirmation screen and fills its tip with a formatted date.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.widget.TextView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseHeaderListDelegate;
import com.pelnono.hugou.utils.TimeManager;

public class CancellationAffirmActDelegate extends BaseHeaderListDelegate {

    TextView mTvAcctCancAffirmTip;

    @Override
    public void initWidget() {
        super.initWidget();
        mTvAcctCancAffirmTip = get(R.id.tv_acct_canc_affirm_tip);
    }

    /**
     * Formats time with a year-month-day pattern that uses Chinese unit characters, and inserts it
     * into the acct_canc_tip_text format string. initWidget must have run first so the TextView is
     * bound.
     */
    public void setTipText(long time) {
        String tiemStr = TimeManager.getInstance().formatTime(time, "yyyy年MM月dd日");
        String text = getActivity().getString(R.string.acct_canc_tip_text, tiemStr);
        mTvAcctCancAffirmTip.setText(text);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_cancellation_affirm;
    }
}
