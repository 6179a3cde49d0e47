/*
 * Changes mobile search for the add-friend flow. Every registered user whose id is new goes into
 * the contacts list. Existing friends are kept and flagged through model.add instead of being
 * dropped. The private shouldInclude and isInRelations here always run the relation check,
 * whatever the base isSearchFriend flag holds, and they match on friendId rather than id.
 */
package com.pelnono.user.viewmodel

import com.pelnono.imdb.db.table.UserRelationshipTable
import com.pelnono.user.model.SearchModel
import com.pelnono.user.model.entity.AddressBooksAccount
import com.yh.app_core.log.Logger
import java.util.ArrayList
import java.util.HashSet

class SearchFriendViewModel : SearchBaseViewModel() {

    override fun classifyAccounts(
        list: ArrayList<AddressBooksAccount>?,
        userIds: HashSet<Long>,
        array: ArrayList<SearchModel>,
        accountsList: ArrayList<SearchModel>,
        relationship: ArrayList<UserRelationshipTable>
    ) {
        list!!.forEach {
            val model = SearchModel()
            model.exist = it.isExist
            model.type = 2
            model.mobile = it.mobile.orEmpty()
            model.nickName = it.name.orEmpty()
            model.name = it.name.orEmpty()
            model.userInfo = it.userInfo
            if (it.isExist && it.userInfo != null) {
                if (it.userInfo!!.id.let { userId ->
                        //判断数据集合中有没有这个用户对象
                        userIds.add(userId)
                    }) {
                    //如果是搜索朋友的话要判断是否已经添加过好友
                        model.userId = it.userInfo!!.id
                        model.avatar = it.userInfo!!.avatar!!
                        model.nickName = it.userInfo!!.nickName!!
                        model.name = it.userInfo!!.nickName!!
                        model.nameCode = interactionName
                        // add is true when the account's user id is not among the relationship
                        // rows' friendId values.
                        model.add = shouldInclude(it, relationship)
                        array.add(model)
                } else {
                    model.nameCode = phoneRecordName
                    accountsList.add(model)
                }
            } else {
                model.nameCode = phoneRecordName
                accountsList.add(model)
            }
        }
    }

    private fun shouldInclude(
        account: AddressBooksAccount,
        list: ArrayList<UserRelationshipTable>
    ): Boolean {

        // Only logs a fixed message; there is no flag check before the relation test.
        Logger.log(
            "if (!isSearchFriend) {\n" +
                    "            return true\n" +
                    "        }"
        )

         //判断通讯录中的人是否已经是好友
        return !isInRelations(account, list)

    }
    private fun isInRelations(
        account: AddressBooksAccount,
        list: ArrayList<UserRelationshipTable>
    ): Boolean {
        list.forEach {
            // Compares friendId, where the base version compares id.
            if (it.friendId == account.userInfo!!.id) {
                return true
            }
        }
        return false
    }
}
