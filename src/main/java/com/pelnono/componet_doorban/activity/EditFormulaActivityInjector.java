package com.pelnono.componet_doorban.activity;

import com.pelnono.componet_doorban.adapter.ChargeVariableListAdapter;

/** Sets the members that Hilt injects into the classes it serves. */
public final class EditFormulaActivityInjector {
    public static void injectChargeVariableListAdapter(EditFormulaActivity instance, ChargeVariableListAdapter value) {
        instance.setVariableAdapter(value);
    }
}
