/*
 * Tapping a rich chat item opens ContainerActivity with the fragment named by its fully qualified
 * class name as a string.
 */
package com.pelnono.imbase.adapter.itemView

import android.view.View
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.ui.ContainerActivity

class ChatRichDepartmentClickListener(private val holder: ViewHolder) : SingleClickListener() {

    override fun onSingleClick(v: View) {
        ContainerActivity.startContainerActivity(
            holder.context,
            "com.pelnono.work.ui.activity.EnterpriseDepartmentFragment"
        )
    }
}
