/*
 * Gson-mapped result that sorts users into three lists, Success, Apply and NoFriend, each read
 * from a capitalized or lowercase key.
 */
package com.pelnono.imbase.model.entity

import com.google.gson.annotations.SerializedName

/**
 * 功能描述: 添加群成员的实体类
 */
class GroupAddGroupUserEntity {
  /**
   * All three lists stay null when their key is absent, so callers must null-check them.
   */
  @SerializedName(value = "Success", alternate = ["success"])
  var success: ArrayList<GroupUserBean>? = null
  @SerializedName(value = "Apply", alternate = ["apply"])
  var apply: ArrayList<GroupUserBean>? = null
  @SerializedName(value = "NoFriend", alternate = ["noFriend"])
  var noFriend: ArrayList<GroupUserBean>? = null
}
