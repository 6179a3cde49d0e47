/*
 * Shows paged group session configs, each row with an avatar, a name, a right-hand icon chosen by
 * the disturb flag and a pinned label when top is 1. Rows are matched by id, but the content check
 * always returns false, so each refresh rebinds every matched row. Taps on the row and on its
 * action area go to two optional lambdas, each given the bound session.
 */
package com.pelnono.imbase.adapter

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import cn.leo.paging_ktx.PagingDataAdapterKtx

import com.google.android.flexbox.FlexboxLayout
import com.pelnono.base.extensions.getItemCheckBgColor
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.insertViews
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.extensions.visible
import com.pelnono.base.model.entity.LabelModel
import com.pelnono.base.view.IconFontTextView
import com.pelnono.imbase.R
import com.pelnono.imdb.db.table.SessionConfig

class MessageGroupSessionAdapter : PagingDataAdapterKtx<SessionConfig>(PagingDataAdapterKtx.itemCallback({ old: SessionConfig, config: SessionConfig ->
    old.id == config.id
}, { _: SessionConfig, _: SessionConfig -> false })){

    var onItemClickLisener: ((SessionConfig) -> Unit)? = null

    var onActionClickLisener: ((SessionConfig) -> Unit)? = null

    override fun getItemLayout(position: Int): Int = R.layout.item_flex_layout

    override fun bindData(holder: PagingDataAdapterKtx.ItemHelper, t: SessionConfig?, payloads: MutableList<Any>) {
        // A null item returns early and leaves the row's views as they were after their previous
        // bind.
        t ?: return
        val itemTitle = holder.findViewById<TextView>(R.id.item_title)
        val itemAvatar = holder.findViewById<ImageView>(R.id.item_avatar)
        val rlItemFlexContainer = holder.findViewById<RelativeLayout>(R.id.rl_item_flex_container)
        val itemActionRight = holder.findViewById<IconFontTextView>(R.id.item_action_right)
        val itemFlexLayout = holder.findViewById<FlexboxLayout>(R.id.item_flex_layout)
        // Hidden on every bind so a recycled row that had the pinned label loses it; only top == 1
        // shows it again.
        itemFlexLayout.gone()
        itemAvatar.loadAvatar(t.avatar)
        itemTitle.text = t.name
        if (t.disturb){
            itemActionRight.setText(R.string.iconfont_disturb)
        }else{
            itemActionRight.setText(R.string.iconfont_settings)
        }
        if (t.top == 1){
            itemFlexLayout.visible()
            itemFlexLayout.insertViews(arrayListOf(LabelModel(R.color.color_yellow_1, holder.context.getString(R.string.im_set_top), null)))
        }
        // The background comes from itemChecked, so the checked state is redrawn on each bind.
        rlItemFlexContainer.setBackgroundColor(holder.context.getItemCheckBgColor(t.itemChecked))
        // Both listeners are set again on every bind, so a recycled row reports its current
        // session.
        rlItemFlexContainer.setOnClickListener{
            onItemClickLisener?.invoke(t)
        }
        holder.findViewById<RelativeLayout>(R.id.item_action).setOnClickListener{
            onActionClickLisener?.invoke(t)
        }
    }
}
