package com.pelnono.componet_doorban.activity;

/** Hilt's injector interface for AccessRecordsDetailActivity, implemented by the activity or fragment component. */
public interface AccessRecordsDetailActivityComponent {
    void injectAccessRecordsDetailActivity(AccessRecordsDetailActivity instance);
}
