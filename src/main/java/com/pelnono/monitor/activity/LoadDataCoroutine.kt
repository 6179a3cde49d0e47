/*
 * Suspending wrapper that refreshes the activity's visible monitors when invoked.
 */
package com.pelnono.monitor.activity

internal class LoadDataCoroutine(private val activity : MonitorRlvPageActivity){
    suspend operator fun invoke() {
        activity.refreshVisibleMonitors()
    }
}
