/*
 * Gson body for a group invitation: the invited users, the operator, the inviting user and the
 * group's GroupTable record. Every field starts as a fresh instance, so an absent key gives a
 * default object rather than null. Java serialization of this Serializable class also requires
 * GroupUser and GroupTable to be serializable.
 */
package com.pelnono.imbase.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.pelnono.imbase.db.table.GroupTable

import java.io.Serializable
import java.util.ArrayList

/**
 * 功能描述: 群组邀请入群的消息体
 */
class ImGroupInviteUserContent : Serializable {

  @Expose
  @SerializedName(alternate = ["userList"], value = "UserList")
  var userList: ArrayList<GroupUser> = ArrayList()

  @Expose
  @SerializedName(alternate = ["operatorUser"], value = "OperatorUser")
  var operatorUser: GroupUser = GroupUser()

  @Expose
  @SerializedName(alternate = ["groupInfo"], value = "GroupInfo")
  var groupInfo: GroupTable = GroupTable()

  @Expose
  @SerializedName(alternate = ["inviteUser"], value = "InviteUser")
  var inviteUser: GroupUser = GroupUser()

}
