package com.pelnono.imbase.model.entity

import com.google.gson.annotations.Expose

import java.util.ArrayList

class ImSystemRemarkModel {

  @Expose
  var userInfoList: ArrayList<LinkUserInfo> = ArrayList()

  @Expose
  var systemExtendMsg: String = ""

  @Expose
  var systemType: Int = 0

  /**
   * Leaves an empty list, a blank message and systemType 0, which is outside the documented 1 to
   * 5.
   */
  constructor()

  /**
   * @param systemType 系统提示类型   /// <param name="1">好友添加</param>
   *                   /// <param name="2">请求加入群聊</param>
   *                   /// <param name="3">拒绝入群</param>
   *                   /// <param name="4">同意入群</param>
   *                   /// <param name="5">群主转让</param>
   * @param userInfoList 关联信息
   * @param systemExtendMsg 系统提示信息
   */
  constructor(systemType: Int, systemExtendMsg: String, userInfoList: ArrayList<LinkUserInfo>) : this() {
    this.systemType = systemType
    this.systemExtendMsg = systemExtendMsg
    // The caller's list is stored as is, so later changes to it show here.
    this.userInfoList = userInfoList
  }

}
