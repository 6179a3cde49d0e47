package com.pelnono.componet_doorban.activity;

/** Hilt's injector interface for DelayApplyKeyExpiredActivity, implemented by the activity or fragment component. */
public interface DelayApplyKeyExpiredActivityComponent {
    void injectDelayApplyKeyExpiredActivity(DelayApplyKeyExpiredActivity instance);
}
