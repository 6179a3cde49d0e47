package com.pelnono.componet_doorban.activity;

/** Hilt's injector interface for ChargeVariableActivity, implemented by the activity or fragment component. */
public interface ChargeVariableActivityComponent {
    void injectChargeVariableActivity(ChargeVariableActivity instance);
}
