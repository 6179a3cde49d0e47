/*
 * Int codes for resident kinds, plus ALL at -100; the annotation admits eight codes, while
 * TEARCHER, STUDENT and ESTATE are declared but not listed in it.
 */
package com.pelnono.componet_doorban.model.type

import androidx.annotation.IntDef

//住户类型(0家人,1住户，2临时访客,3业主，4物业访客 9 免开通权限家人 100 历史访客)
@IntDef(
    ResidentType.ALL,
    ResidentType.FAMILY,
    ResidentType.RESIDENT,
    ResidentType.VISITOR,
    ResidentType.OWNER,
    ResidentType.VISITOR_BY_ESTATE,
    ResidentType.HISTORY_VISITOR,
    ResidentType.NO_ACCOUNT_FAMILY
)
@Retention(AnnotationRetention.SOURCE)
annotation class ResidentType {
    companion object {

        const val ALL = -100
        //家人
        const val FAMILY = 0

        //住户
        const val RESIDENT = 1

        //临时访客
        const val VISITOR = 2

        //业主
        const val OWNER = 3

        //物业访客
        const val VISITOR_BY_ESTATE = 4
        //教师
        const val TEARCHER = 7

        //学生
        const val STUDENT = 8

        const val NO_ACCOUNT_FAMILY = 9

        //物业人员
        const val ESTATE = 5

        //历史访客
        const val HISTORY_VISITOR = 100

        /**
         * Each read returns a new list of six codes, 0, 1, 2, 3, 4 and 9, leaving out ALL, ESTATE,
         * TEARCHER, STUDENT and HISTORY_VISITOR.
         */
        val residents: ArrayList<Int>
            get() = arrayListOf(
                FAMILY,
                RESIDENT,
                VISITOR,
                OWNER,
                VISITOR_BY_ESTATE,
                NO_ACCOUNT_FAMILY
            )
    }
}
