package com.pelnono.componet_doorban.activity;

import com.pelnono.componet_doorban.adapter.CommunityListAdapter;

/** Sets the members that Hilt injects into the classes it serves. */
public final class CommunityListActivityInjector {
    public static void injectCommunityListAdapter(CommunityListActivity instance, CommunityListAdapter value) {
        instance.setCommunityListAdapter(value);
    }
}
