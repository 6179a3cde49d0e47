package com.pelnono.componet_doorban.activity;

import com.pelnono.componet_doorban.adapter.NfcWriteCardAdapter;

/** Sets the members that Hilt injects into the classes it serves. */
public final class WriteCardCompleteActivityInjector {
    public static void injectNfcWriteCardAdapter(WriteCardCompleteActivity instance, NfcWriteCardAdapter value) {
        instance.setNfcWriteCardAdapter(value);
    }
}
