/*
 * Builds a bottom action dialog with two location choices, send or share. Whichever item is
 * tapped, its id goes to the activity's doLocationCallback.
 */
package com.pelnono.imbase.ui.activity

import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.imbase.R

class ChatActivityLocation1(private val activity : ChatActivity) : () -> Unit {

    override fun invoke() {
        val menu = ArrayList<BottomActionItemModel>()
        // Item ids 1 for send and 2 for share are the values doLocationCallback receives when an
        // item is chosen.
        menu.add(BottomActionItemModel(activity.getString(R.string.chat_menu_common_location_send), 1))
        menu.add(BottomActionItemModel(activity.getString(R.string.chat_menu_common_location_share), 2))
        val popDialog = PopBottomActionDialog(activity, activity.getString(R.string.chat_menu_common_location), menu) { menuId ->
            activity.doLocationCallback(menuId)
        }
        // The dialog is anchored to the window's root decor view.
        popDialog.showAtBottom(activity.window.decorView)
    }
}
