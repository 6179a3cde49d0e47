package com.pelnono.componet_doorban.activity;

import com.pelnono.componet_doorban.adapter.AccessMangeAdapter;

/** Sets the members that Hilt injects into the classes it serves. */
public final class CommunityAccessManagerActivityInjector {
    public static void injectAccessMangeAdapter(CommunityAccessManagerActivity instance, AccessMangeAdapter value) {
        instance.setAccessMangeAdapter(value);
    }
}
