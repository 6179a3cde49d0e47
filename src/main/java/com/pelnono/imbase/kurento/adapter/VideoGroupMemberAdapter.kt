/*
 * Lists group members for a video room, highlights the current search text in each display name
 * and shows one action icon per row. The search text and the operate callback set on the adapter
 * apply to rows bound afterwards. Rows for members waiting approval open the raise-hand list
 * screen instead of calling back, and they show a yellow raised-hand icon in place of the settings
 * icon.
 */
package com.pelnono.imbase.kurento.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.utils.KeyWordUtils
import com.pelnono.imbase.R
import com.pelnono.imbase.kurento.RaiseHandListActivity
import com.pelnono.imbase.kurento.model.entity.BriefGroupUserEntity
import com.pelnono.user.utils.UserCheckUtils

class VideoGroupMemberAdapter : BaseNormalAdapter<BriefGroupUserEntity>(
    R.layout.item_flex_layout, arrayListOf()
) {
    private var searchContent: String = ""

    /** The member row's operate button (not for members waiting with a raised hand). */
    private var onItemOperateClick: ((View, BriefGroupUserEntity, Int) -> Unit)? = null

    fun setOnItemOperateClick(listener: ((View, BriefGroupUserEntity, Int) -> Unit)?) {
        onItemOperateClick = listener
    }

    /**
     * Only affects rows bound after the call, since the adapter is not refreshed here.
     */
    fun setSearchContent(searchContent: String?) {
        this.searchContent = searchContent!!
    }

    override fun bindViewHolder(holder: ViewHolder, item: BriefGroupUserEntity, position: Int) {
        val itemAvatar = holder.getView<ImageView>(R.id.item_avatar)
        val itemTitle = holder.getView<TextView>(R.id.item_title)
//拿到用户信息
        UserCheckUtils.getInstance().fetchUserByLocal(item.userId) {
            item.run { name = it.getUiShowName() }
            itemAvatar.loadAvatar(it.Avatar)
            val content = KeyWordUtils.matcherSearchTitle(
                ContextCompat.getColor(holder.context, R.color.color_bg_4e7fff),
                it.getUiShowName(), searchContent
            )
            itemTitle.text = content
        }
        //点击
        holder.setClickListener(R.id.item_action) {
            // The row's context is cast to BaseActivity to start the raise-hand list. Other
            // members go to the operate callback, which does nothing if it was never set.
            if (item.waitApproval) {
                RaiseHandListActivity.startActivity(holder.context as BaseActivity)
            } else {
                onItemOperateClick?.invoke(it, item, position)
            }

        }
        val itemActionRight = holder.getView<AppCompatTextView>(R.id.item_action_right)
        // Both branches set text and color because a recycled row may previously have shown the
        // other kind of member.
        if(item.waitApproval){
            holder.setText(R.id.item_action_right, R.string.iconfont_raise_your_hand)
            itemActionRight.setTextColor(ContextCompat.getColor(holder.context, R.color.text_color_yellow))
        }else{
            holder.setText(R.id.item_action_right, R.string.iconfont_settings)
            itemActionRight.setTextColor(holder.context.getAttrColor(com.pelnono.base.R.styleable.app_color_attrs_titleTextColor))
        }
    }
}
