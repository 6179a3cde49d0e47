/*
 * Stores one account's chat relationship in the UserRoleRelation table. It holds the related ids,
 * a role type, a creation time kept as a plain string, a list of source ids and two visibility
 * flags.
 */
package com.pelnono.hugou.db.table;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.util.List;

/**
 * 账号聊天关系
 */
@Table("UserRoleRelation")
public class UserRoleRelation {
    /**
     * Id is an ordinary column here. The table key is UserId.
     */
    private Long Id;
    private Long AddId;
    /**
     * UserId is the primary key and is assigned by the caller, so it must be set before the row is
     * saved. Two objects with the same UserId refer to the same row.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    private Long UserId;
    private Integer RoleType;
    private String CreateDateTime;
    private List<Long> Source;
    /**
     * Both visibility flags are primitives, so they read false until set.
     */
    private boolean noSeeHe;
    private boolean noSeeMe;

    public boolean isNoSeeHe() {
        return noSeeHe;
    }

    public void setNoSeeHe(boolean noSeeHe) {
        this.noSeeHe = noSeeHe;
    }

    public boolean isNoSeeMe() {
        return noSeeMe;
    }

    public void setNoSeeMe(boolean noSeeMe) {
        this.noSeeMe = noSeeMe;
    }

    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        Id = id;
    }

    public Long getAddId() {
        return AddId;
    }

    public void setAddId(Long addId) {
        AddId = addId;
    }

    public Long getUserId() {
        return UserId;
    }

    public void setUserId(Long userId) {
        UserId = userId;
    }

    public Integer getRoleType() {
        return RoleType;
    }

    public void setRoleType(Integer roleType) {
        RoleType = roleType;
    }

    public String getCreateDateTime() {
        return CreateDateTime;
    }

    public void setCreateDateTime(String createDateTime) {
        CreateDateTime = createDateTime;
    }

    public List<Long> getSource() {
        return Source;
    }

    public void setSource(List<Long> source) {
        Source = source;
    }

    @Override
    public String toString() {
        // Prints all eight fields. CreateDateTime is wrapped in single quotes, and a null object
        // field prints as null.
        return "UserRoleRelation{" +
                "Id=" + Id +
                ", AddId=" + AddId +
                ", UserId=" + UserId +
                ", RoleType=" + RoleType +
                ", CreateDateTime='" + CreateDateTime + '\'' +
                ", Source=" + Source +
                ", noSeeHe=" + noSeeHe +
                ", noSeeMe=" + noSeeMe +
                '}';
    }
}
