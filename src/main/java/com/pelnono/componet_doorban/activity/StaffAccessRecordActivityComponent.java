package com.pelnono.componet_doorban.activity;

/** Hilt's injector interface for StaffAccessRecordActivity, implemented by the activity or fragment component. */
public interface StaffAccessRecordActivityComponent {
    void injectStaffAccessRecordActivity(StaffAccessRecordActivity instance);
}
