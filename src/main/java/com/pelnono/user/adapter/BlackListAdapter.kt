/*
 * Binds UserRelationshipTable rows to a contact layout, filling avatar and name from UserCache by
 * the row's friend id.
 */
package com.pelnono.user.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.user.R
import com.pelnono.user.relation.UserCache
import com.pelnono.imdb.db.table.UserRelationshipTable

class BlackListAdapter : BaseNormalAdapter<UserRelationshipTable>(R.layout.item_subcription_contact) {
    override fun bindViewHolder(holder: ViewHolder, t: UserRelationshipTable, position: Int) {
        val contactAvatar = holder.getView<ImageView>(R.id.contact_avatar)
        val contactName = holder.getView<TextView>(R.id.contact_name)
        // Hides the layout's subscription control and sets the status label to the same fixed text
        // on every row.
        holder.getView<View>(R.id.contact_subcription).gone()
        holder.getView<TextView>(R.id.contact_status).text = "未实名"
        UserCache.instance.observeUser(t.friendId) {
            contactAvatar.loadAvatar(it?.Avatar)
            contactName.text = it?.NickName
            // Writes the loaded name back onto the item, or an empty string when the user or name
            // is null.
            t.nickName = it?.NickName ?: ""

        }
    }
}
