/*
 * Gson mapping of a user profile: ids, account, enterprise and parent ids, personal details,
 * location, login time and several setting flags. Lombok's @Data generates getters, setters,
 * equals, hashCode and toString for all fields, so the body holds only annotated fields. Each
 * field names a capitalized JSON key and lists its camel-case form as an alternate.
 */
package com.pelnono.hugou.model.entity;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class UserBean {

    @SerializedName(value = "Name", alternate = {"name"})
    private String name;

    @SerializedName(value = "Account", alternate = {"account"})
    private String account;

    @SerializedName(value = "ParentId", alternate = {"parentId"})
    private long parentId;

    @SerializedName(value = "EnterpriseId", alternate = {"enterpriseId"})
    private long enterpriseId;

    @SerializedName(value = "Sex", alternate = {"sex"})
    private int sex;

    /**
     * Birthday and last login time stay raw strings; this class does no date parsing.
     */
    @SerializedName(value = "Birthday", alternate = {"birthday"})
    private String birthday;

    @SerializedName(value = "Status", alternate = {"status"})
    private int status;

    @SerializedName(value = "Nation", alternate = {"nation"})
    private String nation;

    @SerializedName(value = "District", alternate = {"district"})
    private String district;

    @SerializedName(value = "City", alternate = {"city"})
    private String city;

    @SerializedName(value = "Province", alternate = {"province"})
    private String province;

    @SerializedName(value = "Signature", alternate = {"signature"})
    private String signature;

    @SerializedName(value = "LastLoginTime", alternate = {"lastLoginTime"})
    private String lastLoginTime;

    /**
     * Lombok names boolean getters with is, so this one is read through isAddFriendByAccount.
     */
    @SerializedName(value = "AddFriendByAccount", alternate = {"addFriendByAccount"})
    private boolean addFriendByAccount;

    @SerializedName(value = "SecurityPasswordStatus", alternate = {"securityPasswordStatus"})
    private int securityPasswordStatus;

    @SerializedName(value = "Id", alternate = {"id"})
    private long id;

    @SerializedName(value = "HgNumber", alternate = {"hgNumber"})
    private String hgNumber;

    @SerializedName(value = "ChangeHgNumber", alternate = {"changeHgNumber"})
    private boolean changeHgNumber;

    @SerializedName(value = "EnableBlur", alternate = {"enableBlur"})
    private boolean enableBlur;

    @SerializedName(value = "UserCertified", alternate = {"userCertified"})
    private int userCertified;//是否实名认证

    @SerializedName(value = "NickName", alternate = {"nickName"})
    private String nickName;

    @SerializedName(value = "Avatar", alternate = {"avatar"})
    private String avatar;
}
