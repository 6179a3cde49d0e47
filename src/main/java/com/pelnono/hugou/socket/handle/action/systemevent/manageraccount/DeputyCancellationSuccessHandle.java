/*
 * Handles the success event for a deputy account's cancellation. The row whose id equals the
 * operation id is deleted from DeputyDao, and an UpMultiView event is then posted.
 */
package com.pelnono.hugou.socket.handle.action.systemevent.manageraccount;

import com.yh.app_core.log.Logger;
import com.pelnono.hugou.base.EventBusManager;
import com.pelnono.hugou.db.dao.DeputyDao;
import com.pelnono.hugou.db.table.DeputyTable;
import com.pelnono.hugou.model.SystemEventHandleModel;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.socket.handle.action.systemevent.manageraccount.entity.ImOutMultiDeleMsgSystem;

import org.greenrobot.eventbus.EventBus;

/**
 * 副号被销户成功
 * */
public class DeputyCancellationSuccessHandle  extends BaseManagerAccountHandler<ImOutMultiDeleMsgSystem>{
    public  DeputyCancellationSuccessHandle(GetUserInfo getUserInfo) {
        super(getUserInfo);
    }

    @Override
    public boolean handle(SystemEventHandleModel model) {
        super.handle(model);
        Logger.log("：：：：：：："+ "副号注销成功");
        long optionId=data.getOperationId();
        //删除副号账号
        DeputyDao.getInstance().deleteByFiled(DeputyTable.class,"id=?",optionId);
        EventBus.getDefault().post(new EventBusManager.UpMultiView());
        return true;
    }
}
