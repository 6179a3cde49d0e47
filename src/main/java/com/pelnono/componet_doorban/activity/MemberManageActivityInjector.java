package com.pelnono.componet_doorban.activity;

import com.pelnono.componet_doorban.adapter.MemberManageAdapter;

/** Sets the members that Hilt injects into the classes it serves. */
public final class MemberManageActivityInjector {
    public static void injectMemberManageAdapter(MemberManageActivity instance, MemberManageAdapter value) {
        instance.setMemberAdapter(value);
    }
}
