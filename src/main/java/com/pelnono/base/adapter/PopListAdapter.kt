/*
 * A string list adapter that highlights rows according to selectItem. A value of -2 leaves every
 * row with its own background, -1 highlights rows whose text equals the sex_2 string, and any
 * other value highlights the row at that position. Changing selectItem takes effect only after
 * rows are bound again.
 */
package com.pelnono.base.adapter

import android.graphics.drawable.Drawable
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.pelnono.base.R
import java.util.ArrayList

class PopListAdapter(list: ArrayList<String>?) : BaseNormalAdapter<String>(R.layout.item_pop_list_common, list ?: arrayListOf()) {

    /**
     * Sentinel for no selection; it is distinct from -1, which selects by text instead of by
     * position.
     */
    private val DEFALUT_BG = -2
    var selectItem = DEFALUT_BG

    override fun bindViewHolder(holder: ViewHolder, item: String, position: Int) {
        holder.getView<AppCompatTextView>(R.id.item_pop_list_common_tx).text = item
        val itemView = holder.getView<LinearLayout>(R.id.itemView)
        // This is read before any background change, so the background cached on the first bind is
        // the one restored later.
        val original = originalBackground(itemView)
        // With the default value, only the text is bound and the original background is restored.
        if (selectItem == DEFALUT_BG) {
            itemView.background = original
            return
        }
        if (selectItem == -1) {
            // With selectItem -1, every row whose text equals sex_2 is tinted, so more than one
            // row can be highlighted.
            if (context.getString(R.string.sex_2) == item) {
                holder.getView<LinearLayout>(R.id.itemView).setBackgroundColor(ContextCompat.getColor(context, R.color.color_bg_232328_10))
            } else {
                itemView.background = original
            }
        } else {
            if (selectItem == position) {
                holder.getView<LinearLayout>(R.id.itemView).setBackgroundColor(ContextCompat.getColor(context, R.color.color_bg_232328_10))
            } else {
                itemView.background = original
            }
        }
    }

    /**
     * The first background seen for a view is cached under a tag keyed by R.id.itemView. Wrapping
     * it in a one-element array keeps the tag non-null even when that background is null, so a
     * recycled row goes back to its layout background rather than a highlight color.
     */
    private fun originalBackground(view: LinearLayout): Drawable? {
        if (view.getTag(R.id.itemView) == null) view.setTag(R.id.itemView, arrayOf<Drawable?>(view.background))
        @Suppress("UNCHECKED_CAST")
        return (view.getTag(R.id.itemView) as Array<Drawable?>)[0]
    }
}
