package com.pelnono.base.model

import java.io.Serializable

/**
 *@function: 底部操作菜单集合中item的属性
 */
class BottomActionItemModel @JvmOverloads constructor(var itemTitle: String?, var index: Int, var styleType: Int = 0) : Serializable
