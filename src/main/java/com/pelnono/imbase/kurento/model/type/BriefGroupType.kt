/*
 * Source-only annotation holding the two Int codes for how a window enters a group, both above ten
 * thousand.
 */
package com.pelnono.imbase.kurento.model.type

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class BriefGroupType {
    companion object {
        //最小化进入Group的Wind
        const val MINIMUM: Int = 10001

        //最大化进入Group的Wind
        const val MAXIMUM: Int = 10002
    }
}
