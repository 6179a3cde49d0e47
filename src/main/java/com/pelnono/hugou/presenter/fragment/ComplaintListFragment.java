/*
 * Shows the user's complaint records as a paged, pull-to-refresh list. getData builds a PageParam
 * from curPage and limit and calls RootApi.getComplaint, passing this fragment as the callback.
 * FeedBackListAdapter renders the rows in its Complaint mode. Setup titles the screen, sets the
 * empty message and clears unread count 2.
 */
package com.pelnono.hugou.presenter.fragment;

import android.view.View;

import com.pelnono.http.impl.api.RootApi;
import com.pelnono.hugou.R;
import com.pelnono.user.model.entity.FeedBackInfoEntity;
import com.pelnono.hugou.model.param.PageParam;
import com.pelnono.hugou.presenter.base.BasePullRefreshListFragment;
import com.pelnono.hugou.presenter.other.adapter.FeedBackListAdapter;
import com.pelnono.hugou.presenter.other.delegate.FeedBackListDelegate;
import com.pelnono.hugou.utils.ToastUtils;
import com.pelnono.thirdlib.recyclerview.adapter.MultiItemTypeAdapter;

/**
 * 投诉记录
 */
public class ComplaintListFragment extends  BasePullRefreshListFragment<FeedBackInfoEntity, FeedBackListDelegate> {

    @Override
    protected MultiItemTypeAdapter getAdapter() {
        return new FeedBackListAdapter(getContext(), R.layout.item_feedback_list, "Complaint");
    }

    @Override
    protected void initValue() {
        super.initValue();
        viewDelegate.setBackText(R.string.complaint_and_feedback);
        viewDelegate.showLeftAndTitle(R.string.complaint_record);
        viewDelegate.setEmptyMsg(R.string.no_data);
        // Page size sent with every PageParam. It is assigned after super.initValue returns.
        limit = 10;
        //清除未读消息
        viewDelegate.clearUnReadNum(2);
    }

    @Override
    protected void getData() {
        PageParam param = new PageParam(curPage, limit);
        RootApi.getInstance().getComplaint(param, this);
    }


    @Override
    protected Class<FeedBackListDelegate> getDelegateClass() {
        return FeedBackListDelegate.class;
    }

    @Override
    public void onError(String msg) {
        // The base handling runs first, then the message is shown to the user as a toast.
        super.onError(msg);
        ToastUtils.show(msg);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.head_back_rlly);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.head_back_rlly) {
            activity.finish();
        }
    }
}
