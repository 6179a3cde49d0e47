/*
 * Reports every pair as greater, returning 1 for any two GroupUsers.
 */
package com.pelnono.imbase.sort

import com.pelnono.imbase.model.entity.GroupUser

/**
 * 始终返回1的比较器
 */
class GroupUserConstantComparator : Comparator<GroupUser>{

    override fun compare(o1: GroupUser?, o2: GroupUser?): Int {
        return 1
    }

}
