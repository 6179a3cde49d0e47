/*
 * Source-retained annotation holding the integer constants IM_APPLICATION_UP (107) and
 * IM_APPLICATION_DOWN (108).
 */
package com.pelnono.imbase.model.entity

@Retention(AnnotationRetention.SOURCE)
annotation class ImApplicationType {
    companion object {
        const val IM_APPLICATION_UP = 107
        const val IM_APPLICATION_DOWN = 108
    }
}
