/*
 * Entry screen for feedback and complaints. On start it shows unread markers from the stored
 * feedback record, and its three rows open the feedback form, the feedback history or the
 * complaint history.
 */
package com.pelnono.hugou.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.yh.app_core.utils.ClickHelper;
import com.pelnono.hugou.R;
import com.pelnono.hugou.db.manager.FeedBackDbManager;
import com.pelnono.hugou.db.table.FeedBackTable;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.base.BaseFragmentActivity;
import com.pelnono.hugou.presenter.fragment.ComplaintListFragment;
import com.pelnono.hugou.presenter.fragment.FeedBackListFragment;
import com.pelnono.hugou.presenter.other.delegate.ComplaintAndFeedbackActDelegate;

/**
 * 投诉与反馈入口界面
 */
public class ComplaintAndFeedbackActivity extends BaseActivity<ComplaintAndFeedbackActDelegate> {

    public static void startActivity(Context context){
        Intent intent = new Intent(context,ComplaintAndFeedbackActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected Class<ComplaintAndFeedbackActDelegate> getDelegateClass() {
        return ComplaintAndFeedbackActDelegate.class;
    }

    @Override
    protected void initView() {
        super.initView();
        viewDelegate.setBackText(preTitle);
        viewDelegate.showLeftAndTitle(R.string.complaint_and_feedback);
    }

    @Override
    protected void initValue() {
        super.initValue();
        FeedBackTable feedBackTable=FeedBackDbManager.getInstance().getFeedBackTable();
        // With no stored record, both markers keep their layout defaults.
        if (feedBackTable==null) return;
        // Each marker shows only when its unread count is above zero.
        viewDelegate.setNewFeedbackTip(feedBackTable.getFeedBackUnReadNum()>0);
        viewDelegate.setComplaintTip(feedBackTable.getComplaintUnReadNum()>0);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        // Only these three rows are wired to onClick.
        viewDelegate.setOnClickListener(this,R.id.ll_feedback,R.id.ll_feedback_record,R.id.ll_complaint_record);
    }

    @Override
    public void onClick(View v) {
        // The fast-click guard runs before super.onClick, so a rejected click also skips the base
        // handling.
        if (!ClickHelper.isFastClick(v)) return;
        super.onClick(v);
        int id = v.getId();
        switch (id) {
            case R.id.ll_feedback:
                FeedBackActivity.startActivity(this);//意见反馈
                break;
            case R.id.ll_feedback_record:
                // Both history rows open a fragment inside BaseFragmentActivity with no arguments.
                BaseFragmentActivity.startActivity(this, FeedBackListFragment.class,null);//反馈纪录
                break;
            case R.id.ll_complaint_record:
                BaseFragmentActivity.startActivity(this, ComplaintListFragment.class,null);//投诉纪录
                break;
            default:
                break;
        }
    }
}
