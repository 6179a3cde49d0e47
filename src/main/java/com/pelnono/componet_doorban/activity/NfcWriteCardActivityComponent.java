package com.pelnono.componet_doorban.activity;

/** Hilt's injector interface for NfcWriteCardActivity, implemented by the activity or fragment component. */
public interface NfcWriteCardActivityComponent {
    void injectNfcWriteCardActivity(NfcWriteCardActivity instance);
}
