package com.pelnono.componet_doorban.activity;

/** Hilt's injector interface for MutiUserCameraQueueActivity, implemented by the activity or fragment component. */
public interface MutiUserCameraQueueActivityComponent {
    void injectMutiUserCameraQueueActivity(MutiUserCameraQueueActivity instance);
}
