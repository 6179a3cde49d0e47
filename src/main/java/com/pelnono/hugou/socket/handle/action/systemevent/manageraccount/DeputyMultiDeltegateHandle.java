/*
 * Handles a full-delegation event on a deputy account without writing any chat message. The
 * content's deputy account is saved only when the receiver id is negative and the recipient key
 * differs from the current user id. It is saved as shown, enabled and offline, followed by an
 * UpMultiView event.
 */
package com.pelnono.hugou.socket.handle.action.systemevent.manageraccount;

import com.pelnono.hugou.base.EventBusManager;
import com.pelnono.hugou.db.dao.DeputyDao;
import com.pelnono.hugou.db.table.DeputyTable;
import com.pelnono.hugou.model.SystemEventHandleModel;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.socket.handle.action.systemevent.manageraccount.entity.ImBindMultilSystem;

import org.greenrobot.eventbus.EventBus;

public class DeputyMultiDeltegateHandle extends BaseManagerAccountHandler<ImBindMultilSystem>  {
    public DeputyMultiDeltegateHandle(GetUserInfo userInfo) {
        super(userInfo);
    }

    @Override
    public boolean handle(SystemEventHandleModel model) {
        super.handle(model);
        final long deputyId=model.getImSends().getRecieverId();
        // The recipient key is parsed before any check, so it must be a numeric string even when
        // nothing is saved.
        final long friendId=Long.parseLong(model.getImSends().getTo().getKey());
        if(deputyId<0){
            if (friendId!=getUserInfo.getId()){
               /*
               * 好友添加全权委托，同意之后展示骑手账号
               * */
                if(data.getContent()!=null){
                    DeputyTable deputyTable = data.getContent().getDeputyAccount();
                    if (deputyTable != null) {
                        DeputyTable dbDeputyTable = DeputyDao.getInstance().getById(deputyTable.getId());
                        if (dbDeputyTable != null) {
                            // Only the stored token is carried over; every other field saved comes
                            // from the incoming deputy row.
                            deputyTable.setToken(dbDeputyTable.getToken());
                        }
                        deputyTable.setShow(true);
                        deputyTable.setEnable(true);
                        deputyTable.setOnline(false);
                        DeputyDao.getInstance().saveOrUpdate(deputyTable);
                        EventBus.getDefault().post(new EventBusManager.UpMultiView());
                    }

                }
            }
        }
        // Returns true whether or not anything was saved.
        return true;
    }
}
