package com.pelnono.componet_doorban.activity;

/** Hilt's injector interface for EditFormFormulaActivity, implemented by the activity or fragment component. */
public interface EditFormFormulaActivityComponent {
    void injectEditFormFormulaActivity(EditFormFormulaActivity instance);
}
