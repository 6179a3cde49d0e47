/*
 * Saves the chosen option as a one-based number, so index 0 is stored as 1, then shows that item's
 * title in the activity's option cell.
 */
package com.pelnono.device.activity

import com.pelnono.base.App
import com.pelnono.base.AppConfig
import com.pelnono.base.model.BottomActionItemModel

internal class ItemSelectionListener(
    private val activity: DeviceInfoActivity,
    private val items: ArrayList<BottomActionItemModel>
) : (Int) -> Unit {

    override fun invoke(index: Int) {
        with(App.instance.mmkv) {
            encode(AppConfig.selectedOptionKey(), index + 1)
        }
        activity.b.cellSelectedOption.setStyleText(items[index].itemTitle)
    }

}
