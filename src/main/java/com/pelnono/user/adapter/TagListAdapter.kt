/*
 * Binds LabelModel entries into item_tag rows, showing each label's text and attaching a click
 * handler to the row's action view. A click opens a bottom action dialog with edit and delete
 * entries. Edit opens TagEditActivity with the adapter's type and the clicked label. Delete
 * removes the label through LabelManager, then from this adapter's list, and notifies the removal.
 */
package com.pelnono.user.adapter

import android.app.Activity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.entity.LabelModel
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.user.R
import com.pelnono.user.relation.LabelManager
import com.pelnono.user.ui.TagEditActivity

/**
 * The adapter starts with an empty list, and type does not affect how rows are shown: it is only
 * forwarded to TagEditActivity.
 */
class TagListAdapter(val type: Int) :
    BaseNormalAdapter<LabelModel>(R.layout.item_tag, ArrayList<LabelModel>()) {

    override fun bindViewHolder(holder: ViewHolder, model: LabelModel, pos: Int) {
        holder.getView<TextView>(R.id.item_title).text = model.text.toString()

        // A new listener is set on every bind and captures the current model and holder, so a
        // recycled row always acts on the label bound to it now.
        holder.getView<View>(R.id.item_action).setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                val layout = v as RelativeLayout
                val actionItems = ArrayList<BottomActionItemModel>()
                actionItems.add(
                    BottomActionItemModel(
                        context.getString(R.string.edit), 1
                    )
                )

                actionItems.add(
                    BottomActionItemModel(
                        context.getString(R.string.delete), 0, 1
                    )
                )
                val dialog = PopBottomActionDialog(
                    context,
                    holder.context.getString(R.string.operate),
                    actionItems
                ) {
                    // The dialog's callback value 1 selects edit; any other value, including 0,
                    // takes the delete branch.
                    if (1 == it) {
                        // holder.context must be an Activity here, or the cast throws.
                        TagEditActivity.startActivity(
                            holder.context as Activity,
                            type,
                            model
                        )
                    } else {
                        // The label is removed through LabelManager before the adapter's own list
                        // changes.
                        LabelManager.getInstance.removeLabel(model)
                        // the bound position goes stale once earlier items are removed
                        val index = list.indexOf(model)
                        // indexOf returns -1 if no equal model is in the list any more, for
                        // example after a repeated delete, and then nothing is removed or
                        // notified.
                        if (index >= 0) {
                            list.removeAt(index)
                            // Notifying with the looked-up index keeps the change in line with the
                            // list: after row 0 is deleted, a label bound at pos 2 is now at index
                            // 1.
                            notifyItemRemoved(index)
                        }
                    }
                }
                // The dialog is shown against the activity's decor view, so this too needs
                // holder.context to be an Activity.
                dialog.showAtBottom((holder.context as Activity).getWindow().decorView)
            }
        })
    }
}
