/*
 * Renders a chat card for messages of type 522 and, when tapped, looks up the invite code before
 * opening InviteToJoinActivity. Both the binding and the click handler parse an InviteUserEntity
 * from the JSON in the remark's publicObjectString. When that parse yields null, no invite fields
 * are bound and the click does nothing. On click, the code is sent to
 * ShortGroupRepository.getInfoByCode. Only a non-null response posts InternalLineRefreshEvent and
 * then starts the activity with that response.
 */
package com.pelnono.imbase.adapter.itemView

import org.greenrobot.eventbus.EventBus

import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.google.android.flexbox.FlexboxLayout
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.fromJson
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.insertViews
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.model.entity.LabelModel
import com.pelnono.base.utils.ToastUtils
import com.pelnono.imbase.R
import com.pelnono.imbase.internal_line.model.entity.GetInfoByCodeEntity
import com.pelnono.imbase.internal_line.model.entity.InviteUserEntity
import com.pelnono.imbase.internal_line.ui.InviteToJoinActivity
import com.pelnono.imdb.db.table.ChatMsgTable
import events.EventDispatcher
import linerefresh.InternalLineRefreshEvent
import repository.ShortGroupRepository
import repository.ShortGroupSource

/**
 * job:互联申请
 */
class ItemInternalLineInviteUseView : BaseItemChatView() {

    /**
     * Sends the code as the only "code" body field, with ShortGroupSource headers. onResponse runs
     * only for a non-null success value. Errors go to ToastUtils.error, so the caller gets no
     * callback when the request fails.
     */
    private fun setInternalLineCodeFn(
        code: String,
        onResponse: (GetInfoByCodeEntity) -> Unit
    ) {
        val params = hashMapOf<String, String>()
        params["code"] = code
        ShortGroupRepository.getInfoByCode(ShortGroupSource.getHeaders(), params.getBody())
            .io_main()
            .subscribeBy(onSuccess = {
                if (it != null) {
                    onResponse.invoke(it)
                }
            }, onError = { ToastUtils.error(it) })
    }

    /**
     * Binds the card from the parsed invite entity: names, a fixed avatar drawable, a single
     * number label and a bottom status line.
     */
    override fun convertChatMsgStyleView(holder: ViewHolder, chatMsg: ChatMsgTable, position: Int) {
        holder.setText(R.id.tv_card_tag_title, R.string.invite_to_join)
        val publicObjectString = chatMsg.remark?.publicObjectString
        val userEntity = publicObjectString?.fromJson(InviteUserEntity::class.java)
        if (userEntity != null) {
            holder.setText(R.id.tv_card_tag_name, userEntity.name)
            holder.setText(R.id.tv_card_tag_name_sub, userEntity.groupName)
            (holder.getView(R.id.iv_card_tag_avatar) as ImageView).setBackgroundResource(R.drawable.interior_wiring_card)
            val flow1 = holder.getView(R.id.item_flex_layout) as FlexboxLayout
            val labelList = arrayListOf<LabelModel>()
            // The label joins the short and extension numbers. For example, shortNumb "800" with
            // extNumb "12" gives "800-12". A null or empty extNumb gives just "800", or an empty
            // label if shortNumb is also null.
            val inviteCodeMx =
                if (userEntity.extNumb.isNullOrEmpty()) userEntity.shortNumb ?: "" else "${userEntity.shortNumb}-${userEntity.extNumb}"
            labelList.add(LabelModel(R.color.text_color_gray, inviteCodeMx, null))
            flow1.insertViews(labelList)
            // Text and colour use different tests. Status 1 shows approved text and every other
            // value shows wait-to-join text. Only status 0 is yellow; any other value takes the
            // theme's sub-text colour, so status 1 and unknown codes share that colour.
            val applyStatus = userEntity.applyStatus
            holder.setVisible(R.id.linear_bottom, true)
            holder.setText(
                R.id.tv_bottom,
                if (applyStatus == 1) holder.context.getString(R.string.approved_text) else holder.context.getString(
                    R.string.wait_join_in
                )
            )
            holder.setTextColor(
                R.id.tv_bottom,
                if (applyStatus == 0) ContextCompat.getColor(
                    holder.context,
                    R.color.text_color_yellow
                ) else holder.context.getAttrColor(com.pelnono.user.R.styleable.app_color_attrs_subTextColor)
            )
        }
        // Runs whether or not the invite entity parsed, so pending messages get the appBg
        // background even without invite data.
        if (isPendingMessage()) {
            (holder.getView(R.id.rl_chat_card_tag_container) as RelativeLayout).setBackgroundColor(
                holder.context.getAttrColor(R.styleable.app_color_attrs_appBg)
            )
        }
    }

    override fun getItemChatStyleLayoutId(): Int = R.layout.item_chat_card_tag_cell


    /**
     *  1.获取链接的信息并作为返回值
     *  2.可跳转到某些页面
     */
    override fun onBubbleClick(holder: ViewHolder, chatMsg: ChatMsgTable) {
        val publicObjectString = chatMsg.remark?.publicObjectString
        val userEntity = publicObjectString?.fromJson(InviteUserEntity::class.java)
        if (userEntity != null) {
            if (userEntity.code != null) {
                // The refresh event is posted before the activity starts. The message's type is
                // passed through to the activity alongside the fetched info.
                setInternalLineCodeFn(userEntity.code!!, onResponse = {
                    EventBus.getDefault().post(InternalLineRefreshEvent())
                    InviteToJoinActivity.startActivity(holder.context, it, chatMsg = chatMsg,type = userEntity.type)
                })
            }
        }
    }

    /**
     * Claims this layout only for msgType 522.
     */
    override fun isForViewType(item: ChatMsgTable, position: Int): Boolean {
        return item.msgType == 522
    }
}
