/*
 * Serializable payload of EnterpriseJoin messages that pairs the applying user's GetUserInfo with
 * a BusinessTable for the enterprise.
 */
package com.pelnono.hugou.socket.handle.action.systemevent.business.entity;

import com.google.gson.annotations.SerializedName;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.presenter.business.db.table.BusinessTable;

import java.io.Serializable;

public class EnterpriseJoinModel implements Serializable{

    /**
     * User 申请加入企业的用户信息
     */

    @SerializedName(value = "User",alternate = "user")
    private GetUserInfo user;
    /**
     * With Gson, either "EnterpriseInfo" or "enterpriseInfo" fills this field when reading, while
     * writing uses "EnterpriseInfo"; the user field above follows the same rule.
     */
    @SerializedName(value = "EnterpriseInfo",alternate = "enterpriseInfo")
    private BusinessTable enterpriseInfo;

    public GetUserInfo getUser() {
        return user;
    }

    public void setUser(GetUserInfo user) {
        this.user = user;
    }

    public BusinessTable getEnterpriseInfo() {
        return enterpriseInfo;
    }

    public void setEnterpriseInfo(BusinessTable enterpriseInfo) {
        this.enterpriseInfo = enterpriseInfo;
    }
}
