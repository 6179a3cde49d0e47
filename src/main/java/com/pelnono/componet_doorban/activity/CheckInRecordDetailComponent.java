package com.pelnono.componet_doorban.activity;

/** Hilt's injector interface for CheckInRecordDetailActivity, implemented by the activity or fragment component. */
public interface CheckInRecordDetailComponent {
    void injectCheckInRecordDetailActivity(CheckInRecordDetailActivity instance);
}
