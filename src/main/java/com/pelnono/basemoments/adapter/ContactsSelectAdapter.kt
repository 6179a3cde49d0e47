/*
 * Binds each contact row in a selectable contact list. It hides the subscription view, then asks
 * UserCheckUtils for the local user so the row can show that user's avatar and nickname, with
 * searchContent highlighted. The row's selected look follows item.isCheck. The nickname and avatar
 * are set inside the callback, so they appear only once the lookup calls back.
 */
package com.pelnono.basemoments.adapter

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.utils.KeyWordUtils
import com.pelnono.basemoments.R
import com.pelnono.user.model.ContactEntity
import com.pelnono.user.utils.UserCheckUtils

class ContactsSelectAdapter : BaseNormalAdapter<ContactEntity>(R.layout.item_subcription_contact) {

    /**
     * Keyword highlighted in every row bound after it is set; with the empty default, nothing is
     * matched.
     */
    var searchContent = ""

    override fun bindViewHolder(holder: ViewHolder, item: ContactEntity, position: Int) {
        holder.setVisible(R.id.contact_subcription, false)
        val contactsImg = holder.getView(R.id.contact_avatar) as ImageView
        val contactName = holder.getView(R.id.contact_name) as TextView

        // Highlight the search keyword in the user's nickname once the user is loaded
        UserCheckUtils.getInstance().fetchUserByLocal(item.id) {
            contactsImg.loadAvatar(it.Avatar)
            val nickname = KeyWordUtils.matcherSearchTitle(
                ContextCompat.getColor(
                    holder.context,
                    R.color.color_bg_4e7fff
                ), it.NickName, searchContent
            )
            contactName.text = nickname
            // Keeps the plain text of the highlighted nickname on the entity, but only after the
            // lookup callback has run.
            item.showName = nickname.toString()
        }

        val selectItem = holder.getView(R.id.ll_select_user) as RelativeLayout
        // Set on every bind so that a recycled row never keeps the previous contact's selection.
        selectItem.isSelected = item.isCheck
    }

}
