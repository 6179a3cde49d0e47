/*
 * Drives the main screen: a message-log list, a network-error banner, a scroll-to-top icon and the
 * inherited headEntities menu. The menu starts with one fixed entry. An unread-chat entry is
 * inserted in front of it or removed as counts change, so the fixed entry's index moves between 0
 * and 1. Each menu change calls notifyDataSetChanged on the inherited adapter.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yh.app_core.log.Logger;
import com.pelnono.hugou.R;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.entity.HeadEntity;
import com.pelnono.hugou.presenter.base.BaseRecyclerRefreshListDelegate;

public class MainNewActDelegate extends BaseRecyclerRefreshListDelegate {
    private TextView mTvNetErrorTip;
    private HeadEntity unReadHeadEntity;
    private HeadEntity unreadTread;
    /**
     * Menu size without the unread-chat entry. A larger list means that entry sits at index 0.
     */
    private int maxMenusNum = 1; //每次初始化菜单 右上角的菜单项数目
    private ImageView mIvToTop;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_main_new;
    }

    @Override
    public void initWidget() {
        super.initWidget();

        mTvNetErrorTip = get(R.id.tv_net_error_tip);
        setBackText(R.string.app_my_set);
        unReadHeadEntity = new HeadEntity(R.string.home_chat_unread, true, 0);
        hideLeft();
        mIvToTop = get(R.id.iv_to_top);
        assemblyHeadList();

    }

    public void setShowNetErrorTip(boolean visible) {
        if (visible) {
            mTvNetErrorTip.setVisibility(View.VISIBLE);
        } else {
            mTvNetErrorTip.setVisibility(View.GONE);
        }
    }

    public void setBottomBtnShow(boolean isShow) {
        mIvToTop.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void setUserInfo(GetUserInfo userInfo) {
        showLoginAvatar(userInfo.getAvatar());
    }


    /**
     * Only logs the flag; no view is changed.
     */
    public void setFirstTip(boolean visible) {
        Logger.log("显示提示" + visible);
    }

    private void assemblyHeadList() {
        unreadTread = new HeadEntity(R.string.title_more, R.string.iconfont_jiaohao);
        headEntities.add(unreadTread);
    }

    /**
     * Example starting from [more]: a count of 3 gives [unread(3), more]. A later 0 sees size 2 >
     * 1 and removes index 0, giving [more] again. A count of 0 on [more] changes nothing.
     */
    public void setUnReadChatNum(int unReadNum) {
        unReadHeadEntity.setHeadIcon(unReadNum);
        if (headEntities.size() > maxMenusNum) {
            if (unReadNum > 0) {
                headEntities.set(0, unReadHeadEntity);
            } else {
                headEntities.remove(0);
            }
        } else {
            if (unReadNum > 0) {
                headEntities.add(0, unReadHeadEntity);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The fixed entry is at index 1 while the unread-chat entry is present, and at index 0
     * otherwise.
     */
    public void setUnReadTrends(boolean unReadTrends) {
        unreadTread.setTip(unReadTrends);
        if (headEntities.size() > maxMenusNum) {
            headEntities.set(1, unreadTread);
        } else {
            headEntities.set(0, unreadTread);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.rcy_msg_log;
    }

    @Override
    public int getRefreshViewId() {
        return 0;
    }
}
