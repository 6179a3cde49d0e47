package com.pelnono.componet_doorban.activity;

import com.pelnono.componet_doorban.adapter.LimitSpecifyCardAdapter;

/** Sets the members that Hilt injects into the classes it serves. */
public final class LimitSpecifyCardActivityInjector {
    public static void injectLimitSpecifyCardAdapter(LimitSpecifyCardActivity instance, LimitSpecifyCardAdapter value) {
        instance.setAdapter(value);
    }
}
