package com.pelnono.componet_doorban.activity.base;

/** Hilt's injector interface for BaseResidentListActivity, implemented by the activity or fragment component. */
public interface BaseResidentListActivityComponent {
    void injectBaseResidentListActivity(BaseResidentListActivity instance);
}
