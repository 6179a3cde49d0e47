package com.pelnono.componet_doorban.activity;

/** Hilt's injector interface for FormulaListActivity, implemented by the activity or fragment component. */
public interface FormulaListActivityComponent {
    void injectFormulaListActivity(FormulaListActivity instance);
}
