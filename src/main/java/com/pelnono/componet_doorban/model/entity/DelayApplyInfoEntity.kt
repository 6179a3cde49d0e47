/*
 * Pairs an optional resident with an optional device string; both default to null.
 */
package com.pelnono.componet_doorban.model.entity

data class DelayApplyInfoEntity(
    val owner: ResidentEntity? = null,
    val deviceStr: String? = null,
)
