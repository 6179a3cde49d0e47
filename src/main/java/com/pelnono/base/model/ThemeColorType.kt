/*
 * Limits annotated Int values to BLACK or WHITE at lint time, and the annotation is not kept at
 * runtime.
 */
package com.pelnono.base.model

import androidx.annotation.IntDef

/**
 * 仅支持以下两种格式
 */
@Retention(AnnotationRetention.SOURCE)
@IntDef(ThemeColorType.BLACK, ThemeColorType.WHITE)
annotation class ThemeColorType {
    companion object {
        const val BLACK = 0
        const val WHITE = 1
    }
}
