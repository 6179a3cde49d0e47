package com.pelnono.componet_doorban.activity;

/** Hilt's injector interface for ChooseManageCommunityActivity, implemented by the activity or fragment component. */
public interface ChooseManageCommunityComponent {
    void injectChooseManageCommunityActivity(ChooseManageCommunityActivity instance);
}
