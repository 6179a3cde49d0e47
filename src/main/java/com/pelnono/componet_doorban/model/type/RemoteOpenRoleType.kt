/*
 * Three Int codes for who opens a door remotely, 1 property, 2 owner and 3 key cabinet, with an
 * annotation that lint uses to restrict annotated Ints to them.
 */
package com.pelnono.componet_doorban.model.type

import androidx.annotation.IntDef

@IntDef(RemoteOpenRoleType.PROPERTY, RemoteOpenRoleType.OWNER, RemoteOpenRoleType.KEY_CASE)
@Retention(AnnotationRetention.SOURCE)
annotation class RemoteOpenRoleType {
    companion object {
        //物业
        const val PROPERTY = 1

        //业主
        const val OWNER = 2

        //钥匙柜
        const val KEY_CASE = 3
    }
}
