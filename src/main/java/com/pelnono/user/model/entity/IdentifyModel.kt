/*
 * Serializable holder pairing an identity document type with integer tip and title values and
 * optional front and back icon strings; identifyType starts at 0, which is none of the
 * IdentifyType values.
 */
package com.pelnono.user.model.entity

import java.io.Serializable

class IdentifyModel : Serializable {

    /**
     * 身份证件类型
     * @see IdentifyType
     */
    var identifyType = 0
    var identifyTypeTip = 0
    var showTitle = 0
    var frontTip = 0
    var backTip = 0
    var frontIcon: String? = null
    var backIcon: String? = null
}
