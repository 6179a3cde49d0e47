package com.pelnono.componet_doorban.activity;

import com.pelnono.componet_doorban.adapter.DelayApplyAdapter;

/** Sets the members that Hilt injects into the classes it serves. */
public final class DelayApplyKeyExpiredActivityInjector {
    public static void injectDelayApplyAdapter(DelayApplyKeyExpiredActivity instance, DelayApplyAdapter value) {
        instance.setAdapter(value);
    }
}
