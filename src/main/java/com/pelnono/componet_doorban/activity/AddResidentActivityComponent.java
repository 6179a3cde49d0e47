package com.pelnono.componet_doorban.activity;

/** Hilt's injector interface for AddResidentActivity, implemented by the activity or fragment component. */
public interface AddResidentActivityComponent {
    void injectAddResidentActivity(AddResidentActivity instance);
}
