package com.pelnono.imbase.viewmodel

import com.pelnono.base.extensions.roomIoMain
import com.pelnono.imbase.db.ImDb
import com.pelnono.imbase.model.param.GroupModifyNickParam

class NickUpdateCallback(private val viewModel: GroupUpdateInfoViewModel, private val param: GroupModifyNickParam) : Function1<Boolean?, Unit> {
    override fun invoke(p1: Boolean?) {
        // The result p1 is ignored. editName is set on the main thread after the IO write, even
        // when no group row exists.
        roomIoMain({
            val group = ImDb.instance().groupDao().getGroupById(param.groupId)
            group?.let { table ->
                table.imGroupUsers.find { it.userId == param.userId }
                        ?.apply { noteName = param.NickName }
                ImDb.instance().groupDao().saveOrInsert(table)
            }
        }, {
            viewModel.editName.value = param.NickName
        })
    }

}
