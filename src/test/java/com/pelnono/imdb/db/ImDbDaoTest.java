package com.pelnono.imdb.db;

import static org.junit.Assert.assertEquals;

import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;
import com.pelnono.imdb.db.table.GroupTable;
import com.pelnono.imdb.db.table.MsgListTable;
import com.pelnono.imdb.db.table.SessionConfig;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Unread counts of the conversation list and the pin rule of message groups, on the messaging database. */
@RunWith(RobolectricTestRunner.class)
public class ImDbDaoTest {
    private final ImDb db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), ImDb.class)
            .allowMainThreadQueries().build();

    private static MsgListTable row(long chatId, int num) {
        MsgListTable t = new MsgListTable();
        t.setChatId(chatId);
        t.setNum(num);
        return t;
    }

    private static SessionConfig session(long id) {
        SessionConfig c = new SessionConfig();
        c.setId(id);
        c.setTop(1);
        return c;
    }

    @Test
    public void unreadChatsAreCountedUntilRead() {
        db.msgListDao().insert(row(7, 3), row(8, 2), row(9, 0));
        assertEquals(2, db.msgListDao().queryUnReadCount());
        db.msgListDao().clearUnReadByChatId(7);
        assertEquals(1, db.msgListDao().queryUnReadCount());
    }

    @Test
    public void anOrganisationGroupReadsBackWithItsName() {
        GroupTable group = new GroupTable();
        group.setId(103);
        group.setType(103);
        group.setName("Head office:Branch");
        db.groupDao().insert(group);
        assertEquals(group.getName(), db.groupDao().getGroupById(103).getName());
    }

    @Test
    public void onlyListedMessageGroupsStayPinned() {
        db.userSessionConfigDao().insert(session(1), session(2));
        db.userSessionConfigDao().updateUserSessionTopSync(Arrays.asList(2L));
        assertEquals(0, db.userSessionConfigDao().getUserSessionTopState(1));
        assertEquals(1, db.userSessionConfigDao().getUserSessionTopState(2));
    }
}
