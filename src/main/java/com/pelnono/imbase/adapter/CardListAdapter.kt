/*
 * Binds each name card to a list row. The row shows the avatar and nickname found by user id, a
 * mobile line and an email line (each hidden when empty), and a flexbox of labels for sex and
 * birthday. Contacts are looked up in userContacts by type code: 1 for mobile and 0 for email.
 * Share and delete both call the same itemClickListener with the clicked view, so the listener has
 * to tell them apart by that view.
 */
package com.pelnono.imbase.adapter

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayout
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getFormatTime
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.insertViews
import com.pelnono.base.extensions.visible
import com.pelnono.base.model.entity.LabelModel
import com.pelnono.imbase.R
import com.pelnono.imbase.model.NameCardModel
import com.pelnono.user.avatar.AvatarHelper
import java.text.SimpleDateFormat

/**
 * 名片列表 Adapter
 */
class CardListAdapter() : BaseNormalAdapter<NameCardModel>(R.layout.item_my_card, arrayListOf()) {

    override fun bindViewHolder(holder: ViewHolder, item: NameCardModel, position: Int) {
        //需要编辑的图标 隐藏不用
        holder.gone(R.id.item_action)
        //  绑定头像 与 昵称
        var itemAvatar = holder.getView<ImageView>(R.id.item_avatar)
        var itemTitle = holder.getView<TextView>(R.id.item_title)
        // When userId is null, the avatar and title are not bound at all by this row.
        item.userId?.let { AvatarHelper.bindAvatarAndName(it, itemAvatar, itemTitle) }

        //区别类型 1 为手机号 0 为邮箱
        val mobile = getContent(item, 1)
        val email = getContent(item, 0)
        // 此处要区别类型相关的设置
        val mobileTv = holder.getView<TextView>(R.id.name_card_mobile)
        val emailTv = holder.getView<TextView>(R.id.name_card_email)
        // TextUtils.isEmpty treats null and empty text alike, so a missing contact and blank
        // content both hide the line.
        if (TextUtils.isEmpty(mobile)) {
            mobileTv.gone()
        } else {
            mobileTv.visible()
            mobileTv.text = holder.context.getString(R.string.mobileis, mobile)
        }
        if (TextUtils.isEmpty(email)) {
            emailTv.gone()
        } else {
            emailTv.visible()
            emailTv.text = holder.context.getString(R.string.emailis, email)
        }

        val labelGroup = holder.getView<FlexboxLayout>(R.id.item_flex_layout)
        // Labels are rebuilt on every bind. Sex values other than 1 or 0 add no sex label.
        val list = arrayListOf<LabelModel>()
        // 性别 标签
        when (item.sex) {
            1 -> {
                list.add(LabelModel(R.string.male))
            }
            0 -> {
                list.add(LabelModel(R.string.female))
            }
        }
        // 生日 标签
        item.birthday?.toLong()?.let {
            // Only a positive birthday value produces a label, formatted as yyyy/MM/dd.
            if (it > 0){
                list.add(LabelModel(getFormatTime(SimpleDateFormat("yyyy/MM/dd"),it)))
            }
        }
        labelGroup.insertViews(list)
        // 点击事件
        // 分享名片
        holder.setClickListener(R.id.ll_share_card) {
            itemClickListener?.invoke(it, item, position)
        }
        // 删除名片
        holder.setClickListener(R.id.ll_delete_card) {
            itemClickListener?.invoke(it, item, position)
        }
    }


    /**
     * 获取指定类型的联系方式
     */
    private fun getContent(item: NameCardModel, type: Int): String? {
        // Returns the content of the first contact with the given type. A null contact list is
        // treated as empty, which gives null.
        for (subItem in item.userContacts ?: listOf()) {
            if (subItem.type == type) return subItem.content
        }
        return null
    }


}
