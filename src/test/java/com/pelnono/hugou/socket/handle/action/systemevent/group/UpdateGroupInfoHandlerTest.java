package com.pelnono.hugou.socket.handle.action.systemevent.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.pelnono.hugou.base.HgApp;
import com.pelnono.hugou.db.dao.DbManager;
import com.pelnono.hugou.db.table.CommonUserTable;
import com.pelnono.hugou.db.table.GroupTable;
import com.pelnono.hugou.model.ImSends;
import com.pelnono.hugou.model.SystemEventHandleModel;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.presenter.chat.dao.ChatMsgDao;
import com.pelnono.hugou.presenter.chat.dao.MsgLogDao;
import com.pelnono.hugou.presenter.chat.table.ChatMsgTable;
import com.pelnono.hugou.presenter.chat.table.MsgLogTable;
import com.pelnono.hugou.socket.event.SyncEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpdateGroupInfoHandlerTest {
    private static SystemEventHandleModel rename(long group, String name, boolean chatOpen) {
        ImSends imSends = new ImSends();
        imSends.setTime("1000");
        imSends.setRecieverId(-1);
        SystemEventHandleModel model = new SystemEventHandleModel();
        model.setChatType(5);
        model.setChating(chatOpen);
        model.setChatingId(group);
        model.setImSends(imSends);
        model.setMessage("{\"ContentType\":2,\"ContentId\":" + group + ",\"Content\":{\"Key\":\"Name\",\"Value\":\"" + name + "\"}}");
        return model;
    }

    @Test
    public void aRenamedGroupGetsATipAndAnUnreadConversationRow() {
        new UpdateGroupInfoHandler(new GetUserInfo()).handle(rename(77, "Team", false));
        new UpdateGroupInfoHandler(new GetUserInfo()).handle(rename(77, "Crew", false));

        List<ChatMsgTable> tips = ChatMsgDao.getInstance().getAllChatMsg(77, 5, -1);
        assertEquals(2, tips.size());
        MsgLogTable row = MsgLogDao.getInstance().getDataByChatIdAndChatType(77, 5, -1);
        assertEquals(2, row.getNum());
        assertEquals("群名已修改为\"Crew\"", row.getContent());
        assertEquals("Crew", row.getName());
    }

    @Test
    public void theOpenChatCountsNoUnreadAndADeletedLastTipDropsItsRow() {
        new UpdateGroupInfoHandler(new GetUserInfo()).handle(rename(78, "Team", true));

        MsgLogTable row = MsgLogDao.getInstance().getDataByChatIdAndChatType(78, 5, -1);
        assertEquals(0, row.getNum());

        ChatMsgTable tip = ChatMsgDao.getInstance().getAllChatMsg(78, 5, -1).get(0);
        ChatMsgDao.getInstance().delMsgByUniqueKey(78, 5, tip.getUniqueKey(), -1);
        assertNull(MsgLogDao.getInstance().getDataByChatIdAndChatType(78, 5, -1));
    }

    @Test
    public void aDeletionSyncedFromAnotherDeviceRemovesTheTip() throws Exception {
        new UpdateGroupInfoHandler(new GetUserInfo()).handle(rename(79, "Team", false));
        String key = ChatMsgDao.getInstance().getAllChatMsg(79, 5, -1).get(0).getUniqueKey();

        SyncEvent.getEvent(4, new Gson().fromJson("{\"content\":{\"contentType\":1,\"chatId\":79,\"chatType\":5,\"uniqueKeys\":[{\"uniqueKey\":\"" + key + "\"}]}}", Map.class));
        assertTrue(ChatMsgDao.getInstance().getAllChatMsg(79, 5, -1).isEmpty());
    }

    @Test
    public void aGroupTheUserMadeAloneGetsItsTipAndTheStoredRowTheCreatorRole() {
        HgApp.mContext = ApplicationProvider.getApplicationContext();
        CommonUserTable me = new CommonUserTable();
        me.setId(5);
        me.setNickName("Ann");
        DbManager.getInstance().saveOrUpdate(me);
        GroupTable stored = new GroupTable();
        stored.setId(80);
        DbManager.getInstance().saveOrUpdate(stored);
        GetUserInfo user = new GetUserInfo();
        user.setId(5);
        SystemEventHandleModel model = rename(80, "Solo", false);
        model.setMessage("{\"ContentType\":1,\"ContentId\":80,\"OperationId\":5,\"Content\":{\"Id\":80,\"Name\":\"Solo\",\"Creator\":5,\"UserList\":[{\"UserId\":5}]}}");

        new CreateGroupHandler(user).handle(model);

        assertNotNull(MsgLogDao.getInstance().getDataByChatIdAndChatType(80, 5, -1));
        assertEquals(2, DbManager.getInstance().getQueryById(GroupTable.class, 80L).getRole());
    }

    @Test
    public void aNoticeForAGroupNotStoredYetIsKeptOnThatGroupsRow() {
        HgApp.mContext = ApplicationProvider.getApplicationContext();
        SystemEventHandleModel model = rename(81, "Team", false);
        model.setMessage("{\"ContentType\":9,\"ContentId\":81,\"Content\":{\"NoticeId\":\"n-1\",\"NoticeEffectivTime\":2000}}");

        new AcceptGroupNoticeHandler(new GetUserInfo()).handle(model);

        assertEquals("n-1", DbManager.getInstance().getQueryById(GroupTable.class, 81L).getNoticeId());
    }
}
