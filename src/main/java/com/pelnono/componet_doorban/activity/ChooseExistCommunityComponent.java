package com.pelnono.componet_doorban.activity;

/** Hilt's injector interface for ChooseExistCommunityActivity, implemented by the activity or fragment component. */
public interface ChooseExistCommunityComponent {
    void injectChooseExistCommunityActivity(ChooseExistCommunityActivity instance);
}
