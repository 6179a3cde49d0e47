/*
 * A common-database row that caches a user's profile: id, hg number, nickname, avatar, blur flag,
 * certification and status codes, whether the hg number may be changed, an enterprise id, and an
 * insert time. Every member is a plain field or accessor. No method validates or derives a value,
 * so whatever the caller writes is what gets stored and read back.
 */
package com.pelnono.hugou.db.table;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.UseDBName;
import com.litesuits.orm.db.enums.AssignType;
import com.litesuits.orm.db.enums.DBNameType;

import java.io.Serializable;

/**
 * 通用用户user表
 */
@Table("commonUserTable")
@UseDBName(DBNameType.COMMON_DB) //控制dbname
public class CommonUserTable implements Serializable {

    /**
     * The caller assigns the key. Each user Id maps to one row in this table.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    private long Id;
    /**
     * insertTime is never set automatically. It stays 0 unless the caller calls setInsertTime
     * before saving.
     */
    private long insertTime;                 //插入时间
    private String HgNumber;
    private String NickName;
    private String Avatar;
    /**
     * When EnableBlur is true, it marks the avatar for blurred display. The flag defaults to
     * false.
     */
    private boolean EnableBlur;
    /**
     * UserCertified and Status are integer codes that default to 0. Their meanings are defined
     * outside this class.
     */
    private int UserCertified;          //是否认证
    private int Status;                 //用户状态
    private boolean ChangeHgNumber;     //是否可以修改活狗号
    /**
     * A value of 0, the default, is what an unset enterprise id reads as.
     */
    private long EnterpriseId;          //企业号

    public long getId() {
        return Id;
    }

    public void setId(long id) {

        Id = id;
    }

    public String getHgNumber() {
        return HgNumber;
    }

    public void setHgNumber(String hgNumber) {
        HgNumber = hgNumber;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String avatar) {
        Avatar = avatar;
    }

    public boolean isEnableBlur() {
        return EnableBlur;
    }

    public void setEnableBlur(boolean enableBlur) {
        EnableBlur = enableBlur;
    }

    public int getUserCertified() {
        return UserCertified;
    }

    public void setUserCertified(int userCertified) {
        UserCertified = userCertified;
    }

    public long getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(long insertTime) {
        this.insertTime = insertTime;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public boolean isChangeHgNumber() {
        return ChangeHgNumber;
    }

    public void setChangeHgNumber(boolean changeHgNumber) {
        ChangeHgNumber = changeHgNumber;
    }

    public long getEnterpriseId() {
        return EnterpriseId;
    }

    public void setEnterpriseId(long enterpriseId) {
        EnterpriseId = enterpriseId;
    }
}
