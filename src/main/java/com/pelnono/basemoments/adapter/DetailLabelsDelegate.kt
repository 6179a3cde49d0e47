/*
 * Renders the moment's labels as chips in a FlexboxLayout. Each label is prefixed with "#" and
 * given color_yellow_1, then the base delegate's convert runs. In select mode the container gets a
 * selectable foreground and mirrors the item's isCheck. The row is used for items of type 9.
 */
package com.pelnono.basemoments.adapter

import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import com.google.android.flexbox.FlexboxLayout
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.insertViews
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.model.entity.LabelModel
import com.pelnono.basemoments.R
import com.pelnono.basemoments.db.table.ContentModel
import com.pelnono.basemoments.model.DetailModel


class DetailLabelsDelegate(
    val contentModel: ContentModel,
    itemChangeListener: ItemChangeListener?,
    val selectMode: Boolean = false
) : DetailBaseDelegate(contentModel, itemChangeListener) {

    override fun getItemViewLayoutId(): Int {
        return R.layout.item_detail_label
    }

    /**
     * Setting foreground on a FlexboxLayout needs API 23, because View.setForeground was added in
     * Marshmallow.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun convert(holder: ViewHolder, t: DetailModel, position: Int) {
        val flexboxLayout = holder.getView(R.id.label_flex_layout) as FlexboxLayout
        if (selectMode) {
            flexboxLayout.foreground = ContextCompat.getDrawable(holder.context, R.drawable.select_module_bg)
            // Inside this block selectMode is already true, so the selection state equals
            // t.isCheck.
            flexboxLayout.isSelected = selectMode && t.isCheck
            holder.getView<android.view.View>(R.id.select_module_text).visibleOrGone(selectMode)
        }

        // A null contentBean or null labels list leaves this empty, and an empty list is passed
        // on. For example, labels ["a","b"] become chips "#a" and "#b".
        val labels = mutableListOf<LabelModel>()
        t.contentBean?.labels?.forEach {
            labels.add(LabelModel(R.color.color_yellow_1, "#$it", null))
        }
        flexboxLayout.insertViews(labels)

        super.convert(holder, t, position)
    }

    override fun isForViewType(item: DetailModel, position: Int): Boolean {
        return item.type == 9
    }
}
