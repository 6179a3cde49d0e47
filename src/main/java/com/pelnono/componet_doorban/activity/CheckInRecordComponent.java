package com.pelnono.componet_doorban.activity;

/** Hilt's injector interface for CheckInRecordActivity, implemented by the activity or fragment component. */
public interface CheckInRecordComponent {
    void injectCheckInRecordActivity(CheckInRecordActivity instance);
}
