package com.pelnono.componet_doorban.activity;

/** Hilt's injector interface for CheckInPointListActivity, implemented by the activity or fragment component. */
public interface CheckInPointListComponent {
    void injectCheckInPointListActivity(CheckInPointListActivity instance);
}
