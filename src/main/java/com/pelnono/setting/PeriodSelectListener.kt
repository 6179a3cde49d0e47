/*
 * Turns a period index from the picker into a day count and label, then updates the toolbar,
 * shifts param.startTime back from endTime and reloads.
 */
package com.pelnono.setting

import com.pelnono.user.R

/**
 * 时间周期选择
 * */
internal class PeriodSelectListener(private val activity: InfoCollectionDetailActivity) :
    (Int) -> Unit {
    override fun invoke(type: Int) {
        val pair = when (type) {
            0 -> 7L to R.string.rencent_7d
            1 -> 30L to R.string.recent_30d
            2 -> 90L to R.string.recent_90d
            3 -> 365L to R.string.recent_365d
            else -> 7L to R.string.rencent_7d
        }
        val (dayNum, stringRes) = pair
        activity.setSecondToolbarMenu(stringRes)
        // Because dayNum is a Long, this multiplication stays in Long. For 365 days, 365 ×
        // 86,400,000 = 31,536,000,000 ms, which is more than an Int can hold.
        activity.param.startTime = activity.param.endTime - dayNum * 24 * 60 * 60 * 1000
        activity.viewModel.loadInfoCollection(activity.param)
    }
}
