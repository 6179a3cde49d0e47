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
    private static final long GROUP = 77;

    private static SystemEventHandleModel rename(String name, boolean chatOpen) {
        ImSends imSends = new ImSends();
        imSends.setTime("1000");
        imSends.setRecieverId(-1);
        SystemEventHandleModel model = new SystemEventHandleModel();
        model.setChatType(5);
        model.setChating(chatOpen);
        model.setChatingId(GROUP);
        model.setImSends(imSends);
        model.setMessage("{\"ContentType\":2,\"ContentId\":" + GROUP + ",\"Content\":{\"Key\":\"Name\",\"Value\":\"" + name + "\"}}");
        return model;
    }

    @Test
    public void aRenamedGroupGetsATipAndAnUnreadConversationRow() {
        new UpdateGroupInfoHandler(new GetUserInfo()).handle(rename("Team", false));
        new UpdateGroupInfoHandler(new GetUserInfo()).handle(rename("Crew", false));

        List<ChatMsgTable> tips = ChatMsgDao.getInstance().getAllChatMsg(GROUP, 5, -1);
        assertEquals(2, tips.size());
        MsgLogTable row = MsgLogDao.getInstance().getDataByChatIdAndChatType(GROUP, 5, -1);
        assertEquals(2, row.getNum());
        assertEquals("群名已修改为\"Crew\"", row.getContent());
        assertEquals("Crew", row.getName());
    }

    @Test
    public void theOpenChatCountsNoUnreadAndADeletedLastTipDropsItsRow() {
        new UpdateGroupInfoHandler(new GetUserInfo()).handle(rename("Team", true));

        MsgLogTable row = MsgLogDao.getInstance().getDataByChatIdAndChatType(GROUP, 5, -1);
        assertEquals(0, row.getNum());

        ChatMsgTable tip = ChatMsgDao.getInstance().getAllChatMsg(GROUP, 5, -1).get(0);
        ChatMsgDao.getInstance().delMsgByUniqueKey(GROUP, 5, tip.getUniqueKey(), -1);
        assertNull(MsgLogDao.getInstance().getDataByChatIdAndChatType(GROUP, 5, -1));
    }
}
