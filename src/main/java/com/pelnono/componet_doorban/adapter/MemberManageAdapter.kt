/*
 * Shows a list that mixes group rows, which show house numbers, and resident rows, which show an
 * avatar and a name, in the flex item layout. Sticky headers are supplied through
 * StickyRecyclerHeadersAdapter. The check-mode flag set by setCheckMode changes the right icon,
 * decides which rows keep their action view and whether that view is clickable. Each row's
 * background follows the item's isCheckResident flag.
 */
package com.pelnono.componet_doorban.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getItemCheckBgColor
import com.pelnono.base.view.IconFontTextView
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.model.entity.MemberGroupEntity
import com.pelnono.media.extensions.resolveLocalPath
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter

class MemberManageAdapter : BaseNormalAdapter<MemberGroupEntity>(R.layout.item_flex_layout, ArrayList()),
    StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    /**
     * Only compared against 100 in onBindHeaderViewHolder. Nothing here changes it from 200, so
     * headers show the property-member text.
     */
    private var headerType = 200
    /**
     * Read on every bind. setCheckMode does not refresh rows itself, so existing rows only reflect
     * a change after they are rebound.
     */
    private var checkMode = false

    override fun bindViewHolder(holder: ViewHolder, item: MemberGroupEntity, position: Int) {
        holder.setVisible(R.id.item_avatar, !item.isGroup)
        var title = ""
        if (item.isGroup) {
            title = item.houseNumBody?.num ?: ""
        } else {
            title = item.residentBody?.ownerName?:""
            var avatar = ""
            item.residentBody?.ownerAvatar?.apply {
                avatar = this.resolveLocalPath()?:""
            }
            holder.setImage(R.id.item_avatar, avatar, R.drawable.img_default_avatar)
        }
        val actionText = holder.getView(R.id.item_action_right) as IconFontTextView
        actionText.setText(if (checkMode) R.string.iconfont_itemRight else R.string.iconfont_settings)
        // The condition reduces to this: the action view is visible when check mode is off or when
        // the row is a group, so resident rows lose it in check mode.
        holder.setVisible(R.id.item_action, if (checkMode && !(checkMode && item.isGroup)) false else true)
        holder.setText(R.id.item_title, title)
        if (!checkMode) holder.setClickListener(R.id.item_action) {
            onClickAction?.invoke(item)
        } else (holder.getView(R.id.item_action) as View).apply { setOnClickListener(null); isClickable = false }
        holder.setBackgroundColor(R.id.rl_item_flex_container,holder.context.getItemCheckBgColor(item.isCheckResident))
    }

    fun setCheckMode(checkMode: Boolean) {
        this.checkMode = checkMode
    }

    override fun getHeaderId(position: Int): Long {
        // Group rows return -1 and all resident rows share 10, so consecutive residents fall under
        // one header id.
        return if (list[position].isGroup) -1L else 10L
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).setText(if (headerType == 100) R.string.check_in_member_text else R.string.property_member_text)
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_header,parent,false)
        // An anonymous ViewHolder is enough because the header is just the inflated view, which is
        // cast to TextView when bound.
        return object : RecyclerView.ViewHolder(view) {}
    }
}
