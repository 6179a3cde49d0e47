package com.pelnono.componet_doorban.activity;

import com.pelnono.componet_doorban.adapter.VisitorListAdapter;

/** Sets the members that Hilt injects into the classes it serves. */
public final class VisitorRegisterListActivityInjector {
    public static void injectVisitorListAdapter(VisitorRegisterListActivity instance, VisitorListAdapter value) {
        instance.setVisitorListAdapter(value);
    }
}
