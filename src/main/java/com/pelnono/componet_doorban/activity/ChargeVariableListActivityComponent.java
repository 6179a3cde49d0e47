package com.pelnono.componet_doorban.activity;

/** Hilt's injector interface for ChargeVariableListActivity, implemented by the activity or fragment component. */
public interface ChargeVariableListActivityComponent {
    void injectChargeVariableListActivity(ChargeVariableListActivity instance);
}
