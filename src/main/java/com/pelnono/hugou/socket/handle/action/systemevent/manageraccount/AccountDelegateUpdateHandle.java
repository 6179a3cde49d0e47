/*
 * Copies five permission flags from an event into the stored config of one deputy account, but
 * only when the logged-in user is the event's operator. In every other case it changes nothing and
 * still returns true. Unlike the other handlers here, it extends BaseSystemEventHandler directly.
 */
package com.pelnono.hugou.socket.handle.action.systemevent.manageraccount;

import com.pelnono.hugou.db.dao.DeputyDao;
import com.pelnono.hugou.db.table.DeputyTable;
import com.pelnono.hugou.model.SystemEventHandleModel;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.param.AccountDelegateParam;
import com.pelnono.hugou.model.param.ModifyAccountConfigEntity;
import com.pelnono.hugou.socket.handle.action.systemevent.base.BaseSystemEventHandler;
import com.pelnono.hugou.socket.handle.action.systemevent.manageraccount.entity.MomentsPermissionSystem;

/**
 * 帐号托管权限更新
 */

public class AccountDelegateUpdateHandle extends BaseSystemEventHandler<MomentsPermissionSystem> {


    public AccountDelegateUpdateHandle(GetUserInfo getUserInfo) {
        super(getUserInfo);
    }

    @Override
    public boolean handle(SystemEventHandleModel msgModel) {
        super.handle(msgModel);
        long operateId = data.getOperationId();
        AccountDelegateParam delegateEntity = data.getContent();
        // A missing content is replaced with a fresh param, so the id read and the flag copies
        // below need no null check of their own.
        if (null == delegateEntity) {
            delegateEntity = new AccountDelegateParam();
        }
        long deputyId = delegateEntity.getUserId();
        // For example, operator 7 with logged-in user 9 skips the database entirely.
        if (operateId == getUserInfo.getId()) {
            DeputyTable deputyTable = DeputyDao.getInstance().queryById(deputyId);
            // An unknown deputy id does nothing; otherwise the config is updated in place, set
            // back on the row and saved.
            if (deputyTable != null) {
                ModifyAccountConfigEntity config = deputyTable.getConfig();
                config.setArchivePermission(delegateEntity.isArchivePermission());
                config.setDeleteRelationshipPermission(delegateEntity.isDeleteRelationshipPermission());
                config.setCalendarPlanPermission(delegateEntity.isCalendarPlanPermission());
                config.setMomentsPermission(delegateEntity.isMomentsPermission());
                config.setModifyRelationshipPermission(delegateEntity.isModifyRelationshipPermission());
                deputyTable.setConfig(config);
                DeputyDao.getInstance().saveOrUpdate(deputyTable);
            }
        }

        return true;

    }
}
