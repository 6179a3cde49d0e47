package com.pelnono.imbase.viewmodel

import com.pelnono.base.extensions.roomIoMain
import com.pelnono.imbase.db.ImDb
import com.pelnono.imbase.model.param.RemoveGroupUserParam

/**
 * Callback for a group-user removal: stores param through the group DAO, then publishes the
 * removed row's position to the view model.
 */
internal class RemoveGroupUserHandler(
    val model: GroupUpdateInfoViewModel,
    private val param: RemoveGroupUserParam,
    private val position: Int
) : (Boolean) -> Unit {

    companion object {
        private class RemoveUserFromGroup(val holder: RemoveGroupUserHandler) : () -> Unit {

            override fun invoke() {
                with(holder) {
                    ImDb.instance().groupDao().update(param)
                }
            }
        }

        private class PostRemovedPosition(private val holder: RemoveGroupUserHandler) : (Unit) -> Unit {
            override fun invoke(done: Unit) {
                with(holder) {
                    // Position is the index fixed at construction and is not looked up again after
                    // the update.
                    model.deleteUserPosition.value = position
                }
            }
        }
    }

    override fun invoke(result: Boolean) {
        roomIoMain(RemoveUserFromGroup(this), PostRemovedPosition(this))
    }
}
