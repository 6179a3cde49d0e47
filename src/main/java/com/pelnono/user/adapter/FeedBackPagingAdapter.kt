/*
 * A paged list adapter for feedback entries; its type string picks how each row is filled. For
 * "Complaint" it shows the module name and icon, then loads dictionary entries and fills the
 * content with the names of the item's dictionary ids joined by "/". For any other type, it shows
 * the feedback text. In both cases a tap opens FeedBackDetailActivity with the item and the type.
 */
package com.pelnono.user.adapter

import android.widget.ImageView
import cn.leo.paging_ktx.PagingDataAdapterKtx
import com.pelnono.base.extensions.load
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.utils.TimeUtil
import com.pelnono.user.R
import com.pelnono.user.db.UserDb
import com.pelnono.user.model.entity.DictionarieInfo
import com.pelnono.user.model.entity.FeedBackInfoEntity
import com.pelnono.user.ui.FeedBackDetailActivity
import icons.ModuleIcons

/**
 * Items count as the same entry when their i fields match. A row is redrawn only when createTime,
 * moduleName or feedbackContent changes, so changes to other fields such as dictionariesIds don't
 * refresh an item with the same i.
 */
class FeedBackPagingAdapter(val type: String) : PagingDataAdapterKtx<FeedBackInfoEntity>(
    b(id = { old, item -> old.i == item.i }, content = { old, item ->
        old.createTime == item.createTime && old.moduleName == item.moduleName && old.feedbackContent == item.feedbackContent
    })
) {

    override fun bindData(
        baseViewHolder: ItemHelper,
        item: FeedBackInfoEntity?,
        payloads: MutableList<Any>
    ) {
        // Null items are skipped, so the row keeps whatever it last showed.
        item ?: return
        baseViewHolder.setText(R.id.tv_time, TimeUtil.instance.getFormatTime2(item.createTime))
        // This is an exact, case-sensitive comparison. "complaint" falls to the else branch.
        if ("Complaint" == type) {
            baseViewHolder.setText(R.id.tv_sub, item.moduleName)
            val icon = baseViewHolder.findViewById(R.id.iv_complaint_avatar) as ImageView
            // The image is cleared first so a recycled row doesn't keep an earlier icon when
            // moduleName is null or getIconRes gives null.
            icon.setImageDrawable(null)
            item.moduleName?.let { ModuleIcons.getIconRes("", it) }?.let {
                icon.load(it)
            }
            /**
             * 社区投诉功能栏设置相关内容
             */
            baseViewHolder.setViewVisible(R.id.ll_complaint_object)
            // The item is tagged on the row so the query callback below can check that the row
            // still shows this item.
            baseViewHolder.itemView.setTag(R.id.ll_complaint_object, item)
            roomIoMain({
                UserDb.instance.dictionarieInfoDao().queryAllInfoByType(3)
            }) {
                // If the row has been rebound to another item before the query returns, the result
                // is dropped instead of overwriting that item's content.
                if (baseViewHolder.itemView.getTag(R.id.ll_complaint_object) !== item) return@roomIoMain
                baseViewHolder.setText(
                    R.id.tv_content,
                    joinDictionaryNames(it, item)
                )
            }
        } else
            baseViewHolder.setText(R.id.tv_content, item.feedbackContent)

        // The listener is replaced on every bind, so a tap always opens the item most recently
        // bound to this row.
        baseViewHolder.itemView.setOnClickListener {
            FeedBackDetailActivity.startActivity(
                baseViewHolder.context,
                item, type
            )
        }
    }

    // For each id, in list order, it finds the first entry with an equal id and appends its name.
    // An id with no match adds no name, but its separator is still added. With ids [2, 5] and
    // entries 2 = "A" and 5 = "B", the result is "A/B". A null or empty id list gives "".
    private fun joinDictionaryNames(
        it: List<DictionarieInfo>,
        item: FeedBackInfoEntity
    ): String {
        val bf = StringBuilder()
        (item.dictionariesIds ?: ArrayList()).let { ids ->
            ids.forEach { id ->
                for (children in it) {
                    if (children.id == id) {
                        bf.append(children.name)
                        break
                    }
                }
                if (id != ids[ids.size - 1]) {   //如果遍历到最后一个，则最后一个不需要"／"
                    bf.append("/")
                }
            }
        }
        return bf.toString()

    }

    // Every position uses the same row layout.
    override fun getItemLayout(position: Int) = R.layout.item_feedback_list
}
