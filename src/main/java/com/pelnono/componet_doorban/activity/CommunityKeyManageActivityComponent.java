package com.pelnono.componet_doorban.activity;

/** Hilt's injector interface for CommunityKeyManageActivity, implemented by the activity or fragment component. */
public interface CommunityKeyManageActivityComponent {
    void injectCommunityKeyManageActivity(CommunityKeyManageActivity instance);
}
