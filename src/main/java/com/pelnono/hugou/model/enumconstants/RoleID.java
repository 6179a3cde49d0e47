package com.pelnono.hugou.model.enumconstants;

/**
 * @描述 :人脉的分类
 */
public class RoleID {
    /**
     * The private constructor stops instances; this class only holds constants.
     */
    private RoleID(){

    }
    public static final int CONTACTID=1;  // 联系人
    public static final int ORGANIZATIONID=2; //机构
    /**
     * 20 and 21 differ from RoleType's SCHOOL 3 and BUSINESS 2.
     */
    public static final int  SCHOOLID=20;  // 校友
    public static final int  BUSINESSID= 21;  // 同事
}
