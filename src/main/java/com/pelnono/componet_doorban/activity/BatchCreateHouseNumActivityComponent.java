package com.pelnono.componet_doorban.activity;

/** Hilt's injector interface for BatchCreateHouseNumActivity, implemented by the activity or fragment component. */
public interface BatchCreateHouseNumActivityComponent {
    void injectBatchCreateHouseNumActivity(BatchCreateHouseNumActivity instance);
}
