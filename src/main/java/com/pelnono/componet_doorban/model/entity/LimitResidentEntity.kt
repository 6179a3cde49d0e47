/*
 * Serializable resident entry carrying limit types and card ids, compared and hashed by ownerId
 * only. showLimitTypeText turns each type into a localized label through DoorBanUtils and the app
 * context.
 */
package com.pelnono.componet_doorban.model.entity

import com.pelnono.base.App
import com.pelnono.componet_doorban.utils.DoorBanUtils
import java.io.Serializable

class LimitResidentEntity : Serializable {
    var ownerId: String? = null
    var ownerName: String? = null
    var houseFullNum: String? = null
    var ownerAvatar: String? = null
    var residentType: Int = 0

    // 限制类型
    var limitTypeList = arrayListOf<Int>()
    var limitCardList = arrayListOf<String>()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LimitResidentEntity) return false
        if (ownerId != other.ownerId) return false
        return true
    }

    override fun hashCode(): Int {
        return ownerId?.hashCode() ?: 0
    }

    fun showLimitTypeText(): String? {
        val limitTypes = arrayListOf<String>()
        for (type in limitTypeList) {
            // Each int goes through accessTypeLabel to a string resource id, resolved against
            // App.instance's base context.
            limitTypes.add(App.instance.baseContext.getString(DoorBanUtils.instance.accessTypeLabel(type)))
        }
        // For example two types give "Label1、Label2", joined by the Chinese enumeration comma; an
        // empty list gives null, not an empty string.
        return if (limitTypes.isNotEmpty()) limitTypes.joinToString("、") else null
    }
}
