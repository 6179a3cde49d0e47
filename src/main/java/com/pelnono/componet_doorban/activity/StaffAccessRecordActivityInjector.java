package com.pelnono.componet_doorban.activity;

import com.pelnono.componet_doorban.adapter.StaffAccessRecordAdapter;

/** Sets the members that Hilt injects into the classes it serves. */
public final class StaffAccessRecordActivityInjector {
    public static void injectStaffAccessRecordAdapter(StaffAccessRecordActivity instance, StaffAccessRecordAdapter value) {
        instance.setStaffAdapter(value);
    }
}
