package com.pelnono.componet_doorban.activity;

/** Hilt's injector interface for ChooseManageBuildingActivity, implemented by the activity or fragment component. */
public interface ChooseManageBuildingComponent {
    void injectChooseManageBuildingActivity(ChooseManageBuildingActivity instance);
}
