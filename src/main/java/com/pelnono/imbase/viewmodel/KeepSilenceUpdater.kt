/*
 * Writes param.enabled into the stored group's isKeepSilence in the first roomIoMain step, then
 * publishes the same value to muteSwitched in the second.
 */
package com.pelnono.imbase.viewmodel

import com.pelnono.base.extensions.roomIoMain
import com.pelnono.imbase.db.ImDb
import com.pelnono.imbase.model.param.PostEnabledParam

/**
 * description ： 更新群聊静默状态
 */

class KeepSilenceUpdater(
    private val viewModel: GroupUpdateInfoViewModel,
    private val groupId: Long, private val param: PostEnabledParam
) : Function1<Boolean?, Unit> {
    /**
     * The Boolean argument is ignored; only param.enabled is used.
     */
    override fun invoke(p1: Boolean?) {
        roomIoMain({
            val group = ImDb.instance().groupDao().getGroupById(groupId)
            // With no row for groupId nothing is saved, but muteSwitched is still set.
            group?.let {
                it.isKeepSilence = param.enabled
                ImDb.instance().groupDao().saveOrInsert(it)
            }
        }, {
            viewModel.muteSwitched.value = param.enabled
        })
    }

}
