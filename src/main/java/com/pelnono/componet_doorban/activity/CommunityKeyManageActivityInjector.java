package com.pelnono.componet_doorban.activity;

import com.pelnono.componet_doorban.adapter.CommunityKeyManageAdapter;

/** Sets the members that Hilt injects into the classes it serves. */
public final class CommunityKeyManageActivityInjector {
    public static void injectCommunityKeyManageAdapter(CommunityKeyManageActivity instance, CommunityKeyManageAdapter value) {
        instance.setAdapter(value);
    }
}
