/*
 * Minimal member summary used as the list element in GroupAddGroupUserEntity. avatar may be null,
 * while nickName defaults to an empty string.
 */
package com.pelnono.imbase.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GroupUserBean {
  /**
   * Avatar : string
   * UserId : 0
   * NickName : string
   */

  @Expose
  @SerializedName(value = "Avatar", alternate = ["avatar"])
  var avatar: String? = null
  @Expose
  @SerializedName(alternate = ["userId"], value = "UserId")
  var userId: Long = 0
  @Expose
  @SerializedName(alternate = ["nickName"], value = "NickName")
  var nickName: String = ""

}
