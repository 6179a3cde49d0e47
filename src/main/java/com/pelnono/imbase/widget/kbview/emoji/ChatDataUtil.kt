/*
 * Builds the function menus for the chat keyboard panel and the list of system emoji keys.
 * getFuncDataList chooses a builder by tab type. Each builder returns a new list, so callers can
 * change it without affecting later calls. Items depend on shared state: the common list checks
 * the current chat id against the logged-in user's id, and the group list checks the caller's role
 * in the given group.
 */
package com.pelnono.imbase.widget.kbview.emoji

import com.pelnono.base.App
import com.pelnono.base.CurrentChatHolder
import com.pelnono.imbase.R
import com.pelnono.imbase.model.entity.MenuEntity
import com.pelnono.imbase.utils.ChatMenuUtils
import com.pelnono.imbase.widget.emotion.EmotionUtils
import com.pelnono.imdb.db.table.GroupTable
import java.util.ArrayList

/**
 * 聊天相关数据
 */
    object ChatDataUtil {
        const val TAG = "xyz"

/**
 * 常用功能数据
 */
private fun getCommonUseList(): ArrayList<MenuEntity> {
    val dataList = ArrayList<MenuEntity>()

    // The first argument is the item's numeric id; the ids within each list are all different.
    dataList.add(MenuEntity(50, R.string.chat_menu_common_shot, R.string.iconfont_phone))

    dataList.add(MenuEntity(51, R.string.chat_menu_common_album, R.string.iconfont_album))

    // Chatting with yourself (the current chat id equals the user's own id) hides video call here
    // and live location below, leaving 5 of the 7 items.
    if (App.instance.getUserInfo.id != CurrentChatHolder.id) {
        //通话 p2p模式
        dataList.add(MenuEntity(52, R.string.chat_menu_common_video_call, R.string.iconfont_video_phone))
    }

    dataList.add(MenuEntity(53, R.string.chat_menu_common_location_send, R.string.iconfont_position))

    if (App.instance.getUserInfo.id != CurrentChatHolder.id) {
        //实时位置
        dataList.add(MenuEntity(62, R.string.chat_menu_common_location_share, R.string.iconfont_location_share))
    }

    dataList.add(MenuEntity(59, R.string.chat_menu_common_home_page, R.string.iconfont_home_page))

    dataList.add(MenuEntity(56, R.string.chat_menu_common_file, R.string.iconfont_file))

    return dataList
}

/**
 * 群聊功能模块
 */
private fun getGroupList(groupTable: GroupTable?): ArrayList<MenuEntity> {
    val dataList = ArrayList<MenuEntity>()

    //私聊
    dataList.add(MenuEntity(151, R.string.chat_menu_group_private_chat, R.string.iconfont_private_chat))

    // With a null group only the private-chat item is returned.
    groupTable?.let {
        //禁言
        if (ChatMenuUtils.isGroupManagerOrOwner(groupTable)) {
            dataList.add(MenuEntity(155, R.string.chat_menu_group_forbidden_words, R.string.iconfont_muted))
        }
        //移交群主
        if (ChatMenuUtils.isGroupOwner(groupTable)) {
            // Transfer is offered to the owner only; mute, above, also covers managers.
            dataList.add(MenuEntity(156, R.string.chat_menu_group_transfer_owner, R.string.iconfont_transfer))
        }
    }

    return dataList
}

/**
 * 工具应用模块
 */
private fun getToolsList(): ArrayList<MenuEntity> {
    val dataList = ArrayList<MenuEntity>()

    //动态
    dataList.add(MenuEntity(70, R.string.tool_model_trends, R.string.iconfont_dynamic))
    return dataList
}

/**
 * 获取功能数据list
 * @param funcType 0常用，1工具，2群聊
 * groupTable 当前聊天信息
 */
fun getFuncDataList(funcType: Int, groupTable: GroupTable?): ArrayList<MenuEntity> {
    // For example, funcType 1 gives the single item with id 70, and an unknown value such as 5
    // gives an empty list.
    return when (funcType) {
        0 -> getCommonUseList()

        1 -> getToolsList()

        2 -> getGroupList(groupTable)

        else -> arrayListOf()
    }
}

 /**
 * 获取系统表情列表
 */
fun getSysEmojiList(): ArrayList<String> {
    val data = arrayListOf<String>()
    // The order follows the emotion map's key iteration order.
    for (mutableEntry in EmotionUtils.getEmotionStaticMap().keys) {
        data.add(mutableEntry)
    }
    return data
}

}
