/*
 * Builds the lists of MenuEntity items for chat screens: input-panel menus picked by a function
 * type, the long-press menu of a message, the long-press menu of an image or video, and the
 * control menus of audio and video calls. Each public getter routes to a private builder, and
 * every regular item is made by createMenuEntity or createMenuEntityWithBg. The message long-press
 * path first refills the shared chatPopMenuList and moreMenuList fields and then copies them under
 * section headers, so those fields must be rebuilt before each read. Call menus read microphone,
 * camera and speaker state from VideoChatManager at build time. addClickablePart turns a
 * pipe-separated string into text with clickable user names.
 */
package com.pelnono.imbase.utils

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import com.mylhyl.zxing.scanner.utils.CodeUtils
import com.pelnono.base.App
import com.pelnono.base.extensions.isVideo
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.base.utils.CommonUtils
import com.pelnono.imbase.R
import com.pelnono.imbase.db.table.CallConfigTable
import com.pelnono.imbase.internal_line.model.entity.VideoCallSetEntity
import com.pelnono.imbase.kurento.VideoChatManager
import com.pelnono.imbase.model.entity.LinkUserInfo
import com.pelnono.imbase.model.entity.MenuEntity
import com.pelnono.imdb.db.table.ChatMsgTable
import com.pelnono.imdb.db.table.GroupTable
import com.yh.app_core.log.Logger
import java.util.regex.Pattern

object ChatMenuUtils {

    /**弹出菜单列表*/
    private var chatPopMenuList = ArrayList<MenuEntity>()

    private var cachedMenuList = ArrayList<MenuEntity>()
    /**更多菜单列表*/
    private var moreMenuList = ArrayList<MenuEntity>()

    /**
     * Matches strings made only of ASCII digits; because of the star it also matches the empty
     * string, so "123" and "" match while "12a" does not.
     */
    private val digitsPattern = Pattern.compile("[0-9]*")

    /**
     * 组织架构菜单
     */
    private fun buildOrganMenuList(): ArrayList<MenuEntity> {
        val menuList = ArrayList<MenuEntity>()

        // Operate types 100, 101 and 102 follow the display order; a new list is made on each
        // call, so callers may change it freely.
        addMenuEntry(menuList, 100, R.string.chat_menu_organ_manage, R.string.iconfont_management)
        addMenuEntry(menuList, 101, R.string.chat_menu_organ_leave, R.string.iconfont_leave)
        addMenuEntry(menuList, 102, R.string.chat_menu_organ_transfer_agency, R.string.iconfont_transfer)

        return menuList
    }

    /**
     * 更多
     */
    private fun buildMoreMenuList(): ArrayList<MenuEntity> {
        val menuList = ArrayList<MenuEntity>()

        addMenuEntry(menuList, 200, R.string.chat_menu_more_vote, R.string.iconfont_vote)
        addMenuEntry(menuList, 201, R.string.chat_menu_more_mutual_mail, R.string.iconfont_hugou_mail)
        addMenuEntry(menuList, 202, R.string.chat_menu_more_recommendation, R.string.iconfont_recommend)

        return menuList
    }

    /**
     * 通用菜单
     */
    private fun buildCommonMenuList(chatType: Int, isFriend: Boolean, isMyself: Boolean): ArrayList<MenuEntity> {
        Logger.debug("chatType:${chatType}, isFriend:${isFriend}")
        val menuList = ArrayList<MenuEntity>()

        addMenuEntry(menuList, 50, R.string.chat_menu_common_shot, R.string.iconfont_phone)
        addMenuEntry(menuList, 51, R.string.chat_menu_common_album, R.string.iconfont_album)
        // The video call entry 52 is left out in a chat with oneself, so the list then has five
        // entries instead of six.
        if (!isMyself) {
            addMenuEntry(menuList, 52, R.string.chat_menu_common_video_call, R.string.iconfont_phone)
        }
        addMenuEntry(menuList, 53, R.string.chat_menu_common_location, R.string.iconfont_position)
        addMenuEntry(menuList, 55, R.string.chat_menu_common_card, R.string.iconfont_home_page)

        addMenuEntry(menuList, 56, R.string.chat_menu_common_file, R.string.iconfont_file)

        return menuList
    }

    /**
     * 群组菜单
     */
    private fun buildGroupMenuList(groupTable: GroupTable?): ArrayList<MenuEntity> {
        val menuList = ArrayList<MenuEntity>()

        addMenuEntry(menuList, 151, R.string.chat_menu_group_private_chat, R.string.iconfont_private_chat)
        // The transfer-owner entry 156 is added only when isGroupOwner sees role 2; a null
        // groupTable gives a one-entry list.
        if (isGroupOwner(groupTable)) {
            addMenuEntry(menuList, 156, R.string.chat_menu_group_transfer_owner, R.string.iconfont_transfer)
        }

        return menuList
    }

    /**
     * 创建section类型的MenuEntity
     */
    private fun createSectionEntity(sectionTitle: String?): MenuEntity {
        // The two-argument form with true is the one used for every section header in this object;
        // the title may be null.
        return MenuEntity(true, sectionTitle)
    }

    //---------------------------------------------------------------------------------------------------------
    //聊天页面长按消息弹出菜单
    //---------------------------------------------------------------------------------------------------------

    private fun initChatPopMenu(canRecall: Boolean, chatMsgTable: ChatMsgTable) {
        // Clears the shared field so entries from a previous message are not carried into this
        // one; getChatPopMenu copies the items out afterwards.
        chatPopMenuList.clear()

        //判断是否具备消息撤回的条件
        if (canRecall(canRecall, chatMsgTable)) {
            addMenuItem(1, R.string.chat_pop_menu_recall, R.string.iconfont_recall)
        }

        //判断是否具备转发的条件
        if (canForward(chatMsgTable)) {
            addMenuItem(2, R.string.chat_pop_menu_forwad, R.string.iconfont_forward)
        }

        //判断是否具备复制的条件
        if (canCopy(chatMsgTable)) {
            addMenuItem(3, R.string.chat_pop_menu_copy, R.string.iconfont_copy)
        }

        if (canFavorite(chatMsgTable)) {
            addMenuItem(4, R.string.chat_pop_menu_favorite, R.string.iconfont_favorite)
        }

        if (canMultiChoose(chatMsgTable)) {
            addMenuItem(5, R.string.chat_pop_menu_muil_choose, R.string.iconfont_mult_choose)
        }

        //引用功能先屏蔽
        if (isQuoteEnabled()) {
            addMenuItem(6, R.string.chat_pop_menu_quote, R.string.iconfont_quote)
        }

        // Received and pending depend only on the fixed switches below, not on the message; with
        // the current values pending (63) is added for every message and received never is.
        if (isReceivedEnabled()) {
            addMenuItem(7, R.string.chat_pop_menu_received, R.string.iconfont_roger)
        }

        if (isPendingEnabled()) {
            addMenuItem(63, R.string.chat_pop_menu_pending, R.string.iconfont_pending)
        }

    }

    /**是否可加入会议**/
    private fun isJoinScheduleEnabled(): Boolean {
        // Fixed switch; returning false keeps entry 8 out of moreMenuList.
        return false
    }

    /**是否要展示引用功能**/
    private fun isQuoteEnabled(): Boolean {
        return false
    }

    /**是否要展示回执功能**/
    private fun isReceivedEnabled(): Boolean {
        return false
    }

    /**是否要展示待办功能**/
    private fun isPendingEnabled(): Boolean {
        return true
    }

    /**是否要展示提醒功能**/
    private fun isRemindEnabled(): Boolean {
        // Fixed switch; returning false keeps entry 9 out, so moreMenuList then holds only the
        // delete entry.
        return false
    }

    /**是否具备消息撤回条件*/
    private fun canRecall(canRecall: Boolean, chatMsgTable: ChatMsgTable): Boolean {
        // All five conditions must hold. A message with type 2, msgStatus 2 and msgType 9, with
        // canRecall true, qualifies; the same message with msgStatus 3 does not.
        return canRecall
                && chatMsgTable.type == 2
                && chatMsgTable.msgStatus == 2
                && chatMsgTable.msgType != 12
                && chatMsgTable.msgType != 22
    }

    /**是否具备转发的条件*/
    private fun canForward(chatMsgTable: ChatMsgTable): Boolean {
        // Forwarding is refused for msgType 502, 6, 3 and 22, for burn-after-reading messages and
        // while media is in transfer. For example msgType 4 with msgStatus 1 is refused, and
        // msgType 4 with msgStatus 2 is allowed.
        return chatMsgTable.msgType != 502
                && chatMsgTable.msgType != 6
                && chatMsgTable.msgType != 3
                && chatMsgTable.msgType != 22
                && !chatMsgTable.isFire   //阅后即焚消息
                && !isMediaInTransfer(chatMsgTable)
    }

    /**判断是不是正在上传图片、语音**/
    fun isMediaInTransfer(chatMsgTable: ChatMsgTable): Boolean {
        // True only when both sets match: msgStatus 1 or 3, and msgType 2, 4 or 11. canForward and
        // canMultiChoose both call it, so changing these sets changes both menus.
        return (chatMsgTable.msgStatus == 3 || chatMsgTable.msgStatus == 1) && (chatMsgTable.msgType == 4 || chatMsgTable.msgType == 11 || chatMsgTable.msgType == 2)
    }

    /**是否具备复制的条件*/
    private fun canCopy(chatMsgTable: ChatMsgTable): Boolean {
        // Only msgType 9 can be copied, and not when its msgStatus is 4.
        return chatMsgTable.msgType == 9
                && chatMsgTable.msgStatus != 4
    }

    /**是否能收藏*/
    private fun canFavorite(chatMsgTable: ChatMsgTable): Boolean {
        // Needs msgStatus 2 and excludes msgType 22; unlike canForward it looks neither at isFire
        // nor at transfer state.
        return chatMsgTable.msgStatus == 2
                && chatMsgTable.msgType != 22

    }

    /**是否能muil选择*/
    private fun canMultiChoose(chatMsgTable: ChatMsgTable): Boolean {
        // Same exclusions as canForward minus msgType 502 and the isFire check, so a
        // burn-after-reading message can still be multi-selected.
        return chatMsgTable.msgType != 3
                && chatMsgTable.msgType != 22
                && chatMsgTable.msgType != 6
                && !isMediaInTransfer(chatMsgTable)
    }

    /**
     * Appends to the shared chatPopMenuList field rather than to a passed list, so it is only
     * meaningful right after initChatPopMenu or initImgMenuList has reset that field.
     */
    private fun addMenuItem(menuOperateType: Int, title: Int, icon: Int) {
        chatPopMenuList.add(createMenuEntity(menuOperateType, title, R.color.white80, icon, R.color.white80))
    }

    //---------------------------------------------------------------------------------------------------------
    //创建菜单实体
    //---------------------------------------------------------------------------------------------------------

    /**
     * 添加菜单项
     */
    private fun addMenuEntry(menuList: ArrayList<MenuEntity>, menuOperateType: Int, title: Int, icon: Int) {
        // Title and icon both get R.color.white80; the WithIconColor and WithBg variants exist for
        // another icon color or a background.
        menuList.add(createMenuEntity(menuOperateType, title, R.color.white80, icon, R.color.white80))
    }

    /**
     * 添加菜单项
     */
    private fun addMenuEntryWithIconColor(menuList: ArrayList<MenuEntity>, menuOperateType: Int, title: Int, icon: Int, iconColor: Int) {
        menuList.add(createMenuEntity(menuOperateType, title, R.color.white80, icon, iconColor))
    }

    /**
     * 添加菜单项
     */
    private fun addMenuEntryWithBg(menuList: ArrayList<MenuEntity>, menuOperateType: Int, title: Int, icon: Int, iconColor: Int, bgColor: Int) {
        // The call menus pass drawable ids such as bg_menu_icon_5_white_selected as bgColor, so
        // this parameter carries whatever resource id the caller gives.
        menuList.add(createMenuEntityWithBg(menuOperateType, title, R.color.white80, icon, iconColor, bgColor))
    }

    /**
     * 创建menu菜单项
     *
     * @param menuOperateType 菜单类型
     * @param title 菜单 文字
     * @param titleColor 菜单：文字颜色
     * @param icon 菜单 icon
     * @param iconColor 菜单：icon颜色
     *
     */
    private fun createMenuEntity(menuOperateType: Int, title: Int, titleColor: Int, icon: Int, iconColor: Int): MenuEntity {
        // Every regular item in this object comes from here or from createMenuEntityWithBg, and
        // both pass false as the sixth argument.
        return MenuEntity(menuOperateType, title, titleColor, icon, iconColor, false)
    }

    /**
     * 创建menu菜单项
     *
     * @param menuOperateType 菜单类型
     * @param title 菜单 文字
     * @param titleColor 菜单：文字颜色
     * @param icon 菜单 icon
     * @param iconColor 菜单：icon颜色
     * @param bgColor 背景颜色
     *
     */
    private fun createMenuEntityWithBg(menuOperateType: Int, title: Int, titleColor: Int, icon: Int, iconColor: Int, bgColor: Int): MenuEntity {
        return MenuEntity(menuOperateType, title, titleColor, icon, iconColor, false, bgColor)
    }

    //---------------------------------------------------------------------------------------------------------
    //更多菜单
    //---------------------------------------------------------------------------------------------------------

    private fun initMoreMenu() {
        // Replaces the field with a new list on every call; with the current switches only delete
        // (10) is added, drawn in color_tv_f74 for both title and icon.
        moreMenuList = ArrayList<MenuEntity>()
        if (isJoinScheduleEnabled()) {
            addMoreMenuItem(8, R.string.chat_pop_menu_join_schedule, R.color.white80, R.string.iconfont_join_schedule, R.color.white80)
        }

        if (isRemindEnabled()) {
            addMoreMenuItem(9, R.string.chat_pop_menu_remind_somebody, R.color.white80, R.string.iconfont_remind, R.color.white80)
        }

        addMoreMenuItem(10, R.string.chat_pop_menu_del, R.color.color_tv_f74, R.string.iconfont_delete, R.color.color_tv_f74)
    }

    private fun addMoreMenuItem(menuOperateType: Int, title: Int, titleColor: Int, icon: Int, iconColor: Int) {
        moreMenuList.add(createMenuEntity(menuOperateType, title, titleColor, icon, iconColor))
    }

    //---------------------------------------------------------------------------------------------------------
    //图片长按菜单
    //---------------------------------------------------------------------------------------------------------
    private fun initImgMenuList(moreTitle: String, url: String, commonForDataCallBack: CommonForDataCallBack<java.util.ArrayList<MenuEntity>>?) {
        // This local list shadows the field of the same name. It starts with the section header
        // and gets the items once the QR check has decided whether to add entry 12.
        val chatPopMenuList = ArrayList<MenuEntity>()
        chatPopMenuList.add(createSectionEntity(moreTitle))

        // The field is reset so addMenuItem can build forward (2) and save (11). The items are
        // then copied into itemList, so later changes to the field do not reach this menu.
        ChatMenuUtils.chatPopMenuList = ArrayList<MenuEntity>()
        addMenuItem(2, R.string.chat_pop_menu_forwad, R.string.iconfont_forward)
        addMenuItem(11, R.string.chat_pop_menu_save, R.string.iconfont_down)
        val itemList = ArrayList<MenuEntity>(ChatMenuUtils.chatPopMenuList)

        // isVideo decides from the URL string alone; the list then holds the header, forward and
        // save.
        if (url.isVideo()) { //如果是视频，直接回调
            chatPopMenuList.addAll(itemList)
            commonForDataCallBack?.callBack(chatPopMenuList)
        } else {//如果是图片，进行二维码的识别
            // In each branch the list reaches the caller only through commonForDataCallBack; with
            // a null callback the list is built but never delivered.
            CodeUtils.analyzeBitmap(url, object : CodeUtils.AnalyzeCallback {
                // On failure the menu has the same three entries as for a video.
                override fun onAnalyzeFailed() {
                    chatPopMenuList.addAll(itemList)
                    commonForDataCallBack?.callBack(chatPopMenuList)
                }

                override fun onAnalyzeSuccess(result: String?) {
                    // A success with a null or empty result still yields three entries; a
                    // non-empty result appends the QR entry (12) after save, giving four.
                    if (!TextUtils.isEmpty(result)) {
                        itemList.add(createMenuEntity(12, R.string.qrCode, R.color.white80, R.string.qr_code, R.color.white80))
                    }

                    chatPopMenuList.addAll(itemList)
                    commonForDataCallBack?.callBack(chatPopMenuList)
                }
            })
        }
    }

    /**
     * 返回菜单内容
     * @param funcType
     * @param groupTable
     * @return
     */
    fun getMenuList(funcType: Int, chatType: Int, isFriend: Boolean, isMyself: Boolean, groupTable: GroupTable?): ArrayList<MenuEntity> {
        // funcType 0 to 3 each pick a builder and any other value gives a new empty list;
        // groupTable matters only for type 2.
        return when (funcType) {
            0 -> buildCommonMenuList(chatType, isFriend, isMyself)
            1 -> buildOrganMenuList()
            2 -> buildGroupMenuList(groupTable)
            3 -> buildMoreMenuList()
            else -> {
                ArrayList()
            }
        }
    }

    /**
     * 返回聊天长按菜单内容
     */
    fun getChatPopMenu(commonTitle: String?, moreTitle: String?, canRecall: Boolean, chatMsgTable: ChatMsgTable): java.util.ArrayList<MenuEntity> {
        // A new result list is made on each call, but the items are read from the shared fields,
        // which the two init calls must rebuild before the copy below.
        val allPopMenuList = ArrayList<MenuEntity>()

        initChatPopMenu(canRecall, chatMsgTable)
        initMoreMenu()

        // A header is added only when its group has items, so there is never a lone header. For
        // type 2, msgStatus 2, msgType 9, canRecall true and isFire false the result is header,
        // recall, forward, copy, favorite, multi-choose, pending, header, delete: nine entries.
        if (chatPopMenuList.isNotEmpty()) {
            allPopMenuList.add(createSectionEntity(commonTitle))
            allPopMenuList.addAll(chatPopMenuList)
        }

        if (moreMenuList.isNotEmpty()) {
            allPopMenuList.add(createSectionEntity(moreTitle))
            allPopMenuList.addAll(moreMenuList)
        }

        return allPopMenuList
    }

    /**
     * 返回视频、图片长按菜单内容
     * @param url
     * @param commonForDataCallBack
     */
    fun getImgMenuList(moreTitle: String, url: String, commonForDataCallBack: CommonForDataCallBack<ArrayList<MenuEntity>>?) {
        // Returns nothing itself; the menu arrives through the callback, possibly after QR
        // analysis of the image at url.
        initImgMenuList(moreTitle, url, commonForDataCallBack)
    }

    /**
     * 返回视频通话Setting列表
     */
    fun getVideoCallSettings(config: CallConfigTable? = null): ArrayList<VideoCallSetEntity> {
        // With a null config the defaults are camera off, microphone on and speaker off; with a
        // config each switch is the inverse of its close flag.
        val list = ArrayList<VideoCallSetEntity>()
        list.add(VideoCallSetEntity(R.string.open_camera, config != null && !config.closeCamera))
        list.add(VideoCallSetEntity(R.string.turn_on_the_microphone, config == null || !config.closeMic))
        list.add(VideoCallSetEntity(R.string.use_speakers, config != null && !config.closeSpeaker))
        return list
    }


    fun getVideoCallSettingsFromConfig(config: CallConfigTable?): ArrayList<VideoCallSetEntity> {
        // Unlike getVideoCallSettings, a null config turns all three switches on; for a non-null
        // config both methods give the same values.
        val list = ArrayList<VideoCallSetEntity>()
        list.add(VideoCallSetEntity(R.string.open_camera, config == null || !config.closeCamera))
        list.add(VideoCallSetEntity(R.string.turn_on_the_microphone, config == null || !config.closeMic))
        list.add(VideoCallSetEntity(R.string.use_speakers, config == null || !config.closeSpeaker))
        return list
    }

    //---------------------------------------------------------------------------------------------------------
    //一对一音视频通话菜单
    //---------------------------------------------------------------------------------------------------------
    private fun buildVideoCallMenu(isBluetoothOrWiredHeadsetOn: Boolean): ArrayList<MenuEntity> {
        val menuList = ArrayList<MenuEntity>()

        // Add-people (203) appears only outside one-to-one calls and only when
        // CommonUtils.isHugouIm() returns true.
        if (!VideoChatManager.instance().isSingleChat() && CommonUtils.isHugouIm()) {
            addMenuEntry(menuList, 203, R.string.add_people, R.string.iconfont_add_person)
        }
        // Mic, camera and speaker keep the same operate types (204, 205, 218) in both states and
        // change only title, icon and background, so the operate type alone does not tell which
        // state was shown.
        if (VideoChatManager.instance().isCloseMic()) {
            addMenuEntryWithBg(menuList, 204, R.string.open_mic, R.string.iconfont_close_mic, R.color.color_bg_232328, R.drawable.bg_menu_icon_5_white_selected)
        } else {
            addMenuEntry(menuList, 204, R.string.close_mic, R.string.iconfont_close_mic)
        }

        if (VideoChatManager.instance().isCloseCamera()) {
            addMenuEntryWithBg(menuList, 205, R.string.open_camera, R.string.iconfont_close_camera, R.color.color_bg_232328, R.drawable.bg_menu_icon_5_white_selected)
        } else {
            addMenuEntry(menuList, 205, R.string.close_camera, R.string.iconfont_close_camera)
        }
        // Entries 206 to 209 appear in every state. A one-to-one call with mic and camera open, no
        // headset and the speaker on gives seven entries: 204 to 209, then 218.
        addMenuEntry(menuList, 206, R.string.shot_cut, R.string.iconfont_shot_cut)
        addMenuEntry(menuList, 207, R.string.switch_the_image_quality, R.string.iconfont_high_definition)
        addMenuEntry(menuList, 208, R.string.fps, R.string.iconfont_show_small_view)
        addMenuEntry(menuList, 209, R.string.bitrate, R.string.iconfont_the_virtual_background)
        // A connected headset takes precedence over speaker state: the entry then uses the
        // no_clicked background whatever isSpeakerOn returns.
        if (isBluetoothOrWiredHeadsetOn) { //蓝牙和连上有线的情况
            addMenuEntryWithBg(menuList, 218, R.string.open_speaker, R.string.iconfont_voice_open, R.color.color_28292B, R.drawable.bg_menu_icon_5_white_no_clicked)
        } else if (VideoChatManager.instance().isSpeakerOn()) {
            addMenuEntry(menuList, 218, R.string.close_speaker, R.string.visible_setting)
        } else {
            addMenuEntryWithBg(menuList, 218, R.string.open_speaker, R.string.iconfont_voice_open, R.color.color_bg_232328, R.drawable.bg_menu_icon_5_white_selected)
        }

        return menuList
    }

    //---------------------------------------------------------------------------------------------------------
    //视频观看菜单
    //---------------------------------------------------------------------------------------------------------

    private fun buildAudienceCallMenu(isBluetoothOrWiredHeadsetOn: Boolean): ArrayList<MenuEntity> {
        // Every entry here passes R.string.empty as its title, and closed states change the icon
        // color to color_bg_232328 instead of setting a background.
        val menuList = ArrayList<MenuEntity>()

        if (VideoChatManager.instance().isCloseMic()) {
            addMenuEntryWithIconColor(menuList, 204, R.string.empty, R.string.iconfont_close_mic, R.color.color_bg_232328)
        } else {
            addMenuEntry(menuList, 204, R.string.empty, R.string.iconfont_open_mic)
        }

        if (VideoChatManager.instance().isCloseCamera()) {
            addMenuEntryWithIconColor(menuList, 205, R.string.empty, R.string.iconfont_close_camera, R.color.color_bg_232328)
        } else {
            addMenuEntry(menuList, 205, R.string.empty, R.string.iconfont_open_camera)
        }
        if (isBluetoothOrWiredHeadsetOn) {
            addMenuEntryWithBg(menuList, 218, R.string.empty, R.string.iconfont_close_speaker, R.color.color_28292B, R.drawable.bg_menu_icon_5_white_no_clicked)
        } else if (VideoChatManager.instance().isSpeakerOn()) {
            addMenuEntry(menuList, 218, R.string.empty, R.string.iconfont_open_speaker)
        } else {
            addMenuEntryWithIconColor(menuList, 218, R.string.empty, R.string.iconfont_close_speaker, R.color.color_bg_232328)
        }
        // Shot-cut (206) comes after the speaker entry here, while buildVideoCallMenu puts it
        // before.
        addMenuEntry(menuList, 206, R.string.empty, R.string.iconfont_shot_cut)

        return menuList
    }

    //---------------------------------------------------------------------------------------------------------
    //多人音视频操作页面
    //---------------------------------------------------------------------------------------------------------
    fun getCallMenuList(funcType: Int, isTurnOffVideo: Boolean? = null, isBluetoothOrWiredHeadsetOn: Boolean = false): ArrayList<MenuEntity> {
        // Type 1 has no branch, so it falls into the empty-list case like any unknown value;
        // isTurnOffVideo is used only by type 3, and the headset flag only by types 0, 3 and 4.
        return when (funcType) {
            0 -> buildVideoCallMenu(isBluetoothOrWiredHeadsetOn)
            4 -> buildAudienceCallMenu(isBluetoothOrWiredHeadsetOn)
            2 -> buildViewLayoutMenu()
            3 -> buildTurnOffVideoMenu(isTurnOffVideo, isBluetoothOrWiredHeadsetOn)
            else -> {
                ArrayList()
            }
        }
    }

    //---------------------------------------------------------------------------------------------------------
    //视图布局菜单
    //---------------------------------------------------------------------------------------------------------

    private fun buildViewLayoutMenu(): ArrayList<MenuEntity> {
        val menuList = ArrayList<MenuEntity>()
        addMenuEntry(menuList, 215, R.string.view_layout, R.string.iconfont_view_layout)

        return menuList
    }

    //---------------------------------------------------------------------------------------------------------
    //关闭视频菜单
    //---------------------------------------------------------------------------------------------------------

    private fun buildTurnOffVideoMenu(isTurnOffVideo: Boolean?, isBluetoothOrWiredHeadsetOn: Boolean): ArrayList<MenuEntity> {
        val menuList = ArrayList<MenuEntity>()

        // Only an explicit true selects raise-hand (219); null and false both give mic, camera and
        // shot-cut. The speaker entry follows in either case, so the list has two or four entries.
        if (isTurnOffVideo == true) {
            addMenuEntry(menuList, 219, R.string.empty, R.string.iconfont_raise_your_hand)
        } else {
            if (VideoChatManager.instance().isCloseMic()) {
                addMenuEntryWithIconColor(menuList, 204, R.string.empty, R.string.iconfont_close_mic, R.color.color_bg_232328)
            } else {
                addMenuEntry(menuList, 204, R.string.empty, R.string.iconfont_open_mic)
            }

            if (VideoChatManager.instance().isCloseCamera()) {
                addMenuEntryWithIconColor(menuList, 205, R.string.empty, R.string.iconfont_close_camera, R.color.color_bg_232328)
            } else {
                addMenuEntry(menuList, 205, R.string.empty, R.string.iconfont_open_camera)
            }
            addMenuEntry(menuList, 206, R.string.empty, R.string.iconfont_shot_cut)
        }

        if (isBluetoothOrWiredHeadsetOn) {
            addMenuEntryWithBg(menuList, 218, R.string.empty, R.string.iconfont_close_speaker, R.color.color_28292B, R.drawable.bg_menu_icon_5_white_no_clicked)
        } else if (VideoChatManager.instance().isSpeakerOn()) {
            addMenuEntry(menuList, 218, R.string.empty, R.string.iconfont_open_speaker)
        } else {
            addMenuEntryWithIconColor(menuList, 218, R.string.empty, R.string.iconfont_close_speaker, R.color.color_bg_232328)
        }

        return menuList
    }

    /**
     * 判断是不是群主
     * @param groupTable
     * @return
     */
    fun isGroupOwner(groupTable: GroupTable?): Boolean {
        // A null groupTable gives null compared with 2, which is false; only role 2 counts as
        // owner.
        return groupTable?.role == 2
    }

    fun isGroupManagerOrOwner(groupTable: GroupTable?): Boolean {
        // True when groupTable.role is 2, or when hasGroupAdminUser finds the logged-in user among
        // imGroupUsers with role 1 or higher.
        return groupTable?.role == 2 || hasGroupAdminUser(groupTable)
    }

    private fun hasGroupAdminUser(groupTable: GroupTable?): Boolean {
        if (groupTable != null) {
            val list = groupTable.imGroupUsers
            if (!list.isNullOrEmpty()) {
                list.forEach {
                    // Compares against App.instance.getUserInfo.id; the first member with that id
                    // and role at least 1 ends the scan with true, so role 2 members count as
                    // well.
                    if (App.instance.getUserInfo.id == it.userId && it.role >= 1)
                        return true
                }
            }
        }
        return false
    }

    /*
    * 判断所有是否为数字
    * */
    private fun isNumeric(str: String?): Boolean {
        // A null string returns false; otherwise the whole string must match digitsPattern, so an
        // empty string counts as numeric.
        return str?.let { digitsPattern.matcher(it).matches() } ?: false
    }

    /*
    * 根据用户id查找对应的用户信息
    * */
    private fun findLinkUser(s: String, userInfoList: List<LinkUserInfo>): LinkUserInfo {
        // Each id string is parsed with toLong inside the loop. A value such as
        // "99999999999999999999" exceeds Long and throws NumberFormatException, which is logged
        // and leads to the default result; an empty s never matches.
        try {
            for (user in userInfoList) {
                if (!TextUtils.isEmpty(s)) {
                    if (user.userId == s.toLong()) {
                        return user
                    }
                }
            }
        } catch (e: Exception) {
            Logger.error("sgl", e.message)
        }
        // A new LinkUserInfo is returned when no user matches, so this method never returns null.
        return LinkUserInfo()
    }

    /*
    * 对拼接好的字符串进行处理
    * */
    fun addClickablePart(
        extendStr: String,
        userInfoList: java.util.ArrayList<LinkUserInfo>
    ): SpannableStringBuilder {
        // Pieces are handled in order: all-digit pieces become the showName of the matching user
        // with a clickable span, and any other piece is appended as it is. "12| joined |34" with
        // users 12 and 34 gives name, " joined ", name.
        val extendStrSplit = extendStr.split("|")
        var title = SpannableString("")
        title.setSpan("", 0, 0, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        var userNames = arrayOf<String?>()
        // Span offsets below are positions in the text this builder produces.
        var builder = SpannableStringBuilder(title)
        builder.append("")
        userInfoList.forEach {
            userNames = userNames.plus(it.nickName)
        }
        for (i in extendStrSplit.indices) {
            if (isNumeric(extendStrSplit[i])) {
                // start0 is read before appending so the span covers exactly the name: with
                // builder length 5 and a 3-character name the span runs from 5 to 8.
                val start0 = builder.length
                val userInfo = findLinkUser(extendStrSplit[i], userInfoList)
                builder.append(userInfo.showName)
                builder.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        Logger.debug("toIntentUserCardActivity(chatType, type, activity, userInfo)")
                    }

                    // The super call runs first, so the color and underline set below replace the
                    // ones it applies.
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds) //设置文字颜色
                        ds.color = -0xd7ad40
                        // 去掉下划线
                        ds.isUnderlineText = false
                    }
                }, start0, start0 + userInfo.showName.length, 0)
            } else {
                // The '|' separators themselves never reach the output; only the text between them
                // is appended.
                builder.append(extendStrSplit[i])
            }
        }
        return builder
    }

}
