/*
 * Shows the user's feedback records as a paged, pull-to-refresh list, mirroring the complaint list
 * with a different endpoint and mode. getData sends curPage and limit in a PageParam to
 * RootApi.getFeedback, which reports back to this fragment. FeedBackListAdapter draws the rows in
 * its Feedback mode. Opening the screen clears unread count 1, and the header back area closes the
 * activity.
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
 * 反馈建议
 */
public class FeedBackListFragment extends BasePullRefreshListFragment<FeedBackInfoEntity, FeedBackListDelegate> {


    @Override
    protected MultiItemTypeAdapter getAdapter() {
        return new FeedBackListAdapter(getContext(),R.layout.item_feedback_list,"Feedback");
    }

    @Override
    protected void initValue() {
        super.initValue();

        viewDelegate.setBackText(R.string.complaint_and_feedback);
        viewDelegate.setEmptyMsg(R.string.no_data);
        viewDelegate.showLeftAndTitle(R.string.feedback_record);
        // Ten records per page, assigned after the base setup so it replaces whatever the base
        // left in limit.
        limit = 10;
        //清除未读消息
        viewDelegate.clearUnReadNum(1);
    }
    @Override
    protected void getData() {

        PageParam param = new PageParam(curPage, limit);
        RootApi.getInstance().getFeedback(param, this);
    }

    @Override
    public void onError(String msg) {
        super.onError(msg);
        ToastUtils.show(msg);
    }

    @Override
    protected Class<FeedBackListDelegate> getDelegateClass() {
        return FeedBackListDelegate.class;
    }

    @Override
    public void onClick(View v) {
        // Base click handling runs before the back check, so shared listeners still fire.
        super.onClick(v);
        if(v.getId() == R.id.head_back_rlly) {
            activity.finish();
        }
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.head_back_rlly);
    }
}
