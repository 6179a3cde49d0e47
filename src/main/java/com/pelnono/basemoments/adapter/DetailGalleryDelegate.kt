/*
 * Binds gallery rows of type 2 in a detail list. It hands the item's dyList to a YHGallery and
 * forwards gallery taps to itemClickListener. In select mode it draws a selection foreground that
 * follows the item's isCheck flag. The base delegate's convert runs last with the content model
 * and change listener given to the constructor.
 */
package com.pelnono.basemoments.adapter

import android.view.View

import androidx.core.content.ContextCompat

import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.basemoments.R
import com.pelnono.basemoments.db.table.ContentModel
import com.pelnono.basemoments.model.DetailModel
import com.pelnono.basemoments.widget.YHGallery



class DetailGalleryDelegate(contentModel: ContentModel, itemChangeListener: ItemChangeListener?,
                            val itemClickListener: Function3<View, DetailModel, Int, Unit>?,
                            val selectMode: Boolean = false) :
        DetailBaseDelegate(contentModel, itemChangeListener) {

    override fun getItemViewLayoutId(): Int = R.layout.item_detail_gallery

    override fun convert(holder: ViewHolder, t: DetailModel, position: Int) {
        val gallery = holder.getView<YHGallery>(R.id.item_gallery)

        // Outside select mode the foreground, selected state and select label are not touched, so
        // they keep what the view already had.
        if (selectMode) {
            gallery.foreground = ContextCompat.getDrawable(holder.context, R.drawable.select_module_bg)
            // Inside this branch selectMode is true, so the selected state simply follows isCheck.
            gallery.isSelected = selectMode && t.isCheck
            holder.getView<View>(R.id.select_module_text).visibleOrGone(selectMode)
        }

        // A null dyList leaves the gallery's previous files in place.
        t.dyList?.let { gallery.files = it }
        setViews(object : SingleClickListener() {
            override fun onSingleClick(view: View) {
                // A gallery tap is forwarded to itemClickListener when one is set.
                itemClickListener?.invoke(view, t, position)
            }
        }, gallery)

        // The shared base binding runs after the gallery is filled.
        super.convert(holder, t, position)
    }

    override fun isForViewType(item: DetailModel, position: Int): Boolean = item.type == 2
}
