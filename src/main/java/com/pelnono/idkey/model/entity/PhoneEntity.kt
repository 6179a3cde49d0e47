/*
 * A phone number with its type. It is Serializable so it can travel inside
 * IdentityKeyEntity.phoneList.
 */
package com.pelnono.idkey.model.entity

import com.google.gson.annotations.Expose
import java.io.Serializable

class PhoneEntity : Serializable {
    @Expose
    var phone: String? = null
    @Expose
    var type: Int? = null
}
