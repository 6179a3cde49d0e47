/*
 * Serializable Gson body that names a group by id, name and avatar, along with the operator's note
 * name. Every string defaults to empty, so missing keys leave empty strings.
 */
package com.pelnono.imbase.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ImGroupDissolveContent : Serializable {
  @Expose
  @SerializedName(alternate = ["id"], value = "Id")
  var id: Long = 0
  @Expose
  @SerializedName(alternate = ["name"], value = "Name")
  var name: String = ""
  @Expose
  @SerializedName(alternate = ["avatar"], value = "Avatar")
  var avatar: String = ""
  @Expose
  @SerializedName(alternate = ["operatorUserNoteName"], value = "OperatorUserNoteName")
  var operatorUserNoteName: String = ""
}
