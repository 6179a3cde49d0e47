/*
 * Binds one chat message row for a list adapter. convert first decides whether the row is drawn as
 * received or sent. It then runs a fixed series of private binders for side, avatar, name,
 * long-press menu, burn timer, bubble click, selection, time and send status, and finally hands
 * the row to the subclass through convertChatMsgStyleView. The delegate itself holds state shared
 * by every row it binds: the select-mode flag, the check listener, the popup dialogs and the last
 * long-pressed message id, which the popup callbacks set and setPopDismiss reads. Much of the work
 * leaves the row as EventBus posts rather than direct calls.
 */
package com.pelnono.imbase.adapter.itemView

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.RelativeLayout.ALIGN_PARENT_END
import android.widget.RelativeLayout.ALIGN_PARENT_START
import android.widget.RelativeLayout.END_OF
import android.widget.RelativeLayout.START_OF
import android.widget.TextView
import com.pelnono.base.utils.NetworkUtils
import com.pelnono.base.App
import com.pelnono.base.adapter.ItemViewDelegate
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.canScreenShot
import com.pelnono.base.extensions.chatMsgTimeFormat
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.base.listener.OnItemCheckListener
import com.pelnono.imdb.db.table.User
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.imbase.R
import com.pelnono.imbase.db.ImDb
import com.pelnono.imbase.db.table.ChatMsgTable
import com.pelnono.imbase.group.ChatMenuHelper
import com.pelnono.imbase.holder.ChatMsgCarrier
import com.pelnono.imbase.holder.ChatMsgIndexedHolder
import com.pelnono.imbase.holder.ContactListHolder
import com.pelnono.imbase.holder.EmptyHolderOne
import com.pelnono.imbase.chat.tips.BurnAfterReadManager
import com.pelnono.imbase.listener.ChatPopListener
import com.pelnono.imbase.ui.activity.addressbook.UserCardActivity
import com.pelnono.imbase.util.ChatMsgHelper
import com.pelnono.imbase.widget.PromptViewHelper
import com.pelnono.imbase.widget.pop.PopChatPhoneDialog
import com.pelnono.imbase.widget.pop.PopChatView
import com.pelnono.user.model.ContactEntity
import com.pelnono.user.relation.UserCache
import com.pelnono.imbase.group.UserDisplayHelper
import org.greenrobot.eventbus.EventBus

/**
 * Implements ChatPopListener so the popup created in setPromptView can report back the
 * long-pressed message id and the popup instance.
 */
abstract class BaseItemChatView : ItemViewDelegate<ChatMsgTable>, ChatPopListener {

    /**
     * Id of the message whose popup was last reported through callBack; it stays 0 until then, and
     * setPopDismiss only closes popChatDialog when a burned message's id equals it.
     */
    private var longClickMsgId = 0L

    /**
     * When true, binding strips click and long-click handlers from the avatar and bubble, and
     * getIsSetSelect may turn the whole row into a checkbox.
     */
    var showSelect = false//是否显示选择框
    private var popChatDialog: PopChatView? = null
    /**
     * Public so other code can assign it; setPopDismiss dismisses it on every burn finish,
     * whatever the message id.
     */
    var popChatPhoneDialog: PopChatPhoneDialog? = null
    var onItemCheckListener: OnItemCheckListener<ChatMsgTable>? = null

    /**
     * msgType 22 changes the row logic throughout: direction, avatar id and user id all come from
     * remark.publicOperatorId instead of from type.
     */
    private fun isVideoChat(chatMsg: ChatMsgTable): Boolean {
        return chatMsg.msgType == 22
    }

    /**
     * Swaps from and to on the list item itself, so the change persists: a received row whose to
     * is the current user, or a sent row whose from is the current user, gets the two exchanged. A
     * later convert on the same item tests the condition again against the swapped values.
     */
    private fun changeFromAndTo(chatMsg: ChatMsgTable, isReceive: Boolean) {
        if (isReceive && chatMsg.to?.key == App.instance.getUserInfo.id ||
            !isReceive && chatMsg.from?.key == App.instance.getUserInfo.id
        ) {
            val from = chatMsg.from
            chatMsg.from = chatMsg.to
            chatMsg.to = from
        }
    }

    /**
     * Mirrors the row for its direction. Each RelativeLayout rule for the opposite side is removed
     * before the new one is added, because a recycled view still carries the rules from its last
     * binding.
     */
    private fun setOnLayout(holder: ViewHolder, isReceive: Boolean) {
        val ivChatAvatar = holder.getView<ImageView>(R.id.iv_item_chat_avatar)
        val rlContentContainer = holder.getView<RelativeLayout>(R.id.rl_item_chat_content_container)
        val rlStyleContainer = holder.getView<RelativeLayout>(R.id.rl_item_chat_style_container)
        val ivTip = holder.getView<ImageView>(R.id.iv_item_chat_fire_tip)
        val tvChatUserName = holder.getView<TextView>(R.id.tv_item_chat_user_name)

        //渲染头像
        val ivAvatarParams = (ivChatAvatar.layoutParams as RelativeLayout.LayoutParams)
        ivAvatarParams.removeRule(if (isReceive) ALIGN_PARENT_END else ALIGN_PARENT_START)
        ivAvatarParams.addRule(if (isReceive) ALIGN_PARENT_START else ALIGN_PARENT_END)
        ivChatAvatar.layoutParams = ivAvatarParams

        //渲染内容
        val contentParams = (rlContentContainer.layoutParams as RelativeLayout.LayoutParams)
        contentParams.removeRule(if (isReceive) START_OF else END_OF)
        // Content sits after the avatar on received rows and before it on sent rows, anchored by
        // the avatar's id.
        contentParams.addRule(if (isReceive) END_OF else START_OF, ivChatAvatar.id)
        rlContentContainer.layoutParams = contentParams

        //渲染样式
        val rlStyleParams = (rlStyleContainer.layoutParams as RelativeLayout.LayoutParams)
        rlStyleParams.removeRule(if (isReceive) ALIGN_PARENT_END else ALIGN_PARENT_START)
        rlStyleParams.addRule(if (isReceive) ALIGN_PARENT_START else ALIGN_PARENT_END)
        rlStyleContainer.layoutParams = rlStyleParams
        rlStyleContainer.setBackgroundResource(if (isReceive) R.drawable.bg_chat_left_message else R.drawable.bg_chat_right_message)

        //渲染气泡Tip位置
        setTipLayoutParams(ivTip, dp2px(-16), isReceive, rlStyleContainer)

        tvChatUserName.visibleOrGone(isReceive)
        // The subclass bubble layout is inflated only while the container has at most one child,
        // so a recycled holder does not get a second copy; index 0 puts it before existing
        // children.
        if (rlStyleContainer.childCount <= 1) {
            val tip = LayoutInflater.from(holder.context).inflate(getItemChatStyleLayoutId(), null)
            rlStyleContainer.addView(tip, 0)
        }
    }

    /**
     * The avatar URL arrives through the UserCache.observeUser callback. The local avatar variable
     * starts as an empty string and is captured by the click listener below, so the card receives
     * whatever value it holds at tap time.
     */
    private fun setChatAvatar(holder: ViewHolder, chatMsg: ChatMsgTable, isReceive: Boolean) {
        val ivChatAvatar = holder.getView<ImageView>(R.id.iv_item_chat_avatar)
        var avatar: String? = ""
        UserCache.instance.observeUser(getAvatar(chatMsg, isReceive)) {
            avatar = it?.Avatar
            ivChatAvatar.loadAvatar(avatar)
        }

        // Long-press on a received avatar, only for chatType 5 and outside select mode, posts a
        // ContactListHolder with one contact built from the sender and the shown name. Every other
        // case clears any listener left by a recycled view.
        if (chatMsg.chatType == 5 && isReceive && !showSelect) {
            ivChatAvatar.setOnLongClickListener {
                val arrayList = ArrayList<ContactEntity>()
                arrayList.add(
                    ContactEntity().apply {
                        showName = holder.getView<TextView>(R.id.tv_item_chat_user_name).text.toString()
                        this.avatar = chatMsg.from?.avatar
                        id = chatMsg.from?.key ?: 0L
                    })
                ContactListHolder().apply { this.contacts = arrayList }.run {
                    EventBus.getDefault().post(this)
                }
                true
            }
        } else {
            ivChatAvatar.setOnLongClickListener(null)
        }

        //点击用户头像，进入用户名片详情
        object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                UserCardActivity.startActivity(
                    holder.context, getUseId(chatMsg, isReceive),
                    holder.getView<TextView>(R.id.tv_item_chat_user_name).text.toString(), avatar, ""
                )
            }

        }.setViews(ivChatAvatar)

        // Order matters: the single-click listener is attached first, and select mode then clears
        // it and makes the avatar non-clickable.
        if (showSelect) {
            ivChatAvatar.setOnClickListener(null)
            ivChatAvatar.isClickable = false
        }
    }

    /**
     * Chooses whose avatar to show. For msgType 22 it is from when remark.publicOperatorId equals
     * from.key, else to. Otherwise it is the sender on received rows and the current user on sent
     * rows. A null at any step yields 0.
     */
    private fun getAvatar(chatMsg: ChatMsgTable, isReceive: Boolean): Long {
        return if (isVideoChat(chatMsg)) {
            if (chatMsg.remark?.publicOperatorId == chatMsg.from?.key) {
                chatMsg.from?.key
            } else {
                chatMsg.to?.key
            }
        } else {
            if (isReceive) {
                chatMsg.from?.key
            } else {
                App.instance.getUserInfo.id
            }
        } ?: 0L
    }

    /**
     * The name is set when UserDisplayHelper calls back; visibility follows direction, so sent
     * rows never show it.
     */
    private fun setChatUserName(holder: ViewHolder, chatMsg: ChatMsgTable, isReceive: Boolean) {
        val tvChatUserName = holder.getView<TextView>(R.id.tv_item_chat_user_name)
        UserDisplayHelper.instance.loadUser(getUseId(chatMsg, isReceive), object : CommonForDataCallBack<User> {
            override fun callBack(data: User) {
                tvChatUserName.text = UserDisplayHelper.instance.resolveDisplayName(data)
            }
        })
        tvChatUserName.visibleOrGone(isReceive)
    }

    /**
     * For msgType 22 it returns remark.publicOperatorId, or chatId when remark or that field is
     * null; otherwise it returns the sender key for received rows (0 if null) and the current
     * user's id for sent rows. Example: a received text from key 42 gives 42.
     */
    private fun getUseId(chatMsg: ChatMsgTable, isReceive: Boolean): Long {
        return if (isVideoChat(chatMsg)) {
            chatMsg.remark?.publicOperatorId ?: chatMsg.chatId
        } else {
            if (isReceive) {
                chatMsg.from?.key ?: 0L
            } else {
                App.instance.getUserInfo.id
            }
        }
    }

    /**
     * The progress bar shows only on sent rows with msgStatus 1, and the fail icon only on sent
     * rows with msgStatus 3. The resend label is hidden on every bind. Tapping the fail icon hides
     * it and reveals the label, so a resend takes two taps.
     */
    private fun setChatMsgStatusView(holder: ViewHolder, chatMsg: ChatMsgTable, isReceive: Boolean) {
        holder.setVisible(R.id.pgb_item_chat_send_progress, !isReceive && chatMsg.msgStatus == 1)
        holder.setVisible(R.id.iv_item_chat_send_fail, !isReceive && chatMsg.msgStatus == 3)
        holder.setVisible(R.id.tv_item_chat_reSend, false)
        object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                when (v.id) {
                    R.id.iv_item_chat_send_fail -> {
                        EventBus.getDefault().post(EmptyHolderOne())
                        v.gone()
                        holder.setVisible(R.id.tv_item_chat_reSend, true)
                    }
                    R.id.tv_item_chat_reSend -> {
                        EventBus.getDefault().post(EmptyHolderOne())
                        EventBus.getDefault().post(ChatMsgIndexedHolder().apply {
                            this.chatMsgTable = chatMsg
                            // The position field carries the top activity's hashCode, or 0 when
                            // there is none, not the list position.
                            this.position = AppManager.getInstance().topActivity?.hashCode() ?: 0
                        })
                    }
                }
            }

        }.setViews(
            holder.getView<ImageView>(R.id.iv_item_chat_send_fail),
            holder.getView<TextView>(R.id.tv_item_chat_reSend)
        )
    }

    /**
     * Returns true when there is no remark or the operator is someone other than the current user;
     * convert uses the result as isReceive for msgType 22.
     */
    private fun isMyOperator(chatMsg: ChatMsgTable): Boolean {
        return chatMsg.remark == null || chatMsg.remark!!.publicOperatorId != App.instance.getUserInfo.id
    }

    /**
     * The long-press menu is built only for non-22 messages. holder.context must be an Activity
     * for the cast, and this delegate is passed as listener so the popup can call callBack and
     * callBackPop.
     */
    private fun setPromptView(holder: ViewHolder, chatMsg: ChatMsgTable, position: Int) {
        if(!isVideoChat(chatMsg)){
            val promptViewHelper = PromptViewHelper(holder.context as Activity)
            promptViewHelper.createPrompt(
                holder.getView<RelativeLayout>(R.id.rl_item_chat_style_container),
                chatMsg, ChooseMenuBack(holder.context, chatMsg, position), this
            )
        }

        // Select mode clears any long-click listener on the bubble, so no menu opens while picking
        // rows.
        if (showSelect) {
            //长按是复制等操作
            holder.getView<RelativeLayout>(R.id.rl_item_chat_style_container).setOnLongClickListener(null)
        }
    }

    /**
     * The tip icon's visibility follows isFire, and its picture depends on direction. Only a
     * burned message already read (read == 1) shows the countdown, blocks screenshots for the
     * activity and starts a timer.
     */
    private fun setIsFireView(holder: ViewHolder, chatMsg: ChatMsgTable, isReceive: Boolean) {
        holder.setVisible(R.id.tv_item_chat_fire_tip, false)
        holder.setVisible(R.id.iv_item_chat_fire_tip, chatMsg.isFire)
        holder.setImageResource(
            R.id.iv_item_chat_fire_tip,
            if (isReceive) {
                R.drawable.icon_burn_left
            } else {
                R.drawable.icon_burn_right
            }
        )
        if (chatMsg.isFire && chatMsg.read == 1) {
            holder.visible(R.id.tv_item_chat_count_down)
            holder.setImageResource(R.id.iv_item_chat_fire_tip, R.drawable.icon_burn_right)
            // msgType is captured here so the timer callbacks read it from the local copy.
            val msgType = chatMsg.msgType
            (holder.context as Activity).canScreenShot(false)

            BurnAfterReadManager.getInstance().startBurnTimer(chatMsg, object : BurnAfterReadManager.BurnListener {

                override fun onTick(time: Long) {
                    // The countdown number is shown only for msgType 9, 4 and 5; other burned
                    // types run the timer without visible text.
                    if (msgType == 9 || msgType == 4 || msgType == 5) {
                        holder.setText(R.id.tv_item_chat_count_down, "$time")
                    }
                }

                override fun onFinish(msgTable: ChatMsgTable) {
                    // The row reacts only when the finished message has the id bound here: it
                    // hides the countdown, posts a ChatMsgCarrier and closes related popups.
                    if (chatMsg.id == msgTable.id) {
                        holder.gone(R.id.tv_item_chat_count_down).apply {
                            EventBus.getDefault().post(ChatMsgCarrier().apply { this.chatMsg = msgTable })
                            setPopDismiss(msgTable)
                        }
                    }
                    val mActivity = holder.context as Activity
                    // Screenshots stay blocked while the manager reports any timer left, and with
                    // fewer than two it is asked for the start time of this message's key.
                    // Screenshots are allowed again when none remain, or when any of these calls
                    // throws.
                    try {
                        if (BurnAfterReadManager.getInstance().getTimerCount() > 0) {
                            if (BurnAfterReadManager.getInstance().getTimerCount() < 2) {
                                BurnAfterReadManager.getInstance().getStartTime(msgTable.uniqueKey ?: "")
                            }
                            mActivity.canScreenShot(false)
                        } else {
                            mActivity.canScreenShot(true)
                        }
                    } catch (e: Exception){
                        mActivity.canScreenShot(true)
                    }

                }
            })
        } else {
            holder.gone(R.id.tv_item_chat_count_down)
        }
    }

    /**
     * The time header appears only on messages flagged isTimeVisible, formatted from chatMsg.time.
     */
    private fun setIsNeedShowTimeView(holder: ViewHolder, chatMsg: ChatMsgTable) {
        val tvTime = holder.getView<TextView>(R.id.tv_item_chat_time)
        if (chatMsg.isTimeVisible) {
            tvTime.text = chatMsg.time.chatMsgTimeFormat()
            tvTime.visibility = View.VISIBLE
        } else {
            tvTime.visibility = View.GONE
        }
    }

    /**
     * Bubble taps go to onBubbleClick so subclasses can override them. Select mode then removes
     * the click and long-click afterwards, which is why the clearing comes last.
     */
    private fun setRlStyleContainerClick(holder: ViewHolder, chatMsg: ChatMsgTable) {
        //气泡被点击的事件
        object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                onBubbleClick(holder, chatMsg)
            }
        }.setViews(holder.getView<RelativeLayout>(R.id.rl_item_chat_style_container))

        if (showSelect) {
            holder.getView<RelativeLayout>(R.id.rl_item_chat_style_container).setOnClickListener(null)
            holder.getView<RelativeLayout>(R.id.rl_item_chat_style_container).isClickable = false
            holder.getView<RelativeLayout>(R.id.rl_item_chat_style_container).isLongClickable = false
        }
    }

    /**
     * Posts EmptyHolderOne first on every tap. An unread burned message with type 1 is opened only
     * when the network is connected; without it a snackbar is shown and nothing is marked read.
     */
    open fun onBubbleClick(holder: ViewHolder, chatMsg: ChatMsgTable) {
        EventBus.getDefault().post(EmptyHolderOne())
        if (chatMsg.isFire && chatMsg.read == 0 && chatMsg.type == 1) {
            if (!NetworkUtils.isConnected(holder.context)) {
                SnackBarUtils.showSnackBarRes(R.string.error_net_hint)
                return
            }
            sendFireOpen(chatMsg)
        }
    }

    /**
     * roomIoMain receives two lambdas: one stores read = 1 for this message in the database, and
     * the other posts the change and sends a receipt built from a copy.
     */
    private fun sendFireOpen(chatMsgTable: ChatMsgTable) = roomIoMain( {
        chatMsgTable.read = 1
        ImDb.instance().chatMsgDao().insert(chatMsgTable)
        true
    },  {
        ChatMsgHelper.postMsgEvent(chatMsgTable)
        // The clone keeps the original row's key and sender intact. The receipt gets the key plus
        // the Fire suffix, msgStatus 2, to set to the original sender and from cleared.
        val newChatMsg = chatMsgTable.clone()
        //添加一个标记，区分MSG_UNIQUE_KEY
        newChatMsg.uniqueKey = newChatMsg.uniqueKey + "Fire"
        //阅后自焚，回执包类型为发送状态
        newChatMsg.msgStatus = 2
        //阅后自焚回执消息接收者改为消息原有者
        newChatMsg.to = chatMsgTable.from
        //阅后自焚回执消息发送方设置为null
        newChatMsg.from = null

        ChatMsgHelper.sendMsg(newChatMsg)
    })

    /**
     * Toggles isCheck, then notifies the listener with the new state. Example: an unchecked row
     * becomes checked and turns the blue highlight colour; a checked row returns to transparent.
     */
    fun setCheckFun(holder: ViewHolder, chatMsg: ChatMsgTable, position: Int) {
        val checked = chatMsg.isCheck
        chatMsg.isCheck = !checked
        onItemCheckListener?.check(chatMsg, position)
        holder.getView<RelativeLayout>(R.id.rl_item_chat_parent_container)
            .setBackgroundResource(if (!checked) { R.color.color_blue_006_50} else {R.color.transparent})
    }

    /**
     * Only selectable rows get a click handler and their check colour; the rest lose the handler
     * and the highlight that a recycled view may carry.
     */
    private fun setCheckView(holder: ViewHolder, chatMsg: ChatMsgTable, position: Int) {
        val rlChatParentContainer = holder.getView<RelativeLayout>(R.id.rl_item_chat_parent_container)
        if (getIsSetSelect(chatMsg)) {
            rlChatParentContainer.setOnClickListener { setCheckFun(holder, chatMsg, position) }
            rlChatParentContainer.setBackgroundResource(if (chatMsg.isCheck) R.color.color_blue_006_50 else R.color.transparent)
        } else {
            rlChatParentContainer.setOnClickListener(null)
            rlChatParentContainer.isClickable = false
            rlChatParentContainer.setBackgroundResource(R.color.transparent)
        }
    }

    /**
     * A row is selectable only in select mode, when it is not burned, its msgType is none of 3, 6,
     * 13, 14, 18, 19, 20, 21 or 22, and ChatMenuHelper.canResend is false.
     */
    private fun getIsSetSelect(chatMsgTable: ChatMsgTable): Boolean {
        return showSelect && !chatMsgTable.isFire && chatMsgTable.msgType != 6 &&
                chatMsgTable.msgType != 3 && chatMsgTable.msgType != 13 &&
                chatMsgTable.msgType != 14 && chatMsgTable.msgType != 19 &&
                chatMsgTable.msgType != 20 && chatMsgTable.msgType != 21 &&
                chatMsgTable.msgType != 18 && !ChatMenuHelper.canResend(chatMsgTable) && chatMsgTable.msgType != 22
    }

    /**
     * isReceive starts from type == 1. For msgType 22 it comes from isMyOperator instead, and from
     * and to are swapped before any avatar or name lookup reads them.
     */
    override fun convert(holder: ViewHolder, chatMsg: ChatMsgTable, position: Int) {
        var isReceive = chatMsg.type == 1
        if (isVideoChat(chatMsg)) {
            isReceive = isMyOperator(chatMsg)
            changeFromAndTo(chatMsg, isReceive)
        }

        //布局
        setOnLayout(holder, isReceive)
        //头像
        setChatAvatar(holder, chatMsg, isReceive)
        //昵称
        setChatUserName(holder, chatMsg, isReceive)
        //长按弹窗
        setPromptView(holder, chatMsg, position)
        //阅后自焚
        setIsFireView(holder, chatMsg, isReceive)
        setRlStyleContainerClick(holder, chatMsg)
        setCheckView(holder, chatMsg, position)
        setIsNeedShowTimeView(holder, chatMsg)
        setChatMsgStatusView(holder, chatMsg, isReceive)

        // The subclass runs last, after the inner layout exists and all shared handlers are set,
        // so it sees the finished shell.
        convertChatMsgStyleView(holder, chatMsg, position)
    }

    /**
     * Stores the message id the popup reports, for later comparison in setPopDismiss.
     */
    override fun callBack(value: Long) {
        this.longClickMsgId = value
    }

    /**
     * popChatDialog closes only for the message last long-pressed, while popChatPhoneDialog closes
     * whenever this is called.
     */
    open fun setPopDismiss(chatMsgTable: ChatMsgTable) {
        if (chatMsgTable.id == longClickMsgId) {
            popChatDialog?.dismiss()
        }
        popChatPhoneDialog?.dismiss()
    }

    /**
     * Keeps the popup instance so setPopDismiss can close it when its message burns.
     */
    override fun callBackPop(popChatDialog: PopChatView) {
        this.popChatDialog = popChatDialog
    }

    /**
     * Outer row shell shared by all chat rows; the bubble content comes from
     * getItemChatStyleLayoutId.
     */
    override fun getItemViewLayoutId(): Int {
        return R.layout.item_base_chat_style
    }

    /**
     * Called at the end of every convert to fill the subclass bubble.
     */
    abstract fun convertChatMsgStyleView(holder: ViewHolder, chatMsg: ChatMsgTable, position: Int)

    /**
     * Layout inflated once into the style container by setOnLayout.
     */
    abstract fun getItemChatStyleLayoutId(): Int

    /** Card rows take the page background on a list of pending messages; the chat adapter lists none. */
    fun isPendingMessage(): Boolean = false

    /**
     * On received rows the tip goes after the bubble with leftMargin set to margin; on sent rows
     * it goes before the bubble with rightMargin set. With the -16dp value passed in, the tip
     * overlaps the bubble edge by 16dp.
     */
    private fun setTipLayoutParams(view: View, margin: Int, isReceive: Boolean, mRlStyleContainer: RelativeLayout) {
        val layoutParams = (view.layoutParams as RelativeLayout.LayoutParams)
        //是否需要设置右边外边距
        layoutParams.rightMargin = if (isReceive) 0 else margin
        //是否需要设置左边外边距
        layoutParams.leftMargin = if (!isReceive) 0 else margin
        //移除Tip相对ChatStyle的位置规则
        layoutParams.removeRule(if (isReceive) START_OF else END_OF)
        //添加Tip相对ChatStyle的位置规则
        layoutParams.addRule(if (isReceive) END_OF else START_OF, mRlStyleContainer.id)
        //赋值
        view.layoutParams = layoutParams
    }

}
