package com.pelnono.componet_doorban.activity;

/** Hilt's injector interface for FamilyRecordFaceListActivity, implemented by the activity or fragment component. */
public interface FamilyRecordFaceListActivityComponent {
    void injectFamilyRecordFaceListActivity(FamilyRecordFaceListActivity instance);
}
