package com.pelnono.componet_doorban.activity;

import com.pelnono.componet_doorban.adapter.DeviceNoticeAdapter;

/** Sets the members that Hilt injects into the classes it serves. */
public final class DeviceNoticeListActivityInjector {
    public static void injectDeviceNoticeAdapter(DeviceNoticeListActivity instance, DeviceNoticeAdapter value) {
        instance.setNoticeAdapter(value);
    }
}
