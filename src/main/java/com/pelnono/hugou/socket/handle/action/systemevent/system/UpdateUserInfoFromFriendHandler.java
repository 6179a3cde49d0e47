/*
 * Applies a friend's updated profile from a system event. The event content, a CommonUserTable, is
 * saved or updated, and the user cache is refreshed. When a login id is known, the matching deputy
 * record takes the new avatar and nickname. It returns false only when the event data or its
 * content is empty; any exception is logged and true is still returned.
 */
package com.pelnono.hugou.socket.handle.action.systemevent.system;

import com.blankj.utilcode.util.ObjectUtils;
import com.yh.app_core.log.Logger;
import com.pelnono.hugou.db.dao.CommonUserDao;
import com.pelnono.hugou.db.dao.DeputyDao;
import com.pelnono.hugou.db.table.CommonUserTable;
import com.pelnono.hugou.db.table.DeputyTable;
import com.pelnono.hugou.model.SystemEventHandleModel;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.socket.handle.action.systemevent.base.BaseSystemEventHandler;
import com.pelnono.hugou.socket.handle.action.systemevent.system.entity.UpdateUserInfoFrom;
import com.pelnono.hugou.db.dao.AppInfoDbManager;
import com.pelnono.hugou.utils.UserInfoCache;

/**
 * @describe: 更新好友信息
 */
public class UpdateUserInfoFromFriendHandler extends BaseSystemEventHandler<UpdateUserInfoFrom> {
    public UpdateUserInfoFromFriendHandler(GetUserInfo model) {
        super(model);
    }

    @Override
    public boolean handle(SystemEventHandleModel model) {
        // Base handling runs first, before data is read below.
        super.handle(model);
        try {
            if (ObjectUtils.isEmpty(data)) {
                return false;
            }
            if (ObjectUtils.isEmpty(data.getContent())) {
                return false;
            }
            CommonUserTable table = data.getContent();
            CommonUserDao.getInstance().saveOrUpdate(table);
            // Refreshed right after the save so cached user info reflects the new record.
            UserInfoCache.getInstance().refresh();
            //数据库
            long id = AppInfoDbManager.getInstance().getAppInfo().getLoginerId();
            // Deputy records are looked up per login id, so no lookup is made while it is 0.
            if (id != 0) {
                // Looked up by the friend's id and the current login id; a null result means there
                // is no deputy copy to update.
                DeputyTable deputyTable = DeputyDao.getInstance().findDeputy(table.getId(), id);
                if (deputyTable != null) {
                    deputyTable.setAvatar(table.getAvatar());
                    deputyTable.setNickName(table.getNickName());
                    DeputyDao.getInstance().updateDeputy(deputyTable, id);
                }
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
        // Reached both after success and after a logged exception.
        return true;
    }
}
