/*
 * Binds the home bottom-navigation slots. An entry with an empty appId is drawn as an empty
 * placeholder, and any other entry shows its icon, its name and a tappable tv_reject view. Long
 * presses on every row go to onLongClickListener with the holder. Taps on tv_reject go to
 * onItemClickListener with the item and its position.
 */
package com.pelnono.user.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.load
import com.pelnono.imdb.model.ApplicationInfo
import com.pelnono.media.extensions.resolveLocalPath
import com.pelnono.user.R
import com.pelnono.imdb.model.AppId

/**
 * 首页底部导航定制
 * */
class HomeTabNaviAdapter :
        BaseNormalAdapter<ApplicationInfo>(R.layout.item_home_navigation_grid, ArrayList()) {

    /**
     * 长按事件
     * */
    var onLongClickListener: ((RecyclerView.ViewHolder) -> Unit)? = null

    /**
     * 点击事件
     * */
    var onItemClickListener: ((ApplicationInfo, Int) -> Unit)? = null

    override fun bindViewHolder(holder: ViewHolder, item: ApplicationInfo, position: Int) {
        when {
            item.appId.isEmpty() -> {
                holder.visible(R.id.empty_view)
                holder.gone(R.id.tv_reject)
                holder.gone(R.id.tabLayout)
            }
            else -> {
                holder.visible(R.id.tabLayout)
                val mIvIcon: View = holder.getView(R.id.item_avatar)
                // When several AppId constants share this appId, the last one wins. With no match,
                // the icon falls back to the item's own avatar path.
                val tabEntity = AppId.values().findLast { it.appId == item.appId }?.tabEntity
                // 显示本地tab视图
                (mIvIcon as ImageView).load(
                        tabEntity?.tabUnselectedIcon ?: item.avatar.resolveLocalPath()
                )
                holder.setText(R.id.sub_title, item.name)

                holder.gone(R.id.empty_view)
                holder.visible(R.id.tv_reject)
                holder.getView<TextView>(R.id.tv_reject)
                    .setOnClickListener {
                        onItemClickListener?.invoke(item, position)
                    }
            }
        }
        holder.getView<LinearLayout>(R.id.container)
            .setOnLongClickListener {
                onLongClickListener?.invoke(holder)
                // Returning true consumes the long press.
                true
            }

        // Writes the bound position back into the model, so sort follows the order in which rows
        // were last bound.
        item.sort = position
    }
}
