/*
 * Binds the home tab setting list, where each row shows an icon, a name and a right-side action
 * label. The label's text, colour and tap behaviour depend on addStatus. Only rows still in the
 * NO_ADD state forward taps on item_action to actionClickListener. The label's visibility and H4
 * text size are set for every row.
 */
package com.pelnono.user.adapter

import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.base.extensions.getAttrDimension
import com.pelnono.imdb.model.ADD_STATUS
import com.pelnono.imdb.model.ApplicationInfo
import com.pelnono.media.extensions.resolveLocalPath
import com.pelnono.user.R

/**
 * 首页Tab设置适配器
 * */
class HomeTabSettingAdapter : BaseNormalAdapter<ApplicationInfo>(R.layout.item_flex_home_tab_setting) {

    /**
     * item点击事件
     * */
    var actionClickListener: ((ApplicationInfo) -> Unit)? = null

    override fun bindViewHolder(holder: ViewHolder, item: ApplicationInfo, position: Int) {
        holder.setImage(
                R.id.item_avatar,
                item.avatar.resolveLocalPath(),
                R.drawable.image_default_group
        )
        holder.setText(R.id.item_title, item.name)

        val item_action_right = R.id.item_action_right
        // Any status other than NO_ADD is treated as already added.
        if (item.addStatus == ADD_STATUS.NO_ADD) {
            holder.setText(item_action_right, context.getText(R.string.set_home_text))

            holder.setTextColor(
                    item_action_right,
                    holder.context.getAttrColor(R.styleable.app_color_attrs_platformWorkColor)
            )
            holder.setClickListener(R.id.item_action) {
                actionClickListener?.invoke(item)
            }
        } else {
            holder.setText(
                    item_action_right,
                    holder.context.getString(R.string.has_add)
            )

            holder.setTextColor(
                    item_action_right,
                    holder.context.getAttrColor(R.styleable.app_color_attrs_subTextColor)
            )
            // The empty listener replaces one left from an earlier bind. Holders are recycled, so
            // without it a row that is already added could still fire actionClickListener.
            holder.setClickListener(R.id.item_action) {}
        }

        holder.visible(item_action_right)
        holder.setTextSize(
                item_action_right,
                context.getAttrDimension(R.styleable.HugouTextSize_H4)
        )
    }
}
