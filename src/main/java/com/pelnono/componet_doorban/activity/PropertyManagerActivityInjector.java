package com.pelnono.componet_doorban.activity;

import com.pelnono.componet_doorban.adapter.PropertyMangeAdapter;
import com.pelnono.device.api.DeviceMainHomeComponent;

/** Sets the members that Hilt injects into the classes it serves. */
public final class PropertyManagerActivityInjector {
    public static void injectPropertyMangeAdapter(PropertyManagerActivity instance, PropertyMangeAdapter value) {
        instance.setMenuAdapter(value);
    }

    public static void injectDeviceMainHome(PropertyManagerActivity instance, DeviceMainHomeComponent value) {
        instance.setIDeviceMainHome(value);
    }
}
