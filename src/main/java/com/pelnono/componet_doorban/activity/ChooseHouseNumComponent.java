package com.pelnono.componet_doorban.activity;

/** Hilt's injector interface for ChooseHouseNumActivity, implemented by the activity or fragment component. */
public interface ChooseHouseNumComponent {
    void injectChooseHouseNumActivity(ChooseHouseNumActivity instance);
}
