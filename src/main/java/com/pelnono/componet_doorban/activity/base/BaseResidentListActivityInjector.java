package com.pelnono.componet_doorban.activity.base;

import com.pelnono.componet_doorban.adapter.VisitorMemberAdapter;

/** Sets the members that Hilt injects into the classes it serves. */
public final class BaseResidentListActivityInjector {
    public static void injectVisitorMemberAdapter(BaseResidentListActivity instance, VisitorMemberAdapter value) {
        instance.setVisitorMemberAdapter(value);
    }
}
