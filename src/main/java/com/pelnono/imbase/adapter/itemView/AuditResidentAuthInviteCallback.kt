/*
 * Takes the resident loaded for an authentication message, stores it on the message content, then
 * asks the chat activity's injector from ServiceLocator to invite that resident.
 */
package com.pelnono.imbase.adapter.itemView

import android.app.Activity
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.componet_doorban.model.entity.ResidentEntity
import com.pelnono.componet_doorban.model.msg.OwnerRegContent
import com.pelnono.imdb.db.table.ChatMsgTable
import injector.ChatActivityInjector
import locator.ServiceLocator

internal class AuditResidentAuthInviteCallback(
    private val ownerRegBody: OwnerRegContent,
    private val holder: ViewHolder,
    private val chatMsg: ChatMsgTable
) : Function1<ResidentEntity?, Unit> {
    override fun invoke(resident: ResidentEntity?) {
        // A null resident replaces ownerRegister with null, and that null is what gets passed to
        // inviteResident.
        ownerRegBody.ownerRegister = resident

        // The cast requires the holder's context to be an Activity.
        ServiceLocator.get(holder.context as Activity, ChatActivityInjector::class.java).inviteResidentImpl.inviteResident(
            holder.context,
            ownerRegBody.ownerRegister,
            ownerRegBody.houseNum,
            chatMsg.uniqueKey,
        )
        return
    }
}
