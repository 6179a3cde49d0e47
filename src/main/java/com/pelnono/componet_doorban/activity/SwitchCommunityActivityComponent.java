package com.pelnono.componet_doorban.activity;

/** Hilt's injector interface for SwitchCommunityActivity, implemented by the activity or fragment component. */
public interface SwitchCommunityActivityComponent {
    void injectSwitchCommunityActivity(SwitchCommunityActivity instance);
}
