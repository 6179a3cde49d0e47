/*
 * Serializable row carrying a nullable resident and house-number body, plus group and selection
 * flags.
 */
package com.pelnono.componet_doorban.model.entity

import java.io.Serializable

class MemberGroupEntity: Serializable {
    var isCheckResident: Boolean = false // 住户是否选中
    var isGroup: Boolean = false
    var residentBody: ResidentEntity? = null
    var houseNumBody: HouseNumEntity? = null
}
