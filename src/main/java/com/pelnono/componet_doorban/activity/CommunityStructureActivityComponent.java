package com.pelnono.componet_doorban.activity;

/** Hilt's injector interface for CommunityStructureActivity, implemented by the activity or fragment component. */
public interface CommunityStructureActivityComponent {
    void injectCommunityStructureActivity(CommunityStructureActivity instance);
}
