package com.pelnono.componet_doorban.activity;

/** Hilt's injector interface for CommunityListActivity, implemented by the activity or fragment component. */
public interface CommunityListActivityComponent {
    void injectCommunityListActivity(CommunityListActivity instance);
}
