package com.pelnono.imbase.ui.activity

import com.pelnono.imbase.db.table.MsgListTable

/**
 * Writes the captured draft text into the given conversation row by passing both to the activity's
 * setDraft.
 */
class ChatActivityOnPauseLambda1(private val draftContent : String, private val activity : ChatActivity) : (MsgListTable) -> Unit {

    override fun invoke(invoke: MsgListTable) {
        activity.setDraft(invoke, draftContent)
    }
}
