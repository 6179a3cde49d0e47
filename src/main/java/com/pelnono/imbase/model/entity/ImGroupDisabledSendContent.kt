/*
 * Gson body carrying three lists of user ids: userList, addList and removeList. Only userList is
 * declared non-null, but all three start as empty lists.
 */
package com.pelnono.imbase.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ImGroupDisabledSendContent {

  @Expose
  @SerializedName(alternate = ["userList"], value = "UserList")
  var userList: ArrayList<Long> = ArrayList()

  @Expose
  @SerializedName(alternate = ["addList"], value = "AddList")
  var addList: ArrayList<Long>? = ArrayList()

  @Expose
  @SerializedName(alternate = ["removeList"], value = "RemoveList")
  var removeList: ArrayList<Long>? = ArrayList()
}
