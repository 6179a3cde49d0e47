package com.pelnono.componet_doorban.activity;

import com.pelnono.componet_doorban.adapter.ResidentAccessRecordAdapter;

/** Sets the members that Hilt injects into the classes it serves. */
public final class ResidentAccessRecordActivityInjector {
    public static void injectResidentAccessRecordAdapter(ResidentAccessRecordActivity instance, ResidentAccessRecordAdapter value) {
        instance.setAdapter(value);
    }
}
