/*
 * Integer constants 0 through 4 for analytics categories, with 0 labelled as the default.
 */
package com.pelnono.base.type

interface YHAnalyticsType {
    companion object {
        const val YHAnalyticsTypeDefault = 0
        const val YHAnalyticsTypeViewInAndOut = 1
        const val YHAnalyticsTypeClickAndGesture = 2
        const val YHAnalyticsTypeIMPush = 3
        const val YHAnalyticsTypeMonitor = 4
    }
}
