/*
 * A persisted record, in the common database, that pairs a logged-in user's id and token with a
 * push token and an integer push type. The caller sets every field, including the primary key,
 * through plain accessors. The class is Serializable, so an instance can also be passed whole
 * between components.
 */
package com.pelnono.hugou.db.table;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.UseDBName;
import com.litesuits.orm.db.enums.AssignType;
import com.litesuits.orm.db.enums.DBNameType;

import java.io.Serializable;

@Table("appInfo")
@UseDBName(DBNameType.COMMON_DB) //控制dbname
public class AppInfoTable implements Serializable {

    /**
     * BY_MYSELF means the caller must set id before saving, because the ORM does not generate it.
     * Rows are keyed by this value, so two records saved with the same id share one key.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    private long id;
    //登录人ID
    private long loginerId;
    //对应登录人的token
    private String loginerToken;
    //推送token
    private String appPushToken;
    //推送类型
    private int appPushType;


    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getLoginerId() {
        return loginerId;
    }

    public void setLoginerId(long loginerId) {
        this.loginerId = loginerId;
    }

    public String getLoginerToken() {
        return loginerToken;
    }

    public void setLoginerToken(String loginerToken) {
        this.loginerToken = loginerToken;
    }

    public String getAppPushToken() {
        return appPushToken;
    }

    public void setAppPushToken(String appPushToken) {
        this.appPushToken = appPushToken;
    }

    public int getAppPushType() {
        return appPushType;
    }

    public void setAppPushType(int appPushType) {
        this.appPushType = appPushType;
    }
}
