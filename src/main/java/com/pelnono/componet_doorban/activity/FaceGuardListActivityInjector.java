package com.pelnono.componet_doorban.activity;

import com.pelnono.componet_doorban.adapter.FaceGuardAdapter;

/** Sets the members that Hilt injects into the classes it serves. */
public final class FaceGuardListActivityInjector {
    public static void injectFaceGuardAdapter(FaceGuardListActivity instance, FaceGuardAdapter value) {
        instance.setFaceGuardAdapter(value);
    }
}
