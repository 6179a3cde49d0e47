/*
 * Groups basic user fields as a Serializable. Key starts as an empty string, unlike the other
 * strings, which start null.
 */
package com.pelnono.user.model.entity

import java.io.Serializable

class UserWholeInfoEntity : Serializable
{
    var nickname: String? = null
    var avatar: String? = null
    var Status: Int = 0
    var Time: String? = null
    var HgNumber: String? = null
    var Message: String? = null
    var userId: String? = null

    var key: String? = ""
}
