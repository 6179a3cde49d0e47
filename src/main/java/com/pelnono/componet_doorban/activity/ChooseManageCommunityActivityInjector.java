package com.pelnono.componet_doorban.activity;

import com.pelnono.componet_doorban.adapter.ChooseManageCommunityAdapter;

/** Sets the members that Hilt injects into the classes it serves. */
public final class ChooseManageCommunityActivityInjector {
    public static void injectChooseManageCommunityAdapter(ChooseManageCommunityActivity instance, ChooseManageCommunityAdapter value) {
        instance.setCommunityAdapter(value);
    }
}
