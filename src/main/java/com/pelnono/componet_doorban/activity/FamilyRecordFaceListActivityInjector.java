package com.pelnono.componet_doorban.activity;

import com.pelnono.componet_doorban.adapter.FamilyFaceAdapter;

/** Sets the members that Hilt injects into the classes it serves. */
public final class FamilyRecordFaceListActivityInjector {
    public static void injectFamilyFaceAdapter(FamilyRecordFaceListActivity instance, FamilyFaceAdapter value) {
        instance.setFamilyAdapter(value);
    }
}
