package com.pelnono.componet_doorban.activity;

/** Hilt's injector interface for RemoteOpenDoorActivity, implemented by the activity or fragment component. */
public interface RemoteOpenDoorActivityComponent {
    void injectRemoteOpenDoorActivity(RemoteOpenDoorActivity instance);
}
