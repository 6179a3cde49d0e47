/*
 * Handles a selected key type: code -100 opens the card-limiting screen, and any other type
 * toggles that key's status through the view model.
 */
package com.pelnono.doorban.property.viewmodel

import android.app.Activity
import com.pelnono.componet_doorban.activity.LimitSpecifyCardActivity
import com.pelnono.componet_doorban.model.entity.KeyStatusEntity
import com.pelnono.componet_doorban.model.param.UpdateKeyStatusParams

internal class KeyStatusUpdater(
    private val activity: Activity,
    private val ownerId: String,
    private val keyStatus: ArrayList<KeyStatusEntity>,
    private val viewModel: PropertyViewModel
) : (Int) -> Unit {
    override fun invoke(type: Int) {
        val status = when (type) {
            -100 -> {
                LimitSpecifyCardActivity.startActivity(activity, ownerId)
                return
            }
            else -> {
                val statusEntity = keyStatus.firstOrNull { it.type == type }
                // Status 0 becomes 1; any other value, or no matching entry, becomes 0, and a
                // missing entry also sends a null type.
                val newStatus = if (statusEntity?.status == 0) 1 else 0
                UpdateKeyStatusParams(ownerId, statusEntity?.type, newStatus)
            }
        }
        viewModel.updateKeyStatus(status)
    }
}
