package com.pelnono.componet_doorban.activity;

/** Hilt's injector interface for FaceGuardListActivity, implemented by the activity or fragment component. */
public interface FaceGuardListActivityComponent {
    void injectFaceGuardListActivity(FaceGuardListActivity instance);
}
