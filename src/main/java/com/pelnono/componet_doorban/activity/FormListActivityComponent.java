package com.pelnono.componet_doorban.activity;

/** Hilt's injector interface for FormListActivity, implemented by the activity or fragment component. */
public interface FormListActivityComponent {
    void injectFormListActivity(FormListActivity instance);
}
