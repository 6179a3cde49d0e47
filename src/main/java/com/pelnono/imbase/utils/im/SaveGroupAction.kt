/*
 * Stores a received group and its chat key. The logged-in user's role is copied from the member
 * list onto the group, the group is saved or inserted, and a cipher row pairs the group id with
 * its key.
 */
package com.pelnono.imbase.utils.im

import com.pelnono.base.App
import com.pelnono.im.db.entity.CipherTable
import com.pelnono.im.utils.CipherUtils
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.table.GroupTable

/**
 * 描述:保存群信息及会话密钥
 */
class SaveGroupAction(private val content: GroupTable) : () -> Unit {

    override fun invoke() {
        //设置我的角色
        val myRole = content.imGroupUsers.filter {
            it.userId == App.instance.getUserInfo.id
        }
        // If the logged-in user is not a member, role keeps the value the packet carried.
        if (myRole.isNotEmpty()) {
            content.role = myRole[0].role
        }
        ImDb.instance().groupDao().saveOrInsert(content)
        CipherUtils.instance().add(
            CipherTable().apply {
                chatId = content.id
                encryKey = content.encryKey
            }
        )
    }
}
