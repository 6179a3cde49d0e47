package com.pelnono.componet_doorban.activity;

/** Hilt's injector interface for ChooseBillUnitListActivity, implemented by the activity or fragment component. */
public interface ChooseBillUnitListComponent {
    void injectChooseBillUnitListActivity(ChooseBillUnitListActivity instance);
}
