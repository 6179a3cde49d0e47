/*
 * When invoked, copies the handler's position into its model's position value.
 */
package com.pelnono.imbase.viewmodel

internal class PostRemovedPosition(private val handler: RemoveGroupUserHandler) : Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
        handler.model.position.value = handler.position
    }

}
