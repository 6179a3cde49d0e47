/*
 * Shows calendar plan members as rows of avatar and name, reusing a contact layout whose
 * subscription view is hidden on every bind. Avatar and name loading is delegated to
 * loadAvatarAndName on the member id.
 */
package com.pelnono.basemoments.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.gone
import com.pelnono.basemoments.R
import com.pelnono.basemoments.model.CalendarPlanMemberCalendarPlanMember
import com.pelnono.user.extensions.loadAvatarAndName

class SessionMemberAdapter : BaseNormalAdapter<CalendarPlanMemberCalendarPlanMember>(R.layout.item_subcription_contact){

    override fun bindViewHolder(
        holder: ViewHolder,
        item: CalendarPlanMemberCalendarPlanMember,
        position: Int
    ) {
        // Hidden on every bind, so recycled rows never show it.
        holder.getView<View>(R.id.contact_subcription).gone()
        val iv = holder.getView<ImageView>(R.id.contact_avatar)
        val tv = holder.getView<TextView>(R.id.contact_name)
        // A null memberId leaves the avatar and name views untouched.
        item.memberId?.let {
            it.loadAvatarAndName(iv,tv)
        }
    }
}
