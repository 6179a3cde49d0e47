/*
 * Renders rich chat messages as a card and chooses what tapping or long-pressing the card does.
 * The card data is JSON stored in the message remark. It is parsed into a YHChatRichMsgModel,
 * whose texts fill the card, and its cmd value picks the listener attached to the card container.
 * Some handlers lead to network calls, activity starts or file downloads. After a successful delay
 * or payment update, setAlreadyDealText changes the model's bottom status and writes the model
 * back into the remark as JSON, so a later bind of the same message shows the new status. The
 * avatar is loaded only after the cmd switch, because the invite case sets a group id that changes
 * how the avatar is loaded.
 */
package com.pelnono.imbase.adapter.itemView

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import com.pelnono.device.repository.DeviceApi

import com.pelnono.base.AppConfig
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.fromJson
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.getDayOfMonthEndTime
import com.pelnono.base.extensions.getDayOfMonthStartTime
import com.pelnono.base.extensions.getMinuteTime
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.extensions.openFileIntent
import com.pelnono.base.extensions.setOnSingleClick
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.extensions.toJson
import com.pelnono.base.extensions.visible
import com.pelnono.base.extensions.gone
import com.pelnono.base.model.YHAnalyticsEntity
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.utils.YHAnalyticsUtils
import com.pelnono.componet_doorban.activity.ResidentAuthActivity
import com.pelnono.componet_doorban.model.entity.GuardEntity
import com.pelnono.componet_doorban.model.entity.ResidentEntity
import com.pelnono.componet_doorban.model.msg.DelayApplyContent
import com.pelnono.componet_doorban.model.param.UpdateChargeStatusParams
import com.pelnono.componet_transfer.down.manager.DownLoadFileManager
import com.pelnono.componet_transfer.down.manager.downloadFile
import com.pelnono.imbase.R
import com.pelnono.imbase.extensions.toImDbMsg
import com.pelnono.imbase.internal_line.ui.JoinSuccessActivity
import com.pelnono.imbase.model.entity.YHChatRichInviteJoinGroupModel
import com.pelnono.imbase.model.entity.YHChatRichMsgModel
import com.pelnono.imbase.db.table.ChatMsgTable
import com.pelnono.thirdlib.pickerview.builder.TimePickerBuilder

import com.pelnono.componet_doorban.repository.CommunityApi
import com.pelnono.doorban.property.repository.PropertyApi

import com.yh.app_core.log.Logger

import com.pelnono.base.extensions.appScope

import java.util.Calendar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Item view for the card layout with no fields of its own; all per-message data comes from the
 * ChatMsgTable and the model parsed from it on each bind.
 */
class ItemChatRichMsgView : BaseItemChatView() {

    /**
     * Every cmd value shares this one layout; cases differ only in the listeners and texts they
     * set.
     */
    override fun getItemChatStyleLayoutId(): Int =
        R.layout.item_chat_card_tag_cell

    override fun convertChatMsgStyleView(holder: ViewHolder, chatMsg: ChatMsgTable, position: Int) {

        val json = chatMsg.remark?.publicObjectString
        // When the remark or its JSON is absent, or parsing returns null, an empty model is used,
        // so every field below binds its default value instead of aborting the bind.
        val richMsgModel = json?.fromJson<YHChatRichMsgModel>() ?: YHChatRichMsgModel()

        holder.setText(R.id.tv_card_tag_title, richMsgModel.topTitleText)
        holder.setText(R.id.tv_card_tag_name, richMsgModel.titleText)
        holder.setText(R.id.tv_card_tag_name_sub, richMsgModel.subTitleText)
        // The subtitle and the reason line below are hidden when their text is null or empty, so
        // the card does not keep blank rows.
        holder.setVisible(R.id.tv_card_tag_name_sub, !richMsgModel.subTitleText.isNullOrEmpty())
        holder.setText(R.id.tv_apply_reason, richMsgModel.descText)
        holder.setVisible(R.id.tv_apply_reason, !richMsgModel.descText.isNullOrEmpty())
        val ivAvatar = holder.getView(R.id.iv_card_tag_avatar) as ImageView
        // The whole bottom row is hidden when there is no status text; only otherwise is its text
        // and colour set.
        if (richMsgModel.bottomTitleText.isNullOrEmpty()) {
            holder.setVisible(R.id.linear_bottom, false)
        } else {
            holder.setVisible(R.id.linear_bottom, true)
            holder.setText(R.id.tv_bottom, richMsgModel.bottomTitleText)
            // The colour is chosen by comparing the stored text with localized strings, so it only
            // matches text written in the current locale. For example, text equal to the pending
            // string gets labelColor, while the rejected string and any other text both get
            // subTextColor.
            holder.setTextColor(
                R.id.tv_bottom,
                when (richMsgModel.bottomTitleText) {
                    holder.context.getString(R.string.pending_text), holder.context.getString(
                        R.string.wait_deal_text
                    ), holder.context.getString(
                        R.string.wait_accept_text
                    ) -> {
                        holder.context.getAttrColor(R.styleable.app_color_attrs_labelColor)
                    }
                    holder.context.getString(R.string.rejected_text) -> {
                        holder.context.getAttrColor(R.styleable.app_color_attrs_subTextColor)
                    }
                    else -> {
                        holder.context.getAttrColor(R.styleable.app_color_attrs_subTextColor)
                    }
                }
            )
        }

        //需要群id
        var groupId: Long? = null
        // The holder is recycled between messages, so any long-click listener from a previous bind
        // is cleared here. Only cmd 7 sets one again.
        holder.getView<View>(R.id.rl_chat_card_tag_container).setOnLongClickListener(null)
        // Each branch sets the container's click behaviour; a cmd value not listed falls to the
        // else branch, which logs it.
        when (richMsgModel.cmd) {
            1 -> {//邀请入群
                val groupAuditModel =
                    richMsgModel.objectString?.fromJson<YHChatRichInviteJoinGroupModel>()
                        ?: YHChatRichInviteJoinGroupModel()//群

                // A missing group id becomes 0, so for cmd 1 groupId is never null and the avatar
                // always takes the group branch below, even when the URL is empty.
                groupId = groupAuditModel.groupId ?: 0L

                holder.getView<View>(R.id.rl_chat_card_tag_container)
                    .setOnSingleClick { }


            }
            17 -> {//设备共享状态改变通知
                dealShareDeviceFn(holder, richMsgModel, chatMsg)
            }
            6 -> {//授权成功
                holder.getView<View>(R.id.rl_chat_card_tag_container)
                    .setOnSingleClick { }
                val guardEntity: GuardEntity =
                    richMsgModel.objectString?.fromJson<GuardEntity>() ?: GuardEntity()
                //未处理且超过5分钟视为过期
                if (guardEntity.applyStatus == 0 && (System.currentTimeMillis()) - chatMsg.time > 5 * 60 * 1000) {
                    // For example, a card with status 0 whose message time is 6 minutes old
                    // exceeds 5 * 60 * 1000 = 300000 ms and shows the expired text. Only the text
                    // is replaced; the colour chosen above stays.
                    holder.setText(R.id.tv_bottom, holder.context.getString(R.string.expired_text))
                }
            }
            2 -> {
                holder.getView<View>(R.id.rl_chat_card_tag_container)
                    .setOnSingleClick { }
            }
            3 -> {
                holder.getView<View>(R.id.rl_chat_card_tag_container)
                    .setOnSingleClick { }
            }
            4 -> {
                holder.getView<View>(R.id.rl_chat_card_tag_container)
                    .setOnSingleClick { }
            }
            5 -> {
                holder.getView<View>(R.id.rl_chat_card_tag_container)
                    .setOnSingleClick { }
            }
            11 -> {//业主注册审核
                auditResidentRegister(holder, richMsgModel, chatMsg)
            }
            12 -> {//业主认证审核
                auditResidentAuth(holder, richMsgModel, chatMsg)
            }
            10 -> {//报修工单
                repairWorkOrder(holder, richMsgModel)
            }
            13 -> {
                holder.getView<View>(R.id.rl_chat_card_tag_container)
                    .setOnSingleClick { }
                holder.setText(R.id.tv_card_tag_name_sub, richMsgModel.subTitleText)
            }
            // Codes 8 and 14 share one handler; of 9 and 15 below, showSelectTimePop treats 15 as
            // the key-card case and 9 as the bill case.
            8, 14 -> {//延期审核
                goToDelayAppDetailAct(holder, richMsgModel)
            }
            9, 15 -> {//延期审核
                setBillPayTime(holder, richMsgModel, chatMsg)
            }
            19 -> {//人员入职
                clickPersonelJoinApply(holder, richMsgModel, chatMsg)
            }
            20 -> {//外来人员入住
                clickExternalJoin(holder, richMsgModel)
            }
            7 -> { //设备故障
                clickDeviceErrorMsg(holder, richMsgModel)
            }
            else -> {
                holder.getView<View>(R.id.rl_chat_card_tag_container)
                    .setOnSingleClick { }
                Logger.e("rich_msg", "未定义code:${richMsgModel.cmd}")
            }
        }

        val avatarUrl = richMsgModel.avatarUrl

        // The avatar is made visible first, because a previous bind on this holder may have hidden
        // it with gone().
        ivAvatar.visible()

        if (groupId != null) {
            //有群id取群id
            ivAvatar.loadAvatar(holder.context, avatarUrl, groupId)
        } else if (avatarUrl.isNullOrEmpty()) {
            //没有头像链接则隐藏
            ivAvatar.gone()
        } else {
            //使用url
            ivAvatar.loadAvatar(avatarUrl)
        }

        // For a message the base class reports as pending, the card container is repainted with
        // the app background colour.
        if (isPendingMessage()) {
            holder.setBackgroundColor(
                R.id.rl_chat_card_tag_container,
                holder.context.getAttrColor(R.styleable.app_color_attrs_appBg)
            )
        }
    }

    //长按时截取标题中"{"之后的json，解析为YHAnalyticsEntity
    private fun clickDeviceErrorMsg(holder: ViewHolder, richMsgModel: YHChatRichMsgModel) {
        // The single-click listener is replaced, so a tap on a device error card does nothing;
        // only the long press below acts.
        holder.getView<View>(R.id.rl_chat_card_tag_container).setOnSingleClick { }
        //长按下载故障日志
        holder.getView<RelativeLayout>(R.id.rl_chat_card_tag_container).setOnLongClickListener {
            val msg = richMsgModel.titleText
            // Returning false leaves the long press unconsumed when the title has no brace. For a
            // title such as "fault {...}", everything from the first brace onward is parsed.
            if (msg == null || msg.indexOf("{") == -1) return@setOnLongClickListener false   //没检测到json
            //截取{后的字符串
            val substring: String =
                msg.substring(msg.indexOf("{"))
            val entity = substring.fromJson<YHAnalyticsEntity>()
            val fileName = entity.f
            // An empty value, or one containing a slash or backslash, is rejected, so each saved
            // name stays a single file name inside the save directory.
            if (fileName.isNullOrEmpty() || fileName.contains('/') || fileName.contains('\\')) return@setOnLongClickListener false
            // The cast assumes the holder's context is a BaseActivity; any other context throws
            // ClassCastException here.
            val context = holder.context as BaseActivity
            // Both downloads run one after the other in the same coroutine, so downTxt starts only
            // after downCrc returns. The prefixes keep the two saved files apart.
            appScope().launch(block = {
                downCrc(entity, context, "crc_$fileName")
                downTxt(entity, context, "txt_$fileName")
            })

            // Returning true consumes the long press, so no click is delivered after it.
            return@setOnLongClickListener true
        }
    }

    /**
     * 外来人员入住
     */
    private fun clickExternalJoin(holder: ViewHolder, richMsgModel: YHChatRichMsgModel) {
        holder.getView<View>(R.id.rl_chat_card_tag_container)
            .setOnSingleClick { }
    }

    /**
     * 人员入职、商户进驻
     */
    private fun clickPersonelJoinApply(
        holder: ViewHolder,
        richMsgModel: YHChatRichMsgModel,
        chatMsg: ChatMsgTable
    ) {
        holder.getView<View>(R.id.rl_chat_card_tag_container)
            .setOnSingleClick { }
    }

    private fun dealShareDeviceFn(
        holder: ViewHolder,
        richMsgModel: YHChatRichMsgModel,
        chatMsg: ChatMsgTable
    ) {
        holder.getView<View>(R.id.rl_chat_card_tag_container)
            .setOnSingleClick { }
    }

    private fun auditResidentRegister(
        holder: ViewHolder,
        richMsgModel: YHChatRichMsgModel,
        chatMsg: ChatMsgTable
    ) {
        // Unlike the other cases, this uses a plain click listener object that receives the model,
        // this item view, the holder and the message.
        holder.getView<View>(R.id.rl_chat_card_tag_container)
            .setOnClickListener(AuditResidentRegisterClickListener(richMsgModel, this, holder, chatMsg))
    }

    private fun auditResidentAuth(
        holder: ViewHolder,
        richMsgModel: YHChatRichMsgModel,
        chatMsg: ChatMsgTable
    ) {
        holder.getView<View>(R.id.rl_chat_card_tag_container)
            .setOnSingleClick {

                // The entity carries only the avatar URL and the title as owner name; appID is
                // passed as the unique key for the auth screen.
                holder.intentActivity(
                    ResidentEntity().apply {
                        ownerAvatar = richMsgModel.avatarUrl
                        ownerName = richMsgModel.titleText
                    }, richMsgModel.appID
                )

            }
    }

    private fun repairWorkOrder(holder: ViewHolder, richMsgModel: YHChatRichMsgModel) {
        holder.getView<View>(R.id.rl_chat_card_tag_container)
            .setOnSingleClick { }
    }

    private fun goToDelayAppDetailAct(holder: ViewHolder, richMsgModel: YHChatRichMsgModel) {
        holder.getView<View>(R.id.rl_chat_card_tag_container)
            .setOnSingleClick { }
    }

    private fun setBillPayTime(
        holder: ViewHolder,
        richMsgModel: YHChatRichMsgModel,
        chatMsg: ChatMsgTable
    ) {

        holder.getView<View>(R.id.rl_chat_card_tag_container)
            .setOnSingleClick {
                // The cmd value is passed as the type, endTime as the picker's initial date and
                // appID as the id sent to the server.
                showSelectTimePop(
                    holder,
                    richMsgModel.cmd,
                    richMsgModel.endTime,
                    richMsgModel.appID,
                    richMsgModel,
                    chatMsg
                )
            }
    }

    internal fun showSelectTimePop(
        holder: ViewHolder,
        delayApplyType: Int?,
        mEndTime: Long,
        mDelayApplyId: String,
        richMsgModel: YHChatRichMsgModel,
        chatMsg: ChatMsgTable
    ) {

        // Only type 15 takes the key-card path; 9, or any other value, takes the bill path.
        val isKeyCard = delayApplyType == 15
        val selectedDate = Calendar.getInstance()
        // The picker opens on the record's current end time, and the bill path also uses that date
        // for its begin time.
        selectedDate.timeInMillis = mEndTime

        //完成按钮点击
        TimePickerBuilder(holder.context) { date, view ->
            if (isKeyCard) {
                val param = UpdateChargeStatusParams()
                param.id = mDelayApplyId
                // Key cards get the new end time at minute precision. A non-Boolean result becomes
                // null through the as? cast and is reported as a failure.
                param.endTime = date.getMinuteTime()
                val single =
                    PropertyApi.delayKeyCard(param.getBody()).io_main()
                single.subscribeBy(
                    {
                        dealDelayResultFn(it as? Boolean, holder, richMsgModel, chatMsg)
                    },
                    {
                        ToastUtils.error(it)
                    }, isShowLoading = true
                )
            } else {
                val propertyStartTime = Calendar.getInstance()
                propertyStartTime.timeInMillis = date.time
                val param = UpdateChargeStatusParams()
                param.id = mDelayApplyId
                // If the current end time falls in month M and the user picks month N, beginTime
                // is the start of M and endTime is the end of N.
                param.beginTime = selectedDate.getDayOfMonthStartTime()//使用到期时间所在月的开始时间
                param.endTime =
                    propertyStartTime.getDayOfMonthEndTime()
                param.status = 1

                val singleC2 = PropertyApi.updateChargeStatus(param.getBody())
                    .io_main()
                // On success, the card's bottom text becomes the paid string and is saved. On
                // error, only a toast is shown and the card is left unchanged.
                singleC2.subscribeBy(
                    {

                        ToastUtils.success(R.string.operation_success)
                        setAlreadyDealText(
                            holder, richMsgModel, chatMsg,
                            holder.context.getString(R.string.already_paid_text)
                        )

                    },
                    {

                        ToastUtils.error(it)
                    },
                    isShowLoading = true
                )
            }
        }
            //标题
            .setTitleText(holder.context.getString(R.string.operate))
            //选择类型(年,月为true，门禁卡还可选日,时,分)
            .setType(
                booleanArrayOf(
                    true, true, isKeyCard, isKeyCard, isKeyCard, false
                )
            )
            //默认选择到期日期
            .setStartDate(selectedDate)
            .build()
            .show()
    }

    /**
     * Only an explicit true counts as success; false or null shows the failure toast and leaves
     * the card text unchanged.
     */
    fun dealDelayResultFn(
        isTrue: Boolean?,
        holder: ViewHolder,
        richMsgModel: YHChatRichMsgModel,
        chatMsg: ChatMsgTable
    ) {
        if (true == isTrue) {
            ToastUtils.success(R.string.operate_success)
            setAlreadyDealText(
                holder,
                richMsgModel,
                chatMsg,
                holder.context.getString(R.string.already_deal_text)
            )
        } else {
            ToastUtils.error(R.string.operation_failed)
        }
    }

    /**
     * onResponse runs only on success; on error the caller's callback is never invoked and only a
     * toast is shown.
     */
    fun getShareStatus(mShareId: String, onResponse: ((status: Int) -> Unit)) {
        val single = DeviceApi.getShareStatus(mShareId).io_main()
        single.subscribeBy({
            onResponse(it)
        }, {
            ToastUtils.error(it)
        }, isShowLoading = true)
    }

    fun checkApplyStatus(
        delayApplyType: Int?,
        delayApply: DelayApplyContent,
        onResponse: ((isPaid: Boolean) -> Unit)
    ) {
        // Type 15 checks payment by cardId; any other type checks by billId.
        if (delayApplyType == 15) {
            CommunityApi.searchKeyCardPaid(delayApply.cardId)
                .io_main()
                .subscribeBy(
                    {
                        onResponse(it)
                    },
                    {
                        // A failed key-card lookup is also reported to the caller as paid.
                        onResponse(true)
                    }, isShowLoading = true
                )
        } else {
            CommunityApi.searchBillPaid(delayApply.billId)
                .io_main()
                .subscribeBy(
                    {
                        onResponse(it)
                    },
                    {
                        // The bill lookup also treats a failure as paid and otherwise passes the
                        // result.
                        onResponse(true)
                    }, isShowLoading = true
        )
        }
    }

    /**
     * Forwards to the resident auth screen using the holder's context; auditResidentAuth uses it
     * from its click listener.
     */
    internal fun ViewHolder.intentActivity(ownerReg: ResidentEntity, mUniqueKey: String) {
        ResidentAuthActivity.startActivity(context, ownerReg, mUniqueKey)
    }

    internal fun setAlreadyDealText(
        holder: ViewHolder,
        richMsgModel: YHChatRichMsgModel,
        chatMsg: ChatMsgTable,
        bottomTitle: String
    ) {
        // The in-memory model is changed first, so the JSON written into the remark below already
        // carries the new status. With a null remark, the safe call stores nothing.
        richMsgModel.bottomTitleText = bottomTitle
        holder.setText(R.id.tv_bottom, richMsgModel.bottomTitleText)
        holder.setTextColor(
            R.id.tv_bottom,
            holder.context.getAttrColor(R.styleable.app_color_attrs_subTextColor)
        )
        chatMsg.remark?.publicObjectString = toJson(richMsgModel)
        appScope().launch(Dispatchers.IO, block = { })
    }

    /**
     * The remark is parsed again here instead of reusing the bind result. A null model, or any cmd
     * other than 13, makes the tap do nothing.
     */
    override fun onBubbleClick(holder: ViewHolder, chatMsg: ChatMsgTable) {
        val json = chatMsg.remark?.publicObjectString
        val richMsgModel = json?.fromJson<YHChatRichMsgModel>()

        if (richMsgModel?.cmd == 13) {
            //进入入群成功页面
            JoinSuccessActivity.startActivity(holder.context, chatMsg.toImDbMsg())
        }
    }

    /**
     * Only messages of type 8 whose status is not 4 are rendered by this view.
     */
    override fun isForViewType(item: ChatMsgTable, position: Int): Boolean =
        item.msgStatus != 4 && item.msgType == 8

    //进行类型，下载crc ,save,outPut
    internal suspend fun downCrc(file: YHAnalyticsEntity, act: BaseActivity, fileName: String) {
        // The n2 path is saved as the given name plus ".crc", and the n1 path under the name
        // itself. Both downloads finish before outPut receives the name.
        DownLoadFileManager.getInstance().downloadFile(
            "${AppConfig.baseUrl()}${file.n2}",
            AppConfig.savePath(),
            "$fileName.crc",
            { }, { }
        )
        DownLoadFileManager.getInstance().downloadFile(
            "${AppConfig.baseUrl()}${file.n1}",
            AppConfig.savePath(),
            fileName,
            { }, { }
        )
        YHAnalyticsUtils.instance().outPut(act, fileName)
    }

    //下载txt ,save,openfile
    internal suspend fun downTxt(file: YHAnalyticsEntity, act: BaseActivity, fileName: String) {
        // The returned file's absolute path is opened as a "txt" file once the download call
        // returns; the progress and result callbacks are empty.
        val downloadFile = DownLoadFileManager.getInstance().downloadFile(
            "${AppConfig.baseUrl()}${file.n3}",
            AppConfig.savePath(),
            fileName,
            { }, { }
        )
        act.openFileIntent(
            downloadFile.absolutePath,
            "txt"
        )
    }

}
