package com.pelnono.componet_doorban.activity;

import com.pelnono.componet_doorban.adapter.CheckPointMethodAdapter;

/** Sets the members that Hilt injects into the classes it serves. */
public final class CheckInMethodListActivityInjector {
    public static void injectCheckPointMethodAdapter(CheckInMethodListActivity instance, CheckPointMethodAdapter value) {
        instance.setAdapter(value);
    }
}
