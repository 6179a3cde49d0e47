package com.pelnono.componet_doorban.activity;

import com.pelnono.componet_doorban.adapter.GroupCheckRecordAdapter;

/** Sets the members that Hilt injects into the classes it serves. */
public final class GroupCheckInMainActivityInjector {
    public static void injectGroupCheckRecordAdapter(GroupCheckInMainActivity instance, GroupCheckRecordAdapter value) {
        instance.setRecordAdapter(value);
    }
}
