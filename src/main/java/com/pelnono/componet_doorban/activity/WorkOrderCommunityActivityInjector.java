package com.pelnono.componet_doorban.activity;

import com.pelnono.componet_doorban.adapter.WorkOrderCommunityAdapter;

/** Sets the members that Hilt injects into the classes it serves. */
public final class WorkOrderCommunityActivityInjector {
    public static void injectWorkOrderCommunityAdapter(WorkOrderCommunityActivity instance, WorkOrderCommunityAdapter value) {
        instance.setAdapter(value);
    }
}
