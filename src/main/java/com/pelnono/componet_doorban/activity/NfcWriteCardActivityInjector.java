package com.pelnono.componet_doorban.activity;

import com.pelnono.componet_doorban.adapter.NfcWriteCardAdapter;

/** Sets the members that Hilt injects into the classes it serves. */
public final class NfcWriteCardActivityInjector {
    public static void injectNfcWriteCardAdapter(NfcWriteCardActivity instance, NfcWriteCardAdapter value) {
        instance.setNfcWriteCardAdapter(value);
    }
}
