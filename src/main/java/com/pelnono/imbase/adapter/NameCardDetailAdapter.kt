/*
 * Binds a list of UserContacts where a negative type (-3, -2, -1) marks a section header with an
 * add button, and a non-negative type marks an entry showing its content and tag chips.
 * bindViewHolder picks which layout each row shows. It wires the add button to clickAdd and the
 * row action to clickEdit. clickAdd and the edit choice in clickEdit open
 * NameCardContactEditActivity, while delete edits the adapter's own list in place and redraws
 * every row.
 */
package com.pelnono.imbase.adapter

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import com.google.android.flexbox.FlexboxLayout
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.insertViews
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.entity.LabelModel
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.imbase.R
import com.pelnono.imbase.ui.activity.nameCard.NameCardContactEditActivity
import com.pelnono.user.model.entity.UserContacts
import com.yh.app_core.log.Logger

/**
 * act is the Activity handed to NameCardContactEditActivity.startActivity, while the dialog uses
 * the holder's own context.
 */
class NameCardDetailAdapter(val act: Activity) :
    BaseNormalAdapter<UserContacts>(R.layout.item_name_card_detail, arrayListOf()) {

    private fun clickAdd(bean: UserContacts) {
        if (bean.type == -1) Logger.log("add address")
        else {
            // Header types are shifted into the non-negative range before opening the editor: -3
            // becomes 0 and -2 becomes 1; -1 never gets here because it only logs.
            NameCardContactEditActivity.startActivity(act,bean,bean.type.let { if(it < 0) it + 3 else it })
        }
    }

    private fun clickEdit(holder: ViewHolder, bean: UserContacts, position: Int) {
        val operateList = arrayListOf<BottomActionItemModel>()
        operateList.add(BottomActionItemModel(context.getString(com.pelnono.user.R.string.edit), 1))
        operateList.add(
            BottomActionItemModel(
                context.getString(com.pelnono.user.R.string.delete),
                0,
                1
            )
        )
        // Index 1 is the edit item and any other index deletes; position is the value captured
        // when the row was last bound.
        val operatePop = PopBottomActionDialog(context,
            holder.context.getString(com.pelnono.user.R.string.operate),
            operateList
        ) { index ->
            if (1 == index) {
                if (bean.type == 2) Logger.log("edit address")
                else
                    NameCardContactEditActivity.startActivity(act,bean,bean.type, position)
            } else {
                // Removes by that bound position, then redraws all rows, so later rows are rebound
                // and their listeners get their shifted positions.
                list.removeAt(position)
                notifyDataSetChanged()
            }
        }
        operatePop.showAtBottom((holder.context as Activity).window.decorView)
    }

    override fun bindViewHolder(holder: ViewHolder, item: UserContacts, position: Int) {
        // Exactly one of the two layouts is shown: entries use the flex container, headers use the
        // action row.
        holder.setVisible(R.id.rl_item_flex_container, item.type >= 0)
        holder.setVisible(R.id.action_rlly, item.type < 0)
        // The background is cleared on every bind because holders are reused; only entries set it
        // again below.
        holder.itemView.apply { background = null }

        when (item.type) {
            //邮箱
            -3 -> {
                holder.setText(R.id.action_name, R.string.email)
                holder.setText(R.id.action_btn, R.string.add_email)
            }
            //联系方式
            -2 -> {
                holder.setText(R.id.action_name, R.string.contact_information)
                holder.setText(R.id.action_btn, R.string.add_phone)
            }
            //地址
            -1 -> {
                holder.setText(R.id.action_name, R.string.contact_address)
                holder.setText(R.id.action_btn, R.string.add_address_title)
            }
            else -> {
                    holder.itemView.setBackgroundResource(R.color.bg_input)
                    holder.gone(R.id.item_avatar)
                    holder.setText(R.id.item_title,item.content)
                    item.tags?.apply {
                        val mFlexLayout = holder.getView<FlexboxLayout>(R.id.item_flex_layout)
                        // Each tag string is wrapped in a LabelModel before being inserted into
                        // the flex layout; a null tags list leaves the layout untouched.
                        val list = arrayListOf<LabelModel>().also { labels -> forEach { labels.add(LabelModel(it)) } }
                        mFlexLayout.insertViews(list)
                    }
            }
        }

        // Listeners are set on every bind, replacing the ones left from the item this holder
        // showed before.
        holder.getView<Button>(R.id.action_btn).setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                clickAdd(item)
            }
        })

        holder.getView<RelativeLayout>(R.id.item_action).setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                clickEdit(holder, item, position)
            }
        })

    }
}
