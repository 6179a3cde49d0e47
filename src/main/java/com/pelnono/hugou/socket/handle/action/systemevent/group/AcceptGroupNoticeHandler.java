/*
 * Applies a received group-notice event. It stores the notice id and effective time on the group
 * row, then updates the receiver's draft row for that group with a counter and the same time. When
 * the event arrives live rather than offline, it also posts a GroupNotice on the default EventBus.
 * An empty notice id is treated as the notice being removed.
 */
package com.pelnono.hugou.socket.handle.action.systemevent.group;

import android.text.TextUtils;

import com.pelnono.hugou.base.EventBusManagerSocket;
import com.pelnono.hugou.db.dao.DbManager;
import com.pelnono.hugou.db.dao.DraftDao;
import com.pelnono.hugou.db.table.DraftTable;
import com.pelnono.hugou.db.table.GroupTable;
import com.pelnono.hugou.model.SystemEventHandleModel;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.socket.handle.action.systemevent.group.entity.ImGroupNotice;

import org.greenrobot.eventbus.EventBus;

/**
 * Desc: 收到群公告
 */

public class AcceptGroupNoticeHandler extends BaseGroupHandler<ImGroupNotice> {


    public AcceptGroupNoticeHandler(GetUserInfo user) {
        super(user);
    }

    @Override
    public boolean handle(SystemEventHandleModel handleModel) {
        // Called before data is read on the following lines.
        super.handle(handleModel);
        long groupId = data.getContentId();
        String noticeId = data.getContent().getNoticeId();
        long nowTime = data.getContent().getNoticeEffectivTime();
        long userId = handleModel.getImSends().getRecieverId();

        // TextUtils.isEmpty is true for both null and "", so either value marks the notice as
        // deleted.
        boolean deleteNotice = TextUtils.isEmpty(noticeId);

        GroupTable groupTable = DbManager.getInstance().getQueryById(GroupTable.class, groupId);
        if (groupTable == null) {
            groupTable = new GroupTable();
            groupTable.setId(groupId);
        }
        // Written even when empty, so a removal clears the stored notice id.
        groupTable.setNoticeId(noticeId);

        groupTable.setNoticeEffectivTime(nowTime);
        DbManager.getInstance().saveOrUpdate(groupTable);

        DraftTable draftTable = DraftDao.getInstance().getDataByChatIdAndChatType(groupId, 5, userId);
        if (draftTable == null) {
            draftTable = new DraftTable();
            draftTable.setDeputyId(userId);
        }
        draftTable.setChatId(groupId);
        draftTable.setChatType(5);
        // A removal resets the counter to 0; otherwise it grows by one, for example from 2 to 3.
        draftTable.setTrendsNum(deleteNotice ? 0 : draftTable.getTrendsNum() + 1);
        draftTable.setNoticeEffectiveTime(nowTime);
        DraftDao.getInstance().saveOrUpdate(draftTable);

        if (!handleModel.isOffline()) {
            EventBusManagerSocket.GroupNotice groupNotice = new EventBusManagerSocket.GroupNotice();
            groupNotice.setDeleted(deleteNotice);
            groupNotice.setGroupId(groupId);
            EventBus.getDefault().post(groupNotice);
        }
        return true;
    }

}
