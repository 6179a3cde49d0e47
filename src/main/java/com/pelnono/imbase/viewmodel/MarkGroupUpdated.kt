package com.pelnono.imbase.viewmodel

import com.pelnono.base.util.SnackBarUtils
import com.pelnono.imbase.R
import com.pelnono.imbase.db.ImDb
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MarkGroupUpdated(private val groupId: Long, val onResponse: (() -> Unit)?) : Function1<Boolean?, Unit> {
    override fun invoke(p1: Boolean?) {
        SnackBarUtils.showSnackBarRes(R.string.up_group_success)
        // GlobalScope runs this off the main thread. onResponse runs there after the save, even
        // when no group row exists.
        GlobalScope.launch {
            val table = ImDb.instance().groupDao().getGroupById(groupId)
            table?.let {
                it.type = 1
                ImDb.instance().groupDao().saveOrInsert(table)
            }
            onResponse?.invoke()

        }
    }

}
