/*
 * Int constants 0 to 3 for four pan directions; lint checks them through @IntDef, and SOURCE
 * retention keeps the annotation out of bytecode.
 */
package com.pelnono.monitor.entity.type

import androidx.annotation.IntDef

@IntDef(CloudDirectionType.UP, CloudDirectionType.DOWN, CloudDirectionType.LEFT, CloudDirectionType.RIGHT)
@Retention(AnnotationRetention.SOURCE)
annotation class CloudDirectionType {

    companion object {
        const val UP = 0
        const val DOWN = 1
        const val LEFT = 2
        const val RIGHT = 3
    }
}
