/*
 * Renders an access-record detail list in which position 0 is a summary of the person and every
 * later position is one door-opening event. bindViewHolder hides the action view and shows the
 * avatar only on row 0, then bindLabels builds a list of colored LabelModel entries. It passes
 * that list to insertViews on the row's FlexboxLayout. On the summary row, a User stored through
 * setUser replaces the owner avatar and name taken from the first record.
 */
package com.pelnono.componet_doorban.adapter

import com.google.android.flexbox.FlexboxLayout
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getFormatTime
import com.pelnono.base.extensions.insertViews
import com.pelnono.base.model.entity.LabelModel
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.model.entity.RecordDetailEntity
import com.pelnono.componet_doorban.utils.DoorBanUtils
import com.pelnono.imdb.db.table.User
import java.text.SimpleDateFormat

/**
 * @description 出入记录详情 adapter
 */
class AccessRecordsDetailAdapter :
    BaseNormalAdapter<RecordDetailEntity>(R.layout.item_flex_layout, arrayListOf()) {

    /**
     * This is the optional person shown on the summary row. When it is null, the first record's
     * ownerAvatar and ownerName are used instead.
     */
    private var user: User? = null

    private fun bindLabels(holder: ViewHolder, item: RecordDetailEntity, position: Int) {
        val box = holder.getView(R.id.item_flex_layout) as FlexboxLayout
        val userInfoLabels = mutableListOf<LabelModel>()
        // Only position 0 is treated as the summary. It is still a RecordDetailEntity, so its
        // houseFullNum and openCount supply the summary labels.
        if (position == 0) {
            if (user == null) {
                holder.setImage(R.id.item_avatar, item.ownerAvatar, R.drawable.img_default_avatar)
                holder.setText(R.id.item_title, item.ownerName)
            } else {
                holder.setImage(R.id.item_avatar, user?.Avatar, R.drawable.img_default_avatar)
                holder.setText(R.id.item_title, user?.NickName)
                // The enterprise label exists only when a user is set. It falls back to an empty
                // string when EnterpriseName is null.
                userInfoLabels.add(
                    LabelModel(
                        R.color.text_color_gray, user?.EnterpriseName ?: "", null
                    )
                )
            }
            // A null houseFullNum still adds a label, but with empty text.
            userInfoLabels.add(
                LabelModel(
                    R.color.text_color_gray, item.houseFullNum ?: "", null
                )
            )
            userInfoLabels.add(
                LabelModel(
                    R.color.text_color_gray,
                    holder.context.getString(R.string.open_door_count_format, item.openCount),
                    null
                )
            )
        } else {
            // Event rows use the entrance name as title and show no avatar, because bindViewHolder
            // hides it for every position except 0.
            holder.setText(R.id.item_title, item.entranceGuardName)
            // A new SimpleDateFormat with the device's default locale is built on every bind, and
            // its pattern includes milliseconds.
            userInfoLabels.add(
                LabelModel(
                    R.color.text_color_gray,
                    SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS").getFormatTime(item.openTime),
                    null
                )
            )
            userInfoLabels.add(
                LabelModel(
                    R.color.text_color_gray,
                    DoorBanUtils.getInstance()
                        .accessTypeLabel(item.type),
                    null
                )
            )
            // openStatus 0 is the only success value and is shown in gray. Any other value,
            // including a negative one, is treated as failure and gets the color_tv_f74 color and
            // the failure text.
            userInfoLabels.add(
                LabelModel(
                    if (item.openStatus == 0) R.color.text_color_gray else R.color.color_tv_f74,
                    holder.context.getString(
                        if (item.openStatus == 0) {
                            R.string.open_door_success_tip
                        } else {
                            R.string.open_door_fail_tip
                        }
                    ),
                    null
                )
            )
            // Only failed openings append openDesc and cardNumber, and each is added only when it
            // is non-null.
            if (item.openStatus != 0) {
                item.openDesc?.let {
                    userInfoLabels.add(
                        LabelModel(
                            R.color.text_color_gray, it, null
                        )
                    )
                }
                item.cardNumber?.let {
                    userInfoLabels.add(
                        LabelModel(
                            R.color.text_color_gray, it, null
                        )
                    )
                }
            }
        }
        box.insertViews(userInfoLabels)
    }

    override fun bindViewHolder(holder: ViewHolder, item: RecordDetailEntity, position: Int) {
        holder.setVisible(R.id.item_avatar, position == 0)
        holder.setVisible(R.id.item_action, false)
        bindLabels(holder, item, position)
    }

    /**
     * This only stores the reference and does not notify the adapter, so row 0 keeps its old
     * content until it is bound again.
     */
    fun setUser(user: User?) {
        this.user = user
    }
}
