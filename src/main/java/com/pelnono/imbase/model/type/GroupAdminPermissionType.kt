/*
 * Lint-checked ids 1 to 4 for group owner permissions; 0 is not a member, so a literal 0 passed to
 * an annotated parameter is flagged.
 */
package com.pelnono.imbase.model.type

import androidx.annotation.IntDef

/**
 *
 *    desc   :群主权限
 */

@IntDef(GroupAdminPermissionType.NOTICE,
    GroupAdminPermissionType.DISABLES_END,
    GroupAdminPermissionType.ADD_USER,
    GroupAdminPermissionType.REMOVE_USER)
@Retention(AnnotationRetention.SOURCE)
annotation class GroupAdminPermissionType {
    companion object {
        const val NOTICE = 1//群公告权限
        const val DISABLES_END = 2//禁言结束时间
        const val ADD_USER = 3//加人
        const val REMOVE_USER = 4//踢人

    }

}
