package com.pelnono.componet_doorban.activity;

/** Hilt's injector interface for CommunityKeyCaseActivity, implemented by the activity or fragment component. */
public interface CommunityKeyCaseActivityComponent {
    void injectCommunityKeyCaseActivity(CommunityKeyCaseActivity instance);
}
