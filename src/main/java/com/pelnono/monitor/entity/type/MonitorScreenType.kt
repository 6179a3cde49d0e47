/*
 * Screen layout codes: 1 for a single pane, 2 for two panes stacked either way.
 */
package com.pelnono.monitor.entity.type

import androidx.annotation.IntDef

@IntDef(MonitorScreenType.ONE, MonitorScreenType.TWO)
@Retention(AnnotationRetention.SOURCE)
annotation class MonitorScreenType {

    companion object {

        const val ONE = 1 // 单（1*1）
        const val TWO = 2 // 双 （1*2,2*1）
    }
}
