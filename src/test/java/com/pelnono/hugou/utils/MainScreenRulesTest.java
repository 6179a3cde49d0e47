package com.pelnono.hugou.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.pelnono.hugou.db.dao.DraftDao;
import com.pelnono.hugou.db.manager.FeedBackDbManager;
import com.pelnono.hugou.db.table.FeedBackTable;
import com.pelnono.hugou.model.ImSends;
import com.pelnono.hugou.model.SystemEventHandleModel;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.presenter.chat.dao.MsgLogDao;
import com.pelnono.hugou.presenter.chat.table.MsgLogTable;
import com.pelnono.hugou.presenter.chat.utils.SaveDraftUtils;
import com.yh.im.system.event.EventDispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The older main screen's rules: the system-event routing, the feedback counts and its list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MainScreenRulesTest {

    @Test
    public void aGroupUpdateReachesItsHandlerAndAnUnknownTypeNone() {
        GetUserInfo me = new GetUserInfo();
        me.setId(1);
        PreferenceUtils.saveUserInfo(me);
        ImSends imSends = new ImSends();
        imSends.setTime("1000");
        imSends.setRecieverId(-1);
        SystemEventHandleModel model = new SystemEventHandleModel();
        model.setChatType(5);
        model.setImSends(imSends);
        model.setMessage("{\"ContentType\":2,\"ContentId\":91,\"Content\":{\"Key\":\"Name\",\"Value\":\"Team\"}}");

        assertTrue(EventDispatcher.dispatch(508, model));
        assertEquals("Team", MsgLogDao.getInstance().getDataByChatIdAndChatType(91, 5, -1).getName());
        assertFalse(EventDispatcher.dispatch(999, model));
    }

    @Test
    public void answersCountUnderFeedbackOrComplaint() {
        FeedBackTable before = FeedBackDbManager.getInstance().getFeedBackTable();
        int feedback = before == null ? 0 : before.getFeedBackUnReadNum();
        int complaint = before == null ? 0 : before.getComplaintUnReadNum();
        SystemActionUtils.getInstance().handleAction(102);
        SystemActionUtils.getInstance().handleAction(102);
        SystemActionUtils.getInstance().handleAction(103);
        SystemActionUtils.getInstance().handleAction(104);

        FeedBackTable table = FeedBackDbManager.getInstance().getFeedBackTable();
        assertEquals(feedback + 2, table.getFeedBackUnReadNum());
        assertEquals(complaint + 1, table.getComplaintUnReadNum());
    }

    @Test
    public void theListPutsPinnedRowsFirstAndTheHeadActionReadsOnlyItsAccount() {
        row(9105, -1, 100, 0, 3);
        row(9106, -1, 300, 0, 2);
        row(9107, -1, 200, 1, 1);
        row(9108, 42, 400, 0, 4);

        // The database is shared with the other tests: only these rows' order is looked at.
        List<Long> order = new ArrayList<>();
        for (MsgLogTable row : MsgLogDao.getInstance().getAllFliterByUserId(1, 2)) {
            if (row.getChatId() > 9100 && row.getChatId() < 9110) order.add(row.getChatId());
        }
        assertEquals(Arrays.asList(9107L, 9108L, 9106L, 9105L), order);

        GetUserInfo me = new GetUserInfo();
        me.setId(1);
        AppContextHolder.getInstance().handleHeadAction(me, 0L, null);
        assertEquals(0, MsgLogDao.getInstance().getDataByChatIdAndChatType(9105, 2, -1).getNum());
        assertEquals(4, MsgLogDao.getInstance().getDataByChatIdAndChatType(9108, 2, 42).getNum());
    }

    @Test
    public void aRecalledMentionMarksNoChatThatHadNone() {
        SaveDraftUtils.getInstance().saveAtAllDb(9110, 5, "9110-key", 1000, true, -1);
        assertNull(DraftDao.getInstance().getDraft(9110, 5, -1));
    }

    private static void row(long chatId, long deputyId, long time, int top, int unread) {
        MsgLogTable row = new MsgLogTable();
        row.setChatId(chatId);
        row.setChatType(2);
        row.setDeputyId(deputyId);
        row.setTime(time);
        row.setIsTop(top);
        row.setNum(unread);
        MsgLogDao.getInstance().saveOrUpdate(row);
    }
}
