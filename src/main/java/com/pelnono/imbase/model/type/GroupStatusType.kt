/*
 * Status values for a joined group: 0 is normal, while dissolved, removed and no permission use
 * 102 to 104; no value between 1 and 101 is defined.
 */
package com.pelnono.imbase.model.type

import androidx.annotation.IntDef

/*
    我加入的群组状态

*/
@IntDef(GroupStatusType.NORMAL,
    GroupStatusType.DISSOLVE,
    GroupStatusType.OUT,
    GroupStatusType.NOPERMISSION)
@Retention(AnnotationRetention.SOURCE)
annotation class GroupStatusType {
    companion object {
        const val NORMAL = 0  //正常状态 未被踢出、未解散

        const val DISSOLVE = 102 //群解散

        const val OUT = 103 //被踢出群

        const val NOPERMISSION = 104 //无群权限

    }

}
