package com.pelnono.hugou.model.enumconstants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * IM消息类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ImMessageType {
    //文本
    int IM_MESSAGE_TYPE_TEXT = 9;
    //图片
    int IM_MESSAGE_TYPE_IMAGE = 4;
    //视频
    int IM_MESSAGE_TYPE_VIDEO = 2;
    //位置
    int IM_MESSAGE_TYPE_MAP = 1;
    //语音
    int IM_MESSAGE_TYPE_VOICE = 3;
    //分享动态
    int IM_MESSAGE_TYPE_SHARE_TRENDS = 6;
    //分享日程
    int IM_MESSAGE_TYPE_SHARE_MOMENT = 7;
    //@消息
    int IM_MESSAGE_TYPE_AT = 8;
    //名片
    int IM_MESSAGE_TYPE_CARD = 5;
    //文件类型
    int IM_MESSAGE_TYPE_FILE = 11;
    //撤回消息
    int IM_MESSAGE_TYPE_RECALL = 10;
    //位置共享类型
    int IM_MESSAGE_TYPE_MAP_SHARE = 12;
    //履约
    int IM_MESSAGE_TYPE_DEPOSIT = 13;
    //好友，诚信，关系通信录
    int IM_MESSAGE_TYPE_RELATION = 14;
    //关系推荐
    int IM_MESSAGE_TYPE_CHAT_RECOMMEND = 15;
    //推荐邀请
    int IM_MESSAGE_TYPE_CHAT_RECOMMENDATION_INVITE = 16;
    //移交，邀请
    int IM_MESSAGE_TYPE_CHAT_ENTERPRISE_INVITE = 17;
    //账号回传
    int IM_MESSAGE_TYPE_ACCOUNT_TRANSFER = 18;
    //账号间发送
    int IM_MESSAGE_TYPE_ACCOUNT_SYNC_ACCOUNT = 19;
    //账号间同步
    int IM_MESSAGE_TYPE_ACCOUNT_SYNC_CONTACT = 20;
    //企业账号邀请
    int IM_MESSAGE_TYPE_ENTERPRISE_INVITE = 21;
    //系统提示
    int IM_MESSAGE_TYPE_SYSTEMPROMPT = 101;
    //克隆任务
    int IM_MESSAGE_TYPE_CLONINGTASK = 102;
    //克隆任务列表
    int IM_MESSAGE_TYPE_CLONINGTASKINFO = 103;
    //文本提示
    int IM_MESSAGE_TYPE_TEXT_TIP = 104;
    //聊天记录
    int IM_MESSAGE_TYPE_CHAT_RECORD = 105;
    //账号注销
    int IM_MESSAGE_TYPE_CHAT_CANCELLATION = 106;
    //取消注销
    int IM_MESSAGE_TYPE_CHAT_CANCEL_CANCELLATION = 107;
    //信件
    int IM_MESSAGE_TYPE_CHAT_MAIL = 200;

}
