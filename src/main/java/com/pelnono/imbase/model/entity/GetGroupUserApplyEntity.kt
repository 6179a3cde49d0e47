/*
 * Gson-mapped result holding a total count and a list of UserApplyListBean, with each key accepted
 * in either capitalization.
 */
package com.pelnono.imbase.model.entity

import com.google.gson.annotations.SerializedName

class GetGroupUserApplyEntity {

  @SerializedName(value = "Total", alternate = ["total"])
  var total: Int = 0
  @SerializedName(value = "List", alternate = ["list"])
  var list: ArrayList<UserApplyListBean> = ArrayList<UserApplyListBean>()

}
