package com.pelnono.componet_doorban.activity;

import com.pelnono.componet_doorban.adapter.ChooseBillUnitAdapter;

/** Sets the members that Hilt injects into the classes it serves. */
public final class ChooseBillUnitListActivityInjector {
    public static void injectChooseBillUnitAdapter(ChooseBillUnitListActivity instance, ChooseBillUnitAdapter value) {
        instance.setAdapter(value);
    }
}
