package com.pelnono.componet_doorban.activity;

import com.pelnono.componet_doorban.adapter.DoorBanListAdapter;

/** Sets the members that Hilt injects into the classes it serves. */
public final class DeviceListActivityInjector {
    public static void injectDoorBanListAdapter(DeviceListActivity instance, DoorBanListAdapter value) {
        instance.setDoorBanAdapter(value);
    }
}
