package com.pelnono.hugou.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.pelnono.hugou.R;
import com.pelnono.hugou.db.dao.DbManager;
import com.pelnono.hugou.db.dao.UserRelationshipDao;
import com.pelnono.hugou.db.table.UserRelationshipTable;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.param.DisturbConfigParam;
import com.pelnono.hugou.presenter.chat.dao.ChatMsgDao;
import com.pelnono.imbase.model.param.RoleConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The older chat settings' rules: the muted chats kept, the relationship lists and the role config. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatSettingRulesTest {

    private static UserRelationshipTable relation(long id, int roleType, int type) {
        UserRelationshipTable row = new UserRelationshipTable();
        row.setId(id);
        row.setRoleType(roleType);
        row.setType(type);
        DbManager.getInstance().saveOrUpdate(row);
        return row;
    }

    @Test
    public void mutingAChatIsKeptForItsMessagesAndUnmutingDropsOnlyThatChat() {
        PreferenceUtils.saveDisturbConfig(DisturbConfigParam.builder().ObjectId(21).ObjectType(0).build(), 0, true);
        PreferenceUtils.saveDisturbConfig(DisturbConfigParam.builder().ObjectId(22).ObjectType(0).build(), 0, true);
        PreferenceUtils.saveDisturbConfig(DisturbConfigParam.builder().ObjectId(21).ObjectType(0).build(), 0, true);
        assertEquals(2, PreferenceUtils.getDisturbConfigList().size());
        assertTrue(ChatMsgDao.getInstance().disTurb(21, 1, 0, 0));

        PreferenceUtils.saveDisturbConfig(DisturbConfigParam.builder().ObjectId(21).ObjectType(0).build(), 0, false);
        assertFalse(ChatMsgDao.getInstance().disTurb(21, 1, 0, 0));
        assertTrue(ChatMsgDao.getInstance().disTurb(22, 1, 0, 0));
    }

    @Test
    public void theFriendListLeavesOutTheUserAndStrangersAndMarksRowsNotInTheFriendState() {
        GetUserInfo me = new GetUserInfo();
        me.setId(30);
        PreferenceUtils.saveUserInfo(me);
        relation(30, 0, 0);
        relation(31, 0, 0);
        relation(32, 0, 2);
        relation(33, 5, 0);
        List<Long> friends = new ArrayList<>();
        for (UserRelationshipTable row : UserRelationshipDao.getInstance().getFriends()) friends.add(row.getId());
        assertEquals(List.of(31L, 32L), friends);
        assertEquals(33L, UserRelationshipDao.getInstance().getStrangers().get(0).getId());
        assertFalse(RemarkManager.getInstance().isRejected(31));
        assertTrue(RemarkManager.getInstance().isRejected(32));
    }

    @Test
    public void theRoleScreenStartsFromTheUsersRelationshipOrFromAnEmptyConfigForANewFriend() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UserRelationshipTable row = relation(41, 1, 0);
        row.setActivityNoSeeHe(true);
        DbManager.getInstance().saveOrUpdate(row);
        RoleConfig config = new RoleConfig();
        RemarkManager.getInstance().initRoleConfig(activity, 41, config);
        assertEquals(11, config.getRoleId());
        assertEquals(1, config.getParentRoleId());
        assertEquals(1, config.getRoleType());
        assertEquals(activity.getString(R.string.role_type_friends_friend), config.getRoleName());
        assertTrue(config.isNoSeeHe());

        config.setUserId(41);
        config.setNoSeeMe(true);
        RemarkManager.getInstance().prepareAddFriend(activity, 42, config);
        assertEquals(42, config.getUserId());
        assertEquals(0, config.getRoleId());
        assertFalse(config.isNoSeeMe());
        assertFalse(config.isNoSeeHe());
    }
}
