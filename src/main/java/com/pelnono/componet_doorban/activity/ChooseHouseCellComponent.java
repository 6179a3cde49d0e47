package com.pelnono.componet_doorban.activity;

/** Hilt's injector interface for ChooseHouseCellActivity, implemented by the activity or fragment component. */
public interface ChooseHouseCellComponent {
    void injectChooseHouseCellActivity(ChooseHouseCellActivity instance);
}
