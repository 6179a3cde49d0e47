/*
 * Binds paged feedback entries in one of two modes chosen by type. "Complaint" rows show the
 * module name, an icon and dictionary names that are looked up asynchronously. Rows of any other
 * type show the feedback text on at most two lines, and tapping any row opens the detail screen.
 */
package com.pelnono.user.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.pelnono.base.adapter.BasePagedAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.load
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.util.DateUtils
import com.pelnono.base.util.FileIconMapper
import com.pelnono.user.R
import com.pelnono.user.db.UserDb
import com.pelnono.user.model.entity.DictionarieInfo
import com.pelnono.user.model.entity.FeedBackInfoEntity
import com.pelnono.user.ui.FeedBackDetailActivity

class FeedBackListAdapter(val type: String) : BasePagedAdapter<FeedBackInfoEntity>(R.layout.item_feedback_list) {
    override fun bindViewHolder(holder: ViewHolder, item: FeedBackInfoEntity, position: Int) {
        holder.setText(R.id.tv_time, DateUtils.getInstance()?.formatDate(item.createTime))
        val tvContent = holder.getView<TextView>(R.id.tv_content)
        if ("Complaint" == type) {
            holder.setText(R.id.tv_sub, item.moduleName)
            var iv = holder.getView<ImageView>(R.id.iv_complaint_avatar)
            // A null moduleName skips the icon lookup, and a null icon clears the image so that a
            // recycled row does not keep an old one.
            val id = item.moduleName?.let { FileIconMapper.getIconByName("", it) }
            if (id != null) {
                iv.load(id)
            } else {
                iv.setImageDrawable(null)
            }
            holder.getView<LinearLayout>(R.id.ll_complaint_object).visibility = View.VISIBLE
            // The tag records which item this view shows. The result block writes only if the tag
            // is still this item, which drops results that arrive after the view was rebound.
            tvContent.tag = item
            roomIoMain({ UserDb.instance().dictionarieInfoDao().queryAllInfoByType(3) }) {
                if (tvContent.tag === item) tvContent.text = formatDictionaryNames(it, item)
            }
        } else {
            tvContent.text = item.feedbackContent
            tvContent.maxLines = 2
        }
        holder.itemView.setOnClickListener {
            FeedBackDetailActivity.startActivity(holder.context, item, type)
        }
    }

    /**
     * Joins the names for the item's dictionariesIds with "/", using the first match for each id.
     * With ids [3, 7] naming "A" and "B" it gives "A/B". An unmatched id adds only its separator,
     * and an empty or null id list gives an empty string.
     */
    private fun formatDictionaryNames(it: List<DictionarieInfo>?, item: FeedBackInfoEntity): String {
        val dictionaries = it ?: arrayListOf()
        val builder = StringBuilder()
        val list = item.dictionariesIds ?: arrayListOf()
        for (i in list) {
            for (j in dictionaries) {
                if (j.id == i) {
                    builder.append(j.name)
                    break
                }
            }
            if (i != list[list.size - 1]) builder.append("/")
        }
        return builder.toString()
    }
}
