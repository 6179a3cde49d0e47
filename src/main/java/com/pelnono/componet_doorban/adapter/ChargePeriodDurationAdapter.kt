/*
 * Binds each duration rule of a charge period as an editable card with a numbered title, a
 * duration type picked from a bottom dialog, and three numeric fields for duration, value and unit
 * time. Text edits are written straight back into the adapter's shared list. Focusing a field
 * flagged as an error clears the flag and recolors the field. A delete button removes the card,
 * rebinds the whole list and then reports the removed rule through onClickAction.
 */
package com.pelnono.componet_doorban.adapter

import android.app.Activity
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.widget.CommonCellRowView
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.model.entity.DurationRuleEntity
import com.pelnono.componet_doorban.utils.DoorBanUtils

class ChargePeriodDurationAdapter : BaseChargeAdapter<DurationRuleEntity>(R.layout.item_period_duration_charge) {

    override fun bindViewHolder(holder: ViewHolder, item: DurationRuleEntity, position: Int) {
        // The delete button shows only when more than one rule exists, so the last remaining card
        // cannot be removed.
        holder.setVisible(R.id.tv_period_duration_card_del, list.size > 1)

        // Titles number from one: position 0 shows 组合1 and position 2 shows 组合3.
        val title = "组合${position.plus(1)}"
        holder.setText(R.id.tv_period_duration_title, title)

        (holder.getView(R.id.cell_period_duration_type) as CommonCellRowView).apply {
            setStyleText(holder.context.getString(DoorBanUtils.instance.durationTypeLabel(item.durationType)))
            // Choosing a type in the dialog updates the item and this cell's text in place,
            // without rebinding the row.
            holder.setClickListener(R.id.cell_period_duration_type) {
                showDurationTypeDialog(holder, item)
            }
        }

        (holder.getView(R.id.cell_period_duration_time) as CommonCellRowView).apply {
            // The position is stored on the view and read back inside the watcher, so edits go to
            // the list entry at the position of the latest bind.
            tag = position
            // The stored duration is shown truncated to an Int, so 2.7 appears as 2.
            setCellRowView(this, secondaryUnit, item.duration?.toInt(), item.isErrorDuration, false)
            addEditAfterTextChanged {
                // Text that is empty or not a number stores null rather than keeping the old
                // value.
                list[tag as Int].duration = it.toString().toDoubleOrNull()
            }

            // Focusing a flagged field clears its error flag and restyles it with the non-error
            // colors; fields that are not flagged are left as they are.
            setEditTextFocusListener { _, hasFocus ->
                if (hasFocus && item.isErrorDuration) {
                    item.isErrorDuration = false
                    setEditTextBackGroundColor(
                        resolveBackgroundColor(holder.context, item.isErrorDuration)
                    )
                    setEditTextColor(
                        resolveTextColor(holder.context, item.isErrorDuration)
                    )
                }
            }
        }

        (holder.getView(R.id.cell_period_duration_value) as CommonCellRowView).apply {
            tag = position
            // Unlike duration and unit time, the value is passed as the Double itself, without
            // truncation.
            setCellRowView(
                this,
                primaryUnit,
                item.value,
                item.isErrorValue
            )

            addEditAfterTextChanged {
                list[tag as Int].value = it.toString().toDoubleOrNull()
            }

            setEditTextFocusListener { _, hasFocus ->
                if (hasFocus && item.isErrorValue) {
                    item.isErrorValue = false
                    this.setEditTextBackGroundColor(
                        resolveBackgroundColor(holder.context, item.isErrorValue)
                    )
                    this.setEditTextColor(resolveTextColor(holder.context, item.isErrorValue))
                }
            }
        }

        (holder.getView(R.id.cell_period_duration_unitTime) as CommonCellRowView).apply {
            tag = position
            setCellRowView(this, secondaryUnit, item.unitTime?.toInt(), item.isErrorUnitTime, false)
            addEditAfterTextChanged {
                list[tag as Int].unitTime = it.toString().toDoubleOrNull()
            }

            setEditTextFocusListener { _, hasFocus ->
                if (hasFocus && item.isErrorUnitTime) {
                    item.isErrorUnitTime = false
                    setEditTextBackGroundColor(
                        resolveBackgroundColor(holder.context, item.isErrorUnitTime)
                    )
                    setEditTextColor(resolveTextColor(holder.context, item.isErrorUnitTime))
                }
            }
        }
        holder.setClickListener(R.id.tv_period_duration_card_del) {
            // notifyDataSetChanged rebinds every card, which renumbers the titles and resets each
            // row's tag to its new position.
            list.removeAt(position)
            notifyDataSetChanged()
            // The listener receives the rule after it has already been removed from the list.
            onClickAction?.invoke(item)
        }
    }

    /**
     * Offers the five duration types, codes 0 through 4, each labelled through DoorBanUtils, and
     * writes the chosen code to item.durationType.
     */
    private fun showDurationTypeDialog(holder: ViewHolder, item: DurationRuleEntity) {
        val actionItems = arrayListOf<BottomActionItemModel>()
        actionItems.add(
            BottomActionItemModel(
                holder.context.getString(DoorBanUtils.instance.durationTypeLabel(0)),
                0
            )
        )
        actionItems.add(
            BottomActionItemModel(
                holder.context.getString(DoorBanUtils.instance.durationTypeLabel(1)),
                1
            )
        )
        actionItems.add(
            BottomActionItemModel(
                holder.context.getString(DoorBanUtils.instance.durationTypeLabel(2)),
                2
            )
        )
        actionItems.add(
            BottomActionItemModel(
                holder.context.getString(DoorBanUtils.instance.durationTypeLabel(3)),
                3
            )
        )
        actionItems.add(
            BottomActionItemModel(
                holder.context.getString(DoorBanUtils.instance.durationTypeLabel(4)),
                4
            )
        )
        // holder.context is cast to Activity so the dialog can be anchored on its window's decor
        // view, so the adapter must be bound with an Activity context.
        PopBottomActionDialog(
            holder.context,
            holder.context.getString(R.string.duration_text),
            actionItems
        ) {
            //update durationType
            item.durationType = it
            (holder.getView(R.id.cell_period_duration_type) as CommonCellRowView)
                .run {
                    setStyleText(holder.context.getString(DoorBanUtils.instance.durationTypeLabel(item.durationType)))
                }
        }.showAtBottom((holder.context as Activity).window.decorView)
    }
}
