package com.pelnono.componet_doorban.activity;

/** Hilt's injector interface for CheckInMethodListActivity, implemented by the activity or fragment component. */
public interface CheckInMethodListComponent {
    void injectCheckInMethodListActivity(CheckInMethodListActivity instance);
}
