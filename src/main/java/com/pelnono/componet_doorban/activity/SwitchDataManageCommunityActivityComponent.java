package com.pelnono.componet_doorban.activity;

/** Hilt's injector interface for SwitchDataManageCommunityActivity, implemented by the activity or fragment component. */
public interface SwitchDataManageCommunityActivityComponent {
    void injectSwitchDataManageCommunityActivity(SwitchDataManageCommunityActivity instance);
}
