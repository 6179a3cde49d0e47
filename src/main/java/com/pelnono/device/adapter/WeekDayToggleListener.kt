/*
 * Handles a tap on one weekday: it flips that day's picked flag and asks the adapter to redraw
 * only that child.
 */
package com.pelnono.device.adapter

import android.view.View
import com.pelnono.device.model.entity.DayOfWeekEntity

internal class WeekDayToggleListener(
    private val entity: DayOfWeekEntity,
    private val adapter: WeekRepeatRuleAdapter,
    private val parentPosition: Int,
    private val position: Int,
) : (View) -> Unit {

    override fun invoke(it: View) {
        entity.isPick = !entity.isPick
        // Only the child at parentPosition/position is refreshed, so other days keep their state.
        adapter.notifyChildChanged(parentPosition, position)
    }
}
