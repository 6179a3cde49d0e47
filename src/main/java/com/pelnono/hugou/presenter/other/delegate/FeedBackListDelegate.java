/*
 * Provides the refreshable list for the feedback and complaint history and clears its unread
 * counters. clearUnReadNum reads the stored counter row and writes a new row with one counter
 * zeroed. It then posts that row on the default EventBus so other screens can update their counts.
 */
package com.pelnono.hugou.presenter.other.delegate;

import com.pelnono.hugou.R;
import com.pelnono.hugou.base.EventBusManager;
import com.pelnono.hugou.db.manager.FeedBackDbManager;
import com.pelnono.hugou.db.table.FeedBackTable;
import com.pelnono.hugou.presenter.base.BaseRecyclerRefreshListDelegate;

import org.greenrobot.eventbus.EventBus;

public class FeedBackListDelegate extends BaseRecyclerRefreshListDelegate {
    public static final int FEED_TYPE = 1;//我要反馈
    public static final int COMPLAINT_TYPE = 2;//我要投诉

    @Override
    public void initWidget() {
        super.initWidget();
        // Sets the inherited reset flag as soon as the widgets are built.
        reset = true;
    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.recycler_view;
    }

    @Override
    public int getRefreshViewId() {
        return R.id.srl_wrap;
    }


    @Override
    public int getRootLayoutId() {
        return R.layout.activity_feed_back_list;
    }

    /**
     * 清除未读标志
     */
    public void clearUnReadNum(int type)
    {
        FeedBackTable feedBackTable=new FeedBackTable();
        FeedBackTable oldFeedBackTable= FeedBackDbManager.getInstance().getFeedBackTable();
        // When there is no stored row, nothing is saved or posted.
        if(oldFeedBackTable==null) return;

        // Any type other than FEED_TYPE clears the complaint count. For example, a stored row of 3
        // feedback and 5 complaint, cleared with FEED_TYPE, is saved as 0 and 5.
        if(type==FEED_TYPE)
        {
            feedBackTable.setFeedBackUnReadNum(0);
            feedBackTable.setComplaintUnReadNum(oldFeedBackTable.getComplaintUnReadNum());
        }
        else
        {
            feedBackTable.setComplaintUnReadNum(0);
            feedBackTable.setFeedBackUnReadNum(oldFeedBackTable.getFeedBackUnReadNum());
        }
        FeedBackDbManager.getInstance().saveOrUpdate(feedBackTable);
        EventBusManager.FeedBackUpdateEvent event =new EventBusManager.FeedBackUpdateEvent();
        event.setFeedBackTable(feedBackTable);
        EventBus.getDefault().post(event);
    }
}
