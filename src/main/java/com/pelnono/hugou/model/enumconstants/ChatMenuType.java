package com.pelnono.hugou.model.enumconstants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 聊天菜单类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ChatMenuType {
    /**
     * 点击消息气泡弹出的菜单
     */
    // 撤回
    int CHAT_POP_MENU_RECALL = 1;
    // 转发
    int CHAT_POP_MENU_FORWARD = 2;
    // 复制
    int CHAT_POP_MENU_COPY = 3;
    // 收藏
    int CHAT_POP_MENU_FAVORITE = 4;
    // 多选
    int CHAT_POP_MENU_MULT_CHOOSE = 5;
    // 引用
    int CHAT_POP_MENU_QUOTE = 6;
    // 已收
    int CHAT_POP_MENU_RECEIVED = 7;
    // 加入日程计划
    int CHAT_POP_MENU_JOIN_SCHEDULE = 8;
    // 提醒
    int CHAT_POP_MENU_REMIND_SOMEBODY = 9;
    // 删除
    int CHAT_POP_MENU_DEL = 10;
    // 保存
    int CHAT_POP_MENU_SAVE = 11;
    // 转为二维码
    int CHAT_POP_MENU_CODE = 12;
    /**
     * 组织聊天菜单
     */
    // 组织聊天管理
    int CHAT_ORGAN_MENU_MANAGE = 100;
    // 离开组织
    int CHAT_ORGAN_MENU_LEAVE = 101;
    // 组织转移
    int CHAT_ORGAN_MENU_TRANSFER = 102;
    /**
     * 常用菜单
     */
    //通话
    int CHAT_COMMON_MENU_PHNOE = 50;
    //相册
    int CHAT_COMMON_MENU_ALBUM = 51;
    //视频通话
    int CHAT_COMMON_MENU_VIDEO_CALL = 52;
    //位置
    int CHAT_COMMON_MENU_LOCATION =53;
    //收藏
    int CHAT_COMMON_MENU_FAVORITE = 54;
    //名片
    int CHAT_COMMON_MENU_CARD = 55;
    //文件
    int CHAT_COMMON_MENU_FILE = 56;
    //时间计划
    int CHAT_COMMON_MENU_TIME_RECALL = 57;
    /**
     * 群组菜单
     */
    //群公告
    int CHAT_GROUP_MENU_NOTICE = 150;
    //群私聊
    int CHAT_GROUP_MENU_PRIVATE_CHAT = 151;
    //群接龙
    int CHAT_GROUP_MENU_SOLITAIRE = 152;
    //群机器人
    int CHAT_GROUP_MENU_ROBOT = 153;
    //群消息记录
    int CHAT_GROUP_MENU_MSG_LOG = 154;
    //群禁言
    int CHAT_GROUP_MENU_FORBIDDEN_WORD = 155;
    //群转让
    int CHAT_GROUP_MENU_TRANSFER = 156;
    /**
     * 更多
     */
    //投票
    int CHAT_MORE_MENU_VOTE = 200;
    //信件
    int CHAT_MORE_MENU_MAIL = 201;
    //推荐
    int CHAT_MORE_MENU_RECOMMENDATION = 202;
}
