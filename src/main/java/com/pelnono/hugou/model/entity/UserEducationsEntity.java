/*
 * Holds one education record of a user, with school, study period and verification fields, as a
 * serializable data object; Lombok generates its accessors, equals, hashCode and toString.
 */
package com.pelnono.hugou.model.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class UserEducationsEntity  implements Serializable {

    private long UserId;
    private boolean IsDfault;
    private int Status;
    private String Reason;
    private boolean EmailVerify;
    private int JoinStatus;
    private String SchoolName;
    private String SchoolAvatar;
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
    private List<Integer> AuxiliaryUserIds;
    /**
     * VisitCardConfig is Serializable too, so Java serialization of this record does not fail on a
     * set config.
     */
    private VisitCardConfig Config;
}
