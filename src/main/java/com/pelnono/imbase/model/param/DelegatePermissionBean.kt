/*
 * Open, serializable permission flags shared by delegation models, with every permission granted
 * by default.
 */
package com.pelnono.imbase.model.param

import java.io.Serializable

open class DelegatePermissionBean :Serializable{

    /**
     * Each flag starts as true, so a new instance grants all five permissions until a caller
     * clears some.
     */
    var ArchivePermission =true  //档案权限
    var ModifyRelationshipPermission =true//修改关系权限
    var DeleteRelationshipPermission =true//删除关系权限
    var MomentsPermission =true//动态权限
    var CalendarPlanPermission = true   // 日历计划权限
}
