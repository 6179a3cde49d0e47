/*
 * Holds one batch of edits to a person's profile as a tree of plain data holders, with no logic
 * beyond reading and writing single fields. Each repeating section (emails, mobiles, educations,
 * businesses, addresses, career expectations, projects, skill labels, family relations,
 * attachments) is its own nested bean with three independent parts: AddList, UpdateList and
 * DeleteIds. A handful of single values and the VisitCardConfigs list sit directly on the root.
 * Every method only gets or sets one field, so there is no shared state and no required call
 * order. Any validation, merging or persistence of these values happens wherever the object is
 * consumed.
 */
package com.pelnono.hugou.model.param;

import java.util.List;

/**
 * The class declares no constructor, so Java supplies a public no-argument one, and every field
 * starts at its language default: null for each section bean, String and List, 0 for int, false
 * for boolean. A section that was never set therefore reads back as null, not as an empty wrapper.
 * A consumer has to handle both a null section and a section whose three lists are null or empty.
 */
public class BatchModifyArchiveParam {
    /**
     * UserMarital : {"MaritalStatus":2}
     * UserEmails : {"AddList":[{"Email":"aaaaa","Code":"aaaaa"}],"UpdateList":[{"Id":1,"Email":"aaaaa","IsDefault":false}],"DeleteIds":[1,2,3]}
     * UserMobiles : {"AddList":[{"Number":"aaaaa","Code":"aaaaa"}],"UpdateList":[{"Id":1,"Number":"sssss","IsDefault":false}],"DeleteIds":[1,2,3]}
     * UserEducations : {"AddList":[{"Id":1,"SchoolType":1,"EducationType":1,"SchoolId":1,"Specialty":"专业","Faculty":"系别","AttendClass":"001","EnrollmentTime":20001209,"GraduateTime":20041209,"Email":"aaaaa","CertificationContent":"认证内容"}],"UpdateList":[{"Id":1,"SchoolType":1,"EducationType":1,"SchoolId":1,"Specialty":"专业","Faculty":"系别","AttendClass":"001","EnrollmentTime":20001209,"GraduateTime":20041209,"Email":"aaaaa","CertificationContent":"认证内容"}],"DeleteIds":[1,2,3]}
     * UserBusinesss : {"AddList":[{"Id":2,"IndustryId":1,"WorkNumber":"12345678","WorkStatus":1,"Name":"","UserBusinessExperiences":[{"StartTime":20001209,"Id":1,"EndTime":20011209,"DepartmentName":1,"Salary":"3000-5000","Content":"工作描述","Position":"职位"}]}],"UpdateList":[{"StartTime":20001209,"Id":1,"EndTime":20011209,"IndustryId":1,"WorkNumber":"12345678","WorkStatus":1,"Name":"","UserBusinessExperiences":[{"Id":1,"DepartmentName":1,"Salary":"3000-5000","Content":"工作描述","Position":"职位","StartTime":20001209,"EndTime":20011209}]}],"DeleteIds":[1,2,3]}
     * UserAddresss : {"AddList":[{"Id":1,"Name":"联系人","Mobile":"","Latitude":0,"Longitude":0,"Country":"国家","Province":"省份","City":"城市","District":"地区","Street":"街道","Point":"地址标识","Address":"地址","Detail":"描述"}],"UpdateList":[{"Id":1,"Name":"联系人","Mobile":"","Latitude":0,"Longitude":0,"Country":"国家","Province":"省份","City":"城市","District":"地区","Street":"街道","Point":"地址标识","Address":"地址","Detail":"描述"}],"DeleteIds":[1,2,3]}
     * UserCareerExpectations : {"AddList":[{"Id":1,"Position":"职位","Province":"省份","City":"城市","District":"地区","Nature":1,"ExpectedSalary":1,"IndustryIds":[1,2,3]}],"UpdateList":[{"Id":1,"Position":"职位","Province":"省份","City":"城市","District":"地区","Nature":1,"ExpectedSalary":1,"IndustryIds":[1,2,3]}],"DeleteIds":[1,2,3]}
     * UserProjectExperiences : {"AddList":[{"Id":1,"PeName":"项目名称","Role":"项目角色","Describe":"项目描述","StartTime":20001209,"EndTime":20011209}],"UpdateList":[{"Id":1,"PeName":"项目名称","Role":"项目角色","Describe":"项目描述","StartTime":20001209,"EndTime":20011209}],"DeleteIds":[1,2,3]}
     * UserSkillsLabels : {"AddList":[{"Id":1,"Label":"标签"}],"UpdateList":[{"Id":1,"Label":"标签"}],"DeleteIds":[1,2,3]}
     * UserFamilyRelations : {"AddList":[{"Id":1,"Name":"关系人名字","Appellation":"称谓","Contact":"联系方式","WorkUnit":"工作单位","Position":"职位"}],"UpdateList":[{"Id":1,"Name":"关系人名字","Appellation":"称谓","Contact":"联系方式","WorkUnit":"工作单位","Position":"职位"}],"DeleteIds":[1,2,3]}
     * UserAttachments : {"AddList":[{"Id":1,"Name":"附件名","Size":"小大","Mime":"文件格式","FileAddress":"oss相对路径","Type":1}],"UpdateList":[{"Id":1,"Name":"附件名","Size":"小大","Mime":"文件格式","FileAddress":"oss相对路径","Type":1}],"DeleteIds":[1,2,3]}
     * EnableBlur : true
     * Nation : 国籍
     * District : 区域
     * City : 城市
     * Province : 省份
     * Signature : 个性签名
     * VisitCardConfigs : [{"DataId":0,"VisitCardDataType":1,"Permissionps":[{"PermissionpsType":1,"Source":[1,2]}]}]
     */

    private UserMaritalBean UserMarital;
    /**
     * Unlike UserMarital, which wraps one value, this and the nine section fields after it each
     * hold an add/update/delete wrapper. Each wrapper is set or replaced as a whole object through
     * its setter.
     */
    private UserEmailsBean UserEmails;
    private UserMobilesBean UserMobiles;
    private UserEducationsBean UserEducations;
    private UserBusinesssBean UserBusinesss;
    private UserAddresssBean UserAddresss;
    private UserCareerExpectationsBean UserCareerExpectations;
    private UserProjectExperiencesBean UserProjectExperiences;
    private UserSkillsLabelsBean UserSkillsLabels;
    private UserFamilyRelationsBean UserFamilyRelations;
    private UserAttachmentsBean UserAttachments;
    /**
     * Declared as a primitive boolean, so it can never be null and reads false when unset. An
     * explicit false and a value that was never supplied look identical to any caller.
     */
    private boolean EnableBlur;
    /**
     * Nation, District, City, Province and Signature are plain Strings stored exactly as given.
     * Nothing here trims, validates or converts them, and each stays null until its setter is
     * called.
     */
    private String Nation;
    private String District;
    private String City;
    private String Province;
    private String Signature;
    /**
     * A plain list with no add/update/delete split, unlike the section beans above. Whatever list
     * is set is the one that getVisitCardConfigs returns.
     */
    private List<VisitCardConfigsBean> VisitCardConfigs;

    /**
     * Under the JavaBeans naming rule this getter defines a property called "userMarital", with
     * the first letter lowered, while the backing field is "UserMarital". Which spelling a
     * serializer reads or writes depends on whether it maps through accessors or fields. Renaming
     * either side can change the key a mapper expects.
     */
    public UserMaritalBean getUserMarital() {
        return UserMarital;
    }

    /**
     * Stores the passed reference directly, so a later change to the same object through another
     * reference shows up here as well. Passing null clears the section back to its initial state.
     */
    public void setUserMarital(UserMaritalBean userMarital) {
        UserMarital = userMarital;
    }

    public UserEmailsBean getUserEmails() {
        return UserEmails;
    }

    public void setUserEmails(UserEmailsBean userEmails) {
        UserEmails = userEmails;
    }

    public UserMobilesBean getUserMobiles() {
        return UserMobiles;
    }

    public void setUserMobiles(UserMobilesBean userMobiles) {
        UserMobiles = userMobiles;
    }

    public UserEducationsBean getUserEducations() {
        return UserEducations;
    }

    public void setUserEducations(UserEducationsBean userEducations) {
        UserEducations = userEducations;
    }

    public UserBusinesssBean getUserBusinesss() {
        return UserBusinesss;
    }

    public void setUserBusinesss(UserBusinesssBean userBusinesss) {
        UserBusinesss = userBusinesss;
    }

    public UserAddresssBean getUserAddresss() {
        return UserAddresss;
    }

    public void setUserAddresss(UserAddresssBean userAddresss) {
        UserAddresss = userAddresss;
    }

    public UserCareerExpectationsBean getUserCareerExpectations() {
        return UserCareerExpectations;
    }

    public void setUserCareerExpectations(UserCareerExpectationsBean userCareerExpectations) {
        UserCareerExpectations = userCareerExpectations;
    }

    public UserProjectExperiencesBean getUserProjectExperiences() {
        return UserProjectExperiences;
    }

    public void setUserProjectExperiences(UserProjectExperiencesBean userProjectExperiences) {
        UserProjectExperiences = userProjectExperiences;
    }

    public UserSkillsLabelsBean getUserSkillsLabels() {
        return UserSkillsLabels;
    }

    public void setUserSkillsLabels(UserSkillsLabelsBean userSkillsLabels) {
        UserSkillsLabels = userSkillsLabels;
    }

    public UserFamilyRelationsBean getUserFamilyRelations() {
        return UserFamilyRelations;
    }

    public void setUserFamilyRelations(UserFamilyRelationsBean userFamilyRelations) {
        UserFamilyRelations = userFamilyRelations;
    }

    public UserAttachmentsBean getUserAttachments() {
        return UserAttachments;
    }

    public void setUserAttachments(UserAttachmentsBean userAttachments) {
        UserAttachments = userAttachments;
    }

    /**
     * Uses the "is" prefix allowed for primitive booleans, which gives a JavaBeans property named
     * "enableBlur". The matching setter is setEnableBlur.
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

    /**
     * Returns the stored list itself, not a copy, so adding or removing elements through the
     * returned list changes this object's contents. It returns null when nothing was set.
     */
    public List<VisitCardConfigsBean> getVisitCardConfigs() {
        return VisitCardConfigs;
    }

    /**
     * The list object is kept as passed, so the caller and this object share it afterwards. Each
     * element is a VisitCardConfigsBean.
     */
    public void setVisitCardConfigs(List<VisitCardConfigsBean> visitCardConfigs) {
        VisitCardConfigs = visitCardConfigs;
    }

    /**
     * Wraps a single int, so the root field can be null (no marital value supplied) while the
     * inner value still defaults to 0 once the wrapper exists. A consumer can only separate "not
     * sent" from "sent as 0" by checking the wrapper, never the int.
     */
    public static class UserMaritalBean {
        /**
         * MaritalStatus : 2
         */

        private int MaritalStatus;

        public int getMaritalStatus() {
            return MaritalStatus;
        }

        public void setMaritalStatus(int MaritalStatus) {
            this.MaritalStatus = MaritalStatus;
        }
    }

    /**
     * The first of ten section wrappers built on the same pattern: new entries in AddList, edits
     * in UpdateList, removals in DeleteIds. The three lists are independent fields. Any of them
     * may be null, empty or filled, and this class never relates one to another, for example an id
     * that appears in both UpdateList and DeleteIds.
     */
    public static class UserEmailsBean {
        /**
         * AddList : [{"Email":"aaaaa","Code":"aaaaa"}]
         * UpdateList : [{"Id":1,"Email":"aaaaa","IsDefault":false}]
         * DeleteIds : [1,2,3]
         */

        private List<AddListBean> AddList;
        private List<UpdateListBean> UpdateList;
        /**
         * Holds boxed Integer values, so the list may contain null elements. Auto-unboxing such an
         * element into an int throws NullPointerException. Duplicates are allowed: a list such as
         * [1, 1, 2] is kept exactly as given.
         */
        private List<Integer> DeleteIds;

        public List<AddListBean> getAddList() {
            return AddList;
        }

        /**
         * Stores the caller's list reference as is, so later changes to that list through any
         * reference are visible here.
         */
        public void setAddList(List<AddListBean> AddList) {
            this.AddList = AddList;
        }

        public List<UpdateListBean> getUpdateList() {
            return UpdateList;
        }

        public void setUpdateList(List<UpdateListBean> UpdateList) {
            this.UpdateList = UpdateList;
        }

        public List<Integer> getDeleteIds() {
            return DeleteIds;
        }

        public void setDeleteIds(List<Integer> DeleteIds) {
            this.DeleteIds = DeleteIds;
        }

        /**
         * An entry to add carries no Id field, unlike UpdateListBean. Email and Code are two free
         * Strings with no format check in this class.
         */
        public static class AddListBean {
            /**
             * Email : aaaaa
             * Code : aaaaa
             */

            private String Email;
            private String Code;

            public String getEmail() {
                return Email;
            }

            public void setEmail(String Email) {
                this.Email = Email;
            }

            public String getCode() {
                return Code;
            }

            public void setCode(String Code) {
                this.Code = Code;
            }
        }

        /**
         * Each entry to update names its target through Id. Because Id is a primitive int, an
         * entry built without setting Id reads back as 0 and cannot be told apart from an explicit
         * id of 0.
         */
        public static class UpdateListBean {
            /**
             * Id : 1
             * Email : aaaaa
             * IsDefault : false
             */

            private int Id;
            private String Email;
            /**
             * A primitive boolean, so an entry that omits it reads false.
             */
            private boolean IsDefault;

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public String getEmail() {
                return Email;
            }

            public void setEmail(String Email) {
                this.Email = Email;
            }

            /**
             * The doubled "Is" comes from the boolean-getter rule applied to a field already named
             * IsDefault. JavaBeans derives the property name "isDefault" from isIsDefault, which
             * need not match the field name "IsDefault". This matters when a mapper pairs
             * accessors with JSON keys.
             */
            public boolean isIsDefault() {
                return IsDefault;
            }

            public void setIsDefault(boolean IsDefault) {
                this.IsDefault = IsDefault;
            }
        }
    }

    /**
     * Same three-list shape as UserEmailsBean. Its element classes carry an X suffix, and each
     * later section adds one more X. Code outside this file reaches them through the enclosing
     * class, for example UserMobilesBean.AddListBeanX.
     */
    public static class UserMobilesBean {
        /**
         * AddList : [{"Number":"aaaaa","Code":"aaaaa"}]
         * UpdateList : [{"Id":1,"Number":"sssss","IsDefault":false}]
         * DeleteIds : [1,2,3]
         */

        private List<AddListBeanX> AddList;
        private List<UpdateListBeanX> UpdateList;
        private List<Integer> DeleteIds;

        public List<AddListBeanX> getAddList() {
            return AddList;
        }

        public void setAddList(List<AddListBeanX> AddList) {
            this.AddList = AddList;
        }

        public List<UpdateListBeanX> getUpdateList() {
            return UpdateList;
        }

        public void setUpdateList(List<UpdateListBeanX> UpdateList) {
            this.UpdateList = UpdateList;
        }

        public List<Integer> getDeleteIds() {
            return DeleteIds;
        }

        public void setDeleteIds(List<Integer> DeleteIds) {
            this.DeleteIds = DeleteIds;
        }

        /**
         * An add entry for the mobile section. It has no Id, mirroring the email add entry, with
         * Number in place of Email.
         */
        public static class AddListBeanX {
            /**
             * Number : aaaaa
             * Code : aaaaa
             */

            private String Number;
            private String Code;

            public String getNumber() {
                return Number;
            }

            public void setNumber(String Number) {
                this.Number = Number;
            }

            public String getCode() {
                return Code;
            }

            public void setCode(String Code) {
                this.Code = Code;
            }
        }

        /**
         * An update entry for the mobile section, keyed by its int Id. The same default-to-0 rule
         * as the email update entry applies.
         */
        public static class UpdateListBeanX {
            /**
             * Id : 1
             * Number : sssss
             * IsDefault : false
             */

            private int Id;
            private String Number;
            private boolean IsDefault;

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public String getNumber() {
                return Number;
            }

            public void setNumber(String Number) {
                this.Number = Number;
            }

            /**
             * Produces the JavaBeans property "isDefault", exactly as the matching getter in
             * UpdateListBean does.
             */
            public boolean isIsDefault() {
                return IsDefault;
            }

            public void setIsDefault(boolean IsDefault) {
                this.IsDefault = IsDefault;
            }
        }
    }

    /**
     * The education section. Unlike the email and mobile sections, its add and update element
     * types declare the same eleven fields.
     */
    public static class UserEducationsBean {
        /**
         * AddList : [{"Id":1,"SchoolType":1,"EducationType":1,"SchoolId":1,"Specialty":"专业","Faculty":"系别","AttendClass":"001","EnrollmentTime":20001209,"GraduateTime":20041209,"Email":"aaaaa","CertificationContent":"认证内容"}]
         * UpdateList : [{"Id":1,"SchoolType":1,"EducationType":1,"SchoolId":1,"Specialty":"专业","Faculty":"系别","AttendClass":"001","EnrollmentTime":20001209,"GraduateTime":20041209,"Email":"aaaaa","CertificationContent":"认证内容"}]
         * DeleteIds : [1,2,3]
         */

        private List<AddListBeanXX> AddList;
        private List<UpdateListBeanXX> UpdateList;
        private List<Integer> DeleteIds;

        public List<AddListBeanXX> getAddList() {
            return AddList;
        }

        public void setAddList(List<AddListBeanXX> AddList) {
            this.AddList = AddList;
        }

        public List<UpdateListBeanXX> getUpdateList() {
            return UpdateList;
        }

        public void setUpdateList(List<UpdateListBeanXX> UpdateList) {
            this.UpdateList = UpdateList;
        }

        public List<Integer> getDeleteIds() {
            return DeleteIds;
        }

        public void setDeleteIds(List<Integer> DeleteIds) {
            this.DeleteIds = DeleteIds;
        }

        /**
         * Unlike the email and mobile add entries, this add entry declares an Id. An add entry
         * created without setting it still reads 0.
         */
        public static class AddListBeanXX {
            /**
             * Id : 1
             * SchoolType : 1
             * EducationType : 1
             * SchoolId : 1
             * Specialty : 专业
             * Faculty : 系别
             * AttendClass : 001
             * EnrollmentTime : 20001209
             * GraduateTime : 20041209
             * Email : aaaaa
             * CertificationContent : 认证内容
             */

            private int Id;
            /**
             * SchoolType, EducationType and SchoolId are primitive ints whose allowed values are
             * not defined here. Each reads 0 when unset.
             */
            private int SchoolType;
            private int EducationType;
            private int SchoolId;
            private String Specialty;
            private String Faculty;
            /**
             * Kept as a String, so a value such as the sample "001" keeps its leading zeros.
             * Stored as an int it would become 1.
             */
            private String AttendClass;
            /**
             * EnrollmentTime and GraduateTime are plain ints with no parsing. An eight-digit value
             * like the sample 20041209 fits well below Integer.MAX_VALUE (2147483647). This class
             * stores the two values as given and never compares them.
             */
            private int EnrollmentTime;
            private int GraduateTime;
            private String Email;
            private String CertificationContent;

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public int getSchoolType() {
                return SchoolType;
            }

            public void setSchoolType(int SchoolType) {
                this.SchoolType = SchoolType;
            }

            public int getEducationType() {
                return EducationType;
            }

            public void setEducationType(int EducationType) {
                this.EducationType = EducationType;
            }

            public int getSchoolId() {
                return SchoolId;
            }

            public void setSchoolId(int SchoolId) {
                this.SchoolId = SchoolId;
            }

            public String getSpecialty() {
                return Specialty;
            }

            public void setSpecialty(String Specialty) {
                this.Specialty = Specialty;
            }

            public String getFaculty() {
                return Faculty;
            }

            public void setFaculty(String Faculty) {
                this.Faculty = Faculty;
            }

            public String getAttendClass() {
                return AttendClass;
            }

            public void setAttendClass(String AttendClass) {
                this.AttendClass = AttendClass;
            }

            public int getEnrollmentTime() {
                return EnrollmentTime;
            }

            public void setEnrollmentTime(int EnrollmentTime) {
                this.EnrollmentTime = EnrollmentTime;
            }

            public int getGraduateTime() {
                return GraduateTime;
            }

            public void setGraduateTime(int GraduateTime) {
                this.GraduateTime = GraduateTime;
            }

            public String getEmail() {
                return Email;
            }

            public void setEmail(String Email) {
                this.Email = Email;
            }

            public String getCertificationContent() {
                return CertificationContent;
            }

            public void setCertificationContent(String CertificationContent) {
                this.CertificationContent = CertificationContent;
            }
        }

        /**
         * Declares the same fields as AddListBeanXX but is a separate class. An add entry cannot
         * be passed where an update entry is expected, and moving data between the two needs a
         * field-by-field copy.
         */
        public static class UpdateListBeanXX {
            /**
             * Id : 1
             * SchoolType : 1
             * EducationType : 1
             * SchoolId : 1
             * Specialty : 专业
             * Faculty : 系别
             * AttendClass : 001
             * EnrollmentTime : 20001209
             * GraduateTime : 20041209
             * Email : aaaaa
             * CertificationContent : 认证内容
             */

            private int Id;
            private int SchoolType;
            private int EducationType;
            private int SchoolId;
            private String Specialty;
            private String Faculty;
            private String AttendClass;
            /**
             * Same int handling as the add entry. An unset value reads 0.
             */
            private int EnrollmentTime;
            private int GraduateTime;
            private String Email;
            private String CertificationContent;

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public int getSchoolType() {
                return SchoolType;
            }

            public void setSchoolType(int SchoolType) {
                this.SchoolType = SchoolType;
            }

            public int getEducationType() {
                return EducationType;
            }

            public void setEducationType(int EducationType) {
                this.EducationType = EducationType;
            }

            public int getSchoolId() {
                return SchoolId;
            }

            public void setSchoolId(int SchoolId) {
                this.SchoolId = SchoolId;
            }

            public String getSpecialty() {
                return Specialty;
            }

            public void setSpecialty(String Specialty) {
                this.Specialty = Specialty;
            }

            public String getFaculty() {
                return Faculty;
            }

            public void setFaculty(String Faculty) {
                this.Faculty = Faculty;
            }

            public String getAttendClass() {
                return AttendClass;
            }

            public void setAttendClass(String AttendClass) {
                this.AttendClass = AttendClass;
            }

            public int getEnrollmentTime() {
                return EnrollmentTime;
            }

            public void setEnrollmentTime(int EnrollmentTime) {
                this.EnrollmentTime = EnrollmentTime;
            }

            public int getGraduateTime() {
                return GraduateTime;
            }

            public void setGraduateTime(int GraduateTime) {
                this.GraduateTime = GraduateTime;
            }

            public String getEmail() {
                return Email;
            }

            public void setEmail(String Email) {
                this.Email = Email;
            }

            public String getCertificationContent() {
                return CertificationContent;
            }

            public void setCertificationContent(String CertificationContent) {
                this.CertificationContent = CertificationContent;
            }
        }
    }

    /**
     * The business section. Each of its entries carries a nested list of experience entries, so
     * one add or update item can bring several experiences with it.
     */
    public static class UserBusinesssBean {
        /**
         * AddList : [{"Id":2,"IndustryId":1,"WorkNumber":"12345678","WorkStatus":1,"Name":"","UserBusinessExperiences":[{"StartTime":20001209,"Id":1,"EndTime":20011209,"DepartmentName":1,"Salary":"3000-5000","Content":"工作描述","Position":"职位"}]}]
         * UpdateList : [{"StartTime":20001209,"Id":1,"EndTime":20011209,"IndustryId":1,"WorkNumber":"12345678","WorkStatus":1,"Name":"","UserBusinessExperiences":[{"Id":1,"DepartmentName":1,"Salary":"3000-5000","Content":"工作描述","Position":"职位","StartTime":20001209,"EndTime":20011209}]}]
         * DeleteIds : [1,2,3]
         */

        private List<AddListBeanXXX> AddList;
        private List<UpdateListBeanXXX> UpdateList;
        private List<Integer> DeleteIds;

        public List<AddListBeanXXX> getAddList() {
            return AddList;
        }

        public void setAddList(List<AddListBeanXXX> AddList) {
            this.AddList = AddList;
        }

        public List<UpdateListBeanXXX> getUpdateList() {
            return UpdateList;
        }

        public void setUpdateList(List<UpdateListBeanXXX> UpdateList) {
            this.UpdateList = UpdateList;
        }

        public List<Integer> getDeleteIds() {
            return DeleteIds;
        }

        public void setDeleteIds(List<Integer> DeleteIds) {
            this.DeleteIds = DeleteIds;
        }

        /**
         * An add entry for the business section. Unlike UpdateListBeanXXX, it has no top-level
         * StartTime or EndTime; those appear only inside its experience entries.
         */
        public static class AddListBeanXXX {
            /**
             * Id : 2
             * IndustryId : 1
             * WorkNumber : 12345678
             * WorkStatus : 1
             * Name :
             * UserBusinessExperiences : [{"StartTime":20001209,"Id":1,"EndTime":20011209,"DepartmentName":1,"Salary":"3000-5000","Content":"工作描述","Position":"职位"}]
             */

            private int Id;
            private int IndustryId;
            /**
             * WorkNumber is a String, so a digit run such as the sample "12345678" is kept as
             * text, leading zeros included.
             */
            private String WorkNumber;
            private int WorkStatus;
            private String Name;
            /**
             * Null until set, separate from an empty list. The element type
             * UserBusinessExperiencesBean is nested in this add entry and differs from the one
             * used by update entries.
             */
            private List<UserBusinessExperiencesBean> UserBusinessExperiences;

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public int getIndustryId() {
                return IndustryId;
            }

            public void setIndustryId(int IndustryId) {
                this.IndustryId = IndustryId;
            }

            public String getWorkNumber() {
                return WorkNumber;
            }

            public void setWorkNumber(String WorkNumber) {
                this.WorkNumber = WorkNumber;
            }

            public int getWorkStatus() {
                return WorkStatus;
            }

            public void setWorkStatus(int WorkStatus) {
                this.WorkStatus = WorkStatus;
            }

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public List<UserBusinessExperiencesBean> getUserBusinessExperiences() {
                return UserBusinessExperiences;
            }

            public void setUserBusinessExperiences(List<UserBusinessExperiencesBean> UserBusinessExperiences) {
                this.UserBusinessExperiences = UserBusinessExperiences;
            }

            /**
             * One experience line inside a business add entry. Its fields match
             * UserBusinessExperiencesBeanX, declared in a different order, but the two are
             * unrelated classes.
             */
            public static class UserBusinessExperiencesBean {
                /**
                 * StartTime : 20001209
                 * Id : 1
                 * EndTime : 20011209
                 * DepartmentName : 1
                 * Salary : 3000-5000
                 * Content : 工作描述
                 * Position : 职位
                 */

                private int StartTime;
                private int Id;
                private int EndTime;
                /**
                 * Declared as an int despite its name, so only whole numbers are stored, as in the
                 * sample value 1.
                 */
                private int DepartmentName;
                /**
                 * A String, so a range such as the sample "3000-5000" is kept as literal text.
                 * Nothing here splits it into numbers.
                 */
                private String Salary;
                private String Content;
                private String Position;

                public int getStartTime() {
                    return StartTime;
                }

                public void setStartTime(int StartTime) {
                    this.StartTime = StartTime;
                }

                public int getId() {
                    return Id;
                }

                public void setId(int Id) {
                    this.Id = Id;
                }

                public int getEndTime() {
                    return EndTime;
                }

                public void setEndTime(int EndTime) {
                    this.EndTime = EndTime;
                }

                public int getDepartmentName() {
                    return DepartmentName;
                }

                public void setDepartmentName(int DepartmentName) {
                    this.DepartmentName = DepartmentName;
                }

                public String getSalary() {
                    return Salary;
                }

                public void setSalary(String Salary) {
                    this.Salary = Salary;
                }

                public String getContent() {
                    return Content;
                }

                public void setContent(String Content) {
                    this.Content = Content;
                }

                public String getPosition() {
                    return Position;
                }

                public void setPosition(String Position) {
                    this.Position = Position;
                }
            }
        }

        /**
         * An update entry for the business section. It adds top-level StartTime and EndTime that
         * the add entry lacks, and its experiences use UserBusinessExperiencesBeanX.
         */
        public static class UpdateListBeanXXX {
            /**
             * StartTime : 20001209
             * Id : 1
             * EndTime : 20011209
             * IndustryId : 1
             * WorkNumber : 12345678
             * WorkStatus : 1
             * Name :
             * UserBusinessExperiences : [{"Id":1,"DepartmentName":1,"Salary":"3000-5000","Content":"工作描述","Position":"职位","StartTime":20001209,"EndTime":20011209}]
             */

            private int StartTime;
            private int Id;
            private int EndTime;
            private int IndustryId;
            private String WorkNumber;
            private int WorkStatus;
            private String Name;
            /**
             * Typed with UserBusinessExperiencesBeanX, so an experience list built for an add
             * entry cannot be assigned here without copying each element.
             */
            private List<UserBusinessExperiencesBeanX> UserBusinessExperiences;

            public int getStartTime() {
                return StartTime;
            }

            public void setStartTime(int StartTime) {
                this.StartTime = StartTime;
            }

            /**
             * The accessor order in this class differs from the field order. That makes no
             * difference to the values read or written.
             */
            public int getEndTime() {
                return EndTime;
            }

            public void setEndTime(int EndTime) {
                this.EndTime = EndTime;
            }

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public int getIndustryId() {
                return IndustryId;
            }

            public void setIndustryId(int IndustryId) {
                this.IndustryId = IndustryId;
            }

            public String getWorkNumber() {
                return WorkNumber;
            }

            public void setWorkNumber(String WorkNumber) {
                this.WorkNumber = WorkNumber;
            }

            public int getWorkStatus() {
                return WorkStatus;
            }

            public void setWorkStatus(int WorkStatus) {
                this.WorkStatus = WorkStatus;
            }

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public List<UserBusinessExperiencesBeanX> getUserBusinessExperiences() {
                return UserBusinessExperiences;
            }

            public void setUserBusinessExperiences(List<UserBusinessExperiencesBeanX> UserBusinessExperiences) {
                this.UserBusinessExperiences = UserBusinessExperiences;
            }

            /**
             * The experience element used inside business update entries. It has the same seven
             * fields as the add-side experience class, with StartTime and EndTime declared last.
             */
            public static class UserBusinessExperiencesBeanX {
                /**
                 * Id : 1
                 * DepartmentName : 1
                 * Salary : 3000-5000
                 * Content : 工作描述
                 * Position : 职位
                 * StartTime : 20001209
                 * EndTime : 20011209
                 */

                private int Id;
                private int DepartmentName;
                private String Salary;
                private String Content;
                private String Position;
                private int StartTime;
                private int EndTime;

                public int getId() {
                    return Id;
                }

                public void setId(int Id) {
                    this.Id = Id;
                }

                public int getDepartmentName() {
                    return DepartmentName;
                }

                public void setDepartmentName(int DepartmentName) {
                    this.DepartmentName = DepartmentName;
                }

                public String getSalary() {
                    return Salary;
                }

                public void setSalary(String Salary) {
                    this.Salary = Salary;
                }

                public String getContent() {
                    return Content;
                }

                public void setContent(String Content) {
                    this.Content = Content;
                }

                public String getPosition() {
                    return Position;
                }

                public void setPosition(String Position) {
                    this.Position = Position;
                }

                public int getStartTime() {
                    return StartTime;
                }

                public void setStartTime(int StartTime) {
                    this.StartTime = StartTime;
                }

                public int getEndTime() {
                    return EndTime;
                }

                public void setEndTime(int EndTime) {
                    this.EndTime = EndTime;
                }
            }
        }
    }

    /**
     * The address section. Its add and update element types each declare the same thirteen fields.
     */
    public static class UserAddresssBean {
        /**
         * AddList : [{"Id":1,"Name":"联系人","Mobile":"","Latitude":0,"Longitude":0,"Country":"国家","Province":"省份","City":"城市","District":"地区","Street":"街道","Point":"地址标识","Address":"地址","Detail":"描述"}]
         * UpdateList : [{"Id":1,"Name":"联系人","Mobile":"","Latitude":0,"Longitude":0,"Country":"国家","Province":"省份","City":"城市","District":"地区","Street":"街道","Point":"地址标识","Address":"地址","Detail":"描述"}]
         * DeleteIds : [1,2,3]
         */

        private List<AddListBeanXXXX> AddList;
        private List<UpdateListBeanXXXX> UpdateList;
        private List<Integer> DeleteIds;

        public List<AddListBeanXXXX> getAddList() {
            return AddList;
        }

        public void setAddList(List<AddListBeanXXXX> AddList) {
            this.AddList = AddList;
        }

        public List<UpdateListBeanXXXX> getUpdateList() {
            return UpdateList;
        }

        public void setUpdateList(List<UpdateListBeanXXXX> UpdateList) {
            this.UpdateList = UpdateList;
        }

        public List<Integer> getDeleteIds() {
            return DeleteIds;
        }

        public void setDeleteIds(List<Integer> DeleteIds) {
            this.DeleteIds = DeleteIds;
        }

        /**
         * An add entry for the address section. Every text part, from Country down to Detail, is a
         * separate nullable String.
         */
        public static class AddListBeanXXXX {
            /**
             * Id : 1
             * Name : 联系人
             * Mobile :
             * Latitude : 0
             * Longitude : 0
             * Country : 国家
             * Province : 省份
             * City : 城市
             * District : 地区
             * Street : 街道
             * Point : 地址标识
             * Address : 地址
             * Detail : 描述
             */

            private int Id;
            private String Name;
            private String Mobile;
            /**
             * Latitude and Longitude are declared as int, so they hold only whole numbers. The
             * sample shows 0, which is also the value read when neither is set.
             */
            private int Latitude;
            private int Longitude;
            private String Country;
            private String Province;
            private String City;
            private String District;
            private String Street;
            private String Point;
            private String Address;
            private String Detail;

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public String getMobile() {
                return Mobile;
            }

            public void setMobile(String Mobile) {
                this.Mobile = Mobile;
            }

            public int getLatitude() {
                return Latitude;
            }

            public void setLatitude(int Latitude) {
                this.Latitude = Latitude;
            }

            public int getLongitude() {
                return Longitude;
            }

            public void setLongitude(int Longitude) {
                this.Longitude = Longitude;
            }

            public String getCountry() {
                return Country;
            }

            public void setCountry(String Country) {
                this.Country = Country;
            }

            public String getProvince() {
                return Province;
            }

            public void setProvince(String Province) {
                this.Province = Province;
            }

            public String getCity() {
                return City;
            }

            public void setCity(String City) {
                this.City = City;
            }

            public String getDistrict() {
                return District;
            }

            public void setDistrict(String District) {
                this.District = District;
            }

            public String getStreet() {
                return Street;
            }

            public void setStreet(String Street) {
                this.Street = Street;
            }

            public String getPoint() {
                return Point;
            }

            public void setPoint(String Point) {
                this.Point = Point;
            }

            public String getAddress() {
                return Address;
            }

            public void setAddress(String Address) {
                this.Address = Address;
            }

            public String getDetail() {
                return Detail;
            }

            public void setDetail(String Detail) {
                this.Detail = Detail;
            }
        }

        /**
         * An update entry for the address section, with the same fields as the add entry and an
         * int Id that reads 0 when unset.
         */
        public static class UpdateListBeanXXXX {
            /**
             * Id : 1
             * Name : 联系人
             * Mobile :
             * Latitude : 0
             * Longitude : 0
             * Country : 国家
             * Province : 省份
             * City : 城市
             * District : 地区
             * Street : 街道
             * Point : 地址标识
             * Address : 地址
             * Detail : 描述
             */

            private int Id;
            private String Name;
            private String Mobile;
            private int Latitude;
            private int Longitude;
            private String Country;
            private String Province;
            private String City;
            private String District;
            private String Street;
            private String Point;
            private String Address;
            private String Detail;

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public String getMobile() {
                return Mobile;
            }

            public void setMobile(String Mobile) {
                this.Mobile = Mobile;
            }

            public int getLatitude() {
                return Latitude;
            }

            public void setLatitude(int Latitude) {
                this.Latitude = Latitude;
            }

            public int getLongitude() {
                return Longitude;
            }

            public void setLongitude(int Longitude) {
                this.Longitude = Longitude;
            }

            public String getCountry() {
                return Country;
            }

            public void setCountry(String Country) {
                this.Country = Country;
            }

            public String getProvince() {
                return Province;
            }

            public void setProvince(String Province) {
                this.Province = Province;
            }

            public String getCity() {
                return City;
            }

            public void setCity(String City) {
                this.City = City;
            }

            public String getDistrict() {
                return District;
            }

            public void setDistrict(String District) {
                this.District = District;
            }

            public String getStreet() {
                return Street;
            }

            public void setStreet(String Street) {
                this.Street = Street;
            }

            public String getPoint() {
                return Point;
            }

            public void setPoint(String Point) {
                this.Point = Point;
            }

            public String getAddress() {
                return Address;
            }

            public void setAddress(String Address) {
                this.Address = Address;
            }

            public String getDetail() {
                return Detail;
            }

            public void setDetail(String Detail) {
                this.Detail = Detail;
            }
        }
    }

    /**
     * The career-expectation section. Each entry carries a nested list of industry ids.
     */
    public static class UserCareerExpectationsBean {
        /**
         * AddList : [{"Id":1,"Position":"职位","Province":"省份","City":"城市","District":"地区","Nature":1,"ExpectedSalary":1,"IndustryIds":[1,2,3]}]
         * UpdateList : [{"Id":1,"Position":"职位","Province":"省份","City":"城市","District":"地区","Nature":1,"ExpectedSalary":1,"IndustryIds":[1,2,3]}]
         * DeleteIds : [1,2,3]
         */

        private List<AddListBeanXXXXX> AddList;
        private List<UpdateListBeanXXXXX> UpdateList;
        private List<Integer> DeleteIds;

        public List<AddListBeanXXXXX> getAddList() {
            return AddList;
        }

        public void setAddList(List<AddListBeanXXXXX> AddList) {
            this.AddList = AddList;
        }

        public List<UpdateListBeanXXXXX> getUpdateList() {
            return UpdateList;
        }

        public void setUpdateList(List<UpdateListBeanXXXXX> UpdateList) {
            this.UpdateList = UpdateList;
        }

        public List<Integer> getDeleteIds() {
            return DeleteIds;
        }

        public void setDeleteIds(List<Integer> DeleteIds) {
            this.DeleteIds = DeleteIds;
        }

        /**
         * An add entry for career expectations. Nature and ExpectedSalary are primitive ints that
         * read 0 when unset.
         */
        public static class AddListBeanXXXXX {
            /**
             * Id : 1
             * Position : 职位
             * Province : 省份
             * City : 城市
             * District : 地区
             * Nature : 1
             * ExpectedSalary : 1
             * IndustryIds : [1,2,3]
             */

            private int Id;
            private String Position;
            private String Province;
            private String City;
            private String District;
            private int Nature;
            private int ExpectedSalary;
            /**
             * Holds boxed Integer values, so null elements are possible, and unboxing one throws
             * NullPointerException. The sample [1,2,3] is kept in order and duplicates are not
             * removed.
             */
            private List<Integer> IndustryIds;

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public String getPosition() {
                return Position;
            }

            public void setPosition(String Position) {
                this.Position = Position;
            }

            public String getProvince() {
                return Province;
            }

            public void setProvince(String Province) {
                this.Province = Province;
            }

            public String getCity() {
                return City;
            }

            public void setCity(String City) {
                this.City = City;
            }

            public String getDistrict() {
                return District;
            }

            public void setDistrict(String District) {
                this.District = District;
            }

            public int getNature() {
                return Nature;
            }

            public void setNature(int Nature) {
                this.Nature = Nature;
            }

            public int getExpectedSalary() {
                return ExpectedSalary;
            }

            public void setExpectedSalary(int ExpectedSalary) {
                this.ExpectedSalary = ExpectedSalary;
            }

            public List<Integer> getIndustryIds() {
                return IndustryIds;
            }

            public void setIndustryIds(List<Integer> IndustryIds) {
                this.IndustryIds = IndustryIds;
            }
        }

        /**
         * An update entry for career expectations. Its fields are declared in the order Position,
         * District, City, Province, unlike the add entry, but the accessors expose the same values
         * either way.
         */
        public static class UpdateListBeanXXXXX {
            /**
             * Id : 1
             * Position : 职位
             * Province : 省份
             * City : 城市
             * District : 地区
             * Nature : 1
             * ExpectedSalary : 1
             * IndustryIds : [1,2,3]
             */

            private int Id;
            private String Position;
            private String District;
            private String City;
            private String Province;
            private int Nature;
            private int ExpectedSalary;
            /**
             * Same rules as the add entry's IndustryIds: boxed, nullable elements, order and
             * duplicates kept.
             */
            private List<Integer> IndustryIds;

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public String getPosition() {
                return Position;
            }

            public void setPosition(String Position) {
                this.Position = Position;
            }

            public String getDistrict() {
                return District;
            }

            public void setDistrict(String District) {
                this.District = District;
            }

            public String getCity() {
                return City;
            }

            public void setCity(String City) {
                this.City = City;
            }

            public String getProvince() {
                return Province;
            }

            public void setProvince(String Province) {
                this.Province = Province;
            }

            public int getNature() {
                return Nature;
            }

            public void setNature(int Nature) {
                this.Nature = Nature;
            }

            public int getExpectedSalary() {
                return ExpectedSalary;
            }

            public void setExpectedSalary(int ExpectedSalary) {
                this.ExpectedSalary = ExpectedSalary;
            }

            public List<Integer> getIndustryIds() {
                return IndustryIds;
            }

            public void setIndustryIds(List<Integer> IndustryIds) {
                this.IndustryIds = IndustryIds;
            }
        }
    }

    /**
     * The project-experience section, following the same add/update/delete pattern.
     */
    public static class UserProjectExperiencesBean {
        /**
         * AddList : [{"Id":1,"PeName":"项目名称","Role":"项目角色","Describe":"项目描述","StartTime":20001209,"EndTime":20011209}]
         * UpdateList : [{"Id":1,"PeName":"项目名称","Role":"项目角色","Describe":"项目描述","StartTime":20001209,"EndTime":20011209}]
         * DeleteIds : [1,2,3]
         */

        private List<AddListBeanXXXXXX> AddList;
        private List<UpdateListBeanXXXXXX> UpdateList;
        private List<Integer> DeleteIds;

        public List<AddListBeanXXXXXX> getAddList() {
            return AddList;
        }

        public void setAddList(List<AddListBeanXXXXXX> AddList) {
            this.AddList = AddList;
        }

        public List<UpdateListBeanXXXXXX> getUpdateList() {
            return UpdateList;
        }

        public void setUpdateList(List<UpdateListBeanXXXXXX> UpdateList) {
            this.UpdateList = UpdateList;
        }

        public List<Integer> getDeleteIds() {
            return DeleteIds;
        }

        public void setDeleteIds(List<Integer> DeleteIds) {
            this.DeleteIds = DeleteIds;
        }

        public static class AddListBeanXXXXXX {
            /**
             * Id : 1
             * PeName : 项目名称
             * Role : 项目角色
             * Describe : 项目描述
             * StartTime : 20001209
             * EndTime : 20011209
             */

            private int Id;
            /**
             * The field name PeName is used as it stands, and its accessors are getPeName and
             * setPeName, giving the JavaBeans property "peName".
             */
            private String PeName;
            private String Role;
            private String Describe;
            /**
             * StartTime and EndTime are plain ints stored as given, for example 20001209 and
             * 20011209 in the sample. This class does not check their order.
             */
            private int StartTime;
            private int EndTime;

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public String getPeName() {
                return PeName;
            }

            public void setPeName(String PeName) {
                this.PeName = PeName;
            }

            public String getRole() {
                return Role;
            }

            public void setRole(String Role) {
                this.Role = Role;
            }

            public String getDescribe() {
                return Describe;
            }

            public void setDescribe(String Describe) {
                this.Describe = Describe;
            }

            public int getStartTime() {
                return StartTime;
            }

            public void setStartTime(int StartTime) {
                this.StartTime = StartTime;
            }

            public int getEndTime() {
                return EndTime;
            }

            public void setEndTime(int EndTime) {
                this.EndTime = EndTime;
            }
        }

        /**
         * An update entry for projects, with the same six fields as the add entry. It targets an
         * existing record through its int Id.
         */
        public static class UpdateListBeanXXXXXX {
            /**
             * Id : 1
             * PeName : 项目名称
             * Role : 项目角色
             * Describe : 项目描述
             * StartTime : 20001209
             * EndTime : 20011209
             */

            private int Id;
            private String PeName;
            private String Role;
            private String Describe;
            private int StartTime;
            private int EndTime;

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public String getPeName() {
                return PeName;
            }

            public void setPeName(String PeName) {
                this.PeName = PeName;
            }

            public String getRole() {
                return Role;
            }

            public void setRole(String Role) {
                this.Role = Role;
            }

            public String getDescribe() {
                return Describe;
            }

            public void setDescribe(String Describe) {
                this.Describe = Describe;
            }

            public int getStartTime() {
                return StartTime;
            }

            public void setStartTime(int StartTime) {
                this.StartTime = StartTime;
            }

            public int getEndTime() {
                return EndTime;
            }

            public void setEndTime(int EndTime) {
                this.EndTime = EndTime;
            }
        }
    }

    /**
     * The smallest section shape: each entry is just an Id and a Label String.
     */
    public static class UserSkillsLabelsBean {
        /**
         * AddList : [{"Id":1,"Label":"标签"}]
         * UpdateList : [{"Id":1,"Label":"标签"}]
         * DeleteIds : [1,2,3]
         */

        private List<AddListBeanXXXXXXX> AddList;
        private List<UpdateListBeanXXXXXXX> UpdateList;
        private List<Integer> DeleteIds;

        public List<AddListBeanXXXXXXX> getAddList() {
            return AddList;
        }

        public void setAddList(List<AddListBeanXXXXXXX> AddList) {
            this.AddList = AddList;
        }

        public List<UpdateListBeanXXXXXXX> getUpdateList() {
            return UpdateList;
        }

        public void setUpdateList(List<UpdateListBeanXXXXXXX> UpdateList) {
            this.UpdateList = UpdateList;
        }

        public List<Integer> getDeleteIds() {
            return DeleteIds;
        }

        public void setDeleteIds(List<Integer> DeleteIds) {
            this.DeleteIds = DeleteIds;
        }

        /**
         * An add entry for skill labels. Because Label is the only text, an entry whose Label is
         * null or empty is still accepted here.
         */
        public static class AddListBeanXXXXXXX {
            /**
             * Id : 1
             * Label : 标签
             */

            private int Id;
            private String Label;

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public String getLabel() {
                return Label;
            }

            public void setLabel(String Label) {
                this.Label = Label;
            }
        }

        /**
         * An update entry for skill labels, keyed by its int Id, which defaults to 0.
         */
        public static class UpdateListBeanXXXXXXX {
            /**
             * Id : 1
             * Label : 标签
             */

            private int Id;
            private String Label;

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public String getLabel() {
                return Label;
            }

            public void setLabel(String Label) {
                this.Label = Label;
            }
        }
    }

    /**
     * The family-relation section. Every descriptive field in its entries is a String.
     */
    public static class UserFamilyRelationsBean {
        /**
         * AddList : [{"Id":1,"Name":"关系人名字","Appellation":"称谓","Contact":"联系方式","WorkUnit":"工作单位","Position":"职位"}]
         * UpdateList : [{"Id":1,"Name":"关系人名字","Appellation":"称谓","Contact":"联系方式","WorkUnit":"工作单位","Position":"职位"}]
         * DeleteIds : [1,2,3]
         */

        private List<AddListBeanXXXXXXXX> AddList;
        private List<UpdateListBeanXXXXXXXX> UpdateList;
        private List<Integer> DeleteIds;

        public List<AddListBeanXXXXXXXX> getAddList() {
            return AddList;
        }

        public void setAddList(List<AddListBeanXXXXXXXX> AddList) {
            this.AddList = AddList;
        }

        public List<UpdateListBeanXXXXXXXX> getUpdateList() {
            return UpdateList;
        }

        public void setUpdateList(List<UpdateListBeanXXXXXXXX> UpdateList) {
            this.UpdateList = UpdateList;
        }

        public List<Integer> getDeleteIds() {
            return DeleteIds;
        }

        public void setDeleteIds(List<Integer> DeleteIds) {
            this.DeleteIds = DeleteIds;
        }

        /**
         * An add entry for family relations. Contact is free text with no format check, unlike any
         * typed phone or email field.
         */
        public static class AddListBeanXXXXXXXX {
            /**
             * Id : 1
             * Name : 关系人名字
             * Appellation : 称谓
             * Contact : 联系方式
             * WorkUnit : 工作单位
             * Position : 职位
             */

            private int Id;
            private String Name;
            private String Appellation;
            private String Contact;
            private String WorkUnit;
            private String Position;

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public String getAppellation() {
                return Appellation;
            }

            public void setAppellation(String Appellation) {
                this.Appellation = Appellation;
            }

            public String getContact() {
                return Contact;
            }

            public void setContact(String Contact) {
                this.Contact = Contact;
            }

            public String getWorkUnit() {
                return WorkUnit;
            }

            public void setWorkUnit(String WorkUnit) {
                this.WorkUnit = WorkUnit;
            }

            public String getPosition() {
                return Position;
            }

            public void setPosition(String Position) {
                this.Position = Position;
            }
        }

        /**
         * An update entry for family relations, with the same fields as the add entry plus the
         * usual Id-defaults-to-0 rule.
         */
        public static class UpdateListBeanXXXXXXXX {
            /**
             * Id : 1
             * Name : 关系人名字
             * Appellation : 称谓
             * Contact : 联系方式
             * WorkUnit : 工作单位
             * Position : 职位
             */

            private int Id;
            private String Name;
            private String Appellation;
            private String Contact;
            private String WorkUnit;
            private String Position;

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public String getAppellation() {
                return Appellation;
            }

            public void setAppellation(String Appellation) {
                this.Appellation = Appellation;
            }

            public String getContact() {
                return Contact;
            }

            public void setContact(String Contact) {
                this.Contact = Contact;
            }

            public String getWorkUnit() {
                return WorkUnit;
            }

            public void setWorkUnit(String WorkUnit) {
                this.WorkUnit = WorkUnit;
            }

            public String getPosition() {
                return Position;
            }

            public void setPosition(String Position) {
                this.Position = Position;
            }
        }
    }

    /**
     * The attachment section. Its entries describe stored files by name, size, type text and a
     * stored path, not by file content.
     */
    public static class UserAttachmentsBean {
        /**
         * AddList : [{"Id":1,"Name":"附件名","Size":"小大","Mime":"文件格式","FileAddress":"oss相对路径","Type":1}]
         * UpdateList : [{"Id":1,"Name":"附件名","Size":"小大","Mime":"文件格式","FileAddress":"oss相对路径","Type":1}]
         * DeleteIds : [1,2,3]
         */

        private List<AddListBeanXXXXXXXXX> AddList;
        private List<UpdateListBeanXXXXXXXXX> UpdateList;
        private List<Integer> DeleteIds;

        public List<AddListBeanXXXXXXXXX> getAddList() {
            return AddList;
        }

        public void setAddList(List<AddListBeanXXXXXXXXX> AddList) {
            this.AddList = AddList;
        }

        public List<UpdateListBeanXXXXXXXXX> getUpdateList() {
            return UpdateList;
        }

        public void setUpdateList(List<UpdateListBeanXXXXXXXXX> UpdateList) {
            this.UpdateList = UpdateList;
        }

        public List<Integer> getDeleteIds() {
            return DeleteIds;
        }

        public void setDeleteIds(List<Integer> DeleteIds) {
            this.DeleteIds = DeleteIds;
        }

        /**
         * An add entry for attachments. No bytes pass through this class; FileAddress is only a
         * String reference.
         */
        public static class AddListBeanXXXXXXXXX {
            /**
             * Id : 1
             * Name : 附件名
             * Size : 小大
             * Mime : 文件格式
             * FileAddress : oss相对路径
             * Type : 1
             */

            private int Id;
            private String Name;
            /**
             * Size is a String, not a number, so no arithmetic or range check applies here.
             */
            private String Size;
            private String Mime;
            private String FileAddress;
            /**
             * Type is a primitive int whose allowed values are not defined here. It reads 0 when
             * unset.
             */
            private int Type;

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public String getSize() {
                return Size;
            }

            public void setSize(String Size) {
                this.Size = Size;
            }

            public String getMime() {
                return Mime;
            }

            public void setMime(String Mime) {
                this.Mime = Mime;
            }

            public String getFileAddress() {
                return FileAddress;
            }

            public void setFileAddress(String FileAddress) {
                this.FileAddress = FileAddress;
            }

            public int getType() {
                return Type;
            }

            public void setType(int Type) {
                this.Type = Type;
            }
        }

        /**
         * An update entry for attachments, mirroring the add entry field for field, with its
         * target given by Id.
         */
        public static class UpdateListBeanXXXXXXXXX {
            /**
             * Id : 1
             * Name : 附件名
             * Size : 小大
             * Mime : 文件格式
             * FileAddress : oss相对路径
             * Type : 1
             */

            private int Id;
            private String Name;
            private String Size;
            private String Mime;
            private String FileAddress;
            private int Type;

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public String getSize() {
                return Size;
            }

            public void setSize(String Size) {
                this.Size = Size;
            }

            public String getMime() {
                return Mime;
            }

            public void setMime(String Mime) {
                this.Mime = Mime;
            }

            public String getFileAddress() {
                return FileAddress;
            }

            public void setFileAddress(String FileAddress) {
                this.FileAddress = FileAddress;
            }

            public int getType() {
                return Type;
            }

            public void setType(int Type) {
                this.Type = Type;
            }
        }
    }

    /**
     * One element of the root VisitCardConfigs list. Each element pairs a DataId and a
     * VisitCardDataType with a list of permission entries.
     */
    public static class VisitCardConfigsBean {
        /**
         * DataId : 0
         * VisitCardDataType : 1
         * Permissionps : [{"PermissionpsType":1,"Source":[1,2]}]
         */

        private int DataId;
        private int VisitCardDataType;
        /**
         * Null until set. The field name Permissionps is used as it stands, and each element is a
         * PermissionpsBean.
         */
        private List<PermissionpsBean> Permissionps;

        public int getDataId() {
            return DataId;
        }

        public void setDataId(int DataId) {
            this.DataId = DataId;
        }

        public int getVisitCardDataType() {
            return VisitCardDataType;
        }

        public void setVisitCardDataType(int VisitCardDataType) {
            this.VisitCardDataType = VisitCardDataType;
        }

        public List<PermissionpsBean> getPermissionps() {
            return Permissionps;
        }

        public void setPermissionps(List<PermissionpsBean> Permissionps) {
            this.Permissionps = Permissionps;
        }

        /**
         * One permission entry: an int type plus a list of Integer values in Source.
         */
        public static class PermissionpsBean {
            /**
             * PermissionpsType : 1
             * Source : [1,2]
             */

            private int PermissionpsType;
            /**
             * Holds boxed Integers, so elements can be null, and order and duplicates are kept
             * exactly as given. The sample holds two values, 1 and 2.
             */
            private List<Integer> Source;

            public int getPermissionpsType() {
                return PermissionpsType;
            }

            public void setPermissionpsType(int PermissionpsType) {
                this.PermissionpsType = PermissionpsType;
            }

            public List<Integer> getSource() {
                return Source;
            }

            /**
             * Stores the caller's list reference, so changes made to that list elsewhere after
             * this call are visible through getSource.
             */
            public void setSource(List<Integer> Source) {
                this.Source = Source;
            }
        }
    }
}
