package com.pelnono.componet_doorban.activity;

/** Hilt's injector interface for DeviceListActivity, implemented by the activity or fragment component. */
public interface DeviceListActivityComponent {
    void injectDeviceListActivity(DeviceListActivity instance);
}
