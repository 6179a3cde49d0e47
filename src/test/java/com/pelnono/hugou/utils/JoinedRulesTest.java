package com.pelnono.hugou.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.pelnono.hugou.R;
import com.pelnono.hugou.db.dao.DbManager;
import com.pelnono.hugou.db.table.DeputyTable;
import com.pelnono.hugou.db.table.GroupTable;
import com.pelnono.hugou.model.entity.AccountDelegationModel;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.entity.AuthListBean;
import com.pelnono.hugou.model.entity.ContactEntity;
import com.pelnono.hugou.model.entity.ImRemarkModel;
import com.pelnono.hugou.model.entity.VisitCardConfig;
import com.pelnono.hugou.model.param.ModifyAccountConfigEntity;
import com.pelnono.hugou.model.param.ModifyPermissionParam;
import com.pelnono.hugou.presenter.chat.dao.ChatMsgDao;
import com.pelnono.hugou.presenter.chat.table.ChatMsgTable;
import com.pelnono.hugou.presenter.chat.utils.MsgSendUtil;
import com.pelnono.hugou.utils.comparator.ContactComparator;
import com.pelnono.hugou.widget.dialog.UserCardPopupDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JoinedRulesTest {

    private static ContactEntity contact(String name, String code, int role) {
        ContactEntity contact = new ContactEntity();
        contact.setName(name);
        contact.setCode(code);
        contact.setRole(role);
        return contact;
    }

    @Test
    public void contactListsPutAdminsFirstThenIndexCodesWithHashLastThenPinyin() {
        List<ContactEntity> list = new ArrayList<>(Arrays.asList(
                contact("zhang", "Z", 0), contact("#1", "#", 0), contact("王五", "W", 0),
                contact("admin", "Z", 2), contact("李四", "L", 0), contact("wang", "W", 0)));
        Collections.sort(list, new ContactComparator());
        List<String> names = new ArrayList<>();
        for (ContactEntity contact : list) names.add(contact.getName());
        assertEquals(Arrays.asList("admin", "李四", "wang", "王五", "zhang", "#1"), names);
        assertEquals("l", PinyinUtils.getFirstLetter("李四"));
    }

    @Test
    public void twoAdminsAreOrderedBetweenThemselvesByIndexCode() {
        List<ContactEntity> list = new ArrayList<>(Arrays.asList(contact("li", "L", 2), contact("zhang", "Z", 2)));
        Collections.sort(list, new ContactComparator());
        assertEquals("li", list.get(0).getName());
    }

    @Test
    public void cardPermissionsPassToThePickerAndAreWordedByRoleOrByScope() {
        Context context = Utils.getApp();
        VisitCardConfig config = new VisitCardConfig();
        UserUpdateManager manager = UserUpdateManager.getInstance();
        assertEquals(context.getString(R.string.of_friends), manager.getAuthText(1, 2, config));
        assertEquals(context.getString(R.string.only_visible_to_oneself), manager.getAuthText(3, 1, config));

        VisitCardConfig.PermissionpsBean friends = new VisitCardConfig.PermissionpsBean();
        friends.setRoleType(0);
        friends.setSource(Collections.singletonList(7L));
        config.getPermissionps().add(friends);
        List<AuthListBean> picked = manager.getAuthList(301, config);
        assertEquals(0, picked.get(0).getType());
        assertEquals(Collections.singletonList(7L), picked.get(0).getVal());
        assertEquals(context.getString(R.string.of_friends) + " ", manager.getAuthText(1, 1, config));

        VisitCardConfig plainMail = new VisitCardConfig();
        plainMail.setVisitCardDataType(203);
        config.setVisitCardDataType(203);
        List<VisitCardConfig> configs = Arrays.asList(plainMail, config);
        assertEquals(context.getString(R.string.of_friends) + " ", manager.getConfigsValue(2, 1, 203, -1, configs));
        assertEquals(context.getString(R.string.only_visible_to_oneself), manager.getConfigsValue(2, 2, 204, -1, configs));
    }

    @Test
    public void aSilencedGroupStopsMembersButNotItsOwnerOrAdmins() {
        GetUserInfo me = new GetUserInfo();
        me.setId(5);
        PreferenceUtils.saveUserInfo(me);
        GroupTable group = new GroupTable();
        group.setId(40);
        GroupTable.GroupUser member = new GroupTable.GroupUser();
        member.setUserId(5);
        group.getImGroupUsers().add(member);
        DbManager.getInstance().saveOrUpdate(group);
        assertFalse(GroupManager.getInstance().isSendDisabled(40));

        member.setKeepSilence(true);
        DbManager.getInstance().saveOrUpdate(group);
        assertTrue(GroupManager.getInstance().isSendDisabled(40));

        member.setKeepSilence(false);
        group.setKeepSilence(true);
        DbManager.getInstance().saveOrUpdate(group);
        assertTrue(GroupManager.getInstance().isSendDisabled(40));
        group.setRole(1);
        DbManager.getInstance().saveOrUpdate(group);
        assertFalse(GroupManager.getInstance().isSendDisabled(40));
        assertFalse(GroupManager.getInstance().isSendDisabled(41));

        assertFalse(GroupManager.getInstance().isGroupOwner(40, 5));
        member.setRole(2);
        DbManager.getInstance().saveOrUpdate(group);
        assertTrue(GroupManager.getInstance().isGroupOwner(40, 5));
        assertFalse(GroupManager.getInstance().isGroupOwner(40, 6));
        assertFalse(GroupManager.getInstance().isGroupOwner(41, 5));

        ModifyPermissionParam mine = new ModifyPermissionParam();
        mine.setUserId(5);
        mine.setAddUserPermission(true);
        group.getGroupPermissions().add(mine);
        DbManager.getInstance().saveOrUpdate(group);
        assertFalse(GroupManager.getInstance().isGroupAdmin(40, 5));
        member.setRole(1);
        DbManager.getInstance().saveOrUpdate(group);
        assertTrue(GroupManager.getInstance().isGroupAdmin(40, 5));
        assertTrue(GroupManager.getInstance().getModifyPermission(40, 5).isAddUserPermission());
        assertFalse(GroupManager.getInstance().getModifyPermission(40, 6).isAddUserPermission());
    }

    @Test
    public void aDisabledGroupTellsWhetherItWasDissolvedLeftOrTheUserRemoved() {
        Context context = Utils.getApp();
        GroupTable group = new GroupTable();
        group.setId(50);
        group.setEnabledType(102);
        DbManager.getInstance().saveOrUpdate(group);
        assertEquals(context.getString(R.string.group_has_disbanded), ChatNameResolver.getInstance().getDisabledTip(50));
        group.setEnabledType(103);
        DbManager.getInstance().saveOrUpdate(group);
        assertEquals(context.getString(R.string.you_quit_group), ChatNameResolver.getInstance().getDisabledTip(50));
        assertEquals(context.getString(R.string.you_have_been_removed_group), ChatNameResolver.getInstance().getDisabledTip(51));
    }

    @Test
    public void aMessageToADissolvedGroupLeavesItsTipOnce() {
        GroupTable group = new GroupTable();
        group.setId(52);
        group.setEnabled(false);
        group.setEnabledType(102);
        DbManager.getInstance().saveOrUpdate(group);
        int before = ChatMsgDao.getInstance().getAllChatMsg(52, 5, -1).size();
        MsgSendUtil.getInstance().sendToImAction(52, "Team", "", 5, 1, "hi", new ImRemarkModel(), false, false);
        List<ChatMsgTable> rows = ChatMsgDao.getInstance().getAllChatMsg(52, 5, -1);
        assertEquals(before + 1, rows.size());
        assertEquals(Utils.getApp().getString(R.string.group_has_disbanded), rows.get(rows.size() - 1).getMessage());
    }

    @Test
    public void aDelegateMayDoWhatTheAccountAllowsAndAlwaysChats() {
        List<AccountDelegationModel> rows = DelegationPermissionManager.getInstance().getDelegationList();
        DeputyTable account = new DeputyTable();
        assertTrue(DeputyManager.getInstance().getPermissionValue(account, rows.get(0)));
        assertFalse(DeputyManager.getInstance().getPermissionValue(account, rows.get(4)));
        ModifyAccountConfigEntity config = new ModifyAccountConfigEntity();
        config.setMomentsPermission(false);
        account.setConfig(config);
        assertFalse(DeputyManager.getInstance().getPermissionValue(account, rows.get(4)));
        assertTrue(DeputyManager.getInstance().getPermissionValue(account, rows.get(5)));
    }

    @Test
    public void aUserCardMenuOffersTheFriendRowsToFriendsAndOwnCardsOnlyTheirRecommendation() {
        Context context = Utils.getApp();
        assertEquals(Collections.singletonList(context.getString(R.string.share_card)),
                rows(new UserCardPopupDialog(context, false, true, 62, true, item -> { })));
        RemarkManager.getInstance().updateFollowState(true, 62);
        assertEquals(Arrays.asList(context.getString(R.string.share_card), context.getString(R.string.cancel_star),
                context.getString(R.string.role_change), context.getString(R.string.complaint),
                context.getString(R.string.remove_from_blacklist), context.getString(R.string.delete_friend)),
                rows(new UserCardPopupDialog(context, true, true, 62, false, item -> { })));
        assertEquals(Arrays.asList(context.getString(R.string.share_card), context.getString(R.string.complaint),
                context.getString(R.string.dialog_blacklist)),
                rows(new UserCardPopupDialog(context, false, false, 63, false, item -> { })));
    }

    /** The rows' texts, less the closing Cancel. */
    private static List<String> rows(PopupWindow dialog) {
        LinearLayout box = (LinearLayout) dialog.getContentView();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < box.getChildCount() - 1; i++) rows.add(((TextView) box.getChildAt(i)).getText().toString());
        return rows;
    }

    @Test
    public void aCardStarsOnlyTheUserFollowedAndReadsItsBirthdayAgainInThePattern() {
        RemarkManager.getInstance().updateFollowState(true, 60);
        assertTrue(RemarkManager.getInstance().isStarred(60));
        assertFalse(RemarkManager.getInstance().isStarred(61));
        RemarkManager.getInstance().updateFollowState(false, 60);
        assertFalse(RemarkManager.getInstance().isStarred(60));
        assertEquals("2001-02-03", TimeManager.getInstance().formatTime("2001-02-03", "yyyy-MM-dd"));
        assertEquals("", TimeManager.getInstance().formatTime("no date", "yyyy-MM-dd"));
    }
}
