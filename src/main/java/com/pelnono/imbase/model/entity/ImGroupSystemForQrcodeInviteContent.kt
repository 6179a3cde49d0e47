/*
 * Gson body for members who joined a group through a shared QR code: the sharer, the newly joined
 * members, the operator and the group info. Only userList defaults to a non-null value.
 * sharerUser, operatorUser and groupInfo stay null when their keys are missing, unlike in
 * ImGroupInviteUserContent.
 */
package com.pelnono.imbase.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.pelnono.imbase.db.table.GroupTable

import java.io.Serializable
import java.util.ArrayList

class ImGroupSystemForQrcodeInviteContent : Serializable {

  /**
   * 分享者的相关信息
   */
  @Expose
  @SerializedName(alternate = ["sharerUser"], value = "SharerUser")
  var sharerUser: GroupUser? = null

  /**
   * 新加入群聊成员的信息
   */
  @Expose
  @SerializedName(alternate = ["userList"], value = "UserList")
  var userList: ArrayList<GroupUser> = ArrayList()

  /**
   * 新加入群聊成员的相关信息
   */
  @Expose
  @SerializedName(alternate = ["operatorUser"], value = "OperatorUser")
  var operatorUser: GroupUser? = null

  /**
   * 群聊信息
   */
  @Expose
  @SerializedName(alternate = ["groupInfo"], value = "GroupInfo")
  var groupInfo: GroupTable? = null
}
