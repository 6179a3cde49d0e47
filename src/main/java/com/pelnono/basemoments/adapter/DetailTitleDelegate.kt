/*
 * Binds a title block by showing contentBean's text as plain text, with the layout chosen by
 * isPublish. Select mode adds a selectable foreground that mirrors isCheck, then the base
 * delegate's convert runs. The row is used for items of type 8.
 */
package com.pelnono.basemoments.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.basemoments.R
import com.pelnono.basemoments.db.table.ContentModel
import com.pelnono.basemoments.model.DetailModel


class DetailTitleDelegate(
    val contentModel: ContentModel,
    itemChangeListener: ItemChangeListener?,
    val selectMode: Boolean = false
) : DetailBaseDelegate(contentModel, itemChangeListener) {

    override fun getItemViewLayoutId(): Int {
        return if (contentModel.isPublish) R.layout.item_detail_title_bg else R.layout.item_detail_title
    }

    override fun convert(holder: ViewHolder, t: DetailModel, position: Int) {
        val richText = holder.getView(R.id.ret_item_trend_title) as TextView
        if (selectMode) {
            richText.foreground = ContextCompat.getDrawable(holder.context, R.drawable.select_module_bg)
            richText.isSelected = t.isCheck
            // The select label is shown with a constant true, which only happens inside select
            // mode.
            holder.getView<android.view.View>(R.id.select_module_text).visibleOrGone(true)
        }

        // contentBean must be non-null. The text is assigned as is, with no HTML parsing.
        richText.text = t.contentBean!!.text
        super.convert(holder, t, position)
    }

    override fun isForViewType(item: DetailModel, position: Int): Boolean {
        return item.type == 8
    }
}
