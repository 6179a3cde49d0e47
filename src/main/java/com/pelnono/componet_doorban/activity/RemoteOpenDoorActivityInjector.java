package com.pelnono.componet_doorban.activity;

import com.pelnono.componet_doorban.adapter.RemoteOpenDoorAdapter;

/** Sets the members that Hilt injects into the classes it serves. */
public final class RemoteOpenDoorActivityInjector {
    public static void injectRemoteOpenDoorAdapter(RemoteOpenDoorActivity instance, RemoteOpenDoorAdapter value) {
        instance.setRemoteOpenDoorAdapter(value);
    }
}
