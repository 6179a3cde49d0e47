package com.pelnono.componet_doorban.activity;

import com.pelnono.componet_doorban.adapter.ChooseCommunityAdapter;

/** Sets the members that Hilt injects into the classes it serves. */
public final class ChooseCommunityActivityInjector {
    public static void injectChooseCommunityAdapter(ChooseCommunityActivity instance, ChooseCommunityAdapter value) {
        instance.setCommunityAdapter(value);
    }
}
