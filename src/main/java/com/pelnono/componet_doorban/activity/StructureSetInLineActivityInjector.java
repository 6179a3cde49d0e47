package com.pelnono.componet_doorban.activity;

import com.pelnono.componet_doorban.adapter.CommunityStructureAdapter;

/** Sets the members that Hilt injects into the classes it serves. */
public final class StructureSetInLineActivityInjector {
    public static void injectCommunityStructureAdapter(StructureSetInLineActivity instance, CommunityStructureAdapter value) {
        instance.setMStructureAdapter(value);
    }
}
