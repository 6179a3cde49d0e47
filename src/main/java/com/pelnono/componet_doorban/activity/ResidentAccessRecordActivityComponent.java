package com.pelnono.componet_doorban.activity;

/** Hilt's injector interface for ResidentAccessRecordActivity, implemented by the activity or fragment component. */
public interface ResidentAccessRecordActivityComponent {
    void injectResidentAccessRecordActivity(ResidentAccessRecordActivity instance);
}
