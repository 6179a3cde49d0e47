package com.pelnono.componet_doorban.activity;

import com.pelnono.componet_doorban.adapter.PropertyMangeAdapter;

/** Sets the members that Hilt injects into the classes it serves. */
public final class CheckInPointManagerActivityInjector {
    public static void injectPropertyMangeAdapter(CheckInPointManagerActivity instance, PropertyMangeAdapter value) {
        instance.setMenuAdapter(value);
    }
}
