/*
 * Collects a user's whole profile for copying under one user id: the basic archive fields in the
 * nested UserArchivesBean, plus lists of emails, mobiles, education entries, business entries,
 * addresses and card visibility configs. The field names match the JSON keys in the comment below,
 * including the triple-s forms UserBusinesss and UserAddresss. Each getter returns the stored
 * object and each setter replaces it, with no copying or checks, so a null list stays null.
 */
package com.pelnono.hugou.model.param;

import com.pelnono.hugou.model.entity.AddUserBusiness;
import com.pelnono.hugou.model.entity.PersonCommon;
import com.pelnono.hugou.model.entity.UserAddresss;
import com.pelnono.hugou.model.entity.UserEducationsEntity;
import com.pelnono.hugou.model.entity.VisitCardConfig;

import java.util.List;

public class CopyArchivesParam {

    /**
     * UserId : 0
     * UserArchives : {"EnableBlur":false,"Nation":"国家名","Province":"省份","City":"城市","District":"区县","Signature":"个性签名"}
     * UserEmails : [{"CipherId":1,"IsCipher":true,"Content":"邮箱","Visible":true,"DefaultSearch":true,"Sort":1,"Tag":"标签"}]
     * UserMobiles : [{"CipherId":1,"IsCipher":true,"Content":"手机号","Visible":true,"DefaultSearch":true,"Sort":1,"Tag":"标签"}]
     * UserEducations : [{"SchoolType":0,"EducationType":0,"SchoolId":0,"Specialty":"Specialty","Faculty":"Faculty","AttendClass":"AttendClass","EnrollmentTime":0,"GraduateTime":0,"Email":"Email","CertificationContent":"CertificationContent","IsDeleted":false}]
     * UserBusinesss : [{"SchoolType":0,"EducationType":0,"SchoolId":0,"Specialty":"Specialty","Faculty":"Faculty","AttendClass":"AttendClass","EnrollmentTime":0,"GraduateTime":0,"Email":"Email","IsDeleted":false}]
     * UserAddresss : [{"Content":"详细地址","Nation":"国家","Province":"省份","City":"城市","District":"区县","Sort":1,"CipherId":1,"IsCipher":true,"Visible":true,"DefaultSearch":true,"IsDeleted":false}]
     * UserVisitCardConfigs : [{"BusinessType":1,"Content":"可见范围","IsVisible":true}]
     */

    private long UserId;
    /**
     * Held as one nested object, so a caller must create a UserArchivesBean and set it here before
     * its fields can be filled; until then the getter returns null.
     */
    private UserArchivesBean UserArchives;
    /**
     * Emails and mobiles share the PersonCommon type, so only the list an entry sits in tells them
     * apart.
     */
    private List<PersonCommon> UserEmails;
    private List<PersonCommon> UserMobiles;
    private List<UserEducationsEntity> UserEducations;
    /**
     * Business entries use AddUserBusiness while educations use UserEducationsEntity, so the two
     * lists are not interchangeable even though their sample keys look alike.
     */
    private List<AddUserBusiness> UserBusinesss;
    private List<UserAddresss> UserAddresss;
    /**
     * Holds the card configs for the whole profile, separate from the single Config field that
     * each career parameter carries.
     */
    private List<VisitCardConfig> UserVisitCardConfigs;

    public long getUserId() {
        return UserId;
    }

    public void setUserId(long userId) {
        UserId = userId;
    }

    public UserArchivesBean getUserArchives() {
        return UserArchives;
    }

    public void setUserArchives(UserArchivesBean userArchives) {
        UserArchives = userArchives;
    }

    public List<PersonCommon> getUserEmails() {
        return UserEmails;
    }

    /**
     * Replaces the whole list; to add one email after a non-null list has been set, get the list
     * and add to it, which changes the object this parameter holds.
     */
    public void setUserEmails(List<PersonCommon> userEmails) {
        UserEmails = userEmails;
    }

    public List<PersonCommon> getUserMobiles() {
        return UserMobiles;
    }

    public void setUserMobiles(List<PersonCommon> userMobiles) {
        UserMobiles = userMobiles;
    }

    public List<UserEducationsEntity> getUserEducations() {
        return UserEducations;
    }

    public void setUserEducations(List<UserEducationsEntity> userEducations) {
        UserEducations = userEducations;
    }

    public List<AddUserBusiness> getUserBusinesss() {
        return UserBusinesss;
    }

    public void setUserBusinesss(List<AddUserBusiness> userBusinesss) {
        UserBusinesss = userBusinesss;
    }

    public List<UserAddresss> getUserAddresss() {
        return UserAddresss;
    }

    public void setUserAddresss(List<UserAddresss> userAddresss) {
        UserAddresss = userAddresss;
    }

    public List<VisitCardConfig> getUserVisitCardConfigs() {
        return UserVisitCardConfigs;
    }

    public void setUserVisitCardConfigs(List<VisitCardConfig> userVisitCardConfigs) {
        UserVisitCardConfigs = userVisitCardConfigs;
    }

    /**
     * Static nested class, so it can be created without an outer instance, for example new
     * CopyArchivesParam.UserArchivesBean().
     */
    public static class UserArchivesBean {
        /**
         * EnableBlur : false
         * Nation : 国家名
         * Province : 省份
         * City : 城市
         * District : 区县
         * Signature : 个性签名
         */

        private boolean EnableBlur;
        private String Nation;
        private String Province;
        private String City;
        private String District;
        private String Signature;

        /**
         * EnableBlur starts as false on a new bean and is read through the is-prefix getter.
         */
        public boolean isEnableBlur() {
            return EnableBlur;
        }

        public void setEnableBlur(boolean enableBlur) {
            EnableBlur = enableBlur;
        }

        public String getNation() {
            return Nation;
        }

        public void setNation(String nation) {
            Nation = nation;
        }

        /**
         * The getters and setters run district, city, province rather than in field order, which
         * has no effect on the stored values.
         */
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
    }

}
