/*
 * A row describing one account in a multi-account setup: its key, token, profile fields, parent
 * account id, and UI flags for selection, red dots, aggregation, online state and default account.
 * equals and hashCode cover all 23 fields declared here, in the same order, and ignore the state
 * of BusinessBaseModel. getName replaces the inherited name with the abbreviation whenever one
 * exists.
 */
package com.pelnono.hugou.db.table;

import android.text.TextUtils;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;
import com.yh.app_core.log.Logger;
import com.pelnono.hugou.model.param.ModifyAccountConfigEntity;

import java.io.Serializable;

@Table("deputy")
public class DeputyTable extends BusinessBaseModel implements Serializable {
    /**
     * The key is assigned by the caller rather than generated.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    private long Id;        //user表的id
    private boolean isSelect = false; //是否与主账号绑定，切换操作
    private boolean isShow = false; //是否展示红点
    private int type;
    private boolean isOnline = false; //是否在线的状态
    private boolean isDefault = false; //是否默认账号
    //辅号是否同步主号搜索发现
    private boolean isAdd = false;
    /**
     * token starts as an empty string rather than null. Most flags start false, while
     * isAggregation, enable and LinkMessage start true and Status starts at 1.
     */
    private String token = "";       //该用户登录token
    private boolean isAggregation = true; //是否界面聚合
    private boolean enable = true;
    private boolean LinkMessage = true; //通知是否可见
    /**
     * A nested object stored with the row. Equality uses its own equals method.
     */
    private ModifyAccountConfigEntity config; //账号主页按钮
    /**
     * The parent account id is kept as a plain long. This class does not check that such a parent
     * row exists.
     */
    private long ParentId;          //多用户的主号
    private String HgNumber;        //活狗号
    private String NickName;        //昵称
    private String Avatar;          //头像
    private boolean EnableBlur;     //头像模糊状态
    private String Account;         //账号
    private int UserCertified;      //是否认证
    private boolean isEnterprise;   //是否企业号
    private int Status = 1;         //用户状态
    private long EnterpriseId;      //企业号
    private int accountType;        //用户切换的账号类型

    /**
     * Called on the other object inside equals. A subclass can override it to refuse equality with
     * a plain DeputyTable, which keeps equals symmetric.
     */
    protected boolean canEqual(Object other) {
        return other instanceof DeputyTable;
    }


    @Override
    public boolean equals(Object o) {
        if (o == this) return true;

        if (!(o instanceof DeputyTable)) return false;

        final DeputyTable other = (DeputyTable) o;
        if (!other.canEqual((Object) this)) return false;

        // Every mutable field takes part in the comparison, so two rows with the same Id differ
        // once any flag differs, for example isOnline. A field added to this class must also be
        // added here and to hashCode, in the same order.
        if (this.getId() != other.getId()) return false;
        if (this.isSelect() != other.isSelect()) return false;
        if (this.isShow() != other.isShow()) return false;
        if (this.getType() != other.getType()) return false;
        if (this.isOnline() != other.isOnline()) return false;
        if (this.isDefault() != other.isDefault()) return false;
        if (this.isAdd() != other.isAdd()) return false;
        final Object this$token = this.getToken();
        final Object other$token = other.getToken();
        // This null-safe comparison treats two null tokens as equal and a null token as unequal to
        // any non-null token.
        if (this$token == null ? other$token != null : !this$token.equals(other$token)) return false;
        if (this.isAggregation() != other.isAggregation()) return false;
        if (this.isEnable() != other.isEnable()) return false;
        final Object this$config = this.getConfig();
        final Object other$config = other.getConfig();
        if (this$config == null ? other$config != null : !this$config.equals(other$config)) return false;
        if (this.getParentId() != other.getParentId()) return false;
        final Object this$HgNumber = this.getHgNumber();
        final Object other$HgNumber = other.getHgNumber();
        if (this$HgNumber == null ? other$HgNumber != null : !this$HgNumber.equals(other$HgNumber)) return false;
        final Object this$NickName = this.getNickName();
        final Object other$NickName = other.getNickName();
        if (this$NickName == null ? other$NickName != null : !this$NickName.equals(other$NickName)) return false;
        final Object this$Avatar = this.getAvatar();
        final Object other$Avatar = other.getAvatar();
        if (this$Avatar == null ? other$Avatar != null : !this$Avatar.equals(other$Avatar)) return false;
        if (this.isEnableBlur() != other.isEnableBlur()) return false;
        final Object this$Account = this.getAccount();
        final Object other$Account = other.getAccount();
        if (this$Account == null ? other$Account != null : !this$Account.equals(other$Account)) return false;
        if (this.getUserCertified() != other.getUserCertified()) return false;
        if (this.isLinkMessage() != other.isLinkMessage()) return false;
        if (this.getEnterpriseId() != other.getEnterpriseId()) return false;
        if (this.isEnterprise() != other.isEnterprise()) return false;
        if (this.getStatus() != other.getStatus()) return false;
        if (this.getAccountType() != other.getAccountType()) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // The same 59-based scheme as equals-compatible hashing: each boolean adds 79 when true or
        // 97 when false, each null object adds 43, and each long is folded into an int. Because
        // setters change fields that feed this hash, mutating an instance while it sits in a
        // HashSet or HashMap key moves its hash, and the entry will no longer be found.
        final int PRIME = 59;
        int result = 1;
        final long $id = getId();
        result = result * PRIME + (int) ($id >>> 32 ^ $id);
        result = result * PRIME + (this.isSelect() ? 79 : 97);
        result = result * PRIME + (this.isShow() ? 79 : 97);
        result = result * PRIME + this.getType();
        result = result * PRIME + (this.isOnline() ? 79 : 97);
        result = result * PRIME + (this.isDefault() ? 79 : 97);
        result = result * PRIME + (this.isAdd() ? 79 : 97);
        final Object $token = this.getToken();
        result = result * PRIME + ($token == null ? 43 : $token.hashCode());
        result = result * PRIME + (this.isAggregation() ? 79 : 97);
        result = result * PRIME + (this.isEnable() ? 79 : 97);
        final Object $config = this.getConfig();
        result = result * PRIME + ($config == null ? 43 : $config.hashCode());
        final long $ParentId = this.getParentId();
        result = result * PRIME + (int) ($ParentId >>> 32 ^ $ParentId);
        final Object $HgNumber = this.getHgNumber();
        result = result * PRIME + ($HgNumber == null ? 43 : $HgNumber.hashCode());
        final Object $NickName = this.getNickName();
        result = result * PRIME + ($NickName == null ? 43 : $NickName.hashCode());
        final Object $Avatar = this.getAvatar();
        result = result * PRIME + ($Avatar == null ? 43 : $Avatar.hashCode());
        result = result * PRIME + (this.isEnableBlur() ? 79 : 97);
        final Object $Account = this.getAccount();
        result = result * PRIME + ($Account == null ? 43 : $Account.hashCode());
        result = result * PRIME + this.getUserCertified();
        result = result * PRIME + (this.isLinkMessage() ? 79 : 97);
        final long $EnterpriseId = this.getEnterpriseId();
        result = result * PRIME + (int) ($EnterpriseId >>> 32 ^ $EnterpriseId);
        result = result * PRIME + (this.isEnterprise() ? 79 : 97);
        result = result * PRIME + this.getStatus();
        result = result * PRIME + this.getAccountType();
        return result;
    }

    public long getId() {

        return Id;
    }

    public void setId(long id) {
        Id = id;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isAggregation() {
        return isAggregation;
    }

    public void setAggregation(boolean aggregation) {
        isAggregation = aggregation;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        // Each call writes the new value to the log before storing it.
        Logger.log("::::::::::::::::enblue:::::" + enable);
        this.enable = enable;
    }

    public ModifyAccountConfigEntity getConfig() {
        return config;
    }

    public void setConfig(ModifyAccountConfigEntity config) {
        this.config = config;
    }

    public long getParentId() {
        return ParentId;
    }

    public void setParentId(long parentId) {
        ParentId = parentId;
    }

    public String getHgNumber() {
        return HgNumber;
    }

    public void setHgNumber(String HgNumber) {
        this.HgNumber = HgNumber;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String Avatar) {
        this.Avatar = Avatar;
    }

    public boolean isEnableBlur() {
        return EnableBlur;
    }

    public void setEnableBlur(boolean EnableBlur) {
        this.EnableBlur = EnableBlur;
    }

    public String getAccount() {
        return Account;
    }

    public void setAccount(String Account) {
        this.Account = Account;
    }

    public int getUserCertified() {
        return UserCertified;
    }

    public void setUserCertified(int UserCertified) {
        this.UserCertified = UserCertified;
    }

    public boolean isLinkMessage() {
        return LinkMessage;
    }

    public void setLinkMessage(boolean linkMessage) {
        LinkMessage = linkMessage;
    }

    public long getEnterpriseId() {
        return EnterpriseId;
    }

    public void setEnterpriseId(long enterpriseId) {
        EnterpriseId = enterpriseId;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public boolean isEnterprise() {
        return isEnterprise;
    }

    public void setEnterprise(boolean enterprise) {
        isEnterprise = enterprise;
    }

    /**
     * Returns the inherited abbreviation when it is neither null nor empty, and otherwise the
     * inherited name. For example, if the name is "Store" and the abbreviation is "", the result
     * is "Store"; if the abbreviation is "St", the result is "St". Every call also logs all three
     * values.
     */
    @Override
    public String getName() {
        String str = super.getName();
        String abbr = super.getAbbr();
        String showName = TextUtils.isEmpty(abbr) ? str : abbr;
        Logger.log("name:" + str + "abbr:" + abbr + "showName::::::::" + showName);
        return showName;
    }
}
