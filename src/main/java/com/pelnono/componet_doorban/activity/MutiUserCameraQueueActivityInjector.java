package com.pelnono.componet_doorban.activity;

import com.pelnono.componet_doorban.adapter.MutiCameraShotAdapter;

/** Sets the members that Hilt injects into the classes it serves. */
public final class MutiUserCameraQueueActivityInjector {
    public static void injectMutiCameraShotAdapter(MutiUserCameraQueueActivity instance, MutiCameraShotAdapter value) {
        instance.setAdapter(value);
    }
}
