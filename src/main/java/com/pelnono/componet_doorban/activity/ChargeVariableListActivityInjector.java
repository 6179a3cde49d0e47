package com.pelnono.componet_doorban.activity;

import com.pelnono.componet_doorban.adapter.ChargeVariableListAdapter;

/** Sets the members that Hilt injects into the classes it serves. */
public final class ChargeVariableListActivityInjector {
    public static void injectChargeVariableListAdapter(ChargeVariableListActivity instance, ChargeVariableListAdapter value) {
        instance.setChargeVariableListAdapter(value);
    }
}
