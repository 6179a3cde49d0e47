/*
 * Holds a request to relate the current user to another account: the friend's id, role and add-way
 * codes, source and request-note text, three boolean flags, and a list of role-source ids. Each
 * field has a plain getter and setter with no checks, so zero ids, null strings or a null list
 * pass through unchanged.
 */
package com.pelnono.hugou.model.param;

import java.util.ArrayList;

public class AddUserRelationshipParam {


    /**
     * FriendId : 0
     * RoleType : 0
     * AddWay : 0
     * Source : 来源
     * Notice : true
     * ActivityNoSeeHe : true
     * ActivityNoHeSee : true
     * RequestNote : 好友邀请备注
     * RoleSource : [0]
     */

    private long FriendId;
    private int RoleType;
    private int AddWay;
    private String Source;
    private boolean Notice;
    private boolean ActivityNoSeeHe;
    private boolean ActivityNoHeSee;
    private String RequestNote;
    /**
     * The getter hands back this same list object and the setter stores the caller's list, so
     * later changes made through either reference show up in this parameter.
     */
    private ArrayList<Long> RoleSource;

    public long getFriendId() {
        return FriendId;
    }

    public void setFriendId(long friendId) {
        FriendId = friendId;
    }

    public int getRoleType() {
        return RoleType;
    }

    public void setRoleType(int roleType) {
        RoleType = roleType;
    }

    public int getAddWay() {
        return AddWay;
    }

    public void setAddWay(int addWay) {
        AddWay = addWay;
    }

    public String getSource() {
        return Source;
    }

    public void setSource(String source) {
        Source = source;
    }

    /**
     * Boolean flags use the is-prefix getter form, for example isNotice for the Notice field.
     */
    public boolean isNotice() {
        return Notice;
    }

    public void setNotice(boolean notice) {
        Notice = notice;
    }

    public boolean isActivityNoSeeHe() {
        return ActivityNoSeeHe;
    }

    public void setActivityNoSeeHe(boolean activityNoSeeHe) {
        ActivityNoSeeHe = activityNoSeeHe;
    }

    public boolean isActivityNoHeSee() {
        return ActivityNoHeSee;
    }

    public void setActivityNoHeSee(boolean activityNoHeSee) {
        ActivityNoHeSee = activityNoHeSee;
    }

    public String getRequestNote() {
        return RequestNote;
    }

    public void setRequestNote(String requestNote) {
        RequestNote = requestNote;
    }

    public ArrayList<Long> getRoleSource() {
        return RoleSource;
    }

    public void setRoleSource(ArrayList<Long> roleSource) {
        RoleSource = roleSource;
    }
}
