package com.pelnono.componet_doorban.activity;

import com.pelnono.componet_doorban.adapter.CommunityAdapter;
import com.pelnono.device.model.YHMonitors;

/** Sets the members that Hilt injects into the classes it serves. */
public final class PropertyCommunityListFragmentInjector {
    public static void injectYhMonitors(PropertyCommunityListFragment instance, YHMonitors value) {
        instance.setYhMonitors(value);
    }

    public static void injectCommunityAdapter(PropertyCommunityListFragment instance, CommunityAdapter value) {
        instance.setCommunityAdapter(value);
    }
}
