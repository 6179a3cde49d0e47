/*
 * Declares a source-retained IntDef annotation that limits an Int to the three device-scene codes
 * 0, 1 and 2, so lint can flag any other value.
 */
package com.pelnono.imbase.model.enumconstants

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention

/**
 * 设备场景（见application(应用)的applicationScenes（场景）字段）
 */
@IntDef(ScenesApplication.ScenesApplication, ScenesApplication.ScenesInternalLine, ScenesApplication.ScenesDeviceService)
@Retention(AnnotationRetention.SOURCE)
annotation class ScenesApplication{
    companion object{
        /**
         * This constant has the same name as the enclosing annotation, so it is always referenced
         * in qualified form.
         */
        const val ScenesApplication = 0//   默认，不区分
        const val ScenesInternalLine=1//    内线
        const val ScenesDeviceService=2//   设备服务
    }
}
