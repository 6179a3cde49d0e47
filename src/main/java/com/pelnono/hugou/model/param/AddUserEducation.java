/*
 * Carries one education record for a user as a parameter object: school and education type codes,
 * a school id, free-text specialty, faculty, class, email and certificate text, plus enrolment and
 * graduation times held as long values. Lombok's @Data supplies the getters, equals, hashCode and
 * toString, while each hand-written setter just assigns one field with no checks.
 */
package com.pelnono.hugou.model.param;

import lombok.Data;

/**
 * Lombok does not generate a setter where a method of that name already exists, so the explicit
 * setters below are the ones used, and the getters come only from Lombok.
 */
@Data
public class AddUserEducation  {


    /**
     * Id : 0
     * SchoolType : 0
     * EducationType : 0
     * SchoolId : 0
     * Specialty : 表示专业，当专业存在时，可直接填写名称，如：会计
     * Faculty : 表示院系
     * AttendClass : 表示班级
     * EnrollmentTime : 0
     * GraduateTime : 0
     * Email : 表示邮箱
     * CertificationContent : 表示证件内容
     */

    private long Id;
    private int SchoolType;
    private int EducationType;
    private long SchoolId;
    private String Specialty;
    private String Faculty;
    private String AttendClass;
    private long EnrollmentTime;
    private long GraduateTime;
    private String Email;
    private String CertificationContent;

    public void setId(long id) {
        Id = id;
    }

    public void setSchoolType(int schoolType) {
        SchoolType = schoolType;
    }

    public void setEducationType(int educationType) {
        EducationType = educationType;
    }

    public void setSchoolId(long schoolId) {
        SchoolId = schoolId;
    }

    public void setSpecialty(String specialty) {
        Specialty = specialty;
    }

    public void setFaculty(String faculty) {
        Faculty = faculty;
    }

    public void setAttendClass(String attendClass) {
        AttendClass = attendClass;
    }

    public void setEnrollmentTime(long enrollmentTime) {
        EnrollmentTime = enrollmentTime;
    }

    public void setGraduateTime(long graduateTime) {
        GraduateTime = graduateTime;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public void setCertificationContent(String certificationContent) {
        CertificationContent = certificationContent;
    }


}
