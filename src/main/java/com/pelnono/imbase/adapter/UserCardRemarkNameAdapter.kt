/*
 * Sets up a list adapter for OtherRemarkEntity rows by registering seven item delegates, one per
 * remark style. The text, group, image, voice and phone delegates all share the click callback
 * passed to the constructor. The tag and top delegates are built without it, so this adapter hands
 * them no way to report actions.
 */
package com.pelnono.imbase.adapter

import com.pelnono.imbase.listener.ItemActionCallback
import com.pelnono.base.adapter.MultiItemTypeAdapter
import com.pelnono.imbase.adapter.itemView.remark.RemarkGroupItemView
import com.pelnono.imbase.adapter.itemView.remark.RemarkImageItemView
import com.pelnono.imbase.adapter.itemView.remark.RemarkPhoneItemView
import com.pelnono.imbase.adapter.itemView.remark.RemarkTagItemView
import com.pelnono.imbase.adapter.itemView.remark.RemarkTextItemView
import com.pelnono.imbase.adapter.itemView.remark.RemarkTopItemView
import com.pelnono.imbase.adapter.itemView.remark.RemarkVoiceItemView
import com.pelnono.imdb.db.entity.OtherRemarkEntity

class UserCardRemarkNameAdapter(clickListener: ItemActionCallback<OtherRemarkEntity>): MultiItemTypeAdapter<OtherRemarkEntity>() {

    init {
        // Registration happens once in the initializer, so the delegate set is fixed for the
        // adapter's lifetime.
        addItemViewDelegate(RemarkTextItemView(clickListener))
        addItemViewDelegate(RemarkGroupItemView(clickListener))
        addItemViewDelegate(RemarkImageItemView(clickListener))
        addItemViewDelegate(RemarkVoiceItemView(clickListener))
        addItemViewDelegate(RemarkPhoneItemView(clickListener))
        addItemViewDelegate(RemarkTagItemView())
        addItemViewDelegate(RemarkTopItemView())
    }

}
