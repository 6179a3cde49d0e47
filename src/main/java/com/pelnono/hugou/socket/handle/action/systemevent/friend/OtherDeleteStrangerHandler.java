/*
 * Handles an event reporting that a user's account was cancelled. It parses the user id from
 * ContentId, loads that user through UserInfoCache, then marks the record with status -99, saves
 * it and refreshes the cache.
 */
package com.pelnono.hugou.socket.handle.action.systemevent.friend;

import com.yh.app_core.log.Logger;
import com.pelnono.hugou.callback.ResultCallback;
import com.pelnono.hugou.db.dao.CommonUserDao;
import com.pelnono.hugou.db.table.CommonUserTable;
import com.pelnono.hugou.model.SystemEventHandleModel;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.socket.handle.action.systemevent.base.BaseSystemEventHandler;
import com.pelnono.hugou.socket.handle.action.systemevent.friend.entity.BaseSystem;
import com.pelnono.hugou.utils.UserInfoCache;

public class OtherDeleteStrangerHandler extends BaseSystemEventHandler<BaseSystem> {

    public OtherDeleteStrangerHandler(GetUserInfo getUserInfo) {
        super(getUserInfo);
    }

    @Override
    public boolean handle(SystemEventHandleModel handleModel) {
        super.handle(handleModel);

        // ContentId must hold a decimal number, or parseLong throws before anything is saved.
        long targetId = Long.parseLong(data.getContentId());
        Logger.debug("：：：：：收到有好友注销成功:" + targetId);
        // handle returns true without waiting for this callback, so the status update may land
        // after the method returns.
        UserInfoCache.getInstance().loadUser(targetId, new ResultCallback<CommonUserTable>() {
            @Override
            public void callBack(CommonUserTable commonUserTable) {
                //把这个联系人的注销状态给修改了
                commonUserTable.setStatus(-99);
                CommonUserDao.getInstance().saveOrUpdate(commonUserTable);
                //刷新本地缓存
                UserInfoCache.getInstance().refresh();
            }
        });


        return true;
    }
}
