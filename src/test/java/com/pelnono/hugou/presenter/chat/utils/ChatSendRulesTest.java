package com.pelnono.hugou.presenter.chat.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.pelnono.hugou.R;
import com.pelnono.hugou.base.HgApp;
import com.pelnono.hugou.db.dao.DbManager;
import com.pelnono.hugou.db.dao.UserRelationshipDao;
import com.pelnono.hugou.db.table.GroupTable;
import com.pelnono.hugou.db.table.UserRelationshipTable;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.entity.MenuEntity;
import com.pelnono.hugou.model.param.ModifyPermissionParam;
import com.pelnono.hugou.presenter.chat.table.ChatMsgTable;
import com.pelnono.hugou.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatSendRulesTest {

    @Before
    public void signIn() {
        HgApp.mContext = RuntimeEnvironment.getApplication();
        GetUserInfo me = new GetUserInfo();
        me.setId(5);
        PreferenceUtils.saveUserInfo(me);
    }

    private static ChatMsgTable message(long chatId, int chatType) {
        ChatMsgTable msg = new ChatMsgTable();
        msg.setChatId(chatId);
        msg.setChatType(chatType);
        msg.setMsgType(1);
        msg.setMessage("hello");
        msg.setUniqueKey(chatId + "1");
        return msg;
    }

    @Test
    public void aBlacklistedContactOrAMutedMemberGetsATipInsteadOfTheMessage() {
        UserRelationshipTable contact = new UserRelationshipTable();
        contact.setId(70);
        contact.setRoleType(0);
        UserRelationshipDao.getInstance().saveOrUpdate(contact);
        assertFalse(MsgSendAction.getInstance().checkMsg(message(70, 2)));

        contact.setRoleType(7);
        UserRelationshipDao.getInstance().saveOrUpdate(contact);
        ChatMsgTable refused = message(70, 2);
        assertTrue(MsgSendAction.getInstance().checkMsg(refused));
        assertEquals(Utils.getApp().getString(R.string.whoblack_tip), refused.getMessage());
        assertEquals(101, refused.getMsgType());

        GroupTable group = new GroupTable();
        group.setId(80);
        GroupTable.GroupUser me = new GroupTable.GroupUser();
        me.setUserId(5);
        group.getImGroupUsers().add(me);
        DbManager.getInstance().saveOrUpdate(group);
        assertFalse(MsgSendAction.getInstance().checkMsg(message(80, 5)));
        me.setKeepSilence(true);
        DbManager.getInstance().saveOrUpdate(group);
        assertTrue(MsgSendAction.getInstance().checkMsg(message(80, 5)));
    }

    private static List<Integer> groupMenu(GroupTable group) {
        List<Integer> positions = new ArrayList<>();
        for (MenuEntity entry : ChatMenuUtils.getInstance().getChatFuncMenuList(2, 5, false, group)) {
            positions.add(entry.getMenuOperateType());
        }
        return positions;
    }

    @Test
    public void anAdminMayMuteMembersOnlyWhenTheGroupGrantsItThatRight() {
        GroupTable group = new GroupTable();
        group.setId(90);
        group.setType(1);
        group.setRole(1);
        ModifyPermissionParam other = new ModifyPermissionParam();
        other.setUserId(6);
        other.setDisableSendMsgPermission(true);
        group.getGroupPermissions().add(other);
        assertFalse(groupMenu(group).contains(155));

        ModifyPermissionParam mine = new ModifyPermissionParam();
        mine.setUserId(5);
        mine.setDisableSendMsgPermission(true);
        group.getGroupPermissions().add(mine);
        assertTrue(groupMenu(group).contains(155));
        assertFalse(groupMenu(group).contains(156));

        group.setRole(2);
        group.getGroupPermissions().clear();
        assertTrue(groupMenu(group).contains(155));
        assertTrue(groupMenu(group).contains(156));
    }
}
