package com.pelnono.imbase.viewmodel

import com.pelnono.imbase.group.GroupCache

/**
 * Takes the Unit result of the database step, which it does not read. The group as the cache holds
 * it takes the new name too, before the pages that read the cache (the chat's title) are told.
 */
internal class SetNameUiUpdate(private val callback: SetNameCallback) : (Unit) -> Unit {
    override fun invoke(response: Unit) {
        GroupCache.instance.getGroup(callback.groupId) {
            it.name = callback.param.name
            callback.viewModel.groupIntro.value = callback.param.name
        }
    }
}
