package com.pelnono.imbase.viewmodel

import com.pelnono.base.util.SnackBarUtils
import com.pelnono.imbase.R
import com.pelnono.imbase.db.ImDb
import com.pelnono.imbase.group.GroupCache
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MarkGroupUpdated(private val groupId: Long, val onResponse: (() -> Unit)?) : Function1<Boolean?, Unit> {
    override fun invoke(p1: Boolean?) {
        SnackBarUtils.showSnackBarRes(R.string.up_group_success)
        // GlobalScope runs this off the main thread. onResponse runs there after the save (GroupCache's
        // memory at once, which the info page and the chat read, then the database), even when no group row exists.
        GlobalScope.launch {
            val table = ImDb.instance().groupDao().getGroupById(groupId)
            table?.let {
                it.type = 1
                GroupCache.instance.saveGroup(table)
            }
            onResponse?.invoke()

        }
    }

}
