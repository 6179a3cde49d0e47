/*
 * Contact picker list with sticky headers grouped by the first character of each contact's code.
 * Each row shows the avatar, falling back to a drawable chosen by contactModuleType, and the name
 * with searchContent highlighted. Checked rows are tinted. A tap reports the opposite of isCheck,
 * plus the position, to onItemCheckChange without changing the entity, so the listener must update
 * isCheck and refresh the row.
 */
package com.pelnono.imbase.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.listener.OnItemCheckChange
import com.pelnono.base.util.KeywordHighlighter
import com.pelnono.imbase.R
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter
import com.pelnono.user.model.ContactEntity

/**
 * desc：选择好友适配器
 */
class ChooseFriendsAdapter : BaseNormalAdapter<ContactEntity>(R.layout.view_item, ArrayList()),
    StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    private var searchContent: String? = null

    private var onItemCheckChange: OnItemCheckChange? = null

    /**
     * Types 1, 2 and 3 each get their own drawable; any other value gets the default avatar.
     */
    private fun getDefaultImg(contactModuleType: Int): Int {
        return when (contactModuleType) {
            1 -> R.drawable.icon_select_addressbook
            2 -> R.drawable.icon_group
            3 -> R.drawable.icon_stranger
            else -> R.drawable.img_default_avatar
        }
    }

    /**
     * Rows with equal ids share one header. An empty or null code gives -2, a code of exactly "$"
     * gives -1, and otherwise the first character's code is used, e.g. "Bob" gives 66 and "$abc"
     * gives 36.
     */
    override fun getHeaderId(position: Int): Long {
        return if (TextUtils.isEmpty(list[position].code)) -2L
        else if ("\$" == list[position].code) -1L
        else list[position].code!![0].toLong()
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.view_header, parent, false)
        return object : RecyclerView.ViewHolder(view) {}
    }

    /**
     * The header text is the first character of code, and "&" is replaced by the nearest_contact
     * string. An empty code hides the header view.
     */
    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = (holder.itemView as TextView)
        val headerStr: String?
        if (!TextUtils.isEmpty(list[position].code)) {
            headerStr = list[position].code!![0].toString()
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
            headerStr = null
        }
        if ("&" == headerStr) {
            view.setText(R.string.nearest_contact)
        } else view.text = headerStr
    }

    override fun bindViewHolder(
        holder: ViewHolder,
        data: ContactEntity,
        position: Int
    ) {
        holder.setImage(
            R.id.iv_head,
            data.avatar,
            getDefaultImg(data.contactModuleType)
        )
        // The keyword color is resolved on every bind and passed with the name, with a null name
        // turned into an empty string.
        val str = KeywordHighlighter.instance.highlightKeyword(
            ContextCompat.getColor(
                holder.context,
                R.color.color_bg_4e7fff
            ),
            data.name ?: "",
            searchContent
        )
        holder.setText(R.id._tv_name, str)

        val isChecked = data.isCheck
        // The color resource id is passed to setBackgroundResource, which accepts color resources
        // as well as drawables.
        val bgColor = if (isChecked) {
            R.color.color_blue_006_50
        } else {
            R.color.transparent
        }
        holder.getView<LinearLayout>(R.id.ll_select_friend_container)
            .setBackgroundResource(bgColor)
        holder.setClickListener(R.id.ll_select_friend_container) {
            // isCheck is read when the tap happens, not when the row is bound, but the position is
            // the one captured at bind time.
            val isSelect = data.isCheck
            onItemCheckChange?.onCheckChange(!isSelect, position)
        }

    }

}
