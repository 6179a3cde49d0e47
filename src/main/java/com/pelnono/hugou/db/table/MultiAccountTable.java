/*
 * Records one account in the multiAccount table, keyed by an id the caller sets, with its user and
 * business ids, display data, online and show flags, and token. Value equality covers every field:
 * equals, canEqual and hashCode use the same thirteen fields in the same order, and toString
 * prints them all. Because all of these fields are mutable and all feed hashCode, an instance must
 * not be changed while it is a key in a hash-based set or map.
 */
package com.pelnono.hugou.db.table;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

/**
 * 多账户模型
 */
@Table("multiAccount")
public class MultiAccountTable implements Serializable {
    /**
     * With BY_MYSELF, the id is taken as set and never generated, so setId must run before saving.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    private long id;
    /**
     * 用户id
     */
    private long userId;
    private long businessId;
    private long parentId;
    /**
     * 是否在线
     */
    private boolean isOnline;

    private boolean isShow;

    private int accountType;

    private String name;

    private String businessName;

    private String hgNumber;

    private String logo;

    private String avatar;
    /**
     * 每一个id对应的token
     */
    private String token;

    /**
     * Lets a subclass refuse equality with this class; equals calls it on the other object, so a
     * subclass that overrides it keeps equals symmetric.
     */
    protected boolean canEqual(Object other) {
        return other instanceof MultiAccountTable;
    }

    /**
     * Checks identity first, then type and canEqual, then the seven primitive fields, then the six
     * strings, where two nulls count as equal and null never equals a non-null value. An account
     * whose isOnline or token changes is no longer equal to its earlier copy, even when the id is
     * the same.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof MultiAccountTable)) return false;
        MultiAccountTable other = (MultiAccountTable) o;
        if (!other.canEqual((Object) this)) return false;
        if (this.getId() != other.getId()) return false;
        if (this.getUserId() != other.getUserId()) return false;
        if (this.getBusinessId() != other.getBusinessId()) return false;
        if (this.getParentId() != other.getParentId()) return false;
        if (this.isOnline() != other.isOnline()) return false;
        if (this.isShow() != other.isShow()) return false;
        if (this.getAccountType() != other.getAccountType()) return false;
        Object this$name = this.getName();
        Object other$name = other.getName();
        if (this$name == null ? other$name != null : !this$name.equals(other$name)) return false;
        Object this$businessName = this.getBusinessName();
        Object other$businessName = other.getBusinessName();
        if (this$businessName == null ? other$businessName != null : !this$businessName.equals(other$businessName))
            return false;
        Object this$hgNumber = this.getHgNumber();
        Object other$hgNumber = other.getHgNumber();
        if (this$hgNumber == null ? other$hgNumber != null : !this$hgNumber.equals(other$hgNumber)) return false;
        Object this$logo = this.getLogo();
        Object other$logo = other.getLogo();
        if (this$logo == null ? other$logo != null : !this$logo.equals(other$logo)) return false;
        Object this$avatar = this.getAvatar();
        Object other$avatar = other.getAvatar();
        if (this$avatar == null ? other$avatar != null : !this$avatar.equals(other$avatar)) return false;
        Object this$token = this.getToken();
        Object other$token = other.getToken();
        if (this$token == null ? other$token != null : !this$token.equals(other$token)) return false;
        return true;
    }

    /**
     * Starts at 1, and for each field multiplies by 59 and adds that field's hash: a long is
     * folded to an int by XOR of its high and low halves, a boolean adds 79 or 97, and a null
     * string adds 43; overflow wraps silently. For id = 2^32 + 5, (id >>> 32) ^ id is 2^32 + 4,
     * and the int cast keeps 4.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final long $id = this.getId();
        result = result * PRIME + (int) ($id >>> 32 ^ $id);
        final long $userId = this.getUserId();
        result = result * PRIME + (int) ($userId >>> 32 ^ $userId);
        final long $businessId = this.getBusinessId();
        result = result * PRIME + (int) ($businessId >>> 32 ^ $businessId);
        final long $parentId = this.getParentId();
        result = result * PRIME + (int) ($parentId >>> 32 ^ $parentId);
        result = result * PRIME + (this.isOnline() ? 79 : 97);
        result = result * PRIME + (this.isShow() ? 79 : 97);
        result = result * PRIME + this.getAccountType();
        Object $name = this.getName();
        result = result * PRIME + ($name == null ? 43 : $name.hashCode());
        Object $businessName = this.getBusinessName();
        result = result * PRIME + ($businessName == null ? 43 : $businessName.hashCode());
        Object $hgNumber = this.getHgNumber();
        result = result * PRIME + ($hgNumber == null ? 43 : $hgNumber.hashCode());
        Object $logo = this.getLogo();
        result = result * PRIME + ($logo == null ? 43 : $logo.hashCode());
        Object $avatar = this.getAvatar();
        result = result * PRIME + ($avatar == null ? 43 : $avatar.hashCode());
        Object $token = this.getToken();
        result = result * PRIME + ($token == null ? 43 : $token.hashCode());
        return result;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBusinessId(long businessId) {
        this.businessId = businessId;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public void setHgNumber(String hgNumber) {
        this.hgNumber = hgNumber;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Prints every field in declaration order, the token included.
     */
    @Override
    public String toString() {
        return "MultiAccountTable(id=" + this.getId() + ", userId=" + this.getUserId() + ", businessId=" + this.getBusinessId() + ", parentId=" + this.getParentId() + ", isOnline=" + this.isOnline() + ", isShow=" + this.isShow() + ", accountType=" + this.getAccountType() + ", name=" + this.getName() + ", businessName=" + this.getBusinessName() + ", hgNumber=" + this.getHgNumber() + ", logo=" + this.getLogo() + ", avatar=" + this.getAvatar() + ", token=" + this.getToken() + ")";
    }

    public long getId() {
        return this.id;
    }

    public long getUserId() {
        return this.userId;
    }

    public long getBusinessId() {
        return this.businessId;
    }

    public long getParentId() {
        return this.parentId;
    }

    public boolean isOnline() {
        return this.isOnline;
    }

    public boolean isShow() {
        return this.isShow;
    }

    public int getAccountType() {
        return this.accountType;
    }

    public String getName() {
        return this.name;
    }

    public String getBusinessName() {
        return this.businessName;
    }

    public String getHgNumber() {
        return this.hgNumber;
    }

    public String getLogo() {
        return this.logo;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public String getToken() {
        return this.token;
    }
}
