package com.pelnono.componet_doorban.activity;

import com.pelnono.componet_doorban.adapter.CheckInRecordAdapter;

/** Sets the members that Hilt injects into the classes it serves. */
public final class CheckInRecordActivityInjector {
    public static void injectCheckInRecordAdapter(CheckInRecordActivity instance, CheckInRecordAdapter value) {
        instance.setCheckInRecordAdapter(value);
    }
}
