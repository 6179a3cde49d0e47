/*
 * Handles a group invite event. It reads the inviter, the invited users and the group details from
 * the event content and passes them to getShowMsg in BaseGroupHandler, which does the work; handle
 * always returns true.
 */
package com.pelnono.hugou.socket.handle.action.systemevent.group;

import com.pelnono.hugou.model.ImGroupSystemForInviteContent;
import com.pelnono.hugou.model.ImSends;
import com.pelnono.hugou.model.SystemEventHandleModel;
import com.pelnono.hugou.model.UserInfo;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.entity.GroupUserInfoEntity;
import com.pelnono.hugou.socket.handle.action.systemevent.group.entity.ImGroupSystemForInvite;

import java.util.ArrayList;
import java.util.List;

public class InviteUserToGroupHandler extends BaseGroupHandler<ImGroupSystemForInvite> {

    public InviteUserToGroupHandler(GetUserInfo getUserInfo) {
        super(getUserInfo);
    }

    @Override
    public boolean handle(SystemEventHandleModel model) {
        super.handle(model);
        final boolean isChating = model.isChating();
        final long chatingId = model.getChatingId();
        final ImSends imSends = model.getImSends();
        final int type = model.getChatType();
        final long serverTime = model.getImSends().getServerTime();
        // The message time is the server time, so two arguments to getShowMsg carry the same
        // value.
        final long msgTime = serverTime;
        long groupId = data.getContentId();
        long operId = data.getContent().getInviteUser().getUserId();
        ArrayList<UserInfo> userInfos = new ArrayList<>();
        List<GroupUserInfoEntity> userInf = data.getContent().getUserList();

        String groups = data.getContent().getGroupInfo().getName();
        String groupAvatar = data.getContent().getGroupInfo().getAvatar();
        int groupTableType = data.getContent().getGroupInfo().getType();

        // userInfos goes in empty next to the event's raw user list. groupId comes from the
        // event's content id, not from the group info object whose name, avatar and type are
        // passed.
        getShowMsg(data.getContent().getGroupInfo(), operId, userInf, userInfos, groupId, msgTime, groups, groupAvatar,
                groupTableType, isChating, chatingId, type, imSends,
                data.getContentType(), serverTime, model.isOffline(), false);

        return true;
    }

}
