/*
 * Binds contact rows for a friend picker with sticky letter headers. Each row shows an avatar, a
 * name with the search keyword highlighted, an optional role badge and a checked background.
 * Headers are grouped by the first character of each entry's code. A click only reports the
 * toggled state through onItemCheckChange; the caller must update isCheck and rebind. After
 * binding, isSetOnClick may dim a row or remove its click listener, based on fromWhere,
 * isCannotChoose, role and dataEntity.
 */
package com.pelnono.imbase.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.util.KeywordHighlighter
import com.pelnono.base.listener.OnItemCheckChange
import com.pelnono.imbase.R
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter
import com.pelnono.user.model.ContactEntity

class SelectFriendAdapter : BaseNormalAdapter<ContactEntity>(R.layout.view_item, arrayListOf()),
    StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    var onItemCheckChange: OnItemCheckChange? = null
    var fromWhere = 0
    /**
     * An entry whose id matches this one is treated as already chosen, unless fromWhere is 5.
     */
    var dataEntity: ContactEntity? = null
    private var type = 0
    private var searchContent = ""

    fun setSearchContent(searchContent: String?) {
        // A null argument throws here. The new value only shows on the next bind.
        this.searchContent = searchContent!!
    }

    /**
     * Gives the placeholder image passed to setImage. Module types 1 to 3 get fixed icons, and any
     * other value gets the default avatar.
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
     * All entries with a null or empty code share header id -2, and a code of exactly "$" gets -1.
     * Any other code uses the char code of its first character, so "Bob" and "Bill" both give 'B',
     * which is 66, and share one header.
     */
    override fun getHeaderId(position: Int): Long {
        return when {
            TextUtils.isEmpty(list[position].code) -> -2
            "$" == list[position].code -> -1
            else -> list[position].code!![0].toLong()
        }
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.view_header, parent, false)
        return object : RecyclerView.ViewHolder(itemView) {}
    }

    /**
     * The header is hidden for an empty code. The first characters "&", "+" and "-" are replaced
     * with string resources, and any other first character is shown as it is.
     */
    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val textView = holder.itemView as TextView
        val letter = if (!TextUtils.isEmpty(list[position].code)) {
            textView.visibility = View.VISIBLE
            list[position].code!![0].toString()
        } else {
            textView.visibility = View.GONE
            null
        }
        when (letter) {
            "&" -> textView.setText(R.string.nearest_contact)
            "+" -> textView.setText(R.string.manage_by_me)
            "-" -> textView.setText(R.string.joined)
            else -> textView.text = letter
        }
    }

    private fun isContain(entity: ContactEntity): Boolean {
        return dataEntity != null && dataEntity?.id == entity.id
    }

    /**
     * With type 5 the raw name is shown. Otherwise the entry with id -100 is shown as "@" plus its
     * name with a fixed remote avatar, and every other entry uses showName.
     */
    override fun bindViewHolder(holder: ViewHolder, entity: ContactEntity, position: Int) {
        val nameNickNameHolder = arrayOf("")
        val logoHolder = arrayOf("")
        if (type == 5) {
            nameNickNameHolder[0] = entity.name ?: ""
            logoHolder[0] = entity.avatar ?: ""
        } else {
            if (entity.id == -100L) {
                nameNickNameHolder[0] = "@" + entity.name
                logoHolder[0] = "http://www.app.example/resource/default_avatar_group.png"
            } else {
                nameNickNameHolder[0] = entity.showName ?: ""
                logoHolder[0] = entity.avatar ?: ""
            }
        }
        holder.setImage(R.id.iv_head, logoHolder[0], getDefaultImg(entity.contactModuleType))
        val highLightTxt =
            KeywordHighlighter.highlightKeyword(
                ContextCompat.getColor(context, R.color.color_bg_4e7fff),
                nameNickNameHolder[0], searchContent
            )
        holder.setText(R.id._tv_name, highLightTxt)
        val ivRole = holder.getView<ImageView>(R.id.iv_user_role)
        when (entity.role) {
            1 -> {
                ivRole.visibility = View.VISIBLE
                ivRole.background = ContextCompat.getDrawable(context, R.drawable.icon_role_2)
            }
            2 -> {
                ivRole.visibility = View.VISIBLE
                ivRole.background = ContextCompat.getDrawable(context, R.drawable.icon_role_1)
            }
            else -> {
                ivRole.visibility = View.GONE
            }
        }
        val isCheck = entity.isCheck
        val isCheckId = if (isCheck) R.color.color_blue_006_50 else R.color.transparent
        val llContainer = holder.getView<LinearLayout>(R.id.ll_select_friend_container)
        llContainer.setBackgroundResource(isCheckId)
        // Rows are recycled and isSetOnClick may have dimmed this row earlier, so full opacity is
        // restored before that check runs again.
        llContainer.alpha = 1f
        // Sends the negated current state and the bound position. The entity itself is not changed
        // here.
        holder.itemView.setOnClickListener {
            val checkedItem = entity.isCheck
            onItemCheckChange?.onCheckChange(!checkedItem, position)
        }
        // Must come after the listener is set, because it may clear it again.
        isSetOnClick(holder, entity, llContainer)
    }

    /**
     * When fromWhere is not 23 and the entity can be chosen, blocked entries are dimmed to half
     * opacity and made unclickable. When fromWhere is 23 or isCannotChoose is set, the checked
     * background is replaced with a lighter blue and clicks are removed.
     */
    private fun isSetOnClick(holder: ViewHolder, entity: ContactEntity, mLlContainer: LinearLayout) {
        val setOnClickNull = isSetOnClickNull(entity)
        if (fromWhere != 23 && !entity.isCannotChoose) {
            if (setOnClickNull) {
                mLlContainer.alpha = 0.5f
                holder.itemView.setOnClickListener(null)
            }
        } else {
            mLlContainer.setBackgroundResource(R.color.color_blue_006_20)
            holder.itemView.setOnClickListener(null)
        }
    }

    private fun isSetOnClickNull(entity: ContactEntity): Boolean {
        // For example, fromWhere 0 with role 2 gives true. fromWhere 5 always gives false.
        return fromWhere != 5 && (entity.role == 2 || isContain(entity))
    }
}
