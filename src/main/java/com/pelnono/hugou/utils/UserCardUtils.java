package com.pelnono.hugou.utils;

import android.content.Context;

import com.pelnono.http.impl.api.ContactsApi;
import com.pelnono.hugou.model.param.GoToUserCardInfo;
import com.pelnono.hugou.presenter.activity.UserCardActivity;

/**
 * Opens the user card of a group member, as a member of that group (a friend request made from it
 * is marked as added from a group chat).
 */
public class UserCardUtils {
    private static final UserCardUtils INSTANCE = new UserCardUtils();

    public static UserCardUtils getInstance() {
        return INSTANCE;
    }

    /** The card of the member: shown by its remark, else its name in the group, else its nick name. */
    public void openGroupUserCard(Context context, long groupId, long userId, String nickName, String groupNickName) {
        String remark = RemarkManager.getInstance().getRemark(userId);
        String name = !remark.isEmpty() ? remark : groupNickName != null && !groupNickName.isEmpty() ? groupNickName : nickName;
        UserCardActivity.startActivity(context, new GoToUserCardInfo(userId, name, UserInfoCache.getInstance().getAvatar(userId),
                remark, ContactsApi.ADD_GROUP, true, groupNickName));
    }
}
