package com.pelnono.componet_doorban.activity;

/** Hilt's injector interface for LimitAccessMemberActivity, implemented by the activity or fragment component. */
public interface LimitAccessMemberActivityComponent {
    void injectLimitAccessMemberActivity(LimitAccessMemberActivity instance);
}
