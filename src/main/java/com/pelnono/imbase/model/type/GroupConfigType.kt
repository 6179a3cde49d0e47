/*
 * Member login policy values 100 and 101, the same numbers GroupType uses for EXTERNAL and
 * INTERNAL.
 */
package com.pelnono.imbase.model.type

import androidx.annotation.IntDef

/*
    群成员登录策略类型

*/
@IntDef(GroupConfigType.EXTERNAL,GroupConfigType.INTERNAL)
@Retention(AnnotationRetention.SOURCE)
annotation class GroupConfigType {
    companion object {
        const val EXTERNAL = 100 //外部

        const val INTERNAL = 101 //内部

    }

}
