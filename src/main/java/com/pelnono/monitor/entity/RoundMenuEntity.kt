package com.pelnono.monitor.entity

/**
 * 描    述: 圆形菜单实体
 */
class RoundMenuEntity {

    //菜单类型
    var menuType: Int = 0

    // 文字
    var mShapeMenuText: String? = null

    // 图标
    var mShapeMenuIcon: Int? = null

}
