/*
 * Holds one response that carries several parallel lists (deputy user rows, master and minor
 * account configs, enterprise info rows and aggregation configs) plus a message string. Gson fills
 * each field from its capitalized key, or from the camel-case key given as the alternate, and
 * writes the capitalized key when serializing. A key absent from the JSON leaves its list null,
 * not empty. Java serialization of a populated list also needs its element type to be
 * Serializable.
 */
package com.pelnono.hugou.model.entity;

import com.google.gson.annotations.SerializedName;
import com.pelnono.hugou.db.table.DeputyTable;
import com.pelnono.hugou.model.param.ModifyAccountConfigEntity;
import com.pelnono.hugou.presenter.business.db.table.BusinessTable;

import java.io.Serializable;
import java.util.List;

public class DeputyAccountListEntity implements Serializable{

    /**
     * None of the lists has a default value, so callers must null-check each one before iterating
     * it.
     */
    @SerializedName(value = "Users",alternate = "users")
    private List<DeputyTable> users;
    @SerializedName(value = "MasterAccountConfigs",alternate = "masterAccountConfigs")
    private List<ModifyAccountConfigEntity> masterAccountConfigs;
    @SerializedName(value = "MinorAccountConfigs",alternate = "minorAccountConfigs")
    private List<MinorAccountConfigsBean> minorAccountConfigs;
    @SerializedName(value = "EnterpriseInfos",alternate = "enterpriseInfos")
    private List<BusinessTable> enterpriseInfos;
    @SerializedName(value = "UserAggregationConfigs",alternate = "userAggregationConfigs")
    private List<GetUserAggregationConfig> userAggregationConfigs;

    /**
     * A plain text value carried alongside the lists, using the same capitalized or camel-case key
     * mapping as the list fields.
     */
    @SerializedName(value = "Message",alternate = "message")
    private String message;

    public List<DeputyTable> getUsers() {
        return users;
    }

    public void setUsers(List<DeputyTable> users) {
        this.users = users;
    }

    public List<ModifyAccountConfigEntity> getMasterAccountConfigs() {
        return masterAccountConfigs;
    }

    public void setMasterAccountConfigs(List<ModifyAccountConfigEntity> masterAccountConfigs) {
        this.masterAccountConfigs = masterAccountConfigs;
    }

    public List<MinorAccountConfigsBean> getMinorAccountConfigs() {
        return minorAccountConfigs;
    }

    public void setMinorAccountConfigs(List<MinorAccountConfigsBean> minorAccountConfigs) {
        this.minorAccountConfigs = minorAccountConfigs;
    }

    public List<BusinessTable> getEnterpriseInfos() {
        return enterpriseInfos;
    }

    public void setEnterpriseInfos(List<BusinessTable> enterpriseInfos) {
        this.enterpriseInfos = enterpriseInfos;
    }

    public List<GetUserAggregationConfig> getUserAggregationConfigs() {
        return userAggregationConfigs;
    }

    public void setUserAggregationConfigs(List<GetUserAggregationConfig> userAggregationConfigs) {
        this.userAggregationConfigs = userAggregationConfigs;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
