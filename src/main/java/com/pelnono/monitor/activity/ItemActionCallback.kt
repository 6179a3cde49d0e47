/*
 * Ignores its Int argument and passes the bound item and p to the activity's deleteChannel2.
 */
package com.pelnono.monitor.activity

import com.pelnono.monitor.entity.MonitorEntity

internal class ItemActionCallback(private val activity : MonitorRlvPageActivity, private val item : MonitorEntity, private val p : Int): (Int) -> Unit{
    override operator fun invoke(i: Int) {
        activity.deleteChannel2(item, p)
    }
}
