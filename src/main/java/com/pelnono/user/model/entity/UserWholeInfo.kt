/*
 * Holds a user's profile as plain properties and implements Java serialization. It carries no Gson
 * annotations, so under Gson's default naming the JSON keys must match these capitalized names
 * exactly.
 */
package com.pelnono.user.model.entity

import java.io.Serializable

/**
 * 描述：用户信息实体
 */
class UserWholeInfo : Serializable
{
    // No serialVersionUID is declared, so the JVM derives one from the class shape, and adding or
    // removing a property changes it.
    var Account: String? = null
    var Avatar: String? = null
    var Birthday: String? = null
    var ChangeBirthday: Boolean = false
    var ChangeHgNumber: String? = null
    var City: String? = null
    var District: String? = null
    var EnableBlur: Boolean = false
    var EnterpriseId: String? = null
    var HgNumber: String? = null
    var Id: String? = null
    var Mobile: String? = null
    var Name: String? = null
    var Nation: String? = null
    var NickName: String? = null
    var ParentId: String? = null
    var Platform: String? = null
    var Province: String? = null
    var RegTime: String? = null
    var SecurityPasswordStatus: Int = 0
    var Sex: Int = 0
    var Signature: String? = null
    var Status: Int = 0
    var TelephoneCode: String? = null
    var UserCertified: Int = 0
}
