package com.yh.im.system.event;

import com.pelnono.hugou.model.SystemEventHandleModel;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.socket.handle.action.systemevent.base.BaseSystemEventHandler;
import com.pelnono.hugou.socket.handle.action.systemevent.friend.DeleteFriendByPeerHandler;
import com.pelnono.hugou.socket.handle.action.systemevent.friend.RequestAddFriendHandler;
import com.pelnono.hugou.socket.handle.action.systemevent.group.AccetpNewVertifyNewUserJoinGroupHandler;
import com.pelnono.hugou.socket.handle.action.systemevent.group.AddGroupManagerHandler;
import com.pelnono.hugou.socket.handle.action.systemevent.group.CreateGroupHandler;
import com.pelnono.hugou.socket.handle.action.systemevent.group.DisbandGroupHandler;
import com.pelnono.hugou.socket.handle.action.systemevent.group.InviteUserToGroupByCodeHandler;
import com.pelnono.hugou.socket.handle.action.systemevent.group.InviteUserToGroupHandler;
import com.pelnono.hugou.socket.handle.action.systemevent.group.ModifyManagerPowerHandler;
import com.pelnono.hugou.socket.handle.action.systemevent.group.NoSpeekHandler;
import com.pelnono.hugou.socket.handle.action.systemevent.group.RemoveGroupManagerHandler;
import com.pelnono.hugou.socket.handle.action.systemevent.group.RemoveUserFromGroupHandler;
import com.pelnono.hugou.socket.handle.action.systemevent.group.TransferGroupToUserHandler;
import com.pelnono.hugou.socket.handle.action.systemevent.group.UpdateGroupInfoHandler;
import com.pelnono.hugou.socket.handle.action.systemevent.group.UserLeaveGroupHandler;
import com.pelnono.hugou.socket.handle.action.systemevent.system.UpdateUserInfoFromFriendHandler;
import com.pelnono.hugou.utils.PreferenceUtils;
import com.yh.app_core.log.Logger;

/**
 * Sends a system message of the older version to the handler of its content type, made for the
 * signed-in user (the same types as the newer IMSystemHandler): 301 a friend request, 304 a
 * friend deleted, 309 a friend's profile, 501 a group created, 502 members invited, 503/5031
 * members removed, 504 and 505 managers added and removed, 5021 a join by code, 506/5061 a member
 * left, 507 a group dissolved, 508 its profile, 509 its transfer, 510 its permissions, 511 a join
 * request, 512 muting. Other types have no handler and are only logged.
 */
public final class EventDispatcher {

    private EventDispatcher() {
    }

    /** Whether a handler took the message. */
    public static boolean dispatch(int contentType, SystemEventHandleModel model) {
        BaseSystemEventHandler<?> handler = handlerOf(contentType, PreferenceUtils.getUserInfo());
        if (handler == null) {
            Logger.log("no handler for system message type " + contentType);
            return false;
        }
        return handler.handle(model);
    }

    private static BaseSystemEventHandler<?> handlerOf(int contentType, GetUserInfo user) {
        switch (contentType) {
            case 301:
                return new RequestAddFriendHandler(user);
            case 304:
                return new DeleteFriendByPeerHandler(user);
            case 309:
                return new UpdateUserInfoFromFriendHandler(user);
            case 501:
                return new CreateGroupHandler(user);
            case 502:
                return new InviteUserToGroupHandler(user);
            case 503:
            case 5031:
                return new RemoveUserFromGroupHandler(user);
            case 504:
                return new AddGroupManagerHandler(user);
            case 505:
                return new RemoveGroupManagerHandler(user);
            case 5021:
                return new InviteUserToGroupByCodeHandler(user);
            case 506:
            case 5061:
                return new UserLeaveGroupHandler(user);
            case 507:
                return new DisbandGroupHandler(user);
            case 508:
                return new UpdateGroupInfoHandler(user);
            case 509:
                return new TransferGroupToUserHandler(user);
            case 510:
                return new ModifyManagerPowerHandler(user);
            case 511:
                return new AccetpNewVertifyNewUserJoinGroupHandler(user);
            case 512:
                return new NoSpeekHandler(user);
            default:
                return null;
        }
    }
}
