/*
 * Identifies one target inside a specified permission scope by a type code and an id; both stay
 * null when the JSON omits them.
 */
package com.pelnono.user.model.auth

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AppPermissionScopePk : Serializable{
    @SerializedName(value = "AppPermissionScopePkType", alternate = ["appPermissionScopePkType"])
    @Expose
    var appPermissionScopePkType: Int? = null

    @SerializedName(value = "Id", alternate = ["id"])
    @Expose
    var id: String? = null
}
