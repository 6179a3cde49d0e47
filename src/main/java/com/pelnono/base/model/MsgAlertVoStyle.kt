package com.pelnono.base.model

/**
 * 消息列表来消息后推送展示的条目的风格分类
 * LINE:单行显示群聊单聊用户头像
 * FLEX:两行显示群发助手的头像
 * DELETE:该item在futils刷新的时候会直接被删除
 */
enum class MsgAlertVoStyle {
    /**
     * LINE is the default style that MsgNewAlertVo assigns.
     */
    LINE,//单行显示群聊单聊用户头像
    FLEX,//两行显示群发助手的头像
    DELETE//该item在futils刷新的时候会直接被删除
}
