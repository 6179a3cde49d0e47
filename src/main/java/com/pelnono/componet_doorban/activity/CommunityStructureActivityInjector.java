package com.pelnono.componet_doorban.activity;

import com.pelnono.componet_doorban.adapter.CommunityStructureAdapter;

/** Sets the members that Hilt injects into the classes it serves. */
public final class CommunityStructureActivityInjector {
    public static void injectCommunityStructureAdapter(CommunityStructureActivity instance, CommunityStructureAdapter value) {
        instance.setStructureAdapter(value);
    }
}
