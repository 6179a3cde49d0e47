/*
 * Data class wrapping one read-only ResidentCardEntity as its only field.
 */
package com.pelnono.componet_doorban.event

import com.pelnono.componet_doorban.model.entity.ResidentCardEntity

data class WriteCardEvent(val residentCardEntity: ResidentCardEntity)
