package com.pelnono.componet_doorban.fragment;

import com.pelnono.componet_doorban.adapter.RemoteOpenDoorAdapter;

/** Sets the members that Hilt injects into the classes it serves. */
public final class CommunityKeyCaseFragmentInjector {
    public static void injectRemoteOpenDoorAdapter(CommunityKeyCaseFragment instance, RemoteOpenDoorAdapter value) {
        instance.setRemoteOpenDoorAdapter(value);
    }
}
