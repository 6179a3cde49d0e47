/*
 * Applies an accepted enterprise join locally. It reads the joined user and the enterprise info
 * from the parsed payload. It then upserts a deputy row keyed by the user's id and an enterprise
 * row keyed by the user's enterprise id. No chat row or event is produced.
 */
package com.pelnono.hugou.socket.handle.action.systemevent.business;

import com.yh.app_core.log.Logger;
import com.pelnono.hugou.db.dao.DeputyDao;
import com.pelnono.hugou.db.table.DeputyTable;
import com.pelnono.hugou.model.SystemEventHandleModel;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.presenter.business.db.EnterpriseTableDao;
import com.pelnono.hugou.presenter.business.db.table.BusinessTable;
import com.pelnono.hugou.presenter.business.db.table.EnterpriseTable;
import com.pelnono.hugou.socket.handle.action.systemevent.business.entity.EnterpriseJoin;
import com.pelnono.hugou.socket.handle.action.systemevent.group.BaseGroupHandler;

public class EnterpriseAgreeHandler extends BaseGroupHandler<EnterpriseJoin> {
    public EnterpriseAgreeHandler(GetUserInfo getUserInfo) {
        super(getUserInfo);
    }

    @Override
    public boolean handle(SystemEventHandleModel model) {
        super.handle(model);

        Logger.info("同意加入企业");

        // Requires a non-empty message carrying both user and enterprise info, since data is
        // parsed only from a non-empty message.
        GetUserInfo user = data.getContent().getUser();

        BusinessTable businessTable = data.getContent().getEnterpriseInfo();

        long enterpriseId = user.getEnterpriseId();
        DeputyTable deputyTable = DeputyDao.getInstance().getById(user.getId());
        // Id and enterprise id are set only when creating a new row. An existing deputy keeps its
        // stored enterprise id while the fields below are overwritten.
        if (deputyTable == null) {
            deputyTable = new DeputyTable();
            deputyTable.setId(user.getId());
            deputyTable.setEnterpriseId(enterpriseId);
        }
        // Each save marks the deputy enabled and shown. Display name, logo and abbreviation are
        // copied from the enterprise, not from the user.
        deputyTable.setEnable(true);
        deputyTable.setShow(true);
        deputyTable.setParentId(user.getParentId());
        deputyTable.setNickName(user.getNickName());
        deputyTable.setName(businessTable.getName());
        deputyTable.setLogo(businessTable.getLogo());
        deputyTable.setAbbr(businessTable.getAbbr());
        DeputyDao.getInstance().saveOrUpdate(deputyTable);

        EnterpriseTable enterpriseTable = EnterpriseTableDao.getInstance().getById(enterpriseId);
        if (enterpriseTable == null) {
            enterpriseTable = new EnterpriseTable();
            enterpriseTable.setId(enterpriseId);
        }
        // The enterprise row stores the whole BusinessTable, replacing any earlier snapshot for
        // that id.
        enterpriseTable.setEnterprise(businessTable);
        EnterpriseTableDao.getInstance().saveOrUpdate(enterpriseTable);

        return true;
    }
}
