/*
 * Declares a source-only IntDef for how a join-group request arose: 0 invitation, 1 description, 2
 * search. Requests that need approval use 99.
 */
package com.pelnono.imbase.model.type

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention

/**
 * 加群申请的种类（ approvalType)0:邀请,1:描述(审核)
 */
@IntDef(GroupUserApplyAddType.Invitation, GroupUserApplyAddType.Description, GroupUserApplyAddType.Search, GroupUserApplyAddType.Approval)
@Retention(AnnotationRetention.SOURCE)
annotation class GroupUserApplyAddType {
    companion object {
        const val Invitation = 0
        const val Description = 1
        const val Search =2
        const val Approval = 99//需审批
    }
}
