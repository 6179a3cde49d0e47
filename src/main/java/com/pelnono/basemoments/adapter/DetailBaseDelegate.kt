/*
 * Base item delegate for detail entries that lets a subclass add delete and drag controls. On
 * published content, the delete button asks for confirmation and the drag handle's long press is
 * passed to itemChangeListener. After the first layout, the operate overlay is sized to the row.
 */
package com.pelnono.basemoments.adapter

import android.view.View
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import android.widget.TextView

import com.pelnono.base.adapter.ItemViewDelegate
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.visible
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.basemoments.R
import com.pelnono.basemoments.db.table.ContentModel
import com.pelnono.basemoments.model.DetailModel



open class DetailBaseDelegate(
    private val contentModel: ContentModel,
    var itemChangeListener: ItemChangeListener? = null
) : ItemViewDelegate<DetailModel> {

    /**
     * Layout 0 and a false match mean this class by itself never claims a view type.
     */
    override fun getItemViewLayoutId(): Int = 0

    override fun isForViewType(item: DetailModel, position: Int): Boolean = false

    override fun convert(holder: ViewHolder, t: DetailModel, position: Int) {
        // Unpublished content gets no controls wired.
        if (contentModel.isPublish) {
            object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    val dialog = CommonConfirmDialog(holder.context)
                    dialog.setTitle(R.string.pop_title_normal)
                    dialog.setData(R.string.delete_module_hint)
                    dialog.setConfirmText(R.string.delete, true)
                    // onDel fires only after confirmation, with the position captured at bind
                    // time.
                    dialog.setSureResponse {
                        itemChangeListener?.onDel(v, position)
                    }
                    dialog.show()
                }
            }.setViews(holder.getView(R.id.iv_item_del))
            holder.getView<TextView>(R.id.iv_item_drag).setOnLongClickListener {
                itemChangeListener?.drag(holder)
                // Returning true consumes the long press.
                true
            }

            // The overlay is visible only while sorting.
            holder.setVisible(R.id.ll_item_operate, contentModel.isSort)
            holder.itemView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself so the resizing runs once per bind; the measured
                    // height exists only after layout.
                    holder.itemView.viewTreeObserver.removeGlobalOnLayoutListener(this)
                    val layoutParams = holder.getView<RelativeLayout>(R.id.ll_item_operate)
                        .layoutParams
                    layoutParams.height = holder.itemView.measuredHeight
                    holder.getView<RelativeLayout>(R.id.ll_item_operate).layoutParams = layoutParams
                    // Types 8 and 9 hide the drag handle, and all other types show it.
                    if (t.type == 8
                        || t.type == 9
                    ) {
                        holder.getView<View>(R.id.iv_item_drag).gone()
                    } else {
                        holder.getView<View>(R.id.iv_item_drag).visible()
                    }
                }
            })
        }
    }

}
