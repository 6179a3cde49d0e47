/*
 * Child menu row with a subtitle, type, id, remark, value and tip flag. The item type and
 * multi-type both return 1, where Level0Item returns 0.
 */
package com.pelnono.imbase.model.entity

import com.pelnono.thirdlib.kaluadapter.model.MultModel

class Level1Item(
        var subTitle: String?, var subType: Int, var subId: Int, var subRemark: String?,
        var subValue: String?, var isShowTip: Boolean
) : MultModel {

  override fun getItemType(): Int {
    return 1
  }

  override fun getMultType(): Int {
    return 1///二级菜单Type
  }
}
