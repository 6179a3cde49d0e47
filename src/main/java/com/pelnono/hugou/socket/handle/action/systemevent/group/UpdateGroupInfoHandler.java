/*
 * Applies a server notice that one group attribute changed, given as a key/value pair. Every call
 * clears the whole user cache and asks GroupManager to reload the group, with a callback that does
 * nothing. For a non-deputy receiver, the generic stored group row is updated for the keys Avatar,
 * Name, AllowedInvite and IsKeepSilence. Name and IsKeepSilence also post a chat notice, and
 * IsKeepSilence posts a send-disable event. For a deputy receiver, only the two notices are
 * produced and nothing is saved.
 */
package com.pelnono.hugou.socket.handle.action.systemevent.group;

import com.pelnono.hugou.R;
import com.pelnono.hugou.base.EventBusManager;
import com.pelnono.hugou.callback.GroupTableCallback;
import com.pelnono.hugou.db.dao.DbManager;
import com.pelnono.hugou.db.table.GroupTable;
import com.pelnono.hugou.model.ImSends;
import com.pelnono.hugou.model.SystemEventHandleModel;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.presenter.chat.table.ChatMsgTable;
import com.pelnono.hugou.socket.handle.action.systemevent.group.entity.ImGroupSystemForUpdate;
import com.pelnono.hugou.utils.GroupManager;
import com.pelnono.hugou.utils.ChatMsgBuilder;
import com.pelnono.hugou.utils.UserInfoCache;
import com.pelnono.hugou.utils.AppContextHolder;
import com.pelnono.hugou.utils.DeputyManager;

import org.greenrobot.eventbus.EventBus;

public class UpdateGroupInfoHandler extends BaseGroupHandler<ImGroupSystemForUpdate> {

    public UpdateGroupInfoHandler(GetUserInfo userInfo) {
        super(userInfo);
    }

    /**
     * Always returns true. A key outside the four handled ones changes nothing beyond the cache
     * clear and the reload.
     */
    @Override
    public boolean handle(SystemEventHandleModel model) {
        super.handle(model);
        boolean chating = model.isChating();
        long chatingId = model.getChatingId();
        ImSends imSends = model.getImSends();
        int chatType = model.getChatType();
        long userId = imSends.getRecieverId();
        long serverTime = model.getImSends().getServerTime();
        final long id = data.getContentId();
        final String key = data.getContent().getKey();
        final String value = data.getContent().getValue();

        //更新群信息后 清空全部用户缓存
        UserInfoCache.getInstance().clear();
        GroupManager.getInstance().loadGroup(id, false, new GroupTableCallback() {
            @Override
            public void success(GroupTable groupTable) {

            }
        });
        // A missing stored row is replaced by a blank GroupTable, so saving it creates a row that
        // holds only the changed field.
        if (!DeputyManager.getInstance().isDeputy(getUserInfo.getId(), userId)) {
            GroupTable groupTable = DbManager.getInstance().getQueryById(GroupTable.class, id);
            if (groupTable == null) groupTable = new GroupTable();
            if ("Avatar".equals(key)) {
                groupTable.setAvatar(value);
                saveOrUpdateGroup(groupTable);
                UserInfoCache.getInstance().clear();
            } else if ("Name".equals(key)) {
                groupTable.setName(value);
                saveOrUpdateGroup(groupTable);
                UserInfoCache.getInstance().clear();
                // The notice uses the new value as the chat title, not the stored name, so it
                // shows the new name even when the row was blank.
                ChatMsgTable msg = ChatMsgBuilder.getInstance().build(id, imSends.getTime(),
                        value, groupTable.getAvatar(), "群名已修改为\"" + value + "\"", chating, chatingId, chatType, userId, serverTime);
                notice(id, msg, imSends, data.getContentType(), model.isOffline());
            } else if ("AllowedInvite".equals(key)) {
                // Only the exact lowercase string "true" enables the flag. "True", "1" and null
                // all give false, and the same holds for IsKeepSilence.
                groupTable.setAllowedInvite("true".equals(value));
                saveOrUpdateGroup(groupTable);
            } else if ("IsKeepSilence".equals(key)) {
                boolean isKeepSilence = "true".equals(value);
                groupTable.setKeepSilence(isKeepSilence);
                saveOrUpdateGroup(groupTable);
                //禁言消息提示
                String s = AppContextHolder.getInstance().getContext().getString(isKeepSilence ? R.string.tip_group_dis_send_open : R.string.tip_group_dis_send_close);
                ChatMsgTable msg = ChatMsgBuilder.getInstance().build(id, imSends.getTime(),groupTable.getName(), groupTable.getAvatar(), s, chating, chatingId, chatType, userId, serverTime);
                // The notice is sent with content type 5 rather than the payload's own content
                // type used for the Name notice.
                notice(id, msg, imSends, 5, model.isOffline());
                EventBusManager.GroupDisableSendMsg msg1 = new EventBusManager.GroupDisableSendMsg();
                msg1.setDisabled(isKeepSilence);
                EventBus.getDefault().post(msg1);
            }
        } else {
            // The per-user row here is only read for the title and avatar of the notices. It is
            // never saved, and Avatar and AllowedInvite changes are ignored.
            GroupTable groupTable = DbManager.getInstance().getGroupByUser(id, userId);
            if (groupTable == null) groupTable = new GroupTable();
            if ("Name".equals(key)) {
                ChatMsgTable msg = ChatMsgBuilder.getInstance().build(id, imSends.getTime(),
                        value, groupTable.getAvatar(), "群名已修改为\"" + value + "\"", chating, chatingId, chatType, userId, serverTime);
                notice(id, msg, imSends, data.getContentType(), model.isOffline());
            }
            if ("IsKeepSilence".equals(key)) {
                boolean isKeepSilence = "true".equals(value);
                //禁言消息提示
                String s = AppContextHolder.getInstance().getContext().getString(isKeepSilence ? R.string.tip_group_dis_send_open : R.string.tip_group_dis_send_close);
                ChatMsgTable msg = ChatMsgBuilder.getInstance().build(id, imSends.getTime(),groupTable.getName(), groupTable.getAvatar(), s, chating, chatingId, chatType, userId, serverTime);
                notice(id, msg, imSends, 5, model.isOffline());
            }
        }

        return true;
    }

    private void saveOrUpdateGroup(GroupTable groupTable) {
        DbManager.getInstance().saveOrUpdate(groupTable);
    }
}
