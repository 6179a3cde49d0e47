/*
 * Builds the menu lists for the chat input panel, the in-call toolbar and the long-press message
 * popup, and turns "|"-separated text into a string whose numeric user ids become clickable names.
 * Each builder makes a fresh list of MenuEntity rows through addMenu or createMenu, with a header
 * row before a section where one is used. The message popup relies on two shared lists,
 * messageMenus and groupMenus, that are cleared and refilled on every call, so overlapping builds
 * would mix their rows. loadMessageMenu delivers its result through a callback, after decoding a
 * QR code from the image at filePath unless the file is a video.
 */
package com.pelnono.imbase.group

import com.yh.app_core.log.Logger

import android.app.Activity
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.pelnono.base.App
import com.pelnono.base.extensions.isVideo
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.imbase.R
import com.pelnono.imbase.db.table.ChatMsgTable
import com.pelnono.imbase.db.table.GroupTable
import com.pelnono.imbase.kurento.VideoChatManager
import com.pelnono.imbase.model.entity.LinkUserInfo
import com.pelnono.imbase.model.entity.MenuEntity
import com.pelnono.imbase.ui.activity.addressbook.UserCardActivity
import java.util.regex.Pattern

object ChatMenuHelper {

    /**
     * Shared by buildMessageMenu, loadMenus and QrAnalyzeCallback; each build clears it first, so
     * it holds only the most recent build's rows.
     */
    private var messageMenus = arrayListOf<MenuEntity>()

    private var groupMenus = arrayListOf<MenuEntity>()

    /**
     * The star also matches the empty string, so an empty segment, such as the one between "||",
     * counts as numeric.
     */
    private val numberPattern = Pattern.compile("[0-9]*")

    internal class QrAnalyzeCallback(
        private val menus: ArrayList<MenuEntity>,
        private val callback: CommonForDataCallBack<ArrayList<MenuEntity>>?
    ) : com.mylhyl.zxing.scanner.utils.CodeUtils.AnalyzeCallback {
        // Reads messageMenus when the callback fires rather than when loadMenus filled it, so a
        // build started in between changes what is delivered. A non-empty decode result adds the
        // QR row, id 12.
        override fun onAnalyzeSuccess(result: String?) {
            if (!TextUtils.isEmpty(result)) {
                addMessageMenu(12, R.string.qrCode, R.string.qr_code)
            }
            menus.addAll(messageMenus)
            callback?.callBack(menus)
        }

        override fun onAnalyzeFailed() {
            menus.addAll(messageMenus)
            callback?.callBack(menus)
        }
    }

    /**
     * Click span over one user name produced by linkifyUserNames; a click goes to openUserCard
     * with the span's source and mode.
     */
    internal class UserLinkSpan(
        private val source: Int,
        private val mode: Int,
        private val activity: Activity,
        private val info: LinkUserInfo
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            openUserCard(source, mode, activity, info)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Fixed link color, with the default underline removed.
            ds.color = -14134592
            ds.isUnderlineText = false
        }
    }

    /**
     * Tab 1 and any unknown value give an empty list.
     */
    fun buildMenuByTab(tab: Int): ArrayList<MenuEntity> {
        return when (tab) {
            0 -> buildMeetingMenu()
            1 -> arrayListOf<MenuEntity>()
            2 -> buildViewMenu()
            else -> arrayListOf<MenuEntity>()
        }
    }


    private fun buildViewMenu(): ArrayList<MenuEntity> {
        val menus = arrayListOf<MenuEntity>()
        addMenu(menus, 215, R.string.view_layout, R.string.iconfont_view_layout)
        return menus
    }

    private fun buildMeetingMenu(): ArrayList<MenuEntity> {
        val menus = arrayListOf<MenuEntity>()
        // The add-people row, id 203, depends on VideoChatManager; rows 204 to 209 are always
        // present, in this order.
        if (!VideoChatManager.instance.isAddPeopleDisabled()) {
            addMenu(menus, 203, R.string.add_people, R.string.iconfont_add_person)
        }
        addMenu(menus, 204, R.string.close_mic, R.string.iconfont_close_mic)
        addMenu(menus, 205, R.string.close_camera, R.string.iconfont_close_camera)
        addMenu(menus, 206, R.string.shot_cut, R.string.iconfont_shot_cut)
        addMenu(menus, 207, R.string.switch_the_image_quality, R.string.iconfont_high_definition)
        addMenu(menus, 208, R.string.fps, R.string.iconfont_show_small_view)
        addMenu(menus, 209, R.string.bitrate, R.string.iconfont_the_virtual_background)
        return menus
    }

    private fun buildCommonMenu(
        disableTimeRecall: Int,
        chatGroup: Boolean,
        groupFlag: Boolean
    ): ArrayList<MenuEntity> {
        val menus = arrayListOf<MenuEntity>()
        addMenu(menus, 50, R.string.chat_menu_common_shot, R.string.iconfont_phone)
        addMenu(menus, 51, R.string.chat_menu_common_album, R.string.iconfont_album)
        // The video-call row is left out when groupFlag is set; the timed-recall row needs both
        // disableTimeRecall equal to 2 and chatGroup.
        if (!groupFlag) {
            addMenu(menus, 52, R.string.chat_menu_common_video_call, R.string.iconfont_phone)
        }
        addMenu(menus, 53, R.string.chat_menu_common_location, R.string.iconfont_position)
        addMenu(menus, 55, R.string.chat_menu_common_card, R.string.iconfont_business_card)
        addMenu(menus, 56, R.string.chat_menu_common_file, R.string.iconfont_file)
        if (disableTimeRecall == 2 && chatGroup) {
            addMenu(menus, 57, R.string.chat_menu_common_time_recall, R.string.iconfont_withdrawal)
        }
        return menus
    }

    private fun buildOrganMenu(): ArrayList<MenuEntity> {
        val menus = arrayListOf<MenuEntity>()
        addMenu(menus, 100, R.string.chat_menu_organ_manage, R.string.iconfont_management)
        addMenu(menus, 101, R.string.chat_menu_organ_leave, R.string.iconfont_leave)
        addMenu(menus, 102, R.string.chat_menu_organ_transfer_agency, R.string.iconfont_transfer)
        return menus
    }

    private fun buildMoreMenu(): ArrayList<MenuEntity> {
        val menus = arrayListOf<MenuEntity>()
        addMenu(menus, 200, R.string.chat_menu_more_vote, R.string.iconfont_vote)
        addMenu(menus, 201, R.string.chat_menu_more_mutual_mail, R.string.iconfont_hugou_mail)
        addMenu(menus, 202, R.string.chat_menu_more_recommendation, R.string.iconfont_recommend)
        return menus
    }

    private fun buildGroupChatMenu(groupTable: GroupTable?): ArrayList<MenuEntity> {
        val menus = arrayListOf<MenuEntity>()
        // Example: a null groupTable yields only row 151; role 2 yields 151, 154, 155 and 156;
        // role 1 with send-message permission disabled for the current user yields 151 and 155.
        addMenu(menus, 151, R.string.chat_menu_group_private_chat, R.string.iconfont_private_chat)
        if (isGroupOwner(groupTable)) {
            addMenu(menus, 154, R.string.chat_menu_group_msg_log, R.string.iconfont_im_log)
        }
        if (canManageGroup(groupTable)) {
            addMenu(menus, 155, R.string.chat_menu_group_forbidden_words, R.string.iconfont_muted)
        }
        if (isGroupOwner(groupTable)) {
            addMenu(
                menus,
                156,
                R.string.chat_menu_group_transfer_owner,
                R.string.iconfont_transfer
            )
        }
        return menus
    }

    fun buildMenusForType(
        type: Int,
        disableTimeRecall: Int,
        chatGroup: Boolean,
        groupFlag: Boolean,
        groupTable: GroupTable?
    ): ArrayList<MenuEntity> {
        return when (type) {
            0 -> buildCommonMenu(disableTimeRecall, chatGroup, groupFlag)
            1 -> buildOrganMenu()
            2 -> buildGroupChatMenu(groupTable)
            3 -> buildMoreMenu()
            else -> arrayListOf<MenuEntity>()
        }
    }

    /**
     * Text and icon both use R.color.white80; only the group rows in buildGroupMenus pick other
     * colors.
     */
    private fun addMenu(menus: ArrayList<MenuEntity>, id: Int, textId: Int, iconId: Int) {
        menus.add(
            createMenu(
                id, textId,
                R.color.white80,
                iconId,
                R.color.white80
            )
        )
    }

    private fun loadMenus(
        title: String?,
        filePath: String?,
        callback: CommonForDataCallBack<ArrayList<MenuEntity>>?
    ) {
        // The header row comes first, then forward (2) and save (11); the QR row may be appended
        // once decoding finishes.
        val menus = arrayListOf<MenuEntity>()
        menus.add(createHeaderMenu(title))
        messageMenus.clear()
        addMessageMenu(
            2,
            R.string.chat_pop_menu_forwad,
            R.string.iconfont_forward
        )
        addMessageMenu(11, R.string.chat_pop_menu_save, R.string.iconfont_down)
        // Video files skip QR decoding, so the callback runs before this method returns.
        if (filePath.isVideo()) {
            menus.addAll(messageMenus)
            callback?.callBack(menus)
        } else {
            com.mylhyl.zxing.scanner.utils.CodeUtils.analyzeBitmap(filePath, QrAnalyzeCallback(menus, callback))
        }
    }

    /**
     * canQuote and canReceipt always return true, so the quote and receipt rows are always added
     * and messageMenus is never empty after this.
     */
    private fun fillMessageMenus(videoType: Boolean, msgs: ChatMsgTable) {
        messageMenus.clear()
        if (canRecall(videoType, msgs)) {
            addMessageMenu(
                1,
                R.string.chat_pop_menu_recall,
                R.string.iconfont_recall
            )
            //撤回
        }
        if (canForward(msgs)) {
            addMessageMenu(
                2,
                R.string.chat_pop_menu_forwad,
                R.string.iconfont_forward
            )
            //转发
        }
        if (canCopy(msgs)) {
            addMessageMenu(3, R.string.chat_pop_menu_copy, R.string.iconfont_copy)
            //复制
        }

        // Row 4 depends only on msgStatus being 2.
        if (isSendFailed(msgs)) {
            addMessageMenu(
                4,
                R.string.chat_pop_menu_favorite,
                R.string.iconfont_favorite
            )
            //收藏
        }

        if (canMultiChoose(msgs)) {
            addMessageMenu(
                5,
                R.string.chat_pop_menu_muil_choose,
                R.string.iconfont_mult_choose
            )
            //多选
        }
        if (canQuote()) {
            addMessageMenu(
                6,
                R.string.chat_pop_menu_quote,
                R.string.iconfont_quote
            )
            //引用
        }
        if (canReceipt()) {
            addMessageMenu(
                7,
                R.string.chat_pop_menu_received,
                R.string.iconfont_roger
            )
            //回执
        }
    }

    private fun canJoinSchedule(): Boolean {
        return true
    }

    private fun canRemind(): Boolean {
        return true
    }

    /**
     * canJoinSchedule and canRemind always return true and the delete row is unconditional, so
     * rows 8, 9 and 10 are always present.
     */
    private fun buildGroupMenus() {
        groupMenus.clear()
        if (canJoinSchedule()) {
            addGroupMenu(
                8,
                R.string.chat_pop_menu_join_schedule,
                R.color.white80,
                R.string.iconfont_join_schedule,
                R.color.white80
            )
        }
        if (canRemind()) {
            addGroupMenu(
                9,
                R.string.chat_pop_menu_remind_somebody,
                R.color.white80,
                R.string.iconfont_remind,
                R.color.white80
            )
        }
        addGroupMenu(
            10,
            R.string.chat_pop_menu_del,
            R.color.color_tv_f74,
            R.string.iconfont_delete,
            R.color.color_tv_f74
        )
    }

    private fun addMessageMenu(id: Int, textId: Int, iconId: Int) {
        messageMenus.add(createMenu(id, textId, R.color.white80, iconId, R.color.white80))
    }

    private fun addGroupMenu(id: Int, textId: Int, textColor: Int, iconId: Int, iconColor: Int) {
        groupMenus.add(createMenu(id, textId, textColor, iconId, iconColor))
    }

    fun buildMessageMenu(
        title: String?,
        groupTitle: String?,
        videoType: Boolean,
        msgs: ChatMsgTable
    ): ArrayList<MenuEntity> {
        val menus = arrayListOf<MenuEntity>()
        fillMessageMenus(videoType, msgs)
        buildGroupMenus()
        // Given the fillers above, both sections always appear: title header, message rows,
        // groupTitle header, then rows 8, 9 and 10.
        if (!messageMenus.isNullOrEmpty()) {
            menus.add(createHeaderMenu(title))
            menus.addAll(messageMenus)
        }
        if (!groupMenus.isNullOrEmpty()) {
            menus.add(createHeaderMenu(groupTitle))
            menus.addAll(groupMenus)
        }
        return menus
    }

    fun loadMessageMenu(
        title: String?,
        filePath: String?,
        callback: CommonForDataCallBack<ArrayList<MenuEntity>>?
    ) {
        loadMenus(title, filePath, callback)
    }

    private fun canCopy(msgs: ChatMsgTable): Boolean {
        // Copy needs msgType 9 and is blocked only for an isFire message whose type is 1.
        return (msgs.msgType == 9 && (!msgs.isFire || msgs.type != 1))
    }

    fun canResend(msgs: ChatMsgTable): Boolean {
        // Example: msgType 4 with msgStatus 3 is resendable, which also removes the forward and
        // multi-choose rows for that message.
        return msgs.msgStatus == 3 && (msgs.msgType == 4 || msgs.msgType == 11 || msgs.msgType == 2)
    }

    private fun canForward(msgs: ChatMsgTable): Boolean {
        // Types 3 and 6, isFire messages and resendable messages cannot be forwarded; multi-choose
        // applies the same rules minus the isFire one.
        return msgs.msgType != 6 && msgs.msgType != 3 && !msgs.isFire && !canResend(
            msgs
        )
    }

    private fun canMultiChoose(msgs: ChatMsgTable): Boolean {
        return msgs.msgType != 3 && msgs.msgType != 6 && !canResend(msgs)
    }

    private fun canRecall(videoType: Boolean, msgs: ChatMsgTable): Boolean {
        // Recall needs videoType true, type 2 and msgStatus 2 together.
        return videoType && msgs.type == 2 && msgs.msgStatus == 2
    }

    private fun canQuote(): Boolean {
        return true
    }

    private fun canReceipt(): Boolean {
        return true
    }

    private fun isSendFailed(msgs: ChatMsgTable): Boolean {
        return msgs.msgStatus == 2
    }

    private fun canManageGroup(groupTable: GroupTable?): Boolean {
        // True for role 2, or for role 1 when isSendMsgDisabled finds a matching permission entry.
        return groupTable != null && (groupTable.role == 2 || isSendMsgDisabled(groupTable))
    }

    private fun isSendMsgDisabled(groupTable: GroupTable?): Boolean {
        groupTable?.let {
            for (info in it.groupPermissions) {
                // Matches only entries for the logged-in user's id that have
                // disableSendMsgPermission set, and only while the group role is 1.
                if (it.role == 1 && info.userId == App.instance.getUserInfo.id && info.disableSendMsgPermission) {
                    return true
                }
            }
        }
        return false
    }

    private fun isGroupOwner(groupTable: GroupTable?): Boolean {
        return groupTable != null && groupTable.role == 2
    }

    private fun createMenu(
        id: Int,
        textId: Int,
        textColor: Int,
        iconId: Int,
        iconColor: Int
    ): MenuEntity {
        return MenuEntity(
            id,
            textId,
            textColor,
            iconId,
            iconColor,
            false
        )
    }

    private fun createHeaderMenu(header: String?): MenuEntity {
        // Header rows carry only the title string and are placed before their section.
        return MenuEntity(true, header)
    }

    fun linkifyUserNames(
        activity: Activity,
        rawText: String,
        mode: Int,
        resultUsers: ArrayList<LinkUserInfo>,
        source: Int
    ): SpannableStringBuilder {
        // The pipe is escaped because split takes a regex; split keeps empty segments, so "1001|"
        // yields "1001" and an empty string.
        val tempSpans = rawText.split("\\|".toRegex()).toTypedArray()
        val spannableEmpty: SpannableString = SpannableString("")
        spannableEmpty.setSpan("", 0, 0, 17)
        var spans = arrayOf<String?>()
        val builder = SpannableStringBuilder(spannableEmpty)
        builder.append("")

        for (user in resultUsers) {
            spans = spans.copyOf(spans.size + 1)
            spans[spans.size - 1] = user.nickName
        }
        // Example: "1001|joined" appends the showName found for user 1001 with a UserLinkSpan over
        // exactly those characters, then "joined" as plain text.
        for (i in tempSpans.indices) {
            if (isNumeric(tempSpans[i])) {
                // start is the builder length before the name is appended, so the span covers
                // start up to start plus the name's length.
                var start = builder.length
                val info = findLinkUser(tempSpans[i], resultUsers)
                builder.append(info.showName)
                builder.setSpan(
                    UserLinkSpan(source, mode, activity, info),
                    start,
                    start + info.showName.length,
                    0
                )
            } else {
                builder.append(tempSpans[i])
            }
        }
        return builder
    }

    private fun isNumeric(str: String): Boolean {
        val isNum = numberPattern.matcher(str)
        return isNum.matches()
    }

    /**
     * Returns the first user whose userId equals the parsed content; empty content, no match or a
     * parse failure all give a fresh LinkUserInfo.
     */
    private fun findLinkUser(content: String?, users: List<LinkUserInfo>): LinkUserInfo {
        try {
            for (item in users) {
                // A digit string beyond the Long range, such as twenty nines, makes toLong throw;
                // the catch logs it and falls through to the empty result.
                if (!TextUtils.isEmpty(content) && item.userId == content?.toLong()) {
                    return item
                }
            }
        } catch (e: Exception) {
            Logger.log("sgl", e.message)
        }
        return LinkUserInfo()
    }

    private fun openUserCard(source: Int, mode: Int, activity: Activity, info: LinkUserInfo) {
        // Source 2 maps to friend type 5, every other source to 6.
        val friendType =
            if (source == 2) 5 else 6
        // In mode 2 a click only logs and no user card opens.
        if (mode == 2) {
            Logger.log("sgl", "notice")
        } else {
            UserCardActivity.startActivity(
                activity, info.userId, info.showName, info.avatar,
                info.showName, friendType
            )
        }
    }
}
