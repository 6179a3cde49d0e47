package com.pelnono.componet_doorban.activity;

/** Hilt's injector interface for AddRepairOrderActivity, implemented by the activity or fragment component. */
public interface AddRepairOrderActivityComponent {
    void injectAddRepairOrderActivity(AddRepairOrderActivity instance);
}
