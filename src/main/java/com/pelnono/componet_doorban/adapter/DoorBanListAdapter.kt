/*
 * Binds door guard entities with a name, a row of label chips and a highlight background. The
 * chips list the community name first, then the version if present, then an online/offline status
 * if active is known. A row is highlighted when it is checked or its id matches selectedId. A tap
 * on the action area, shown only while showActionBtn is true, passes the item to onClickAction.
 */
package com.pelnono.componet_doorban.adapter

import com.google.android.flexbox.FlexboxLayout
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.base.extensions.insertViews
import com.pelnono.base.model.entity.LabelModel
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.model.entity.GuardEntity

class DoorBanListAdapter : BaseNormalAdapter<GuardEntity>(R.layout.item_flex_layout, ArrayList()) {
    var selectedId: String? = null
    var showActionBtn = true

    /**
     * active true gives green; anything else gives color_tv_f74. insertLabels calls this only when
     * active is non-null.
     */
    private fun getStatusColor(item: GuardEntity) = if (item.active == true) R.color.text_color_green else R.color.color_tv_f74
    private fun getStatusText(item: GuardEntity) = if (item.active == true) context.getString(R.string.online_text) else context.getString(R.string.offline_text)
    /**
     * Example: isCheck false and id "a" with selectedId "b" gives appBg; a checked or selected row
     * gives divideColor. The styleable index is resolved to a color later through getAttrColor on
     * the holder's context.
     */
    private fun getBgColorAttr(model: GuardEntity) = if (!model.isCheck && model.id != selectedId) R.styleable.app_color_attrs_appBg else R.styleable.app_color_attrs_divideColor

    private fun insertLabels(holder: ViewHolder, item: GuardEntity) {
        // The cast needs item_flex_layout to be a FlexboxLayout.
        val flexContainer = holder.getView(R.id.item_flex_layout) as FlexboxLayout
        val labels = ArrayList<LabelModel>()
        // The community label is always added, so a null name still yields a chip, with empty
        // text.
        labels.add(
            LabelModel(
                R.color.text_color_gray,
                item.communityName.orEmpty(),
                null
            )
        )
        item.version?.run { labels.add(LabelModel(R.color.text_color_gray, this, null)) }
        item.active?.run { labels.add(LabelModel(getStatusColor(item), getStatusText(item), null)) }
        flexContainer.insertViews(labels)
    }

    override fun bindViewHolder(holder: ViewHolder, item: GuardEntity, position: Int) {
        holder.setVisible(R.id.item_avatar, false)
        holder.setText(
            R.id.item_title,
            item.entranceGuardName
        )
        holder.setVisible(R.id.item_action, showActionBtn)
        insertLabels(holder, item)
        holder.setBackgroundColor(
            R.id.rl_item_flex_container,
            holder.context.getAttrColor(getBgColorAttr(item))
        )

        holder.setClickListener(R.id.item_action) {
            onClickAction?.invoke(item)
        }
    }
}
