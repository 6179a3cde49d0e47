package com.pelnono.imdb.db.entity

import androidx.room.Ignore
import com.pelnono.imdb.db.table.GroupTable

/**
 * Description:此类为聊天列表需要的基础字段不用于数据库
 */
open class BaseChatListItem : BaseListItem() {
    /**
     * 用来存储列表item所属分组
     */
    @Ignore
    var group: GroupTable? = null
}
