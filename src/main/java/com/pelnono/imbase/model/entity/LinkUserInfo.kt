/*
 * User details embedded in system notices. All strings default to empty, and the two-argument
 * constructor sets only userId and showName.
 */
package com.pelnono.imbase.model.entity

import com.google.gson.annotations.Expose

/**
 * 功能描述: 系统提示信息里包含的用户信息
 */
class LinkUserInfo {
  @Expose
  var userId: Long = 0
  @Expose
  var showName: String = ""
  @Expose
  var remark: String = ""
  @Expose
  var noteName: String = ""
  @Expose
  var avatar: String = ""

  @Expose
  var nickName: String = ""

  constructor()

  constructor(userId: Long, showName: String) : this() {
    this.userId = userId
    this.showName = showName
  }
}
