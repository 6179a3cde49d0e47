package com.pelnono.hugou.socket.handle.action.systemevent.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.pelnono.hugou.db.dao.CommonUserDao;
import com.pelnono.hugou.db.table.CommonUserTable;
import com.pelnono.hugou.model.SystemEventHandleModel;
import com.pelnono.hugou.model.entity.GetUserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OtherDeleteStrangerHandlerTest {

    private static SystemEventHandleModel packet(String contentId) {
        SystemEventHandleModel model = new SystemEventHandleModel();
        model.setMessage("{\"ContentId\":\"" + contentId + "\"}");
        return model;
    }

    @Test
    public void aCancelledAccountIsMarkedOnTheStoredUser() {
        CommonUserTable user = new CommonUserTable();
        user.setId(42L);
        user.setNickName("Ann");
        CommonUserDao.getInstance().saveOrUpdate(user);

        assertTrue(new OtherDeleteStrangerHandler(new GetUserInfo()).handle(packet("42")));

        assertEquals(-99, CommonUserDao.getInstance().getQueryById(CommonUserTable.class, 42L).getStatus());
    }

    @Test
    public void anUnknownAccountStoresNothing() {
        assertTrue(new OtherDeleteStrangerHandler(new GetUserInfo()).handle(packet("7")));

        assertNull(CommonUserDao.getInstance().getQueryById(CommonUserTable.class, 7L));
    }
}
