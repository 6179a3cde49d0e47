package com.pelnono.componet_doorban.activity;

import com.pelnono.componet_doorban.adapter.ChooseManageBuildingAdapter;

/** Sets the members that Hilt injects into the classes it serves. */
public final class ChooseManageBuildingActivityInjector {
    public static void injectChooseManageBuildingAdapter(ChooseManageBuildingActivity instance, ChooseManageBuildingAdapter value) {
        instance.setBuildingAdapter(value);
    }
}
