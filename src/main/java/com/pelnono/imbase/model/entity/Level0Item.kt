/*
 * Top row of a two-level menu whose children are Level1Item. The level, multi-type and item type
 * all return 0, where Level1Item returns 1.
 */
package com.pelnono.imbase.model.entity

import com.pelnono.thirdlib.kaluadapter.model.MultModel
import com.pelnono.thirdlib.kaluadapter.model.TransModel

class Level0Item(var title: String?, var type: Int, var remark: String?)
  : TransModel<Level1Item>(), MultModel {
  override fun getLevel(): Int {
    return 0
  }

  override fun getMultType(): Int {
    return 0
  }

  override fun getItemType(): Int {
    return 0
  }

}
