package com.pelnono.base.adapter

import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.pelnono.base.R
import java.util.ArrayList

class PopListAdapter(list: ArrayList<String>?) : BaseNormalAdapter<String>(R.layout.item_pop_list_common, list ?: arrayListOf()) {

    /**
     * -2 means nothing is highlighted. -1 highlights the row whose text equals R.string.sex_2. Any
     * other value highlights that position.
     */
    private val DEFALUT_BG = -2
    var selectItem = DEFALUT_BG

    override fun bindViewHolder(holder: ViewHolder, item: String, position: Int) {
        holder.getView<AppCompatTextView>(R.id.item_pop_list_common_tx).text = item
        // With the default value, only the text is bound and the background is left as it is.
        if (selectItem == DEFALUT_BG) return
        if (selectItem == -1) {
            if (context.getString(R.string.sex_2) == item) {
                holder.getView<LinearLayout>(R.id.itemView).setBackgroundColor(ContextCompat.getColor(context, R.color.color_bg_232328_10))
            }
        } else {
            if (selectItem == position) {
                holder.getView<LinearLayout>(R.id.itemView).setBackgroundColor(ContextCompat.getColor(context, R.color.color_bg_232328_10))
            }
        }
    }
}
