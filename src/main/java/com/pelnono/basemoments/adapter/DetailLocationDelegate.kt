/*
 * Binds a location card with contact name, phone, place name, full address, and a navigation icon.
 * The icon opens an external map at the stored coordinates. The name and phone rows are hidden
 * when their values are empty, and the base delegate's convert runs before the click handler is
 * attached. Select mode adds a selectable foreground that mirrors isCheck. The row is used for
 * items of type 7.
 */
package com.pelnono.basemoments.adapter

import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.intentThirdMap
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.basemoments.R
import com.pelnono.basemoments.model.DetailModel
import com.pelnono.basemoments.db.table.ContentModel


class DetailLocationDelegate(
    contentModel: ContentModel,
    itemChangeListener: ItemChangeListener?,
    val selectMode: Boolean = false
) : DetailBaseDelegate(contentModel, itemChangeListener) {

    override fun getItemViewLayoutId(): Int {
        return R.layout.item_detail_location
    }

    override fun convert(holder: ViewHolder, t: DetailModel, position: Int) {
        val location = holder.getView(R.id.location_bg) as RelativeLayout
        if (selectMode) {
            location.foreground = ContextCompat.getDrawable(holder.context, R.drawable.select_module_bg)
            location.isSelected = t.isCheck
            holder.getView<View>(R.id.select_module_text).visibleOrGone(selectMode)
        }

        // Precondition: both contentBean and its location must be non-null, or the !! throws a
        // NullPointerException.
        val locationTable = t.contentBean?.location!!
        // The prefix string is concatenated with the raw value. A null name becomes the text
        // "null", but the row is hidden below because TextUtils.isEmpty(null) is true.
        holder.setText(
            R.id.tv_item_contact_name,
            holder.context.getString(R.string.contact_to) + locationTable.name
        )
        holder.setText(
            R.id.tv_item_contact_no,
            holder.context.getString(R.string.contact_phone) + locationTable.mobile
        )

        // Visibility is set after the text, so an empty or null name or mobile hides its whole
        // row.
        holder.getView<View>(R.id.tv_item_contact_name).visibleOrGone(!TextUtils.isEmpty(locationTable.name))
        holder.getView<View>(R.id.tv_item_contact_no).visibleOrGone(!TextUtils.isEmpty(locationTable.mobile))

        holder.setText(
            R.id.tv_item_address, "${locationTable.point}"
        )
        holder.setText(
            R.id.tv_item_address_detail, locationTable.fullAddress
        )
        super.convert(holder, t, position)

        // A new listener is created and attached on every bind, capturing this bind's
        // locationTable. At click time it uses AppManager's top activity as the context and does
        // nothing if there is none.
        object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                val activity = AppManager.instance().topActivity
                activity?.let {
                    intentThirdMap(
                        it, locationTable.point,
                        locationTable.latitude,
                        locationTable.longitude,
                        false
                    )
                }
            }
        }.setViews(holder.getView(R.id.iv_location_navigation))
    }

    override fun isForViewType(item: DetailModel, position: Int): Boolean {
        return item.type == 7
    }
}
