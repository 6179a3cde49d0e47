/*
 * Restricts friend-message codes to the four listed values. With SOURCE retention the annotation
 * is dropped from compiled code, so it only drives lint checks on annotated ints.
 */
package com.pelnono.im.model.type;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 一对一或其他类型通讯的消息类别
 */
@IntDef({ImFriendContentType.IM_FRIEND_CODE_APPLY, ImFriendContentType.IM_FRIEND_CODE_DEL,
        ImFriendContentType.IM_FRIEND_CODE_FRIEND_INFO_UPDATE, ImFriendContentType.IM_FRIEND_CODE_FRIEND_STATUS_UPDATE})
@Retention(RetentionPolicy.SOURCE)
public @interface ImFriendContentType {
    int IM_FRIEND_CODE_APPLY = 301;//申请添加好友
    int IM_FRIEND_CODE_DEL = 304;//申请删除好友
    int IM_FRIEND_CODE_FRIEND_INFO_UPDATE = 309;//个人信息变更
    int IM_FRIEND_CODE_FRIEND_STATUS_UPDATE = 310;//个人状态变更
}
