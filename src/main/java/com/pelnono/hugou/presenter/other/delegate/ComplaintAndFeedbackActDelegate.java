/*
 * Complaint and feedback entry screen; it only toggles two "new" markers, one for complaints and
 * one for feedback.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.view.View;
import android.widget.TextView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseHeaderListDelegate;

public class ComplaintAndFeedbackActDelegate extends BaseHeaderListDelegate {

    TextView mTvHasComplaintTip;
    TextView mTvHasNewFeedbackTip;

    @Override
    public void initWidget() {
        super.initWidget();
        mTvHasNewFeedbackTip = (TextView) get(R.id.tv_hasNewFeedback_tip);
        mTvHasComplaintTip = (TextView) get(R.id.tv_hasNewComplaint_tip);
    }

    /**
     * Hidden markers use GONE, so they take no layout space.
     */
    public void setNewFeedbackTip(boolean visible) {
        mTvHasNewFeedbackTip.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setComplaintTip(boolean visible) {
        mTvHasComplaintTip.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_complaint_and_feedback;
    }
}
