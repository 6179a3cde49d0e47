package com.pelnono.componet_doorban.activity;

import com.pelnono.componet_doorban.adapter.CommunityExistAdapter;

/** Sets the members that Hilt injects into the classes it serves. */
public final class ChooseExistCommunityActivityInjector {
    public static void injectCommunityExistAdapter(ChooseExistCommunityActivity instance, CommunityExistAdapter value) {
        instance.setAdapter(value);
    }
}
