package com.pelnono.componet_doorban.activity;

import com.pelnono.componet_doorban.adapter.ExpireDoorBanCardAdapter;

/** Sets the members that Hilt injects into the classes it serves. */
public final class ExpireDoorBanCardActivityInjector {
    public static void injectExpireDoorBanCardAdapter(ExpireDoorBanCardActivity instance, ExpireDoorBanCardAdapter value) {
        instance.setExpireCardAdapter(value);
    }
}
