/*
 * Opens AuxValidationActivity for the signed-in user's account when a rich chat item is tapped,
 * passing the holder's context and the fixed arguments 0 and 3.
 */
package com.pelnono.imbase.adapter.itemView

import android.view.View
import com.pelnono.base.App
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.user.ui.AuxValidationActivity

class ChatRichAccountClickListener(private val holder: ViewHolder) : SingleClickListener() {
    override fun onSingleClick(v: View) {
        // A null account ends the click and nothing opens.
        val account = App.getInstance().getUserInfo.account ?: return
        AuxValidationActivity.startActivity(
            holder.context,
            account,
            0,
            3
        )
    }
}
