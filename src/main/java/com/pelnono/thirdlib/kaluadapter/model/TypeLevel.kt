/*
 * An IntDef annotation that limits annotated ints to 0 and 1, the two menu levels. Because of
 * SOURCE retention, only lint sees it and nothing is checked at runtime.
 */
package com.pelnono.thirdlib.kaluadapter.model

import androidx.annotation.IntDef

@IntDef(TypeLevel.TYPE_LEVEL_0, TypeLevel.TYPE_LEVEL_1)
@Retention(AnnotationRetention.SOURCE)
annotation class TypeLevel {
    companion object {
        //第一级
        const val TYPE_LEVEL_0 = 0

        //第二级
        const val TYPE_LEVEL_1 = 1
    }
}
