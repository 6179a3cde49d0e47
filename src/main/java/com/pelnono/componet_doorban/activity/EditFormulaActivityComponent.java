package com.pelnono.componet_doorban.activity;

/** Hilt's injector interface for EditFormulaActivity, implemented by the activity or fragment component. */
public interface EditFormulaActivityComponent {
    void injectEditFormulaActivity(EditFormulaActivity instance);
}
