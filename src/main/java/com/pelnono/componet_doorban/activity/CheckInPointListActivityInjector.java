package com.pelnono.componet_doorban.activity;

import com.pelnono.componet_doorban.adapter.CheckInPointAdapter;

/** Sets the members that Hilt injects into the classes it serves. */
public final class CheckInPointListActivityInjector {
    public static void injectCheckInPointAdapter(CheckInPointListActivity instance, CheckInPointAdapter value) {
        instance.setCheckInPointAdapter(value);
    }
}
