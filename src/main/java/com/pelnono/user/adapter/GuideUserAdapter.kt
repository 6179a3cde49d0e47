/*
 * Binds relation rows to an avatar-and-name layout, asking UserDisplayHelper to load each friend's
 * user and filling the row in its callback.
 */
package com.pelnono.user.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.imbase.group.UserDisplayHelper
import com.pelnono.user.R
import com.pelnono.imdb.db.table.User
import com.pelnono.imdb.db.table.UserRelationshipTable

/**
 * The context argument is not stored.
 */
class GuideUserAdapter(context: Context) : BaseNormalAdapter<UserRelationshipTable>(R.layout.item_avatar_and_name,arrayListOf()) {


    override fun bindViewHolder(holder: ViewHolder, item: UserRelationshipTable, position: Int) {
        // The friend's remark, else nickname, and avatar fill the row once the user loads.
        UserDisplayHelper.instance.loadUser(item.friendId, object : CommonForDataCallBack<User> {
            override fun callBack(data: User) {
                // Views are fetched from the holder when the callback runs, so they are whichever
                // views the holder has at that moment.
                holder.getView<TextView>(R.id.tv_user_name).text = data.showName
                holder.getView<ImageView>(R.id.img_user_avatar).loadAvatar(data.Avatar)
            }
        })
    }
}
