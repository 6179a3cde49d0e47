/*
 * Group member role values ascending from -1 for non-members through 0 and 1 to 2 for the creator.
 */
package com.pelnono.imbase.model.type

import androidx.annotation.IntDef

/*
    群成员角色 status的type

*/
@IntDef(GroupRoleType.ROLE_NON_MEMBER,
    GroupRoleType.ROLE_MEMBER,
    GroupRoleType.ROLE_MANAGER,
    GroupRoleType.ROLE_CREATOR)
@Retention(AnnotationRetention.SOURCE)
annotation class GroupRoleType {
    companion object {
        /**
         * Negative, so it stays distinct from every real role.
         */
        const val ROLE_NON_MEMBER = -1  //非成员

        const val ROLE_MEMBER = 0  //普通成员

        const val ROLE_MANAGER = 1 //管理员

        const val ROLE_CREATOR = 2 //创建者

    }

}
