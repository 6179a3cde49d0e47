package com.pelnono.hugou.presenter.trends.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.pelnono.hugou.db.table.UploadType;
import com.pelnono.hugou.presenter.trends.db.table.TrendsMsgTable;
import com.pelnono.hugou.presenter.trends.db.table.UploadTaskTable;
import com.pelnono.hugou.presenter.trends.model.DiscussModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrendsDbTest {

    private static void notice(long id, long serverTime) {
        DiscussModel discuss = new DiscussModel();
        discuss.setDiscussId(id);
        discuss.setContent("comment " + id);
        TrendsMsgTable table = new TrendsMsgTable(discuss);
        table.setServerTime(serverTime);
        TrendsMsgDao.getInstance().saveOrUpdate(table);
    }

    @Test
    public void momentNoticesAreCountedUntilRead() {
        TrendsMsgDao dao = TrendsMsgDao.getInstance();
        notice(1, 300);
        notice(2, 500);
        notice(2, 500);
        assertEquals(2, dao.getCountByUnread());
        assertEquals(2, dao.getServerTime().getDiscussId());
        assertEquals("comment 2", dao.getServerTime().getContent());
        dao.readAll();
        assertEquals(0, dao.getCountByUnread());
    }

    @Test
    public void deletingTheMomentDraftDeletesItsWholeTrack() {
        UploadTaskDao dao = UploadTaskDao.getInstance();
        assertNull(dao.deleteTrends());
        dao.saveOrUpdate(new UploadTaskTable(UploadType.DYNAMIC.getType(), "text", 7));
        dao.saveOrUpdate(new UploadTaskTable(UploadType.DYNAMICIMAGE.getType(), null, 7));
        dao.saveOrUpdate(new UploadTaskTable(UploadType.DYNAMICIMAGE.getType(), null, 8));

        assertEquals("text", dao.deleteTrends().getTrends());
        assertNull(dao.getFirstByTrackId(7, UploadType.DYNAMICIMAGE.getType()));
        assertNotNull(dao.getFirstByTrackId(8, UploadType.DYNAMICIMAGE.getType()));
    }
}
