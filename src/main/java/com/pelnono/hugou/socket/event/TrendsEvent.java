/*
 * Stores an incoming trends discussion notice as an unread row, saves it, and posts it on EventBus
 * for the UI. Content type 801 sets status 1 and 802 sets status 2. Other types keep whatever
 * status the constructor gave the row.
 */
package com.pelnono.hugou.socket.event;

import com.pelnono.hugou.model.TrendsImSender;
import com.pelnono.hugou.presenter.trends.db.TrendsMsgDao;
import com.pelnono.hugou.presenter.trends.db.table.TrendsMsgTable;
import com.pelnono.hugou.presenter.trends.model.DiscussModel;

import org.greenrobot.eventbus.EventBus;

public class TrendsEvent {
    public static void getPeer(TrendsImSender trendsImSender) {
        DiscussModel discussModel = trendsImSender.getContent().getDiscussInfo();
        TrendsMsgTable trendsMsgTable = new TrendsMsgTable(discussModel);
        trendsMsgTable.setRead(0);
        trendsMsgTable.setServerTime(trendsImSender.getServerTime());
        if (801 == trendsImSender.getContentType()) {
            trendsMsgTable.setStatus(1);
        } else if (802 == trendsImSender.getContentType()) {
            trendsMsgTable.setStatus(2);
        }
        //更新数据存储
        TrendsMsgDao.getInstance().saveOrUpdate(trendsMsgTable);

        //通知界面刷新
        EventBus.getDefault().post(trendsMsgTable);
    }
}
