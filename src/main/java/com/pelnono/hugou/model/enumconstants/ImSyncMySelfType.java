package com.pelnono.hugou.model.enumconstants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 与自己同步的消息行为，不需要显示在消息列表，不需要增加红点如常用的已读，欲读提示
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ImSyncMySelfType {
    //状态同步
    int IM_OTHERTYPE_CMDTYPE_STATE = 1;
    //消息已读
    int IM_OTHERTYPE_CMDTYPE_MSGREAD =2;
    //地图位置同步
    int IM_OTHERTYPE_CMDTYPE_MAPSHARE = 3;
    //删除消息
    int IM_OTHERTYPE_CMDTYPE_DEL_MSG = 4;
    //接龙已读
    int IM_OTHERTYPE_CMDTYPE_MSG_SOLITAIRE = 5;
    //账号登陆其他账号
    int IM_OTHERTYPE_CMDTYPE_USERS_LOGIN =7;
    // 踢用户下线操作
    int IM_OTHERTYPE_CMDTYPE_USER_KICKOUT =8;
    // 申请语音会议之前，查询会议状态cmd
    int IM_OTHERTYPE_CMDTYPE_VOICE_STATE =9;
    // 注销成功退出cmd
    int IM_OTHERTYPE_CMDTYPE_CANCELLATION =11;
}
