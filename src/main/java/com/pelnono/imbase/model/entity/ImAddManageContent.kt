/*
 * Gson body that lists the group members added and removed, together with the operator who made
 * the change. Both lists and the operator start non-null, so an absent key leaves an empty value.
 */
package com.pelnono.imbase.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * 功能描述: 新建推送
 */
class ImAddManageContent {
  @Expose
  @SerializedName(alternate = ["addList"], value = "AddList")
  var addList: ArrayList<GroupUser> = ArrayList()

  @Expose
  @SerializedName(alternate = ["removeList"], value = "RemoveList")
  var removeList: ArrayList<GroupUser> = ArrayList()

  @Expose
  @SerializedName(alternate = ["operatorUser"], value = "OperatorUser")
  var operatorUser: GroupUser = GroupUser()
}
