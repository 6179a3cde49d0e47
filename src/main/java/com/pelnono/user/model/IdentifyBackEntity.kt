/*
 * Serializable pair of front and back icon strings, plus an identifyType code.
 */
package com.pelnono.user.model

import java.io.Serializable

//认证反面，正面和反面
class IdentifyBackEntity constructor(var frontIcon: String?, var backIcon: String?) :
    Serializable {
    var identifyType: Int = 0

    /**
     * True only when both icons are non-null and non-empty; for example ("a", "") returns false.
     */
    fun isSecondUploadSuccess(): Boolean {
        return !this.frontIcon.isNullOrEmpty() && !this.backIcon.isNullOrEmpty()
    }

    override fun toString(): String {
        return "IdentifyBackEntity(frontIcon=$frontIcon, backIcon=$backIcon)"
    }


}
