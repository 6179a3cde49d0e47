/*
 * Gson model for a discussion-group owner-exit push, holding a role and a user id that each stay
 * zero when their key is missing.
 */
package com.pelnono.imbase.kurento.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Im 讨论组群主退出实体类
 *
 */
class ImOwnerExitEntity{

    @Expose
    @SerializedName(value = "Role", alternate = ["role"])
    var role = 0

    @Expose
    @SerializedName(value = "UserId", alternate = ["userId"])
    var userId = 0L

}
