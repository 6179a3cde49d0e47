package com.pelnono.componet_doorban.activity;

import com.pelnono.componet_doorban.adapter.LimitAccessMemberAdapter;

/** Sets the members that Hilt injects into the classes it serves. */
public final class LimitAccessMemberActivityInjector {
    public static void injectLimitAccessMemberAdapter(LimitAccessMemberActivity instance, LimitAccessMemberAdapter value) {
        instance.setAdapter(value);
    }
}
