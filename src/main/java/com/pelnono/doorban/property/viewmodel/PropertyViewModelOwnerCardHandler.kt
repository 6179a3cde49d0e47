package com.pelnono.doorban.property.viewmodel

import com.pelnono.componet_doorban.model.entity.KeyCardEntity
import com.pelnono.componet_doorban.model.entity.OwnerCardEntity

/**
 * Routes an owner card result by the status of the key card captured at construction.
 */
internal class PropertyViewModelOwnerCardHandler(
    private val keyCardBody: KeyCardEntity,
    private val viewModel: PropertyViewModel,
) : (OwnerCardEntity?) -> Unit {
    /**
     * A null entity is still published when status is null.
     */
    fun handleOwnerCard(entity: OwnerCardEntity?) {
        // A key card that already has a status only signals completion; otherwise the owner card is published
        if (keyCardBody.status != null) {
            viewModel.keyCardSaved.value = true
        } else {
            viewModel.ownerCard.value = entity
        }
    }

    /**
     * Delegates so the handler works as a callback.
     */
    override fun invoke(entity: OwnerCardEntity?) {
        handleOwnerCard(entity)
    }
}
