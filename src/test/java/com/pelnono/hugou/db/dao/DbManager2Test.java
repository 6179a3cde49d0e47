package com.pelnono.hugou.db.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.pelnono.hugou.db.table.LogListTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DbManager2Test {

    private static LogListTable log(String url, String domain) {
        LogListTable t = new LogListTable();
        t.setUrl(url);
        t.setDomain(domain);
        return t;
    }

    @Test
    public void keepsPagesSearchesAndClearsTheRequestLog() {
        DbManager2 db = DbManager2.getInstance();
        db.insert(log("user/login", "UserApi"));
        db.insert(log("im/group_100%", "GroupApi"));
        db.insert(log("user/info", "UserApi"));

        List<LogListTable> page = db.getLogs(0, 2);
        assertEquals("user/info", page.get(0).getUrl());
        assertEquals(2, page.size());
        assertEquals(1, db.getLogs(1, 5, "UserApi").size());
        assertEquals(2, db.searchLogs("user").size());
        assertEquals("im/group_100%", db.searchLogs("100%").get(0).getUrl());
        assertTrue(db.searchLogs("login", "GroupApi").isEmpty());

        db.deleteTable(LogListTable.class);
        assertTrue(db.getLogs(0, 10).isEmpty());
    }

    @Test
    public void showsARequestsStartTimeWithTwoDigitSeconds() {
        Calendar start = Calendar.getInstance();
        start.set(2024, Calendar.MARCH, 5, 9, 4, 7);
        LogListTable t = log("user/login", "UserApi");
        t.setStarDate("Start:" + start.getTimeInMillis());
        assertEquals("3月05日 09:04:07", t.getStarDate());
    }
}
