/*
 * Groups door sub-type codes into lists. This annotation has no @IntDef, so lint does not check
 * its values.
 */
package com.pelnono.componet_doorban.model.type

@Retention(AnnotationRetention.SOURCE)
annotation class DoorBanSecondType {
    companion object {

        //每次返回新的列表
        val doorTypeList: ArrayList<Int>
            get() = arrayListOf(
                ONE,
                TWO,
                THREE,
                FIVE,
                LADDER
            )

        /**
         * Also rebuilt on every access, holding only CAR_GATE.
         */
        val cardGateType: ArrayList<Int>
            get() = arrayListOf(
                CAR_GATE
            )

        //小区门
        const val ONE = 1

        //单元门
        const val TWO = 2

        //围墙门
        const val THREE = 3

        //车议门
        const val CAR_GATE = 4

        //室内机
        const val FIVE = 5

        //广播
        const val BROADCAST = 6

        //直梯
        const val LADDER = 100
    }
}
