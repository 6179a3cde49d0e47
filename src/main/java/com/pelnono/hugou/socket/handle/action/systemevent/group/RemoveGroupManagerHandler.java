/*
 * Handles a group-admin removal event. Only entries naming the logged-in user count, and only when
 * the group is stored locally. Each such entry builds a system chat message, drops the stored role
 * to 0 unless acting as deputy for the receiver, and is passed to notice. An UpdateGroupInfoEvent
 * is posted afterwards in every case.
 */
package com.pelnono.hugou.socket.handle.action.systemevent.group;

import com.pelnono.hugou.R;
import com.pelnono.hugou.base.EventBusManager;
import com.pelnono.hugou.base.EventBusManagerSocket;
import com.pelnono.hugou.db.dao.DbManager;
import com.pelnono.hugou.db.table.GroupTable;
import com.pelnono.hugou.model.ImSends;
import com.pelnono.hugou.model.SystemEventHandleModel;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.presenter.chat.table.ChatMsgTable;
import com.pelnono.hugou.socket.handle.action.systemevent.group.entity.ImGroupSystemForManage;
import com.pelnono.hugou.utils.ChatMsgBuilder;
import com.pelnono.hugou.utils.AppContextHolder;
import com.pelnono.hugou.utils.DeputyManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 移除群管理员
 */
public class RemoveGroupManagerHandler extends BaseGroupHandler<ImGroupSystemForManage> {
    public RemoveGroupManagerHandler(GetUserInfo userInfo) {
        super(userInfo);
    }

    @Override
    public boolean handle(SystemEventHandleModel model) {
        super.handle(model);
        boolean bChating = model.isChating();
        long uniqueKeyOfChating = model.getChatingId();
        ImSends imSends = model.getImSends();
        int chatType = model.getChatType();
        long serverTime = model.getImSends().getServerTime();
        long recieverId = imSends.getRecieverId();
        long groupId = data.getContentId();
        //1.删除群管理员成功
        GroupTable mImGroup = DbManager.getInstance().getQueryById(GroupTable.class, groupId);
        for (int i = 0; i < data.getContent().getRemoveList().size(); i++) {
            // Entries for other users are ignored here; their changes reach the UI only through
            // the refresh event below.
            if (data.getContent().getRemoveList().get(i).getUserId() == getUserInfo.getId() && mImGroup != null) {
                //此消息专指取消自身群管理员身份
                String str = AppContextHolder.getInstance().getContext().getString(R.string.group_manager_error);
                ChatMsgTable chatMsgTable = ChatMsgBuilder.getInstance().build(groupId,imSends.getTime(), mImGroup.getName(),
                        mImGroup.getAvatar(),str, bChating, uniqueKeyOfChating,chatType, recieverId, serverTime);
                if (!DeputyManager.getInstance().isDeputy(getUserInfo.getId(), recieverId)) {
                    updateData(mImGroup);
                }
                // The offline flag passed on is true only when the event arrived offline and its
                // chat is not currently open.
                notice(groupId,chatMsgTable, imSends, data.getContentType(), model.isOffline()&&!model.isChating());
            }
        }
        //3.刷新群成员逻辑
        EventBus.getDefault().post(new EventBusManagerSocket.UpdateGroupInfoEvent());
        return true;
    }

    /**
     * Resets both the logged-in user's member row and the group's own role to 0 before saving. If
     * the stored group has keepSilence set, a GroupDisableSendMsg with disabled true follows,
     * leaving userDisabled unset, unlike the events posted by NoSpeekHandler.
     */
    private void updateData(GroupTable mImGroup) {
        ArrayList<GroupTable.GroupUser> groupUsers = mImGroup.getImGroupUsers();
        for (GroupTable.GroupUser imGroupUser : groupUsers) {
            if (imGroupUser.getUserId() == getUserInfo.getId()) {
                imGroupUser.setRole(0);
            }
        }
        mImGroup.setImGroupUsers(groupUsers);
        mImGroup.setRole(0);
        DbManager.getInstance().saveOrUpdate(mImGroup);
        if (mImGroup.isKeepSilence()) {
            EventBusManager.GroupDisableSendMsg msg = new EventBusManager.GroupDisableSendMsg();
            msg.setDisabled(true);
            EventBus.getDefault().post(msg);
        }

    }
}
