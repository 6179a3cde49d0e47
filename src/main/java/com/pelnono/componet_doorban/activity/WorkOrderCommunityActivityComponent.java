package com.pelnono.componet_doorban.activity;

/** Hilt's injector interface for WorkOrderCommunityActivity, implemented by the activity or fragment component. */
public interface WorkOrderCommunityActivityComponent {
    void injectWorkOrderCommunityActivity(WorkOrderCommunityActivity instance);
}
