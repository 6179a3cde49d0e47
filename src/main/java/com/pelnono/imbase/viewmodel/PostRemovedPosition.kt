package com.pelnono.imbase.viewmodel

class PostRemovedPosition(private val handler: RemoveGroupUserHandler) : Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
        // The Unit argument is unused; only the handler's stored position is published.
        handler.viewModel.position.value = handler.position
    }

}
