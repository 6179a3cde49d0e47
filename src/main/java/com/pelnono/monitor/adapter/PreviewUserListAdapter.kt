/*
 * Binds each user ID in the preview list to a row that shows that user's avatar and nickname and,
 * on the right, a kick-out action. The user's data comes from a local lookup through
 * UserCheckUtils, and the row's text, avatar and click handler are filled in only inside that
 * callback. The kick-out action appears only for other users, and only when permission 5106 is
 * held for monitorEntity's id. Confirming the dialog sends deviceId and kickOutUserId to the
 * kickOut API. Set monitorEntity before the rows are bound, because both the permission check and
 * the request read it.
 */
package com.pelnono.monitor.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.pelnono.base.App
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.base.extensions.getAttrDimension
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.view.IconFontTextView
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.device.R
import com.pelnono.monitor.entity.MonitorEntity
import com.pelnono.user.utils.DevicePermissionUtils
import com.pelnono.user.utils.UserCheckUtils
import com.pelnono.monitor.net.MonitorApiProvider

/**
 * Description:预览中的用户列表
 **/
class PreviewUserListAdapter : BaseNormalAdapter<Long>(R.layout.item_flex_action, arrayListOf()) {
    /**
     * Read on every bind and on every confirm. When it is null, the permission check gets a null
     * id and the request sends an empty deviceId.
     */
    var monitorEntity: MonitorEntity? = null
    /**
     * Read once when the adapter is built. A later change of the signed-in user does not reach an
     * adapter that already exists.
     */
    private val currentUserId = App.getInstance().getUserInfo.id
    override fun bindViewHolder(holder: ViewHolder, t: Long, layoutPosition: Int) {
        bindUserItem(holder, t, layoutPosition)
    }

    /**
     * Shared by bindViewHolder. It reuses the generic flex-action row, so it hides the parts this
     * list doesn't need and restyles the right action as a kick-out button.
     */
    fun bindUserItem(holder: ViewHolder, userId: Long, layoutPosition: Int) {
        val userNickNameTV = holder.getView(R.id.item_title) as TextView
        val userIconIV = holder.getView(R.id.item_avatar) as ImageView
        holder.gone(R.id.item_action_name)
        holder.gone(R.id.item_action_split)
        val iconActionResourceId = R.id.item_action_right
        // 5106: permission to kick other users out of the preview
        val visible =
            userId != currentUserId && DevicePermissionUtils.instance.hasPermission(5106, monitorEntity?.id)
        // The action is hidden on the viewer's own row, so nobody can kick themselves.
        holder.setVisibleOrInvisible(iconActionResourceId, visible)
        holder.setText(iconActionResourceId, R.string.tick_out)
        holder.setTextSize(iconActionResourceId, holder.context.getAttrDimension(R.styleable.HugouTextSize_H4))
        holder.setTextColor(
            iconActionResourceId, holder.context.getAttrColor(R.styleable.app_color_attrs_deleteHintColor)
        )
        // The parent's layout params are changed in place to give the action 72dp of width and 7dp
        // of end margin.
        val iconActionLp = (holder.getView(R.id.item_action) as RelativeLayout).layoutParams as RelativeLayout.LayoutParams
        iconActionLp.width = 72.dp2px()
        iconActionLp.marginEnd = 7.dp2px()
        // The click listener is attached only after the user resolves, because the dialog text
        // needs the nickname.
        UserCheckUtils.getInstance().fetchUserByLocal(userId) { user ->
            userIconIV.loadAvatar(user.Avatar)
            userNickNameTV.text = (user.NickName)
            holder.getView<View>(R.id.item_action_right).setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    val tvTick = v as IconFontTextView
                    val dialog = CommonConfirmDialog(holder.context)
                    dialog.setTitle(R.string.pop_title_normal)
                    dialog.setData("是否踢出${user.NickName}？踢出后该用户将停止预览该监控")
                    dialog.setConfirmText(R.string.tick_out_confirm, true)
                    dialog.setSureResponse {
                        // The userId is turned into a string so it fits the same String map as
                        // deviceId before getBody builds the request.
                        val map = hashMapOf("deviceId" to (monitorEntity?.id ?: ""))
                        map["kickOutUserId"] = userId.toString()
                        val body = map.getBody()
                        MonitorApiProvider.monitorApi.kickOut(body).io_main().subscribeBy({
                            ToastUtils.error("已踢出用户")
                        }, {
                            ToastUtils.error(it)
                        }, false)
                    }
                    dialog.show()
                }
            })
        }
    }
}
