package com.pelnono.componet_doorban.activity;

import com.pelnono.componet_doorban.adapter.GuardViewTalkAdapter;

/** Sets the members that Hilt injects into the classes it serves. */
public final class GuardViewTalkActivityInjector {
    public static void injectGuardViewTalkAdapter(GuardViewTalkActivity instance, GuardViewTalkAdapter value) {
        instance.setGuardViewTalkAdapter(value);
    }
}
