package com.pelnono.componet_doorban.activity;

/** Hilt's injector interface for GroupCheckInResultActivity, implemented by the activity or fragment component. */
public interface GroupCheckInResultActivityComponent {
    void injectGroupCheckInResultActivity(GroupCheckInResultActivity instance);
}
