package com.pelnono.hugou.model.enumconstants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 好友_通知类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ImFriendContentType {
    //好友_02好友申请
    int IM_FRIEND_CODE_APPLY = 301;
    //好友_05好友删除
    int IM_FRIEND_CODE_DEL = 304;
    //好友的好友详情
    int IM_FRIEND_CODE_FRIEND_INFO_UPDATE = 309;
    //好友的在线状态
    int IM_FRIEND_CODE_FRIEND_STATUS_UPDATE = 310;
}
