/*
 * Data class carrying a uniqueKey, an integer applyStatus and the related ResidentEntity.
 */
package com.pelnono.componet_doorban.event

import com.pelnono.componet_doorban.model.entity.ResidentEntity

data class AuditOwnerRegEvent(
    val uniqueKey: String,
    val applyStatus: Int,
    val ownerBody: ResidentEntity
)
