package com.pelnono.componet_doorban.activity;

/** Hilt's injector interface for DeviceNoticeListActivity, implemented by the activity or fragment component. */
public interface DeviceNoticeListActivityComponent {
    void injectDeviceNoticeListActivity(DeviceNoticeListActivity instance);
}
