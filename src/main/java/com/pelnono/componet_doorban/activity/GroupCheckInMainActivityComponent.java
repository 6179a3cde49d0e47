package com.pelnono.componet_doorban.activity;

/** Hilt's injector interface for GroupCheckInMainActivity, implemented by the activity or fragment component. */
public interface GroupCheckInMainActivityComponent {
    void injectGroupCheckInMainActivity(GroupCheckInMainActivity instance);
}
