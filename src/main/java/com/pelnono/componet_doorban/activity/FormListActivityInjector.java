package com.pelnono.componet_doorban.activity;

import com.pelnono.componet_doorban.adapter.BillFormAdapter;

/** Sets the members that Hilt injects into the classes it serves. */
public final class FormListActivityInjector {
    public static void injectBillFormAdapter(FormListActivity instance, BillFormAdapter value) {
        instance.setBillFormAdapter(value);
    }
}
