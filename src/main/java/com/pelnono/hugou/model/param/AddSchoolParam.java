/*
 * Payload describing a school to add or edit: its own Id and SchoolId, code, name, avatar, email
 * and education type, plus website, abbreviation, region, address, phone, school type, creator,
 * notice flag and status. It is a plain bean with no constructor, so numbers start at 0, strings
 * at null and IsNotice at false until they are set.
 */
package com.pelnono.hugou.model.param;

public class AddSchoolParam {
    /**
     * The getter and setter for Id sit above the field declarations; Id is separate from SchoolId,
     * and both are int.
     */
    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }
    /**
     * SchoolId : 123
     * Code : 36814
     * Name : 欧美改此地化差
     * Avatar :
     * Email :
     * EducationType : 1
     */

    private int Id;

    private int SchoolId;
    private String Code;
    private String Name;
    private String Avatar;
    private String Email;
    private int EducationType;
    /**
     * Website :
     * Abbr : 周根加车
     * Province : 111111
     * City : 222222
     * Area : 333333
     * Address : 210096
     * Telephone :
     * SchoolType : 1
     * CreateUserId : 1
     * IsNotice : true
     * Status : 1
     */

    private String Website;//网站
    /**
     * The note calls this an abbreviation made of letter initials; no format is enforced here.
     */
    private String Abbr;//简称 字母简拼
    /**
     * Province, City and Area are strings, so numeric region codes like the sample 111111 are kept
     * as text and any leading zeros survive.
     */
    private String Province;//省
    private String City;//市
    private String Area;//区
    /**
     * Address is also a string, though the sample holds a number.
     */
    private String Address;//地址
    private String Telephone;//电话
    private int SchoolType;//学校类型
    private int CreateUserId;//创建人ID
    private boolean IsNotice;//是否有通知
    /**
     * The note gives 1 or 2 as the status values; nothing here restricts it.
     */
    private int Status;//状态 1 2

    public int getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(int schoolId) {
        SchoolId = schoolId;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String avatar) {
        Avatar = avatar;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public int getEducationType() {
        return EducationType;
    }

    /**
     * From here on the setters name their parameters like the fields, so this. is needed; without
     * it the assignment would write the parameter to itself.
     */
    public void setEducationType(int EducationType) {
        this.EducationType = EducationType;
    }

    public String getWebsite() {
        return Website;
    }

    public void setWebsite(String Website) {
        this.Website = Website;
    }

    public String getAbbr() {
        return Abbr;
    }

    public void setAbbr(String Abbr) {
        this.Abbr = Abbr;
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

    public String getArea() {
        return Area;
    }

    public void setArea(String Area) {
        this.Area = Area;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getTelephone() {
        return Telephone;
    }

    public void setTelephone(String Telephone) {
        this.Telephone = Telephone;
    }

    public int getSchoolType() {
        return SchoolType;
    }

    public void setSchoolType(int SchoolType) {
        this.SchoolType = SchoolType;
    }

    public int getCreateUserId() {
        return CreateUserId;
    }

    public void setCreateUserId(int CreateUserId) {
        this.CreateUserId = CreateUserId;
    }

    /**
     * The boolean getter follows the is-prefix convention, which gives isIsNotice for the IsNotice
     * field.
     */
    public boolean isIsNotice() {
        return IsNotice;
    }

    public void setIsNotice(boolean IsNotice) {
        this.IsNotice = IsNotice;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }
}
