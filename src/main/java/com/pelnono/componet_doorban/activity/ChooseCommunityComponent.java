package com.pelnono.componet_doorban.activity;

/** Hilt's injector interface for ChooseCommunityActivity, implemented by the activity or fragment component. */
public interface ChooseCommunityComponent {
    void injectChooseCommunityActivity(ChooseCommunityActivity instance);
}
