package com.pelnono.componet_doorban.activity;

import com.pelnono.componet_doorban.adapter.RepairRelateInfoAdapter;

/** Sets the members that Hilt injects into the classes it serves. */
public final class AddRepairOrderActivityInjector {
    public static void injectRepairRelateInfoAdapter(AddRepairOrderActivity instance, RepairRelateInfoAdapter value) {
        instance.setRepairAdapter(value);
    }
}
