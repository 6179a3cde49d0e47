/*
 * Builds the Android chat screen's menu lists as MenuEntity rows: the long-press menu for a
 * message, the long-press menu for an image, and the bottom function menus. The message menu is
 * two groups, each shown under a string title row only when the group has entries; which entries
 * appear is decided by predicates over the ChatMsgTable fields. The image menu is delivered
 * through a ResultCallback because an optional QR entry may wait on an asynchronous parse. The
 * lists are held in instance fields of one shared instance, and each build call replaces the field
 * it uses with a fresh list.
 */
package com.pelnono.hugou.presenter.chat.utils;

import android.text.TextUtils;

import com.pelnono.hugou.R;
import com.pelnono.hugou.albumpicker.util.AlbumMediaTypeResolver;
import com.pelnono.hugou.callback.ResultCallback;
import com.pelnono.hugou.db.dao.DbManager;
import com.pelnono.hugou.db.table.GroupTable;
import com.pelnono.hugou.model.entity.MenuEntity;
import com.pelnono.hugou.presenter.chat.table.ChatMsgTable;
import com.pelnono.hugou.utils.AppContextHolder;
import com.pelnono.hugou.utils.BaseEventHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Single shared menu builder reached only through getInstance, since the constructor is private.
 */
public class ChatMenuUtils extends BaseEventHandler {

    /**
     * Rebuilt by every getGroupMenuList call; the list returned to a caller is this field's
     * current value.
     */
    private List<MenuEntity> groupMenuList;
    /**
     * Reassigned by both the message and the image menu builders, and filled through
     * addCommonMenu, so it must be assigned before that helper runs.
     */
    private List<MenuEntity> commonMenuList;
    private List<MenuEntity> moreOperateMenuList;


    /**
     * 获取聊天页面长按弹出菜单
     **/
    public List<MenuEntity> getChatPopMenuList(String commonMenuTitle, String moreOperateMenuTitle,
                                               boolean isHaveRecall, ChatMsgTable chatMsgTable) {
        // The message must be non-null: every predicate below reads its fields.
        List<MenuEntity> popMenuList = new ArrayList<>();
        // Both init calls must run before the isEmpty checks, which read the freshly assigned
        // fields. Example: recall allowed, type 2, status 2, msgType 3 gives title, recall (1),
        // favorite (4), title, delete (10).
        initCommonMenuList(isHaveRecall, chatMsgTable);
        initMoreOpreateMenuList();
        if (!commonMenuList.isEmpty()) {
            popMenuList.add(getMenuTitle(commonMenuTitle));
            popMenuList.addAll(commonMenuList);
        }
        // Delete is always added, so this group and its title are always present.
        if (!moreOperateMenuList.isEmpty()) {
            popMenuList.add(getMenuTitle(moreOperateMenuTitle));
            popMenuList.addAll(moreOperateMenuList);
        }
        return popMenuList;
    }

    /**
     * 获取聊天图片长按弹出菜单
     **/
    public void getImgPopMenuList(String title, String imgUrl, ResultCallback commonForDataCallBack) {
        initImgMenuList(title, imgUrl, commonForDataCallBack);
    }

    /**
     * 获取聊天列表底部功能菜单
     **/
    public List<MenuEntity> getChatFuncMenuList(int hideMenuType, int groupRole, boolean isInvited, GroupTable
            groupTable) {
        // Only values 0 to 3 build a menu; any other value yields an empty list. Case 2 needs a
        // non-null group.
        switch (hideMenuType) {
            case 0:
                return getCommonUsedMenuList(groupRole, isInvited);
            case 1:
                return getOrganMenuList();
            case 2:
                return getGroupMenuList(groupTable);
            case 3:
                return getMoreMenuList();
            default:
                return new ArrayList<>();
        }
    }


    /**
     * Entries keep the order of the checks below, with ids 1 to 7 in ascending order.
     */
    private void initCommonMenuList(boolean isHaveRecall, ChatMsgTable chatMsgTable) {
        commonMenuList = new ArrayList<>();
        if (isHaveRecall(isHaveRecall, chatMsgTable)) {
            addCommonMenu(1, R.string.chat_pop_menu_recall, R.string.iconfont_recall);
        }
        if (isHaveForward(chatMsgTable)) {
            addCommonMenu(2, R.string.chat_pop_menu_forwad, R.string.iconfont_forward);
        }
        if (isHaveCopy(chatMsgTable)) {
            addCommonMenu(3, R.string.chat_pop_menu_copy, R.string.iconfont_copy);
        }
        if (isHaveFavorite(chatMsgTable)) {
            addCommonMenu(4, R.string.chat_pop_menu_favorite, R.string.iconfont_favorite);
        }
        if (isHaveMultChoose(chatMsgTable)) {
            addCommonMenu(5, R.string.chat_pop_menu_muil_choose, R.string.iconfont_mult_choose);
        }
        if (isHaveQuote()) {
            addCommonMenu(6, R.string.chat_pop_menu_quote, R.string.iconfont_quote);
        }
        if (isHaveReceived()) {
            addCommonMenu(7, R.string.chat_pop_menu_received, R.string.iconfont_roger);
        }
    }

    /**
     * Every entry here passes its own title and icon colours; only delete uses color_F74731
     * instead of white80.
     */
    private void initMoreOpreateMenuList() {
        moreOperateMenuList = new ArrayList<>();
        if (isHaveJoinSchedule()) {
            addMoreOperateMenu(8, R.string.chat_pop_menu_join_schedule, R.color.white80,
                    R.string.iconfont_join_schedule, R.color.white80);
        }
        if (isHaveRemindSomeBody()) {
            addMoreOperateMenu(9, R.string.chat_pop_menu_remind_somebody, R.color.white80,
                    R.string.iconfont_remind, R.color.white80);
        }
        addMoreOperateMenu(10, R.string.chat_pop_menu_del, R.color.color_F74731,
                R.string.iconfont_delete, R.color.color_F74731);
    }

    /**
     * Private chat (151) is always first. Example: role 1, type 1 with the admin disable-send
     * right gives [151, 155]; role 2 gives [151, 154, 155, 156].
     */
    private void initGroupMenuList(GroupTable mGroupTable) {
        groupMenuList = new ArrayList<>();
        addMenuEntity(groupMenuList, 151, R.string.chat_menu_group_private_chat, R.string.iconfont_private_chat);
        if (isGroupCreator(mGroupTable)) {
            addMenuEntity(groupMenuList, 154, R.string.chat_menu_group_msg_log, R.string.iconfont_im_log);
        }
        if (isHasDisableSendAuthority(mGroupTable)) {
            addMenuEntity(groupMenuList, 155, R.string.chat_menu_group_forbidden_words, R.string.iconfont_muted);
        }
        if (isGroupCreator(mGroupTable)) {
            addMenuEntity(groupMenuList, 156, R.string.chat_menu_group_transfer_owner, R.string.iconfont_transfer);
        }
    }


    /**
     * The groupRole argument arrives here as imType.
     */
    private List<MenuEntity> getCommonUsedMenuList(int imType, boolean isInvited) {
        List<MenuEntity> list = new ArrayList<>();
        addMenuEntity(list, 50, R.string.chat_menu_common_shot, R.string.iconfont_phone);
        addMenuEntity(list, 51, R.string.chat_menu_common_album, R.string.iconfont_album);
        addMenuEntity(list, 53, R.string.chat_menu_common_location, R.string.iconfont_position);
        addMenuEntity(list, 55, R.string.chat_menu_common_card, R.string.iconfont_business_card);
        addMenuEntity(list, 56, R.string.chat_menu_common_file, R.string.iconfont_file);
        // The extra entry needs both imType 2 and an invitation; either alone leaves the five
        // fixed entries.
        if (imType == 2 && isInvited) {
            addMenuEntity(list, 57, R.string.chat_menu_common_time_recall, R.string.iconfont_withdrawal);
        }
        return list;
    }

    private List<MenuEntity> getOrganMenuList() {
        List<MenuEntity> list = new ArrayList<>();
        addMenuEntity(list, 100, R.string.chat_menu_organ_manage, R.string.iconfont_management);
        addMenuEntity(list, 101, R.string.chat_menu_organ_leave, R.string.iconfont_leave);
        addMenuEntity(list, 102, R.string.chat_menu_organ_transfer_agency, R.string.iconfont_transfer);
        return list;
    }

    private List<MenuEntity> getGroupMenuList(GroupTable groupTable) {
        initGroupMenuList(groupTable);
        return groupMenuList;
    }

    private List<MenuEntity> getMoreMenuList() {
        List<MenuEntity> list = new ArrayList<>();
        addMenuEntity(list, 200, R.string.chat_menu_more_vote, R.string.iconfont_vote);
        addMenuEntity(list, 201, R.string.chat_menu_more_mutual_mail, R.string.iconfont_hugou_mail);
        addMenuEntity(list, 202, R.string.chat_menu_more_recommendation, R.string.iconfont_recommend);
        return list;
    }


    /**
     * Adds to any given list, always with white80 title and icon colours.
     */
    private void addMenuEntity(List<MenuEntity> menuList, int position, int title, int iconfontStr) {
        menuList.add(getPopMenuEntity(position, title, R.color.white80,
                iconfontStr, R.color.white80));
    }

    private void addCommonMenu(int position, int title, int iconfontStr) {
        commonMenuList.add(getPopMenuEntity(position, title, R.color.white80,
                iconfontStr, R.color.white80));
    }

    /**
     * Unlike the other helpers, colours are chosen by the caller.
     */
    private void addMoreOperateMenu(int position, int title, int titleColor, int iconfontStr, int iconColor) {
        moreOperateMenuList.add(getPopMenuEntity(position, title, titleColor,
                iconfontStr, iconColor));
    }

    private MenuEntity getPopMenuEntity(int position, int titleRes, int
            titleColor, int iconfontRes, int iconColor) {
        // The trailing false marks a normal entry; getMenuTitle builds the title rows with the
        // other constructor.
        return new MenuEntity(position, titleRes, titleColor, iconfontRes, iconColor, false);
    }

    private MenuEntity getMenuTitle(String title) {
        return new MenuEntity(true, title);
    }

    private boolean isHaveRecall(boolean b, ChatMsgTable chatMsgTable) {
        // Needs the caller's flag plus type 2 and status 2 together; with the flag false the
        // message fields are not read.
        return b && chatMsgTable.getType() == 2 && chatMsgTable.getMsgStatus() == 2;
    }

    private boolean isHaveForward(ChatMsgTable chatMsgTable) {
        // Excluded for msgType 6 or 3, when getIsFire is set, or when MsgSendUtil reports the
        // message hidden.
        return (chatMsgTable.getMsgType() != 6 &&
                chatMsgTable.getMsgType() != 3 &&
                !chatMsgTable.getIsFire() && !MsgSendUtil.getInstance().isHideMsgForSet(chatMsgTable));
    }

    private boolean isHaveFavorite(ChatMsgTable chatMsgTable) {
        return chatMsgTable.getMsgStatus() == 2;
    }

    private boolean isHaveCopy(ChatMsgTable chatMsgTable) {
        // Copy is offered only for msgType 9, and then withheld only when getIsFire is set and
        // type is 1 together.
        return chatMsgTable.getMsgType() == 9 && !(chatMsgTable.getIsFire() && chatMsgTable.getType() == 1);
    }

    /**
     * Same rules as forwarding except that getIsFire does not matter here.
     */
    private boolean isHaveMultChoose(ChatMsgTable chatMsgTable) {
        return chatMsgTable.getMsgType() != 3
                && chatMsgTable.getMsgType() != 6
                && !MsgSendUtil.getInstance().isHideMsgForSet(chatMsgTable);
    }

    private boolean isHaveQuote() {
        return false;
    }

    private boolean isHaveReceived() {
        return false;
    }

    private boolean isHaveJoinSchedule() {
        return false;
    }

    private boolean isHaveRemindSomeBody() {
        return false;
    }

    //自选项权限在此处理
    private boolean isHasNoticeAuthority(GroupTable groupTable) {
        return groupTable.getRole() == 2 || (groupTable.getRole() == 1 && DbManager.getInstance().hasAdminNoticeRight(groupTable));
    }

    private boolean isHasDisableSendAuthority(GroupTable groupTable) {
        // Role 2 always qualifies; role 1 qualifies only in type 1 groups and only if DbManager
        // reports the admin right.
        return (groupTable.getRole() == 2 || (groupTable.getType() == 1 && groupTable.getRole() == 1 && DbManager.getInstance().hasAdminDisableSendRight(groupTable)));
    }

    private boolean isGroupCreator(GroupTable groupTable) {
        return groupTable.getRole() == 2;
    }

    /**
     * The title row comes first, then forward (2) and save (11), then optionally the QR entry
     * (12).
     */
    private void initImgMenuList(String title, String imgUrl, final ResultCallback commonForDataCallBack) {
        final List<MenuEntity> chatPopMenuList = new ArrayList<>();
        chatPopMenuList.add(getMenuTitle(title));
        commonMenuList = new ArrayList<>();
        addCommonMenu(2, R.string.chat_pop_menu_forwad, R.string.iconfont_forward);
        addCommonMenu(11, R.string.chat_pop_menu_save, R.string.iconfont_down);
        // The list is captured locally so the callback still appends to it even if another build
        // call reassigns commonMenuList before the parse finishes.
        final List<MenuEntity> imgMenuList = commonMenuList;
        // Images the resolver flags as not scannable skip parsing and are delivered at once.
        if (!AlbumMediaTypeResolver.getInstance().isNotScannableImage(imgUrl)) {
            // the QR code entry is only offered once the image yields a non-empty result
            AppContextHolder.getInstance().parseQrCode(imgUrl, new ResultCallback<String>() {
                @Override
                public void callBack(String value) {
                    if (!TextUtils.isEmpty(value)) {
                        imgMenuList.add(getPopMenuEntity(12, R.string.qrCode, R.color.white80,
                                R.string.qr_code, R.color.white80));
                    }
                    chatPopMenuList.addAll(imgMenuList);
                    // The caller is notified from inside the parse callback in this branch, so it
                    // must not expect the list on return.
                    commonForDataCallBack.callBack(chatPopMenuList);
                }
            });
        } else {
            // Synchronous path: the caller's callback runs before getImgPopMenuList returns.
            chatPopMenuList.addAll(commonMenuList);
            commonForDataCallBack.callBack(chatPopMenuList);
        }
    }

    private ChatMenuUtils() {
    }


    /**
     * The holder class is loaded on the first call, so the instance is created once, lazily.
     */
    public static ChatMenuUtils getInstance() {
        return ChatMenuUtils.ChatMenuUtilsHolder.instance;
    }

    private static class ChatMenuUtilsHolder {
        private static final ChatMenuUtils instance = new ChatMenuUtils();
    }
}
