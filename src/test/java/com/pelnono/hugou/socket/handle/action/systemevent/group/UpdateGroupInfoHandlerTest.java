package com.pelnono.hugou.socket.handle.action.systemevent.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.pelnono.hugou.model.ImSends;
import com.pelnono.hugou.model.SystemEventHandleModel;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.presenter.chat.dao.ChatMsgDao;
import com.pelnono.hugou.presenter.chat.dao.MsgLogDao;
import com.pelnono.hugou.presenter.chat.table.ChatMsgTable;
import com.pelnono.hugou.presenter.chat.table.MsgLogTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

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
}
