package com.pelnono.componet_doorban.activity;

import com.pelnono.componet_doorban.adapter.AccessRecordsDetailAdapter;

/** Sets the members that Hilt injects into the classes it serves. */
public final class AccessRecordsDetailActivityInjector {
    public static void injectAccessRecordsDetailAdapter(AccessRecordsDetailActivity instance, AccessRecordsDetailAdapter value) {
        instance.setRecordAdapter(value);
    }
}
