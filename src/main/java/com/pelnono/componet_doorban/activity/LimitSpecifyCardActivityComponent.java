package com.pelnono.componet_doorban.activity;

/** Hilt's injector interface for LimitSpecifyCardActivity, implemented by the activity or fragment component. */
public interface LimitSpecifyCardActivityComponent {
    void injectLimitSpecifyCardActivity(LimitSpecifyCardActivity instance);
}
