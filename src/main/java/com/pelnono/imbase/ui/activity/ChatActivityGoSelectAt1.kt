/*
 * Takes the loaded group and stores it on the activity. It then loads the group's member contacts
 * and opens the @-user picker with them, passing the chat id and the show-all flag.
 */
package com.pelnono.imbase.ui.activity

import com.pelnono.imbase.db.table.GroupTable
import com.pelnono.imbase.group.GroupMemberManager
import com.pelnono.imbase.ui.activity.select.SelectAtUserActivity
import com.pelnono.user.model.ContactEntity

class ChatActivityGoSelectAt1(private val activity : ChatActivity, private val isShowAtAll : Boolean) : (GroupTable) -> Unit {

    override fun invoke(invoke: GroupTable) {
        // The group is stored first, so the activity already holds it when the contact callback
        // runs.
        activity.groupTable = invoke
        GroupMemberManager.getInstance().loadGroupContacts(invoke) { contacts: ArrayList<ContactEntity> ->
            SelectAtUserActivity.startActivity(activity, contacts, 5,
                    activity.chatId, 9, isShowAtAll)
        }
    }
}
