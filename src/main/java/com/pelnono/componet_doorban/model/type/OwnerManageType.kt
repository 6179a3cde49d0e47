/*
 * Three Int codes, 0 to 2, for the management buttons on an owner's home screen, with an
 * annotation that lets lint restrict annotated Ints to them.
 */
package com.pelnono.componet_doorban.model.type

import androidx.annotation.IntDef

//业主首页管理按钮操作
@IntDef(OwnerManageType.OWNER_MANAGE, OwnerManageType.SEE_GUARD_FACE, OwnerManageType.HOUSE_INFO)
@Retention(AnnotationRetention.SOURCE)
annotation class OwnerManageType {
    companion object {
        //成员管理
        const val OWNER_MANAGE = 0
        //联系物管对门人脸进行管理
        const val SEE_GUARD_FACE = 1

        //房号信息
        const val HOUSE_INFO = 2
    }
}
