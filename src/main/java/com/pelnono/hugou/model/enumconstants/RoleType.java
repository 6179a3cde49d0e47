/*
 * Relationship categories between the user and a contact, each with an int type from -1 to 8 and a
 * Chinese label.
 */
package com.pelnono.hugou.model.enumconstants;

/**
 * @描述 :人脉的分类
 */

public enum RoleType {
    NOTHING(-1,"什么都不是"),
    MY_FRIEND(0,"好友"),
    FRIENDS_OF_FRIENDS(1,"好友的好友"),
    BUSINESS(2,"同事"),
    SCHOOL(3,"校友"),
    GROUPS(4,"群友"),
    Stranger(5,"陌生人"),
    ONESELF(6,"自己"),

    BLACKLIST(7,"黑名单"),
    HIDE(8,"待定关系");//隐藏好友

    private int type;
    private String message;

    RoleType(int type, String message){
        this.type = type;
        this.message = message;
    }

    public int getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Scans the constants in declaration order and returns the first label whose type matches; an
     * unknown type such as 42 gets the MY_FRIEND label, not the NOTHING label.
     */
    public static String getMessage(int type){
        for (int index = 0; index < values().length; index++) {
            RoleType  status = values()[index];
            if(type == status.type){
                return status.message;
            }
        }
        return MY_FRIEND.message;
    }
}
