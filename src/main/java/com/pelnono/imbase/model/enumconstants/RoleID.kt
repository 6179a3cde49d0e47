package com.pelnono.imbase.model.enumconstants

/**
 * 角色ID
 */

object RoleID {
    /**
     * 联络人角色
     */
    const val CONTACTID = 1
    /**
     * 组织角色
     */
    const val ORGANIZATIONID = 2
    /**
     * 学校角色
     */
    const val SCHOOLID = 20
    /**
     * 工商角色
     */
    const val BUSINESSID = 21
}
