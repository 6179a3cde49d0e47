/*
 * Message list screen with a header action bar. initWidget adds a "more" entry. setUnReadChatNum
 * keeps an optional unread-count entry at index 0 in front of it and then refreshes the header
 * adapter.
 */
package com.pelnono.hugou.presenter.other.delegate;

import com.yh.app_core.log.Logger;
import com.pelnono.hugou.R;
import com.pelnono.hugou.model.entity.HeadEntity;
import com.pelnono.hugou.presenter.base.BaseRecyclerRefreshListDelegate;

public class DeputyTogetherActDelegate extends BaseRecyclerRefreshListDelegate {

    @Override
    public void initWidget() {
        super.initWidget();
        assemblyHeadList();

    }
    //初始化标题和按钮 Head List
    private void assemblyHeadList() {
        headEntities.add(new HeadEntity(R.string.title_more, R.string.iconfont_jiaohao));
    }

    /**
     * The header list size shows whether the unread entry already exists. Starting from [more], a
     * count of 3 inserts at index 0 to give [unread, more], and a later 5 replaces index 0. A 0
     * then removes index 0, leaving [more]. With a size of 1 and a count of 0, nothing changes.
     */
    public void setUnReadChatNum(int unReadChatNum) {
        HeadEntity unReadHeadEntity = new HeadEntity(R.string.home_chat_unread, true, 0);
        Logger.log("未读数");
        unReadHeadEntity.setHeadIcon(unReadChatNum);
        if (headEntities.size() > 1) {
            setHadEntites(unReadChatNum, unReadHeadEntity);
        } else {
            setHeadEntitesAdd(unReadChatNum, unReadHeadEntity);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Only a positive count adds the entry, so a zero count never creates one.
     */
    protected void setHeadEntitesAdd(int unReadChatNum, HeadEntity unReadHeadEntity) {
        if (unReadChatNum > 0) {
            headEntities.add(0, unReadHeadEntity);
        }
    }

    /**
     * Assumes index 0 holds the unread entry. A count of 0 or less removes it; a positive count
     * replaces it.
     */
    protected void setHadEntites(int unReadChatNum, HeadEntity unReadHeadEntity) {
        if (unReadChatNum > 0) {
            headEntities.set(0, unReadHeadEntity);
        } else {
            headEntities.remove(0);
        }
    }


    @Override
    protected int getRecyclerViewId() {
        return R.id.rcy_msg_log;
    }


    @Override
    public int getRefreshViewId() {
        return 0;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_deputy_together;
    }

    @Override
    protected boolean isHavaPull() {
        return false;
    }
}
