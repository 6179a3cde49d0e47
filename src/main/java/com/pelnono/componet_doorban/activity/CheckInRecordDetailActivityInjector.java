package com.pelnono.componet_doorban.activity;

import com.pelnono.componet_doorban.adapter.CheckInRecordDetailAdapter;

/** Sets the members that Hilt injects into the classes it serves. */
public final class CheckInRecordDetailActivityInjector {
    public static void injectCheckInRecordDetailAdapter(CheckInRecordDetailActivity instance, CheckInRecordDetailAdapter value) {
        instance.setDetailAdapter(value);
    }
}
