package com.pelnono.componet_doorban.activity;

import com.pelnono.componet_doorban.adapter.GroupCheckInResultAdapter;

/** Sets the members that Hilt injects into the classes it serves. */
public final class GroupCheckInResultActivityInjector {
    public static void injectGroupCheckInResultAdapter(GroupCheckInResultActivity instance, GroupCheckInResultAdapter value) {
        instance.setAdapter(value);
    }
}
