package com.pelnono.componet_doorban.activity;

/** Hilt's injector interface for DeviceModelListActivity, implemented by the activity or fragment component. */
public interface DeviceModelListActivityComponent {
    void injectDeviceModelListActivity(DeviceModelListActivity instance);
}
