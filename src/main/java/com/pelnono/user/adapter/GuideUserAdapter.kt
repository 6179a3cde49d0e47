package com.pelnono.user.adapter

import android.content.Context
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.user.R
import com.pelnono.imdb.db.table.UserRelationshipTable
import com.yh.app_core.log.Logger

/**
 * The context argument is not stored. Binding writes nothing into item_avatar_and_name.
 */
class GuideUserAdapter(context: Context) : BaseNormalAdapter<UserRelationshipTable>(R.layout.item_avatar_and_name,arrayListOf()) {


    override fun bindViewHolder(holder: ViewHolder, item: UserRelationshipTable, position: Int) {
        Logger.log("bindViewHolder")
    }
}
