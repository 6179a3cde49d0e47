package com.pelnono.componet_doorban.activity;

import com.pelnono.componet_doorban.adapter.CommunityAdapter;

/** Sets the members that Hilt injects into the classes it serves. */
public final class SwitchCommunityActivityInjector {
    public static void injectCommunityAdapter(SwitchCommunityActivity instance, CommunityAdapter value) {
        instance.setCommunityAdapter(value);
    }
}
