/*
 * Shows a shortcut screen with a header and a trends unread badge. The badge is refreshed only
 * when a caller invokes showTrendsMsgTip.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.widget.LinearLayout;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseHeaderDelegate;
import com.pelnono.hugou.presenter.trends.db.TrendsMsgDao;
import com.pelnono.thirdlib.tablayout.utils.UnreadMsgUtils;
import com.pelnono.thirdlib.tablayout.widget.MsgView;

public class ShortcutFragDelegate extends BaseHeaderDelegate {

    LinearLayout llBtnMulti;

    @Override
    public void initWidget() {
        super.initWidget();
        llBtnMulti=get(R.id.ll_btn_multi);
    }

    public void showTrendsMsgTip(){
        // The unread count is read fresh on every call. A count of zero or less hides the badge;
        // any positive count shows it.
        long trendsMsgCount= TrendsMsgDao.getInstance().getCountByUnread();
        if(trendsMsgCount<=0){
            setViewGoneOrVisible(false,R.id.rtv_msg_tip_trend_shortcut);
        }else{
            MsgView rtvMsgTip=get(R.id.rtv_msg_tip_trend_shortcut);
            // Passes 0 rather than trendsMsgCount, so the badge's content does not depend on how
            // many messages are unread.
            UnreadMsgUtils.show(rtvMsgTip,0);
        }
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_shortcut;
    }
}
