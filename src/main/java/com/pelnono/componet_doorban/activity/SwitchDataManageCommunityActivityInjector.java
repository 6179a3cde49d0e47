package com.pelnono.componet_doorban.activity;

import com.pelnono.componet_doorban.adapter.SwitchDataManageCommunityAdapter;

/** Sets the members that Hilt injects into the classes it serves. */
public final class SwitchDataManageCommunityActivityInjector {
    public static void injectSwitchDataManageCommunityAdapter(SwitchDataManageCommunityActivity instance, SwitchDataManageCommunityAdapter value) {
        instance.setDataManageAdapter(value);
    }
}
