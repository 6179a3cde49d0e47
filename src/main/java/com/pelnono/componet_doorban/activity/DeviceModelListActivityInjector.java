package com.pelnono.componet_doorban.activity;

import com.pelnono.componet_doorban.adapter.DeviceTypeAdapter;

/** Sets the members that Hilt injects into the classes it serves. */
public final class DeviceModelListActivityInjector {
    public static void injectDeviceTypeAdapter(DeviceModelListActivity instance, DeviceTypeAdapter value) {
        instance.setDeviceTypeAdapter(value);
    }
}
