package com.pelnono.componet_doorban.activity;

import com.pelnono.componet_doorban.adapter.HouseChargeStateAdapter;

/** Sets the members that Hilt injects into the classes it serves. */
public final class ChargePayTypeActivityInjector {
    public static void injectHouseChargeStateAdapter(ChargePayTypeActivity instance, HouseChargeStateAdapter value) {
        instance.setChargeStateAdapter(value);
    }
}
