/*
 * Describes one group member as a contact record. It holds which group the member is in, the
 * member's own row id and user id, the role and the note name, how they joined, and three
 * per-member switches for receiving, silence and roaming. It extends BaseContacts and is open for
 * subclassing, and the message bodies in this package embed it.
 */
package com.pelnono.imbase.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.pelnono.imdb.db.entity.BaseContacts

/**
 * 功能描述: 群组成员实体
 */
open class GroupUser : BaseContacts() {

  @Expose
  @SerializedName(value = "GroupId", alternate = ["groupId"])
  var groupId: Long = 0

  /**
   * Id : 8
   */
  @Expose
  @SerializedName(alternate = ["id"], value = "Id")
  var id: Long = 0
  /**
   * UserId : 0
   */
  @Expose
  @SerializedName(alternate = ["userId"], value = "UserId")
  var userId: Long = 0

  /**
   * Role : 0
   */
  @Expose
  @SerializedName(alternate = ["role"], value = "Role")
  var role: Int = 0

  /**
   * 备注名称
   */
  @Expose
  @SerializedName(alternate = ["noteName"], value = "NoteName")
  var noteName: String = ""
  /**
   * 来源，IsAdmin（管理员拉人）、IsMember(群成员拉人)、IsOnlineAdd，(扫码)
   */
  @Expose
  @SerializedName(alternate = ["source"], value = "Source")
  var source: String = ""
  /**
   * IsReceivable : true
   */
  @Expose
  @SerializedName(value = "IsReceivable", alternate = ["isReceivable"])
  var isReceivable: Boolean = false

  /**
   * IsKeepSilence : true
   */
  @Expose
  @SerializedName(alternate = ["isKeepSilence"], value = "IsKeepSilence")
  var isKeepSilence: Boolean = false

  /**
   * IsRoaming : true
   */
  @Expose
  @SerializedName(alternate = ["isRoaming"], value = "IsRoaming")
  var isRoaming: Boolean = false

}
