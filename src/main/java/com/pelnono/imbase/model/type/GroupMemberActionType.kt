/*
 * Provides a source-only IntDef for the six actions on group members, numbered 1 to 6, so lint can
 * check any Int parameter annotated with it.
 */
package com.pelnono.imbase.model.type

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention

/**
 *  群成员操作(修改备注:1,设置圈主:2,取消圈主:3,转让圈:4,解散圈:5,移除用户:6)
 */
@IntDef(GroupMemberActionType.SETREMARK, GroupMemberActionType.SETMANAGER, GroupMemberActionType.REMOVEMANAGER, GroupMemberActionType.TRANSFER, GroupMemberActionType.DISSOLVE, GroupMemberActionType.REMOVEUSER)
@Retention(AnnotationRetention.SOURCE)
annotation class GroupMemberActionType{
    companion object{
    const val SETREMARK=1//设置备注
    const val SETMANAGER=2//设置圈主
    const val REMOVEMANAGER=3//取消圈主
    /**
     * Codes 4 and 5 act on the group as a whole; codes 1, 2, 3 and 6 target a single member.
     */
    const val TRANSFER=4//转让圈
    const val DISSOLVE=5//解散圈
    const val REMOVEUSER=6//移除用户
    }
}
