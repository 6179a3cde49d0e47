/*
 * Holds five permission switches behind is and set pairs: archive, relationship edit, relationship
 * removal, moments and calendar plan. Every switch starts true, so a fresh instance grants all
 * five until a setter turns one off.
 */
package com.pelnono.hugou.model.param;

import java.io.Serializable;

public class DelegatePermissionBean implements Serializable {
    // 档案权限
    private boolean ArchivePermission = true;
    // 编辑关系权限
    private boolean ModifyRelationshipPermission = true;
    // 解除关系权限
    private boolean DeleteRelationshipPermission = true;
    // 动态权限
    private boolean MomentsPermission = true;
    //日历计划权限
    private boolean CalendarPlanPermission = true;

    public boolean isArchivePermission() {
        return ArchivePermission;
    }

    public void setArchivePermission(boolean archivePermission) {
        ArchivePermission = archivePermission;
    }

    public boolean isModifyRelationshipPermission() {
        return ModifyRelationshipPermission;
    }

    public void setModifyRelationshipPermission(boolean modifyRelationshipPermission) {
        ModifyRelationshipPermission = modifyRelationshipPermission;
    }

    public boolean isDeleteRelationshipPermission() {
        return DeleteRelationshipPermission;
    }

    public void setDeleteRelationshipPermission(boolean deleteRelationshipPermission) {
        DeleteRelationshipPermission = deleteRelationshipPermission;
    }

    public boolean isMomentsPermission() {
        return MomentsPermission;
    }

    public void setMomentsPermission(boolean momentsPermission) {
        MomentsPermission = momentsPermission;
    }

    public boolean isCalendarPlanPermission() {
        return CalendarPlanPermission;
    }

    public void setCalendarPlanPermission(boolean calendarPlanPermission) {
        CalendarPlanPermission = calendarPlanPermission;
    }
}
