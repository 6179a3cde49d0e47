/*
 * Holds a user's full profile: scalar identity and location fields, privacy and password flags,
 * and lists of emails, mobiles, education, business, addresses and career records, along with a
 * code inherited from CodeBase. The list getters go through checkList, so a null list reads as a
 * new empty one. Three merge methods copy another instance into this one under different rules.
 * update copies most fields as given. saveUpdate keeps current values when the incoming nation,
 * nickname, avatar or birthday is empty or default. saveUpdateByCopy overwrites the profile fields
 * without touching ids or status. clear and reSet both wipe the profile; only clear also removes
 * stored preference entries, and only reSet blanks the code.
 */
package com.pelnono.hugou.model.entity;

import android.text.TextUtils;

import com.pelnono.hugou.model.dto.CareerFileModel;
import com.pelnono.hugou.model.dto.CareerSkillModel;
import com.pelnono.hugou.model.dto.CareerUceModel;
import com.pelnono.hugou.model.dto.CareerUpeModel;
import com.pelnono.hugou.model.dto.CareerUrdModel;
import com.pelnono.hugou.utils.SharedPrefsHelper;
import com.pelnono.imbase.model.entity.CodeBase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetUserInfo extends CodeBase implements Serializable {
    /**
     * Fixed stream id for Java serialization; changing it makes instances serialized under the old
     * value fail to read back.
     */
    private static final long serialVersionUID = 14L;
    private String HgNumber;
    private int Sex;// 性别 ,
    private long Birthday;// 生日 ,
    private int Status;// 用户状态，0：正常，1：等待事后绑定，2：已冻结,3:已注销 ,
    private String Nation;
    private String District;//  区/县 ,
    private String City;//  城市 ,
    private String Province;//  省 ,
    private String Signature;//  (string, optional): 个性签名 ,
    /**
     * LastLoginTime and AddFriendByAccount are neither reset by clear or reSet nor copied by any
     * merge method.
     */
    private String LastLoginTime; //上次登录时间
    private boolean AddFriendByAccount;//是否允许通过号码、手机号、邮箱号添加我为好友
    private int SecurityPasswordStatus;//(integer, optional): 安全密码的状态 0：未设置(不需要原密码,可以直接设置) 1：已设置过 ,
    /**
     * The list fields start as empty ArrayLists, but the setters accept null. Every list getter
     * except getVisitCardConfigs maps a null field to a new empty list through checkList;
     * getVisitCardConfigs returns its field as it is.
     */
    private List<PersonCommon> UserEmails = new ArrayList<>();//: 用户的邮箱 email array   ,
    private List<PersonCommon> UserMobiles = new ArrayList<>();//: 用户的手机号 mobile array   ,
    private List<UserEducationsEntity> UserEducations = new ArrayList<>();//: 教育经历 UserEducation array ,
    private List<AddUserBusiness> UserBusinesss = new ArrayList<>();//: UserBusiness array ,
    private List<UserAddresss> UserAddresss = new ArrayList<>();//: 地址 UserAddress array ,
    private List<CareerFileModel> UserResumes = new ArrayList<>();
    private List<CareerSkillModel> UserSkillsLabels = new ArrayList<>();
    private List<CareerUceModel> UserCareerExpectations = new ArrayList<>();
    private List<CareerUpeModel> UserProjectExperiences = new ArrayList<>();
    private List<CareerUrdModel> UserRecommendations = new ArrayList<>();
    private List<CareerUrdModel> Recommendeds = new ArrayList<>();
    private long EnterpriseId;//用户所属企业ID，默认0就是普通用户，非企业用户
    private long RegTime; // （最新）注册时间
    private List<VisitCardConfig> visitCardConfigs = new ArrayList<>();     //:名片非用户部分对象VisitCardConfig
    /**
     * Both load flags default to false. clear, reSet and the merge methods never touch them, so
     * they survive a profile wipe.
     */
    private boolean hasLoadUserRoleRelations = false;   //是否拉取过数据
    private boolean hasLoadOtherFriends = false;   //是否拉取过数据

    //表本身的字段
    private long Id;//(number, optional): 用户的Id ,
    private long ParentId;
    private String Account;// (string, optional): 商城独特账号 ,
    private String Avatar;// (string, optional): 头像 ,
    private String NickName;// (string, optional): 昵称 ,
    private boolean EnableBlur;//是否开启模糊匹配
    private int UserCertified;

    /**
     * ChangeHgNumber and HgNumber are left as they are by clear, reSet and every merge method.
     * ChangeBirthday, by contrast, is reset to false by clear and reSet.
     */
    private boolean ChangeHgNumber;
    private boolean ChangeBirthday;
    private boolean isSyncState ;
    /**
     * token changes only through setToken; no reset or merge method here clears or copies it.
     */
    private String token;

    public ImSoureModel getFrom() {
        return from;
    }

    public void setFrom(ImSoureModel from) {
        this.from = from;
    }

    /**
     * from is declared after its accessors; like token, no reset or merge method here changes it.
     */
    private ImSoureModel from;

    public boolean isHasLoadOtherFriends() {
        return hasLoadOtherFriends;
    }

    public void setHasLoadOtherFriends(boolean hasLoadOtherFriends) {
        this.hasLoadOtherFriends = hasLoadOtherFriends;
    }

    public long getParentId() {
        return ParentId;
    }

    public void setParentId(long parentId) {
        ParentId = parentId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }



    public boolean isHasLoadUserRoleRelations() {
        return hasLoadUserRoleRelations;
    }

    public void setHasLoadUserRoleRelations(boolean hasLoadUserRoleRelations) {
        this.hasLoadUserRoleRelations = hasLoadUserRoleRelations;
    }

    public List<VisitCardConfig> getVisitCardConfigs() {
        return visitCardConfigs;
    }

    public void setVisitCardConfigs(List<VisitCardConfig> visitCardConfigs) {
        this.visitCardConfigs = visitCardConfigs;
    }

    public String getHgNumber() {
        return HgNumber;
    }

    public void setHgNumber(String hgNumber) {
        HgNumber = hgNumber;
    }

    public boolean isChangeHgNumber() {
        return ChangeHgNumber;
    }

    public void setChangeHgNumber(boolean changeHgNumber) {
        ChangeHgNumber = changeHgNumber;
    }

    public int getSex() {
        return Sex;
    }

    public void setSex(int sex) {
        Sex = sex;
    }

    public long getBirthday() {
        return Birthday;
    }

    public void setBirthday(long birthday) {
        Birthday = birthday;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getNation() {
        return Nation;
    }

    public void setNation(String nation) {
        Nation = nation;
    }

    public String getDistrict() {
        return District;
    }

    public void setDistrict(String district) {
        District = district;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getProvince() {
        return Province;
    }

    public void setProvince(String province) {
        Province = province;
    }

    public String getSignature() {
        return Signature;
    }

    public void setSignature(String signature) {
        Signature = signature;
    }

    public String getLastLoginTime() {
        return LastLoginTime;
    }

    public void setLastLoginTime(String lastLoginTime) {
        LastLoginTime = lastLoginTime;
    }

    public boolean isAddFriendByAccount() {
        return AddFriendByAccount;
    }

    public void setAddFriendByAccount(boolean addFriendByAccount) {
        AddFriendByAccount = addFriendByAccount;
    }

    public int getSecurityPasswordStatus() {
        return SecurityPasswordStatus;
    }

    public void setSecurityPasswordStatus(int securityPasswordStatus) {
        SecurityPasswordStatus = securityPasswordStatus;
    }

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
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

    public String getAccount() {
        return Account;
    }

    public void setAccount(String account) {
        Account = account;
    }

    public int getUserCertified() {
        return UserCertified;
    }

    public void setUserCertified(int userCertified) {
        UserCertified = userCertified;
    }

    public long getEnterpriseId() {
        return EnterpriseId;
    }

    public void setEnterpriseId(long enterpriseId) {
        EnterpriseId = enterpriseId;
    }

    /**
     * Returns the stored list itself when it is non-null, so anything a caller adds to it changes
     * this object. When the field is null, the caller gets a detached empty list instead.
     */
    public List<UserAddresss> getUserAddresss() {
        return checkList(UserAddresss);
    }

    public void setUserAddresss(List<UserAddresss> userAddresss) {
        UserAddresss = userAddresss;
    }

    public List<PersonCommon> getUserEmails() {
        return checkList(UserEmails);
    }

    public void setUserEmails(List<PersonCommon> userEmails) {
        UserEmails = userEmails;
    }

    public List<PersonCommon> getUserMobiles() {
        return checkList(UserMobiles);
    }

    public void setUserMobiles(List<PersonCommon> userMobiles) {
        UserMobiles = userMobiles;
    }

    public List<UserEducationsEntity> getUserEducations() {
        return checkList(UserEducations);
    }

    public void setUserEducations(List<UserEducationsEntity> userEducations) {
        UserEducations = userEducations;
    }

    public List<AddUserBusiness> getUserBusinesss() {
        return checkList(UserBusinesss);
    }

    public void setUserBusinesss(List<AddUserBusiness> userBusinesss) {
        UserBusinesss = userBusinesss;
    }

    public List<CareerFileModel> getUserResumes() {
        return checkList(UserResumes);
    }

    public void setUserResumes(List<CareerFileModel> userResumes) {
        UserResumes = userResumes;
    }

    public List<CareerSkillModel> getUserSkillsLabels() {
        return checkList(UserSkillsLabels);
    }

    public void setUserSkillsLabels(List<CareerSkillModel> userSkillsLabels) {
        UserSkillsLabels = userSkillsLabels;
    }

    public List<CareerUceModel> getUserCareerExpectations() {
        return checkList(UserCareerExpectations);
    }

    public void setUserCareerExpectations(List<CareerUceModel> userCareerExpectations) {
        UserCareerExpectations = userCareerExpectations;
    }

    public List<CareerUpeModel> getUserProjectExperiences() {
        return checkList(UserProjectExperiences);
    }

    public void setUserProjectExperiences(List<CareerUpeModel> userProjectExperiences) {
        UserProjectExperiences = userProjectExperiences;
    }

    public List<CareerUrdModel> getUserRecommendations() {
        return checkList(UserRecommendations);
    }

    public void setUserRecommendations(List<CareerUrdModel> userRecommendations) {
        UserRecommendations = userRecommendations;
    }

    public List<CareerUrdModel> getRecommendeds() {
        return checkList(Recommendeds);
    }

    public void setRecommendeds(List<CareerUrdModel> recommendeds) {
        Recommendeds = recommendeds;
    }

    /**
     * Raw-typed helper shared by the list getters. A null argument is swapped for a new ArrayList
     * that is not written back to the field, so the field stays null until a setter runs.
     */
    private List checkList(List list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public boolean isChangeBirthday() {
        return ChangeBirthday;
    }

    public void setChangeBirthday(boolean changeBirthday) {
        ChangeBirthday = changeBirthday;
    }

    public long getRegTime() {
        return RegTime;
    }

    public void setRegTime(long regTime) {
        RegTime = regTime;
    }

    public boolean isSyncState() {
        return isSyncState;
    }

    public void setSyncState(boolean syncState) {
        isSyncState = syncState;
    }

    /**
     * Wipes the profile to blanks: numbers to 0, strings to empty, lists to new empty lists and
     * the birthday, blur and sync flags to false. HgNumber, ChangeHgNumber, token, LastLoginTime,
     * AddFriendByAccount, UserResumes, the load flags, from and the inherited code are not
     * touched.
     */
    public void clear() {
        setSex(0);
        setVisitCardConfigs(new ArrayList<>());

        setUserAddresss(new ArrayList<>());
        setUserMobiles(new ArrayList<>());
        setUserEmails(new ArrayList<>());
        setCity("");
        setSignature("");
        setUserBusinesss(new ArrayList<>());
        setNation("");
        setDistrict("");
        setProvince("");
        setBirthday(0);
        setAccount("");
        setRegTime(0);
        setUserCertified(0);
        setUserEducations(new ArrayList<>());
        setStatus(0);
        setParentId(0);
        setId(0);
        setSecurityPasswordStatus(0);
        setUserRecommendations(new ArrayList<>());
        setUserCareerExpectations(new ArrayList<>());
        setUserProjectExperiences(new ArrayList<>());
        setUserSkillsLabels(new ArrayList<>());
        setRecommendeds(new ArrayList<>());

        // Unlike reSet, clear also calls remove for the "key" and "userId" entries on a
        // SharedPrefsHelper built with the "user_data" name, so its effects reach outside this
        // object.
        SharedPrefsHelper sp=new SharedPrefsHelper("user_data");
        sp.remove("key");
        sp.remove("userId");

        setChangeBirthday(false);
        setNickName("");

        setAvatar("");
        setEnableBlur(false);
        setSyncState(false);
        setEnterpriseId(0);
    }
    /**
     * Resets the same fields as clear to the same blanks but leaves the stored preference entries
     * alone. It additionally sets the inherited code to an empty string through setCode.
     */
    public void reSet() {
        setSex(0);
        setVisitCardConfigs(new ArrayList<>());

        setUserAddresss(new ArrayList<>());
        setUserMobiles(new ArrayList<>());
        setUserEmails(new ArrayList<>());
        setCity("");
        setSignature("");
        setUserBusinesss(new ArrayList<>());
        setNation("");
        setDistrict("");
        setProvince("");
        setBirthday(0);
        setAccount("");
        setRegTime(0);
        setUserCertified(0);
        setUserEducations(new ArrayList<>());
        setStatus(0);
        setParentId(0);
        setId(0);
        setSecurityPasswordStatus(0);
        setUserRecommendations(new ArrayList<>());
        setUserCareerExpectations(new ArrayList<>());
        setUserProjectExperiences(new ArrayList<>());
        setUserSkillsLabels(new ArrayList<>());
        setRecommendeds(new ArrayList<>());
        setChangeBirthday(false);
        setNickName("");
        setAvatar("");
        setEnableBlur(false);
        setSyncState(false);
        setEnterpriseId(0);
        setCode("");
    }

    /**
     * Copies another profile into this one field by field with no filtering, so empty or zero
     * values overwrite current ones, including Id, ParentId, Account and Status. The list fields
     * end up shared with userInfo rather than copied, because its getters return the stored lists;
     * a null list in userInfo arrives here as a fresh empty list. HgNumber, EnterpriseId,
     * Recommendeds, UserResumes, token and the sync and change flags are not copied. userInfo must
     * be non-null, or the first getter call throws.
     */
    public void update(GetUserInfo userInfo) {
        setSex(userInfo.getSex());
        // visitCardConfigs is copied without the null mapping the other lists get, so a null value
        // in userInfo stays null here; the same holds in both save methods.
        setVisitCardConfigs(userInfo.getVisitCardConfigs());
        setUserAddresss(userInfo.getUserAddresss());
        setUserMobiles(userInfo.getUserMobiles());
        setUserEmails(userInfo.getUserEmails());
        setCity(userInfo.getCity());
        setSignature(userInfo.getSignature());
        setUserBusinesss(userInfo.getUserBusinesss());
        setNation(userInfo.getNation());
        setDistrict(userInfo.getDistrict());
        setProvince(userInfo.getProvince());
        setBirthday(userInfo.getBirthday());
        setAccount(userInfo.getAccount());
        setRegTime(userInfo.getRegTime());
        setUserCertified(userInfo.getUserCertified());
        setUserEducations(userInfo.getUserEducations());
        setStatus(userInfo.getStatus());
        setParentId(userInfo.getParentId());
        setId(userInfo.getId());
        setSecurityPasswordStatus(userInfo.getSecurityPasswordStatus());
        setUserRecommendations(userInfo.getUserRecommendations());
        setUserCareerExpectations(userInfo.getUserCareerExpectations());
        setUserProjectExperiences(userInfo.getUserProjectExperiences());
        setUserSkillsLabels(userInfo.getUserSkillsLabels());
        setNickName(userInfo.getNickName());
        setAvatar(userInfo.getAvatar());
        setEnableBlur(userInfo.isEnableBlur());
    }


    /**
     * Merges an edited profile while protecting some current values. The lists, sex, district,
     * certification and blur flag are always taken, but location, nickname, avatar and birthday
     * are taken only when the incoming value is set. Signature, Id, ParentId, Account, Status,
     * RegTime, EnterpriseId and SecurityPasswordStatus are not copied. As in update, the lists are
     * shared with userInfo.
     */
    public void saveUpdate(GetUserInfo userInfo) {
        setSex(userInfo.getSex());
        setVisitCardConfigs(userInfo.getVisitCardConfigs());
        setUserAddresss(userInfo.getUserAddresss());
        setUserMobiles(userInfo.getUserMobiles());
        setUserEmails(userInfo.getUserEmails());

        setUserBusinesss(userInfo.getUserBusinesss());

        // Nation gates the whole location group, and TextUtils.isEmpty treats null and "" alike.
        // For example, incoming nation "A" with an empty province and city replaces all three,
        // blanking province and city. Incoming nation "" with city "X" keeps the current nation,
        // province and city.
        if (!TextUtils.isEmpty(userInfo.getNation())) {
            setNation(userInfo.getNation());
            setProvince(userInfo.getProvince());
            setCity(userInfo.getCity());
        }
        // A null or empty nickname keeps the current one.
        if (!TextUtils.isEmpty(userInfo.getNickName())) {
            setNickName(userInfo.getNickName());
        }

        // the default avatar placeholder does not overwrite an existing avatar
        if (!TextUtils.isEmpty(userInfo.getAvatar())&&!"http://www.avatar-host.example/resource/default_avatar_user.png".equals(userInfo.getAvatar())) {
            setAvatar(userInfo.getAvatar());
        }
        // District is copied even when it is empty, so it can be cleared while the other location
        // fields are kept.
        setDistrict(userInfo.getDistrict());
        // A birthday of 0 keeps the current value; any other value, including a negative one,
        // replaces it.
        if (userInfo.getBirthday() != 0) {
            setBirthday(userInfo.getBirthday());
        }

        setUserCertified(userInfo.getUserCertified());
        setUserEducations(userInfo.getUserEducations());

        setUserRecommendations(userInfo.getUserRecommendations());
        setUserCareerExpectations(userInfo.getUserCareerExpectations());
        setUserProjectExperiences(userInfo.getUserProjectExperiences());
        setUserSkillsLabels(userInfo.getUserSkillsLabels());

        setEnableBlur(userInfo.isEnableBlur());
    }


    /**
     * Overwrites the same set of fields as saveUpdate but with no checks, so an empty nation,
     * nickname or avatar and a zero birthday all replace the current values. Signature, Id,
     * ParentId, Account, Status and RegTime are left unchanged, as in saveUpdate.
     */
    public void saveUpdateByCopy(GetUserInfo userInfo) {
        setSex(userInfo.getSex());
        setVisitCardConfigs(userInfo.getVisitCardConfigs());
        setUserAddresss(userInfo.getUserAddresss());
        setUserMobiles(userInfo.getUserMobiles());
        setUserEmails(userInfo.getUserEmails());

        setUserBusinesss(userInfo.getUserBusinesss());

        setNation(userInfo.getNation());
        setProvince(userInfo.getProvince());
        setCity(userInfo.getCity());

        setNickName(userInfo.getNickName());
        setAvatar(userInfo.getAvatar());
        setDistrict(userInfo.getDistrict());
        setBirthday(userInfo.getBirthday());
        setUserCertified(userInfo.getUserCertified());
        setUserEducations(userInfo.getUserEducations());

        setUserRecommendations(userInfo.getUserRecommendations());
        setUserCareerExpectations(userInfo.getUserCareerExpectations());
        setUserProjectExperiences(userInfo.getUserProjectExperiences());
        setUserSkillsLabels(userInfo.getUserSkillsLabels());

        setEnableBlur(userInfo.isEnableBlur());
    }

}
