package com.pelnono.componet_doorban.activity;

import com.pelnono.componet_doorban.adapter.FormulaListAdapter;

/** Sets the members that Hilt injects into the classes it serves. */
public final class FormulaListActivityInjector {
    public static void injectFormulaListAdapter(FormulaListActivity instance, FormulaListAdapter value) {
        instance.setAdapter(value);
    }
}
